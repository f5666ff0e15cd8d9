package com.evdanix.kj.kjb.ui;

import android.content.Context;

import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.fragment.NewsAdapter;

import java.util.ArrayList;

/** The user's replied or collected topics, shown as the forum page's rows (NewsAdapter). */
class TopicAdapter extends NewsAdapter {
    final ArrayList<Topic> topics;

    TopicAdapter(MyReplayOrCallectActivity activity, Context context, ArrayList<Topic> topics) {
        super(null, activity, topics);
        this.topics = topics;
    }
}
