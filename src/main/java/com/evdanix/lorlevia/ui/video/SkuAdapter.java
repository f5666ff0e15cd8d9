/*
 * Backs the subject grid with the fragment's shared skus list and hands each cell to
 * SkuAdapter2.skuView, so the grid and the course list's picker draw subjects the same way.
 */
package com.evdanix.lorlevia.ui.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlevio.base.pojo.entity.business.video.CourseSKU;

/** The subjects' grid: each subject's name; the cells that fill the last row (id -1) stay blank. */
class SkuAdapter extends BaseAdapter {
    private final CourseSkuFragment fragment;

    SkuAdapter(CourseSkuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.skus.size();
    }

    @Override
    public CourseSKU getItem(int position) {
        return fragment.skus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The static helper needs no SkuAdapter2 instance; cells with id -1 come out blank there.
        return SkuAdapter2.skuView(parent.getContext(), convertView, parent, getItem(position));
    }
}
