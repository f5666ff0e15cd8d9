package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.AdapterView;

/** A subject chosen in the filter: kept (its id is sent on confirming) and marked. */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    private final ShaiXuanActivity activity;
    private final SubjectGridAdapter adapter;

    SubjectItemClickListener(ShaiXuanActivity activity, SubjectGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.subjectIndex = position;
        activity.subjectId = String.valueOf(adapter.getItem(position).getId());
        adapter.setSelected(position);
    }
}
