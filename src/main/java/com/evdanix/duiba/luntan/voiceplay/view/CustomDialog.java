/*
 * Wraps AlertDialog so a dialog can be built from a layout resource. The two layout constructors
 * inflate the view at once, and onCreate installs it as the dialog's content.
 */
package com.evdanix.duiba.luntan.voiceplay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog extends AlertDialog {
    Context context;
    public View contentView;
    int layoutId;
    private CustomDialog parentDialog;

    public CustomDialog getParentDialog() {
        return parentDialog;
    }

    /**
     * Leaves contentView null, so a view must be put in the public field before the dialog is
     * first shown.
     */
    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int id) {
        super(context);
        this.context = context;
        this.layoutId = id;
        // Inflating with a null root drops the layout root's own layout params.
        this.contentView = LayoutInflater.from(context).inflate(id, null);
    }

    public CustomDialog(Context context, int theme, int id) {
        super(context, theme);
        this.context = context;
        this.layoutId = id;
        this.contentView = LayoutInflater.from(context).inflate(id, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
