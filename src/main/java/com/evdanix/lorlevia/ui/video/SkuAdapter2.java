/*
 * Lists the activity's skus for the subject picker, and holds the static skuView that both this
 * picker and the subject grid use to build a subject cell.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;

/** The course list's subject picker: each subject's name. */
class SkuAdapter2 extends BaseAdapter {
    private final CourseListActivity activity;

    SkuAdapter2(CourseListActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the cell only when no view is recycled and always rewrites its name, so a reused
     * cell never keeps an old name; id -1 marks a filler and gets an empty name.
     */
    static View skuView(Context context, View convertView, ViewGroup parent, CourseSKU sku) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lorlevia_item_course_sku, parent, false);
        ((TextView) view.findViewById(R.id.item_course_sku_name)).setText(sku.getId() == -1 ? "" : sku.getDicName());
        return view;
    }

    @Override
    public int getCount() {
        return activity.skus.size();
    }

    @Override
    public CourseSKU getItem(int position) {
        return activity.skus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return skuView(parent.getContext(), convertView, parent, getItem(position));
    }
}
