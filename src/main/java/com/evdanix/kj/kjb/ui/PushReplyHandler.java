package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;

/**
 * The pushed topic's replies from the server, shown as the topic detail's (ReplyHandler.showPage); a
 * reply sent empties the reply box and panels and the first page is asked for again, the list then
 * going to its end. A failure's text is shown.
 */
class PushReplyHandler extends Handler {
    private final PushToActivity activity;

    PushReplyHandler(PushToActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.imageAdapter == null) {
            return;
        }
        if (msg.what != ApiClient.OK) {
            activity.sendProgress.setVisibility(View.GONE);
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        } else if (msg.arg1 == ApiClient.REPLIES) {
            ReplyHandler.showPage(activity, activity.replies, activity.pageIndex, msg.obj);
            activity.updateListView();
        } else if (msg.arg1 == ApiClient.SEND_REPLY) {
            activity.responseEdit.setText("");
            activity.replyTarget = null;
            activity.resetVoicePanel();
            activity.bitmaps.clear();
            activity.refreshPhotoGrid();
            activity.scrollToBottom = true;
            activity.pageIndex = 1;
            new ApiClient().getReplies(AppSession.getUserId(), activity.pushId, activity.pageSize, 1, this);
        }
    }
}
