package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.AdapterView;

/** An opponent tapped on the duel list's grid is the one "choose him" takes. */
class CallWarItemClickListener implements AdapterView.OnItemClickListener {
    private final CallWarListActivity activity;

    CallWarItemClickListener(CallWarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.hasSelected = true;
    }
}
