package com.example.duia.olqbank.ui.fragment;

import android.os.Message;

import com.example.duia.olqbank.handler.ReportHandlerBase;

/** Fills the report's wave, "high" points a step, up to the paper's right rate. */
final class ReportHandler extends ReportHandlerBase {
    private final OlqbankReportFragment fragment;

    ReportHandler(OlqbankReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int progress = Math.min(fragment.numTime * fragment.high, fragment.right_rate);
        fragment.wave.setProgress(progress);
        if (fragment.numTime < fragment.allTime) {
            fragment.numTime++;
            sendEmptyMessageDelayed(0, 20);
        }
    }
}
