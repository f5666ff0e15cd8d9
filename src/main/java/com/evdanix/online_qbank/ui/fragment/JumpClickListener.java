package com.evdanix.online_qbank.ui.fragment;

import android.view.View;

import com.evdanix.online_qbank.util.NoVipWebLoader;

/** The collections' non-VIP page button: the consultation chat. */
final class JumpClickListener implements View.OnClickListener {
    private final Online_CollcetpaperFragment fragment;

    JumpClickListener(Online_CollcetpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NoVipWebLoader.openConsult(fragment.context);
    }
}
