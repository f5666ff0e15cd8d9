package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/**
 * The server's answers for the chapter page: the chapters (stored by the client) are read again, the
 * subject's figures kept; the page is drawn from both (without them the "no data" view shows).
 */
class ChapterServerHandler extends Handler {
    private final ChapterExerciseFragment fragment;

    ChapterServerHandler(ChapterExerciseFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        if (msg.what == QBankApiClient.SUBJECT_COUNT && msg.arg1 == 0) {
            fragment.subjectCount_resInfo = (SubjectCount_ResInfo) msg.obj;
        } else if (msg.what == QBankApiClient.CHAPTERS && msg.arg1 == 0) {
            fragment.cp = fragment.getKeMu_zj_papers_fromDB(fragment.userId, fragment.kemu, fragment.context);
        } else if (msg.what != QBankApiClient.SUBJECT_COUNT && msg.what != QBankApiClient.CHAPTERS) {
            return;
        }
        fragment.updateView(fragment.cp, fragment.subjectCount_resInfo);
    }
}
