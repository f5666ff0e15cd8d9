package com.evdanix.lorlevia.ui.user;

import android.view.View;
import android.widget.AdapterView;

/** A tapped preset background becomes the user's (USER_BG) and the page closes. */
class BgItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeBgActivity activity;

    BgItemClickListener(ChangeBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.preferencesEditor.putInt("USER_BG", position);
        activity.preferencesEditor.commit();
        activity.onBackPressed();
    }
}
