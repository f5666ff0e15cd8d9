/*
 * Opens OtherClassActivity for the tapped row of a picker page.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.classes.Classes;

/** A class chosen in the other-class picker opens its timetable. */
class OtherClassItemClickListener implements AdapterView.OnItemClickListener {
    final OtherClasssFragment fragment;

    OtherClassItemClickListener(OtherClasssFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the fragment's list by position, which matches the row because OtherClassAdapter
        // serves that same list.
        Classes classes = fragment.otherClasses.get(position);
        Intent intent = new Intent(fragment.getActivity(), OtherClassActivity.class);
        intent.putExtra("currentClassId", classes.getClassesId());
        // The title is built by the same schedule-number form as the row, so the opened screen
        // shows what was tapped.
        intent.putExtra("classTitle", OtherClassAdapter.title(classes));
        fragment.startActivity(intent);
    }
}
