package com.evdanix.banji_sdk.download;

import android.content.Context;

/** Holds the lecture module's one download manager, so the list and the download screen see the same downloads. */
public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }
}
