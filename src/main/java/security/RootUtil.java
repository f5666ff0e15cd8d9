package security;

import java.io.File;

/**
 * Root check the liveness SDK's RootDetector calls by reflection (public static isRoot): a device
 * counts as rooted when an su binary is found on one of the usual paths.
 */
public class RootUtil {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
    };

    private RootUtil() {
    }

    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
