package com.evdanix.lorlevia.ui.user;

import android.view.View;
import android.widget.AdapterView;

/** A chosen profession goes into the profession field and the list closes. */
class ProfessionItemListener implements AdapterView.OnItemClickListener {
    final UserInfoEditActivity activity;

    ProfessionItemListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.professionTv.setText(activity.professions[position]);
        activity.professionPopup.dismiss();
    }
}
