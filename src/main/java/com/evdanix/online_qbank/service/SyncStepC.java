package com.evdanix.online_qbank.service;

import org.androidannotations.api.BackgroundExecutor;

/** The background task that SyncService_ queues for a sync of the papers: it runs SyncService's own sync. */
final class SyncStepC extends BackgroundExecutor.Task {
    private final SyncService_ service;

    SyncStepC(SyncService_ service, String id, long delay, String serial) {
        super(id, delay, serial);
        this.service = service;
    }

    @Override
    public void execute() {
        SyncService_.runSuperSyncPapers(service);
    }
}
