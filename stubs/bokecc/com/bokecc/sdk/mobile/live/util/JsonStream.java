// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): reads a JSON file (UTF-8) into an
// object of the given type, with Gson.
package com.bokecc.sdk.mobile.live.util;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class JsonStream {

    public static Reader getFileReader(String path) throws FileNotFoundException {
        return new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8);
    }

    public static Object jsonFileToObject(String path, Type type) throws FileNotFoundException {
        Reader reader = getFileReader(path);
        try {
            return new Gson().fromJson(reader, type);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
