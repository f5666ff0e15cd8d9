package com.example.duia.olqbank.handler;

import android.os.Handler;
import android.os.Looper;

/** The report page's handler, on the main thread: its animation steps arrive here. */
public class ReportHandlerBase extends Handler {
    public ReportHandlerBase() {
        super(Looper.getMainLooper());
    }
}
