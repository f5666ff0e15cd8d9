package com.evdanix.banji.classbook.download;

import android.content.Context;

/** Holds the textbook module's one download manager, so every screen sees the same downloads. */
public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloader(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }
}
