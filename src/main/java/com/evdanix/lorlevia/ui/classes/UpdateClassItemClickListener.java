package com.evdanix.lorlevia.ui.classes;

import android.view.View;
import android.widget.AdapterView;

/** A chosen class to move up to is shown with its code and price, and the list closes. */
class UpdateClassItemClickListener implements AdapterView.OnItemClickListener {
    final UpdateClassPupActivity activity;

    UpdateClassItemClickListener(UpdateClassPupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.bindUpdateClass(activity.classList.get(position));
        activity.popupWindow.dismiss();
    }
}
