package com.evdanix.lorlevia.fm.app;

/** The start-up work the application leaves off the main thread. */
class InitThread extends Thread {
    private final LorleVia app;

    InitThread(LorleVia app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.copyDbFromFiles();
        app.initQbank();
        app.initDuiaSdk();
        app.initCourseStats();
        app.initDownload();
        app.initFeedback();
        app.initXiaoNeng();
    }
}
