/*
 * Fills the filter's year grid, each cell showing its year followed by 年. It starts from the year
 * index the activity holds when the adapter is built.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;

import com.evdanix.kj.kjb.entity.SelectByTime;

import java.util.ArrayList;

/** The filter's years. */
class TimeGridAdapter extends FilterGridAdapter<SelectByTime> {
    TimeGridAdapter(ShaiXuanActivity activity, ArrayList<SelectByTime> items, Context context) {
        super(activity, items, context, activity.timeIndex);
    }

    @Override
    String label(SelectByTime item) {
        return item.getDateYear() + "年";
    }
}
