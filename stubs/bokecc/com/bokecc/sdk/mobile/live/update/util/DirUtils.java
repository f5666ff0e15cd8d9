// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): file checks of the document page's copy.
package com.bokecc.sdk.mobile.live.update.util;

import java.io.File;

public class DirUtils {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
