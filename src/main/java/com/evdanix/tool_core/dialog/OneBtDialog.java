/*
 * Single-button message dialog. The builder setters store a title, content, action text, content
 * gravity and click listener, and onActivityCreated applies them to the inflated views. Texts and
 * gravity are written to the instance state and read back on recreation; the listener is not, so
 * after recreation the button only dismisses.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class OneBtDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView actionView;

    private Callbacks.ClickListener actionListener;

    private String title;
    private String content;
    private String action;
    /**
     * -99 means no gravity was set, so the layout's own gravity is kept; any other value, such as
     * Gravity.CENTER, is applied to the content view.
     */
    private int contentGravity = -99;

    public static OneBtDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        OneBtDialog dialog = new OneBtDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public OneBtDialog setActionText(String action) {
        this.action = action;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_one_bt, container, false);
    }

    public OneBtDialog setContentText(String content) {
        this.content = content;
        return this;
    }

    /**
     * Takes a Gravity constant for the content text; -99 is reserved for the unset case.
     */
    public OneBtDialog setTextGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public OneBtDialog setActionListener(Callbacks.ClickListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public OneBtDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keys missing from the bundle give null strings and -99 gravity, which the checks below
        // treat as unset.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.content = savedInstanceState.getString("content");
            this.action = savedInstanceState.getString("action");
            this.contentGravity = savedInstanceState.getInt("gravity", -99);
        }

        View view = getView();
        this.titleView = view.findViewById(R.id.tv_title);
        this.contentView = view.findViewById(R.id.tv_content);
        this.actionView = view.findViewById(R.id.tv_action);

        // Empty or null texts leave whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(content);
        }
        if (!TextUtils.isEmpty(action)) {
            this.actionView.setText(action);
        }

        if (contentGravity != -99) {
            this.contentView.setGravity(contentGravity);
        }
        BindingClickHelper.bindClicks(this.actionView, this);
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs before dismiss(), while the dialog is still showing; with no
        // listener the button just closes the dialog.
        if (v.getId() == R.id.tv_action) {
            if (this.actionListener != null) {
                this.actionListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only values that were set are saved, matching the defaults onActivityCreated expects for
        // absent keys.
        if (!TextUtils.isEmpty(title)) {outState.putString("title", this.title); }
        if (!TextUtils.isEmpty(content)) {outState.putString("content", this.content); }
        if (!TextUtils.isEmpty(action)) {outState.putString("action", this.action); }
        if (contentGravity != -99) {outState.putInt("gravity", this.contentGravity);}
    }
}
