package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.AdapterView;

/** A teacher chosen in the filter: kept (the id is sent on confirming) and marked. */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {
    private final ShaiXuanActivity activity;
    private final TeacherGridAdapter adapter;

    TeacherItemClickListener(ShaiXuanActivity activity, TeacherGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.teacherIndex = position;
        activity.teacherId = String.valueOf(adapter.getItem(position).getId());
        adapter.setSelected(position);
    }
}
