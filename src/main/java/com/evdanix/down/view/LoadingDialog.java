package com.evdanix.down.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The download screens' loading dialog: a spinner, shown while a list loads. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
