package com.evdanix.kj.kjb.ui;

import android.view.View;

/**
 * The new messages screen's title bar right button. No line tells what it does (the screen sets it no text and no
 * other code names it), so a tap does nothing.
 */
class MessageRightClickListener implements View.OnClickListener {
    MessageRightClickListener(NewMessageActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
