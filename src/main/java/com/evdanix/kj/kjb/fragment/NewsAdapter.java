/*
 * Turns a list of topics into list rows, reusing a recycled row when the list view offers one. The
 * adapter keeps the list it was given and reads it on each call, so changes to that list show once
 * notifyDataSetChanged is called.
 */
package com.evdanix.kj.kjb.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.Topic;

import java.util.ArrayList;

/** The rows of a forum page: each topic's title, poster, time and count of replies. */
public class NewsAdapter extends BaseAdapter {
    private final NewsFragment fragment;
    private final Activity activity;
    private final ArrayList<Topic> topics;

    protected NewsAdapter(NewsFragment fragment, Activity activity, ArrayList<Topic> topics) {
        this.fragment = fragment;
        this.activity = activity;
        // Held by reference, not copied: whoever owns this list changes what the rows show.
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
        // The row id is the topic's own id taken through getItem, so a position outside the list
        // throws from ArrayList.get.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as it is; all three texts are set below, so nothing from its
        // former topic stays.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(LayoutRes.kjb_item_news, parent, false);
        // Poster and time share one text, two spaces apart: username "amy" and date "10:30" give
        // "amy  10:30", and the reply count 7 shows as "7".
        Topic topic = getItem(position);
        ((TextView) row.findViewById(IdRes.news_item_title)).setText(topic.getTitle());
        ((TextView) row.findViewById(IdRes.news_item_user)).setText(topic.getUsername() + "  " + topic.getDate());
        ((TextView) row.findViewById(IdRes.news_item_reply)).setText(String.valueOf(topic.getReplyNum()));
        return row;
    }
}
