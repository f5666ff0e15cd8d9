// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the version file of the local
// document page: one line, the version number.
package com.bokecc.sdk.mobile.live.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class VersionFileUtils {

    public static String readVersion(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            return n <= 0 ? "" : new String(bytes, 0, n, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeVersion(File file, String version) {
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
