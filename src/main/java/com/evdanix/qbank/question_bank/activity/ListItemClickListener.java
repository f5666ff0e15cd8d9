/*
 * Applies the subject picked in the chooser dialog to the category screen. kemu_id and titleList
 * are read at the same position, so they must be parallel lists.
 */
package com.evdanix.qbank.question_bank.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;

/** A subject of the subject chooser: it becomes the screen's subject (title and "kemu"), and the chooser closes. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final CourseCategoryActivity activity;

    ListItemClickListener(CourseCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside kemu_id leaves the screen unchanged.
        if (position < 0 || position >= activity.kemu_id.size()) {
            return;
        }
        activity.kemu = activity.kemu_id.get(position);
        activity.kemu_name = activity.titleList.get(position);
        // The new code is also put in the activity's getdata() map under "kemu" before updateView
        // redraws the screen.
        activity.getdata().put("kemu", activity.kemu);
        ((TextView) activity.findViewById(IdRes.bar_title)).setText(activity.kemu_name);
        activity.selectDialog.dismiss();
        activity.updateView();
    }
}
