/*
 * Handles the homework-paper load result on the main looper. An arg1 of 0 means success, with the
 * paper list in obj, which is stored on the activity and shown. Any other arg1 shows obj as a
 * toast.
 */
package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;

import java.util.ArrayList;

/** The homework list's papers: shown when they come; a failure is told. */
class PaperLoadHandler extends Handler {
    private final HomeworkListActivity activity;

    PaperLoadHandler(HomeworkListActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Other kinds of message are dropped, and so are results that arrive after the activity
        // has started finishing.
        if (msg.what != QBankApiClient.HOMEWORK_PAPERS || activity.isFinishing()) {
            return;
        }
        if (msg.arg1 != 0) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.papers = (ArrayList<Paper>) msg.obj;
        activity.showPapers(activity.papers);
    }
}
