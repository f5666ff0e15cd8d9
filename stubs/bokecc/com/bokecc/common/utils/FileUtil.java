// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): file checks.
package com.bokecc.common.utils;

import java.io.File;

public class FileUtil {

    public static boolean isFileExit(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }
}
