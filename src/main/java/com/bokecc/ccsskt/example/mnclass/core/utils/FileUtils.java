package com.bokecc.ccsskt.example.mnclass.core.utils;

import android.content.Context;

import java.io.File;

/**
 * File places of the small-class module.
 */
public class FileUtils {

    /** The folder {@code name} in the app's external cache, or its internal cache when there is none. */
    public static File getDiskCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, name);
    }
}
