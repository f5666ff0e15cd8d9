/*
 * Receives each page of opponents for CallWarListMoreActivity on the main looper and appends it to
 * extraList, which the adapter shares. The adapter is created on the first successful answer and
 * only notified afterwards. A failure shows the error text and leaves the list and footer as they
 * are.
 */
package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.adapter.CallWarMoreAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;

import java.util.List;

/**
 * The opponents' pages on the "more" screen: each page is added to the list; when a
 * page comes short, the "more" footer goes.
 */
class MoreHandler extends Handler {
    /** The screen's page size. */
    private static final int PAGE_SIZE = 20;
    private final CallWarListMoreActivity activity;

    MoreHandler(CallWarListMoreActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.arg1 != ApiClient.CALL_WAR_LIST || activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        List<EveryPraticeCallWarList> page = (List<EveryPraticeCallWarList>) msg.obj;
        // A null page adds nothing, but the check below still treats it as the last page.
        if (page != null) {
            activity.extraList.addAll(page);
        }
        if (activity.adapter == null) {
            activity.adapter = new CallWarMoreAdapter(activity, activity.extraList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // A page shorter than PAGE_SIZE is taken as the last. For example, 20 rows keep the footer
        // and 13 rows remove it. A final page of exactly 20 keeps the footer until an empty or
        // null page follows.
        if (page == null || page.size() < PAGE_SIZE) {
            activity.listView.removeFooterView(activity.footerView);
        }
    }
}
