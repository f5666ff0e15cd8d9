package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import com.evdanix.qbank.question_bank.bean.Chapts;

/**
 * The stored chapters read: shown with the subject's figures once both are there; the chapters and
 * figures are asked of the server every time (the stored ones show until the answer comes).
 */
class ChapterUiHandler extends Handler {
    static final int LOADED = 1;
    private final ChapterExerciseFragment fragment;

    ChapterUiHandler(ChapterExerciseFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != LOADED || fragment.getActivity() == null) {
            return;
        }
        fragment.cp = (ArrayList<Chapts>) msg.obj;
        fragment.isLoaded = true;
        if (fragment.cp != null && !fragment.cp.isEmpty() && fragment.subjectCount_resInfo != null) {
            fragment.updateView(fragment.cp, fragment.subjectCount_resInfo);
        }
        fragment.serverApi.requestChapters(fragment.userId, fragment.serverHandler, fragment.kemu, fragment.context);
        fragment.fromNetGetdata();
    }
}
