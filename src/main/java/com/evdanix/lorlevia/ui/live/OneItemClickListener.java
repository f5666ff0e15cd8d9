package com.evdanix.lorlevia.ui.live;

import android.view.View;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;

/** A tapped picture of the live tab's open-class strip opens that class's live page. */
class OneItemClickListener implements View.OnClickListener {
    final LiveFragment fragment;
    final OpenLive open;

    OneItemClickListener(LiveFragment fragment, OpenLive open) {
        this.fragment = fragment;
        this.open = open;
    }

    @Override
    public void onClick(View v) {
        fragment.startLivingSdk(open);
    }
}
