package com.evdanix.down.down.ui;

import android.content.Context;

import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.down.dialog.SavePathChooseDialog;

/**
 * The save-path dialog's "sure" for the download screens: position one (the phone) or two (the SD card), as the
 * dialog has stored the choice ("saveInSDCard" in "cet-setting").
 */
abstract class AbsPositonClickListener implements SavePathChooseDialog.OnPositionClickListener {

    protected abstract void OnPositionOneClick();

    protected abstract void OnPositionTwoClick();

    @Override
    public void onClick() {
        Context context = DownGlobalManager.context;
        if (context != null && context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS)
                .getBoolean("saveInSDCard", false)) {
            OnPositionTwoClick();
        } else {
            OnPositionOneClick();
        }
    }
}
