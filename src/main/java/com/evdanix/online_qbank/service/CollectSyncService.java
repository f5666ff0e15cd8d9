package com.evdanix.online_qbank.service;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the old question bank's SyncService for one kind of the user's records: 1 papers,
 * 2 collections, 3 wrong titles. The service posts a ResultEvent with that number when the
 * records are in step with the server, and its negative when the sync failed.
 */
public final class CollectSyncService {
    private CollectSyncService() {
    }

    public static void start(Context context, int syncType) {
        context.startService(new Intent(context, SyncService_.class).putExtra("sync_type", syncType));
    }

    public static void startSync(Context context, int syncType) {
        start(context, syncType);
    }

    public static void sync(Context context, int syncType) {
        start(context, syncType);
    }
}
