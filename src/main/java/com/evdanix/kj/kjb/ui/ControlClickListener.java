package com.evdanix.kj.kjb.ui;

/** Closes the forum's "send" list, as its back button does. */
class ControlClickListener extends BackPopClickListener {
    ControlClickListener(KjbMainActivity activity) {
        super(activity);
    }
}
