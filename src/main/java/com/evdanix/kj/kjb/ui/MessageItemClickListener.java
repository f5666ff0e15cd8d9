package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.kj.kjb.entity.MessageCall;

/** A new message tapped opens its topic, as a pushed topic opens (over the app: back closes it). */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    private final NewMessageActivity activity;

    MessageItemClickListener(NewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MessageCall) {
            activity.startActivity(new Intent(activity, PushToActivity.class)
                    .putExtra("push_id", ((MessageCall) item).getTopicId())
                    .putExtra("isRun", true));
        }
    }
}
