package com.evdanix.integral.dialog;

/** Told when the user confirms one of the points dialogs. */
public interface DialogClick {

    void click();
}
