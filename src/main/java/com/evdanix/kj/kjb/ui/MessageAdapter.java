/*
 * Adapts the activity's messages list to a ListView, reading the list afresh on every call, so
 * changes appear once the adapter is notified. Each row is a kjb_item_news layout filled with the
 * topic, the poster and time, and the reply count.
 */
package com.evdanix.kj.kjb.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.MessageCall;

/** The new messages as the forum's rows: the topic, who replied and when, the count of replies. */
class MessageAdapter extends BaseAdapter {
    private final NewMessageActivity activity;

    MessageAdapter(NewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public MessageCall getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The topic id serves as the row id, so two messages on one topic share an id.
        // MessageItemClickListener reads the item itself instead of this id.
        return getItem(position).getTopicId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again. findViewById runs on each bind
        // because no view holder is kept.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(LayoutRes.kjb_item_news, parent, false);
        MessageCall message = getItem(position);
        ((TextView) row.findViewById(IdRes.news_item_title)).setText(message.getTopic());
        ((TextView) row.findViewById(IdRes.news_item_user)).setText(message.getUsersName() + "  " + message.getTime());
        ((TextView) row.findViewById(IdRes.news_item_reply)).setText(String.valueOf(message.getReplyNum()));
        return row;
    }
}
