package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.AdapterView;

/** A year chosen in the filter: kept (its id is sent on confirming) and marked. */
class TimeItemClickListener implements AdapterView.OnItemClickListener {
    private final ShaiXuanActivity activity;
    private final TimeGridAdapter adapter;

    TimeItemClickListener(ShaiXuanActivity activity, TimeGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.timeIndex = position;
        activity.timeId = String.valueOf(adapter.getItem(position).getId());
        adapter.setSelected(position);
    }
}
