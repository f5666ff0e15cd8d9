package com.evdanix.kj.kjb.ui;

/** The duel list's hint popup closed a second after it shows, as {@link SelfPkTipTask}. */
class SelfHeadTipTask extends SelfPkTipTask {
    SelfHeadTipTask(CallWarListActivity activity) {
        super(activity);
    }
}
