package com.evdanix.kj.kjb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.ui.NewsDetailActivity;

import java.util.ArrayList;

/** A topic of the page tapped: its detail opens, with the page's topics (for "next"), its place among them, the group and the page's category. */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final NewsFragment fragment;

    ItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Topic) {
            ArrayList topics = new ArrayList();
            topics.add(new ArrayList<Topic>(fragment.values));
            Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class)
                    .putExtra("position", fragment.values.indexOf(item))
                    .putExtra("gangs_type", fragment.gangsType).putExtra("post_type", fragment.categoryId);
            intent.putParcelableArrayListExtra("topics", topics);
            fragment.startActivity(intent);
        }
    }
}
