package com.evdanix.online_qbank.ui.fragment;

import android.view.View;

import com.evdanix.online_qbank.util.NoVipWebLoader;

/** The wrong titles' non-VIP page button (homework tab): the consultation chat. */
final class WrongNoVipClickListener implements View.OnClickListener {
    private final Online_WrongFragment fragment;

    WrongNoVipClickListener(Online_WrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NoVipWebLoader.openConsult(fragment.context);
    }
}
