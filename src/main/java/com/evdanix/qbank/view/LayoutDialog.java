/*
 * Wraps an AlertDialog around a view inflated from a layout resource at construction. That view is
 * installed as the dialog content when the dialog is created.
 */
package com.evdanix.qbank.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 基于 弹出框的 管理
 */

public class LayoutDialog extends AlertDialog {

    public View contentView;
    Context context;
    int layoutId;
    private LayoutDialog parentDialog;

    public LayoutDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LayoutDialog(Context context, int layout) {
        super(context);

        this.context = context;
        this.layoutId = layout;
        // Inflated with no parent, so the layout's root layout parameters are not applied. The
        // view exists before show, so callers can reach its children through contentView.
        contentView = LayoutInflater.from(context).inflate(layout, null);
    }

    public LayoutDialog(Context context, int theme, int layout) {
        super(context, theme);

        this.context = context;
        this.layoutId = layout;
        contentView = LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the context-only constructor, contentView stays null unless a caller assigns the
        // public field before the dialog is first shown.
        setContentView(contentView);

    }

    public LayoutDialog getParentDialog() {
        return parentDialog;
    }
}
