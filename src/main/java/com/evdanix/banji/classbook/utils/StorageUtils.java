package com.evdanix.banji.classbook.utils;

import android.os.Environment;

import com.evdanix.tool_core.utils.FileUtils3;

public class StorageUtils {

    /** Free space of the shared storage, in MB. */
    public static double getAvailableSpace() {
        return FileUtils3.getAvailableSpaceMb(Environment.getExternalStorageDirectory().getPath());
    }
}
