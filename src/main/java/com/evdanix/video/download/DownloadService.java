package com.evdanix.video.download;

import android.content.Context;

/** Holds the older video module's one download manager, so every screen sees the same downloads. */
public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }
}
