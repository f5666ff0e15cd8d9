/*
 * Single-button dialog with a title and content that can also recolor the button text. Setters
 * store the values, onActivityCreated restores any saved values and applies them to the views, and
 * onSaveInstanceState writes back only those that were set. The click listener is not saved, so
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

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class OneBtTitleContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView actionView;

    private Callbacks.ClickListener actionListener;

    private String title;
    private String content;
    private String actionText;
    /**
     * Holds a color resource id, not a color value. -1 means unset, and any value above 0 is
     * resolved through ContextCompat.getColor before use.
     */
    private int rightButtonColor=-1;
    /**
     * -99 marks the content gravity as unset.
     */
    private int contentGravity = -99;

    public static OneBtTitleContentDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        OneBtTitleContentDialog dialog = new OneBtTitleContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }
    /**
     * Expects an id such as R.color.x. An opaque ARGB value such as 0xFF000000 is negative as an
     * int and is skipped by the > 0 checks.
     */
    public OneBtTitleContentDialog setRightButtonColor(@ColorRes int rightButtonColor) {
        this.rightButtonColor = rightButtonColor;
        return this;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_one_bt_title_content, container, false);
    }

    public OneBtTitleContentDialog setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }
    public OneBtTitleContentDialog setContentText(String content) {
        this.content = content;
        return this;
    }
    public OneBtTitleContentDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public OneBtTitleContentDialog setActionListener(Callbacks.ClickListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public OneBtTitleContentDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.content = savedInstanceState.getString("content");
            // The button text uses the key "actionSt" and the color uses "btRightColor"; both must
            // match onSaveInstanceState.
            this.actionText = savedInstanceState.getString("actionSt");
            this.contentGravity = savedInstanceState.getInt("gravity", -99);
            // Without a saved color, getInt returns 0, which fails the > 0 test, so the layout's
            // color stays.
            this.rightButtonColor = savedInstanceState.getInt("btRightColor");
        }

        View view = getView();
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        actionView = view.findViewById(R.id.tv_action);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setText(actionText);
        }
        // Resolving the resource needs getContext(), which is available here since the fragment is
        // attached by the time onActivityCreated runs.
        if(rightButtonColor>0){
            actionView.setTextColor(ContextCompat.getColor(getContext(),rightButtonColor));
        }
        if (contentGravity != -99) {
            contentView.setGravity(contentGravity);
        }
        BindingClickHelper.bindClicks(actionView, this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the dialog is dismissed.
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
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", this.content);
        }
        if (!TextUtils.isEmpty(actionText)) {
            outState.putString("actionSt", this.actionText);
        }
        if (contentGravity != -99) {
            outState.putInt("gravity", this.contentGravity);
        }
        // Only positive ids are saved, so a restored value is either a saved id or 0.
        if(rightButtonColor>0){
            outState.putInt("btRightColor", this.rightButtonColor);
        }
    }
}
