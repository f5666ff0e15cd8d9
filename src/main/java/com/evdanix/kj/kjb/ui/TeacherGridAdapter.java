/*
 * Fills the filter's teacher grid with each teacher's name. It starts from the teacher index the
 * activity holds when the adapter is built.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;

import com.evdanix.kj.kjb.entity.SelectByTeacher;

import java.util.ArrayList;

/** The filter's teachers. */
class TeacherGridAdapter extends FilterGridAdapter<SelectByTeacher> {
    TeacherGridAdapter(ShaiXuanActivity activity, ArrayList<SelectByTeacher> items, Context context) {
        super(activity, items, context, activity.teacherIndex);
    }

    @Override
    String label(SelectByTeacher item) {
        return item.getTeacherName();
    }
}
