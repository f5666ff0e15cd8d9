package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;

import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.fragment.NewsAdapter;

import java.util.ArrayList;

/** A list's topics (a category's; the user's replied or collected ones), shown as the forum page's rows (NewsAdapter). */
class TopicAdapter2 extends NewsAdapter {
    final ArrayList<Topic> topics;

    TopicAdapter2(Activity activity, Context context, ArrayList<Topic> topics) {
        super(null, activity, topics);
        this.topics = topics;
    }
}
