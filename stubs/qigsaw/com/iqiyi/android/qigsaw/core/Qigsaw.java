// Stand-in for Qigsaw (iQIYI dynamic split modules, not served): this build holds no split modules and none can
// be downloaded, so every install reports failure to its listener.
package com.iqiyi.android.qigsaw.core;

import android.content.Context;
import android.content.res.Resources;

import com.iqiyi.android.qigsaw.core.splitdownload.Downloader;

public class Qigsaw {
    public static void install(Context context, Downloader downloader, SplitConfiguration configuration) {
    }

    public static void onApplicationCreated() {
    }

    /** No split's resources are added to the application's. */
    public static void onApplicationGetResources(Resources resources) {
    }
}
