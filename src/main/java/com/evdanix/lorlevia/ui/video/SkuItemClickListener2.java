package com.evdanix.lorlevia.ui.video;

import android.view.View;
import android.widget.AdapterView;

/** Another subject chosen in the title's picker: the title and the list turn to its courses. */
class SkuItemClickListener2 implements AdapterView.OnItemClickListener {
    final CourseListActivity activity;

    SkuItemClickListener2(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sku = activity.skus.get(position);
        activity.title_com_tx.setText(activity.sku.getDicName());
        activity.dialog.dismiss();
        activity.initCourseListByDB();
        activity.adapter.notifyDataSetChanged();
        activity.initCourseListByNet();
    }
}
