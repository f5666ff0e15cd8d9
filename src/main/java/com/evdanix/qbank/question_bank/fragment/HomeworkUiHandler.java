package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;

/** The homework page's handler on the main thread (nothing posts to it but its own fragment). */
class HomeworkUiHandler extends Handler {
    private final HomeworkFragment fragment;

    HomeworkUiHandler(HomeworkFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
