package com.evdanix.library.duia_utils;

import android.net.Uri;

import java.io.File;

/** Fresco helpers: the file Uri of a local picture, as Fresco loads it. */
public class FrescoUtils {
    public static Uri getUriByFile(String path) {
        return Uri.fromFile(new File(path == null ? "" : path));
    }
}
