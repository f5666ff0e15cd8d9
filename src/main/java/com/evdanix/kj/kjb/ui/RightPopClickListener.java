package com.evdanix.kj.kjb.ui;

/** Closes the forum's "send" list, as its back button does. */
class RightPopClickListener extends BackPopClickListener {
    RightPopClickListener(KjbMainActivity activity) {
        super(activity);
    }
}
