/*
 * Receives both server replies on the main looper, in either order, and keeps what each brings on
 * the fragment, so every redraw uses the latest of both.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/**
 * The server's answers for the past-paper page: the papers (stored by the client) are read again, the
 * subject's figures kept; the page is drawn from both.
 */
class OfficialServerHandler extends Handler {
    private final OfficialQuesFrament fragment;

    OfficialServerHandler(OfficialQuesFrament fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the fragment lost its activity or view is dropped.
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        // Only arg1 0 stores the result. A SUBJECT_COUNT or PAPERS reply with another arg1 keeps
        // the old value but still hides the progress bar and redraws. Messages of any other type
        // return early.
        if (msg.what == QBankApiClient.SUBJECT_COUNT && msg.arg1 == 0) {
            fragment.subjectCount_resInfo = (SubjectCount_ResInfo) msg.obj;
        } else if (msg.what == QBankApiClient.PAPERS && msg.arg1 == 0) {
            fragment.paperList = fragment.getKeMu_zt_papers_fromDB(fragment.parentId, fragment.kemu);
        } else if (msg.what != QBankApiClient.SUBJECT_COUNT && msg.what != QBankApiClient.PAPERS) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        List<Paper> papers = fragment.paperList;
        // Passes a copy of the papers, or null when none are held, together with the figures,
        // which may also still be null.
        fragment.updateView(papers == null ? null : new ArrayList<Paper>(papers), fragment.subjectCount_resInfo);
    }
}
