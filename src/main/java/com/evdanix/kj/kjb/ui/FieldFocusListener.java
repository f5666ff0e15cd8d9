package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.view.View;

/** A form field's focus: the field's row (by its id in the screen) is shown selected while the field has it. */
class FieldFocusListener implements View.OnFocusChangeListener {
    private final Activity activity;
    private final int rowId;

    FieldFocusListener(Activity activity, int rowId) {
        this.activity = activity;
        this.rowId = rowId;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.findViewById(rowId).setSelected(hasFocus);
    }
}
