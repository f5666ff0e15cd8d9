package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.kj.kjb.entity.Replay;

/** The question-bank topic's replies; a reply tapped is the one the next reply answers. */
class SollezoReplyListAdapter extends BaseAdapter {
    private final SollezoNewsDetailActivity activity;

    SollezoReplyListAdapter(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.replies.size();
    }

    @Override
    public Replay getItem(int position) {
        return activity.replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Replay reply = getItem(position);
        View row = ReplyListAdapter.bindRow(activity, convertView, parent, reply);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replyTarget = reply;
                activity.responseEdit.setHint("回复 " + reply.getReplyUserName());
                activity.responseEdit.requestFocus();
            }
        });
        return row;
    }
}
