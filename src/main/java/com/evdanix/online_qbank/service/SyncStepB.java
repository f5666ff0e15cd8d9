package com.evdanix.online_qbank.service;

import org.androidannotations.api.BackgroundExecutor;

/** The background task that SyncService_ queues for a sync of the collects: it runs SyncService's own sync. */
final class SyncStepB extends BackgroundExecutor.Task {
    private final SyncService_ service;

    SyncStepB(SyncService_ service, String id, long delay, String serial) {
        super(id, delay, serial);
        this.service = service;
    }

    @Override
    public void execute() {
        SyncService_.runSuperSyncCollects(service);
    }
}
