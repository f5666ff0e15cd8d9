package com.evdanix.down.down.ui;

import com.evdanix.down.base.DialogAlarm;

/**
 * The mobile-network tip dialogs' buttons as the lecture chooser takes them: continue (login) or cancel, each with
 * whether "don't remind me" is ticked (the dialogs have no such box: not ticked), and the box's changes.
 */
abstract class AbsDownOperatorListener implements DialogAlarm.OnOperatorListener {

    public abstract void remaindMeCheckedChanged(boolean checked);

    public abstract void login(boolean checked);

    public abstract void cancel(boolean checked);

    @Override
    public void onPositiveListener() {
        login(false);
    }

    @Override
    public void onNagetiveListener() {
        cancel(false);
    }
}
