package com.evdanix.lorlevia.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlevio.base.pojo.entity.business.video.CourseSKU;

/** A subject chosen in the grid opens its course list (a blank filler cell does nothing). */
class SkuItemClickListener implements AdapterView.OnItemClickListener {
    final CourseSkuFragment fragment;

    SkuItemClickListener(CourseSkuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CourseSKU sku = fragment.skus.get(position);
        if (sku.getId() != -1) {
            fragment.startActivity(new Intent(fragment.getActivity(), CourseListActivity.class)
                    .putExtra("sku_id", sku.getId()));
        }
    }
}
