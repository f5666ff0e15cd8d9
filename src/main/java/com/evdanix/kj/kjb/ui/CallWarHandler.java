package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evdanix.kj.kjb.adapter.PracticeAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarFirst;

import java.util.List;

/**
 * The daily practice's server answers: the list of the group's daily papers (newest first, each with
 * whether the user answered it) is shown and the newest one's result asked for; that result marks the
 * newest paper answered. Without an answer the no-network views show.
 */
class CallWarHandler extends Handler {
    private final CallWarFirstActivity activity;

    CallWarHandler(CallWarFirstActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.listView == null) {
            return;
        }
        if (msg.arg1 == ApiClient.PRACTICE_LIST) {
            activity.progressBar.setVisibility(View.GONE);
            activity.listView.stopRefresh();
            if (msg.what != ApiClient.OK || msg.obj == null) {
                activity.showNoNetViews();
                return;
            }
            activity.firstList.clear();
            activity.firstList.addAll((List<EveryPraticeCallWarFirst>) msg.obj);
            activity.adapter = new PracticeAdapter(activity, activity.firstList);
            activity.listView.setAdapter(activity.adapter);
            activity.loadTopicDetail();
        } else if (msg.arg1 == ApiClient.USER_RESULT && msg.what == ApiClient.OK && msg.obj != null
                && !activity.firstList.isEmpty()) {
            activity.firstList.get(0).setUserStatus(1);
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
