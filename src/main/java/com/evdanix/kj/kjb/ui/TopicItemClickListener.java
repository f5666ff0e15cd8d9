/*
 * Opens the detail screen for a tapped topic, passing the adapter's whole topic list, the topic's
 * index in it, and the screen's category as the post type.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.kj.kjb.entity.Topic;

import java.util.ArrayList;

/** A topic tapped opens its detail, with the list shown for "next topic". */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final ShaiXuanActivity activity;

    TopicItemClickListener(ShaiXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any item that is not a Topic, or a missing adapter, opens nothing.
        if (item instanceof Topic && activity.topicAdapter != null) {
            // The topic list is copied, so later changes to it do not reach the new screen, and
            // the copy goes in as the only element of an outer raw list, which is what is put
            // under "topics".
            ArrayList topics = new ArrayList();
            topics.add(new ArrayList<Topic>(activity.topicAdapter.topics));
            Intent intent = new Intent(activity, NewsDetailActivity.class)
                    .putExtra("position", activity.topicAdapter.topics.indexOf(item))
                    .putExtra("post_type", activity.category);
            intent.putParcelableArrayListExtra("topics", topics);
            activity.startActivity(intent);
        }
    }
}
