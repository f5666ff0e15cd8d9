package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import com.evdanix.qbank.question_bank.bean.Paper;

/**
 * The stored past papers read: kept and shown (with the subject's figures once they are there); then
 * whatever is not kept yet is asked of the server.
 */
class OfficialUiHandler extends Handler {
    static final int LOADED = 1;
    private final OfficialQuesFrament fragment;

    OfficialUiHandler(OfficialQuesFrament fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != LOADED || fragment.getActivity() == null) {
            return;
        }
        List<Paper> papers = (List<Paper>) msg.obj;
        fragment.paperList = papers;
        if (papers != null && !papers.isEmpty() && fragment.subjectCount_resInfo != null) {
            fragment.updateView(new ArrayList<Paper>(papers), fragment.subjectCount_resInfo);
        }
        fragment.fromNetGetdata();
    }
}
