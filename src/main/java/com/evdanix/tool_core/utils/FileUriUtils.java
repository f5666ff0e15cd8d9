package com.evdanix.tool_core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The Uri a file is handed to another app (share, camera output) under: from Android 7 on a
 * content Uri of the app's file provider (authority package name + ".fileprovider", paths in
 * res/xml/file_uri_paths.xml), before that the plain file Uri.
 */
public class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
