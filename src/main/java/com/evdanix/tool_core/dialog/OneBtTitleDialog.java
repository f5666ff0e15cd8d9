/*
 * Single-button dialog with only a title. Setters store the title, button text and click listener,
 * and onActivityCreated applies them to the inflated views. The two texts travel through the
 * instance state under "title" and "action"; the listener is not saved, so after recreation a
 * click only dismisses.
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

public class OneBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private TextView titleView;
    private TextView actionView;

    private Callbacks.ClickListener actionListener;

    private String title;
    private String actionText;

    public static OneBtTitleDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        OneBtTitleDialog dialog = new OneBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public OneBtTitleDialog setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_one_bt_title, container, false);
    }

    public OneBtTitleDialog setActionListener(Callbacks.ClickListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public OneBtTitleDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing keys come back as null, so a text that was empty when saved stays unset after
        // restore.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.actionText = savedInstanceState.getString("action");
        }

        View view = getView();
        titleView = view.findViewById(R.id.tv_title);
        actionView = view.findViewById(R.id.tv_action);

        // Empty or null values keep the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setText(actionText);
        }
        // Clicks on the button reach onClick below through this dialog's ClickListener
        // implementation.
        BindingClickHelper.bindClicks(actionView, this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs first, then the dialog closes whether or not a listener was set.
        if (v.getId() == R.id.tv_action) {
            if (actionListener != null) {
                actionListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are saved; absent keys are what onActivityCreated treats as unset.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", this.title);
        }
        if (!TextUtils.isEmpty(actionText)) {
            outState.putString("action", this.actionText);
        }
    }
}
