package com.evdanix.lorlevia.view;

import android.app.Dialog;
import android.content.Context;

/** The older app's sheet dialog, in the sheet's style. */
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
