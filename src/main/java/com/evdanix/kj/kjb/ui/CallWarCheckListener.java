package com.evdanix.kj.kjb.ui;

import android.widget.RadioGroup;

/** The duel list's order: the first choice lists the newest opponents first (isNew 1), the other the oldest; the list starts again at page 1. */
class CallWarCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final CallWarListActivity activity;

    CallWarCheckListener(CallWarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.isNewFlag = group.indexOfChild(group.findViewById(checkedId)) == 0 ? 1 : 0;
        activity.currentPage = 1;
        activity.noMore = false;
        activity.hasSelected = false;
        activity.setupGridView();
        activity.loadPage(1);
    }
}
