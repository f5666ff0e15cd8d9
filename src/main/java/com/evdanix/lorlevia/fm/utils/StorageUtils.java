package com.evdanix.lorlevia.fm.utils;

import android.os.Environment;

import com.evdanix.lorlevia.fm.app.LorleVia;

import java.io.File;
import java.io.IOException;

/**
 * The older app's picture folder on the external storage (&lt;storage&gt;/&lt;app folder&gt;/formats/): the
 * background and profile pictures the user picks are kept there.
 */
public class StorageUtils {
    public static String rootPath = Environment.getExternalStorageDirectory().getPath() + "/"
            + LorleVia.appDirName + "/formats/";
    public static String SDPATH = rootPath;
    public static String dirPath = rootPath;

    /** Whether the file (a name in the folder; "" for the folder itself) exists. */
    public static boolean isFileExist(String fileName) {
        return new File(rootPath + fileName).exists();
    }

    public static boolean exists(String fileName) {
        return isFileExist(fileName);
    }

    /** Makes the folder (and the named sub-folder). */
    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(rootPath + dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return dir;
    }

    public static File createDir(String dirName) throws IOException {
        return createSDDir(dirName);
    }
}
