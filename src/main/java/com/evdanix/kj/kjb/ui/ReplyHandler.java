package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.Replay;

import java.util.List;

/**
 * The topic's replies from the server: the first page replaces them, a later one is added, and the
 * list shows them; a reply sent empties the reply box and panels and the replies are asked for again,
 * the list then going to its end. A failure's text is shown.
 */
class ReplyHandler extends Handler {
    private final NewsDetailActivity activity;

    ReplyHandler(NewsDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what != ApiClient.OK) {
            activity.sendProgress.setVisibility(View.GONE);
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        } else if (msg.arg1 == ApiClient.REPLIES) {
            showPage(activity, activity.replies, activity.pageIndex, msg.obj);
            activity.refreshList();
        } else if (msg.arg1 == ApiClient.SEND_REPLY) {
            activity.responseEdit.setText("");
            activity.replyTo = null;
            activity.hideVoicePanel();
            activity.photoBitmaps.clear();
            activity.refreshPhotoGrid();
            activity.needScrollToBottom = true;
            activity.pageIndex = 1;
            activity.startLoadThread();
        }
    }

    /** A page of replies (the question bank's topic page's too): the first replaces them, a later one is added, and the list shows them. */
    @SuppressWarnings("unchecked")
    static void showPage(Activity activity, List<Replay> replies, int pageIndex, Object page) {
        if (pageIndex == 1) {
            replies.clear();
        }
        if (page != null) {
            replies.addAll((List<Replay>) page);
        }
        ListAdapter adapter = ((ListView) activity.findViewById(IdRes.news_detail_lv)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof ReplyListAdapter) {
            ((ReplyListAdapter) adapter).notifyDataSetChanged();
        }
    }
}
