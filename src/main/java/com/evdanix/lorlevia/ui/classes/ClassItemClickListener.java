/*
 * Picker taps and the classes load both go through select. It stores the class on the activity,
 * sets the title and has the page adapter rebuild its pages.
 */
package com.evdanix.lorlevia.ui.classes;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.classes.Classes;

/** A class chosen in the picker becomes the current class; the title and the pages follow it. */
class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final ClassesActivity activity;

    ClassItemClickListener(ClassesActivity activity) {
        this.activity = activity;
    }

    static void select(ClassesActivity activity, Classes classes) {
        activity.currentClasses = classes;
        activity.title_com_tx.setText(ClassesTitleAdapter.title(classes));
        // The pages adapter may still be null; then only the field and the title change.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes classesList directly, so the picker must show that very list.
        select(activity, activity.classesList.get(position));
        activity.dialog.dismiss();
    }
}
