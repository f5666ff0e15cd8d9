/*
 * Fills the filter's subject grid with each item's getSysDicName text. It starts from the subject
 * index the activity holds when the adapter is built.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;

import com.evdanix.kj.kjb.entity.SelectBySubject;

import java.util.ArrayList;

/** The filter's exam subjects. */
class SubjectGridAdapter extends FilterGridAdapter<SelectBySubject> {
    SubjectGridAdapter(ShaiXuanActivity activity, ArrayList<SelectBySubject> items, Context context) {
        super(activity, items, context, activity.subjectIndex);
    }

    @Override
    String label(SelectBySubject item) {
        return item.getSysDicName();
    }
}
