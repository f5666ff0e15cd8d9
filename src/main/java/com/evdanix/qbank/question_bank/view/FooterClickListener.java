package com.evdanix.qbank.question_bank.view;

import android.view.View;

/** A tap on the footer of {@link XListView} loads more, as a pull up does. */
class FooterClickListener implements View.OnClickListener {
    private final XListView list;

    FooterClickListener(XListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.startLoadMore();
    }
}
