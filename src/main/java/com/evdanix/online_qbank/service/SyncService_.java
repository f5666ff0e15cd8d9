/*
 * Moves the three SyncService sync jobs off the calling thread: each override queues a SyncStep
 * task on BackgroundExecutor and returns at once, and the base implementation runs later through
 * the static runSuper helpers. The private super wrappers exist because a static method cannot
 * call super on an instance.
 */
package com.evdanix.online_qbank.service;

import org.androidannotations.api.BackgroundExecutor;

public final class SyncService_
        extends SyncService {

    // Called by the background tasks to run the base implementations
    static void runSuperSyncWrongs(SyncService_ service) {
        service.superSyncWrongs();
    }

    static void runSuperSyncCollects(SyncService_ service) {
        service.superSyncCollects();
    }

    static void runSuperSyncPapers(SyncService_ service) {
        service.superSyncPapers();
    }

    @Override
    public void syncWrongs() {
        BackgroundExecutor.execute(new SyncStepA(this, "", 0L, ""));
    }

    @Override
    public void syncCollects() {
        BackgroundExecutor.execute(new SyncStepB(this, "", 0L, ""));
    }

    @Override
    public void syncPapers() {
        BackgroundExecutor.execute(new SyncStepC(this, "", 0L, ""));
    }

    private void superSyncWrongs() {
        super.syncWrongs();
    }

    private void superSyncCollects() {
        super.syncCollects();
    }

    private void superSyncPapers() {
        super.syncPapers();
    }

}
