package com.evdanix.down.down.ui;

import com.evdanix.down.base.DialogAlarm;
import com.evdanix.down.down.dialog.DeleteTipDialog;

/**
 * What the download screens' tip dialogs run on their positive button (the network tip's "continue", the delete
 * tip's "sure"): delete(); the negative button only closes the dialog.
 */
abstract class Operator implements DialogAlarm.OnOperatorListener, DeleteTipDialog.OnPositivewListener {

    public abstract void delete();

    @Override
    public void onPositiveListener() {
        delete();
    }

    @Override
    public void onNagetiveListener() {
    }

    @Override
    public void onPositive() {
        delete();
    }
}
