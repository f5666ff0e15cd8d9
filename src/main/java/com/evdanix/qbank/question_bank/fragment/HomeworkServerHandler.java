package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.evdanix.qbank.question_bank.bean.Kemu_jtzy_ResInfo;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/**
 * The homework lessons came (stored by the client for the user): read again and listed; none (or no
 * answer) shows the "no data" view.
 */
class HomeworkServerHandler extends Handler {
    private final HomeworkFragment fragment;

    HomeworkServerHandler(HomeworkFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != QBankApiClient.LESSONS || fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        List<Kemu_jtzy_ResInfo> lessons = fragment.getKeMu_jt_papers_fromDB(fragment.parentId, fragment.userId);
        if (lessons == null || lessons.isEmpty()) {
            fragment.showNodataView();
            return;
        }
        fragment.nodata.setVisibility(View.GONE);
        fragment.updateView((ArrayList<Kemu_jtzy_ResInfo>) lessons);
    }
}
