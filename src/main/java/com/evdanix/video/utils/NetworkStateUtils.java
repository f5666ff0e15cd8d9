package com.evdanix.video.utils;

import android.content.Context;
import android.os.Environment;

/** The download screens' check that the storage the videos go to can be written. */
public class NetworkStateUtils {

    /** Whether the shared storage is mounted for writing. */
    public static boolean checkStorage(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
