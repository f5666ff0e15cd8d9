package com.evdanix.kj.kjb.ui;

/** Closes the forum's "send" list, as its back button does. */
class AllCateSendClickListener extends BackPopClickListener {
    AllCateSendClickListener(KjbMainActivity activity) {
        super(activity);
    }
}
