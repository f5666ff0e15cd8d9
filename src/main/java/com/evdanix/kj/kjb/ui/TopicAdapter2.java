package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.Topic;

import java.util.ArrayList;

/** The category's topics, as the forum's lists show them: title, poster and date, replies. */
class TopicAdapter2 extends BaseAdapter {
    private final Context context;
    final ArrayList<Topic> topics;

    TopicAdapter2(ShaiXuanActivity activity, Context context, ArrayList<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Topic getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.kjb_item_news, parent, false);
        Topic topic = getItem(position);
        ((TextView) row.findViewById(IdRes.news_item_title)).setText(topic.getTitle());
        ((TextView) row.findViewById(IdRes.news_item_user)).setText(topic.getUsername() + "  " + topic.getDate());
        ((TextView) row.findViewById(IdRes.news_item_reply)).setText(String.valueOf(topic.getReplyNum()));
        return row;
    }
}
