package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.Replay;

/** The topic's replies: each one's user (and whom it answers), text and time; one tapped addresses the reply box to its user. */
class ReplyListAdapter extends BaseAdapter {
    private final NewsDetailActivity activity;

    ReplyListAdapter(NewsDetailActivity activity) {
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
        View row = bindRow(activity, convertView, parent, reply);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.replyTo = reply;
                activity.responseEdit.setHint("回复 " + reply.getReplyUserName());
                activity.responseEdit.requestFocus();
            }
        });
        return row;
    }

    /** A reply's row: who replied (to whom), what and when. */
    static View bindRow(Context context, View convertView, ViewGroup parent, Replay reply) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.kjb_item_reply, parent, false);
        String user = reply.getReplyUserName();
        if (reply.getForUserName() != null && reply.getForUserName().length() > 0) {
            user += " 回复 " + reply.getForUserName();
        }
        ((TextView) row.findViewById(IdRes.reply_item_user)).setText(user);
        ((TextView) row.findViewById(IdRes.reply_item_content)).setText(reply.getReplyContent());
        ((TextView) row.findViewById(IdRes.reply_item_date)).setText(reply.getDate());
        return row;
    }
}
