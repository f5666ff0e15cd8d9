// Stand-in for MobTech MobSDK (not served): holds the context it was started with; it talks to no service.
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }
}
