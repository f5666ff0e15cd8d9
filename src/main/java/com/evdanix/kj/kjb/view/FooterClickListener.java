package com.evdanix.kj.kjb.view;

import android.view.View;

/** A tap on the footer of {@link EveryPracticeListView} loads more, as a pull up does. */
class FooterClickListener implements View.OnClickListener {
    private final EveryPracticeListView list;

    FooterClickListener(EveryPracticeListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.startLoadMore();
    }
}
