package com.evdanix.kj.kjb.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.Topic;

import java.util.List;

/**
 * A page of topics from the server: the first page replaces the list, a later one is added to it;
 * the main screen is told the loading ended (3), the list stops refreshing, and the empty image
 * and the sign-in of "mine" are shown where they apply. A failure's text is shown.
 */
class TopicListHandler extends Handler {
    private final NewsFragment fragment;

    TopicListHandler(NewsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        NewsFragment.isProBarShow = 0;
        fragment.prevHandler.sendEmptyMessage(3);
        if (!fragment.isAdded()) {
            return;
        }
        if (msg.what == ApiClient.OK) {
            if (fragment.pageIndex == 1) {
                fragment.values.clear();
            }
            if (msg.obj != null) {
                fragment.values.addAll((List<Topic>) msg.obj);
            }
            if (fragment.pageIndex == 1 || fragment.adapter == null) {
                fragment.initLvAdapter();
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(fragment.getActivity(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
        fragment.onLoad();
        fragment.showCry();
        fragment.showLogin();
    }
}
