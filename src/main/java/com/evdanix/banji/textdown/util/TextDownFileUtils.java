package com.evdanix.banji.textdown.util;

import android.text.TextUtils;

import java.io.File;

/** The courseware files of the class pages. */
public class TextDownFileUtils {

    /** Deletes the file at the path, if there is one. */
    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
