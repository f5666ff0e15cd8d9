// Stand-in for the video player framework's storage helper (com.evdanix.modulevideo, not in the tree): a named folder
// in the app's external files (the app's own files when there is no external storage), made when missing.
package com.evdanix.modulevideo.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getExternalDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
