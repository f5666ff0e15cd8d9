/*
 * Sends a tap on the unfinished papers' non-VIP button to the consultation chat, through
 * openConsult with the fragment's context.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.view.View;

import com.evdanix.online_qbank.util.NoVipWebLoader;

/** The non-VIP page's button: the consultation chat. */
final class NoFinishJumpClickListener implements View.OnClickListener {
    private final Online_NofinshFragment fragment;

    NoFinishJumpClickListener(Online_NofinshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NoVipWebLoader.openConsult(fragment.context);
    }
}
