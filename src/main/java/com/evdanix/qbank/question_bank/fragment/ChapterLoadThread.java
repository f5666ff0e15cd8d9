package com.evdanix.qbank.question_bank.fragment;

import java.util.ArrayList;

import com.evdanix.qbank.question_bank.bean.Chapts;

/** Reads the subject's stored chapters off the main thread and hands them to the fragment's UI handler. */
class ChapterLoadThread extends Thread {
    private final ChapterExerciseFragment fragment;

    ChapterLoadThread(ChapterExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<Chapts> list = fragment.getKeMu_zj_papers_fromDB(fragment.userId, fragment.kemu, fragment.context);
        fragment.handler.obtainMessage(ChapterUiHandler.LOADED, list).sendToTarget();
    }
}
