// Stand-in for Qigsaw (iQIYI dynamic split modules, not served): this build holds no split modules and none can
// be downloaded, so every install reports failure to its listener.
package com.iqiyi.qigsaw.sample.downloader;

import android.content.Context;

public class QigsawInstaller {
    /** The error code given when a split module is not in this build and can't be downloaded. */
    public static final int MODULE_NOT_FOUND = -1;

    public interface InstallResultListener {
        void onSuccess(String moduleName);

        void onFailed(String moduleName, int errorCode);
    }

    /** Whether the module is a split of this build: none is. */
    public static boolean isModule(String moduleName) {
        return false;
    }

    public static void installModule(Context context, String moduleName, InstallResultListener listener) {
        listener.onFailed(moduleName, MODULE_NOT_FOUND);
    }

    public static void loadModuleLibraries(Context context, ClassLoader classLoader, String moduleName) {
    }

    public static ClassLoader getSplitClassLoader(Context context, String moduleName) {
        return null;
    }

    public static void reloadAssets(Context context, String moduleName) {
    }
}
