/*
 * Two-button dialog with a title whose maximum line count can be configured. The flow matches the
 * content variant: build with getInstance, set texts, listeners and line count through chainable
 * setters, then show. onActivityCreated applies the values to the layout, and a click on either
 * button runs its listener and dismisses. The texts and line count survive recreation through the
 * bundle; the listeners do not.
 */
package com.evdanix.recruit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class TwoBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    /**
     * 1 acts as the "unchanged" value: it is never applied to the TextView and never saved.
     */
    private int line = 1;

    /**
     * The new instance is configured for back-key cancel, outside-touch cancel and gravity through
     * the base helper setters.
     */
    public static TwoBtTitleDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog dialog = new TwoBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    private String titleSt;
    private String actionLeftSt;
    private String actionRightSt;
    private Callbacks.ClickListener leftListener;
    private Callbacks.ClickListener rightListener;

    private TextView titleTv;
    private TextView actionLeftTv;
    private TextView actionRightTv;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_two_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            // "line" is only saved when it differs from the default of 1
            line = savedInstanceState.getInt("line", 1);
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
        }
        // getView() holds the layout inflated in createView.
        View v = getView();
        titleTv = v.findViewById(R.id.tv_title);
        actionLeftTv = v.findViewById(R.id.tv_action_left);
        actionRightTv = v.findViewById(R.id.tv_action_right);
        // A null or empty text keeps the layout's own text for that view.
        if (!TextUtils.isEmpty(titleSt)) titleTv.setText(titleSt);
        if (!TextUtils.isEmpty(actionLeftSt)) actionLeftTv.setText(actionLeftSt);
        if (!TextUtils.isEmpty(actionRightSt)) actionRightTv.setText(actionRightSt);
        // The value is applied only when it differs from 1. For example, setTitleTvLine(3) gives
        // setMaxLines(3), while setTitleTvLine(1) leaves whatever max lines the layout sets.
        if (line != 1) titleTv.setMaxLines(line);
        // Both buttons dispatch to onClick by their view id.
        BindingClickHelper.bindClicks(actionRightTv, this);
        BindingClickHelper.bindClicks(actionLeftTv, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            // The listener fires before dismiss(). A missing listener still closes the dialog.
            if (leftListener != null) leftListener.onClick(v);
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) rightListener.onClick(v);
        } else {
            // Any other view id returns without dismissing.
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts and a non-default line count are written. Because listeners are
        // left out, a dialog rebuilt from this bundle closes on either button without calling
        // back.
        if (!TextUtils.isEmpty(titleSt)) outState.putString("title", titleSt);
        if (line != 1) outState.putInt("line", line);
        if (!TextUtils.isEmpty(actionLeftSt)) outState.putString("actionLeft", actionLeftSt);
        if (!TextUtils.isEmpty(actionRightSt)) outState.putString("actionRight", actionRightSt);
    }

    /**
     * Like every setter here, this only stores the value for onActivityCreated; calling it
     * afterwards does not update the visible view.
     */
    public TwoBtTitleDialog setActionLeftTv(String actionLeftSt) {
        this.actionLeftSt = actionLeftSt;
        return this;
    }

    public TwoBtTitleDialog setActionRightTv(String actionRightSt) {
        this.actionRightSt = actionRightSt;
        return this;
    }

    public TwoBtTitleDialog setOnLeftClickListener(Callbacks.ClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public TwoBtTitleDialog setOnRightClickListener(Callbacks.ClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public TwoBtTitleDialog setTitleTv(String titleSt) {
        this.titleSt = titleSt;
        return this;
    }

    public TwoBtTitleDialog setTitleTvLine(int line) {
        this.line = line;
        return this;
    }
}
