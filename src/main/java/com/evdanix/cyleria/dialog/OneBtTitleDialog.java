/*
 * Shows a dialog with a title and a single action text that serves as its only button. The setters
 * store the title, the action label and the listener; onActivityCreated restores title and label
 * from the bundle when present, applies the non-empty ones to the views and binds the action view.
 * A click on it runs the optional listener and then dismisses.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * 单按钮标题弹窗
 */

public class OneBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private TextView titleView;
    private TextView actionView;

    private String title;
    private String actionText;

    private Callbacks.ClickListener actionListener;

    public static OneBtTitleDialog newInstance(boolean cancelBack, boolean cancelOutside, int gravity) {
        OneBtTitleDialog dialog = new OneBtTitleDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    public OneBtTitleDialog setTitle(String title) {
        this.title = title;
        return  this;
    }

    public OneBtTitleDialog setActionText(String actionText) {
        this.actionText = actionText;
        return  this;
    }

    public OneBtTitleDialog setActionListener(Callbacks.ClickListener callbacks) {
        this.actionListener = callbacks;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_one_bt_title, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bundle values override setter values; the label is read under the key "action", matching
        // the key onSaveInstanceState writes.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            actionText = savedInstanceState.getString("action");
        }

        View contentView = getView();
        titleView = contentView.findViewById(R.id.tv_title);
        actionView = contentView.findViewById(R.id.tv_action);

        // Empty or null text keeps the layout's default text for that view.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(actionText)) actionView.setText(actionText);

        // Only the action view is bound, so it is the only view whose clicks reach onClick.
        BindingClickHelper.bindClicks(actionView, this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss; with no listener set the click still dismisses.
        if (v.getId() == R.id.tv_action) {
            if (actionListener != null) actionListener.onClick(v);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty values are skipped; on restore getString returns null for them, which the empty
        // checks treat as unset.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(actionText)) {
            outState.putString("action", actionText);
        }
    }

}
