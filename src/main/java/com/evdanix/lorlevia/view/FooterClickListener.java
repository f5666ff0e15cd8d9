package com.evdanix.lorlevia.view;

import android.view.View;

/** A tap on an XListView's footer loads more, as pulling it up does. */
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
