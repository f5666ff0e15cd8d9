/*
 * Shows a title-only dialog with left and right buttons. `create` sets cancel behaviour and
 * gravity, and the setters store the title, button labels, listeners, a right-button colour and a
 * title line limit. `onActivityCreated` restores the texts and line limit from saved state, finds
 * the views, applies the non-default values and binds both buttons to `onClick`, which runs the
 * matching listener and dismisses. The right colour is the only setting applied at once if the
 * views already exist. It is not written to the Bundle, nor are the listeners, so after recreation
 * the layout's colour shows.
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

public class TwoBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private TextView titleView, rightView, leftView;
    private Callbacks.ClickListener leftListener, rightListener;
    private String title, actionLeft, actionRight;
    /**
     * `rightColor` is a resolved colour value, not a resource id, and 0 means unset. `line` is the
     * title's maximum line count, and 1 means the layout's own limit is kept.
     */
    private int rightColor, line = 1;

    public static TwoBtTitleDialog create(boolean cancelAble, boolean cancelOutSide, int gravity) {
        TwoBtTitleDialog sureDialog = new TwoBtTitleDialog();
        sureDialog.setCanceledBack(cancelAble);
        sureDialog.setCanceledOnTouchOutside(cancelOutSide);
        sureDialog.setGravity(gravity);
        return sureDialog;
    }

    public TwoBtTitleDialog setActionLeft(String actionLeft) {
        this.actionLeft = actionLeft;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_two_bt_title, container, false);
    }

    public TwoBtTitleDialog setActionRight(String actionRight) {
        this.actionRight = actionRight;
        return this;
    }

    public TwoBtTitleDialog setLeftListener(Callbacks.ClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public TwoBtTitleDialog setRightListener(Callbacks.ClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * Before `onActivityCreated` has found the views, `rightView` is null and the value is only
     * stored for that method to apply.
     */
    public TwoBtTitleDialog setRightColor(int rightColor) {
        this.rightColor = rightColor;
        if(rightView != null) rightView.setTextColor(rightColor);
        return this;
    }

    public TwoBtTitleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TwoBtTitleDialog setLine(int line) {
        this.line = line;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            // An absent "line" key falls back to 1, the same default the field starts with.
            line = savedInstanceState.getInt("line", 1);
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
        }

        View v = getView();
        titleView = v.findViewById(R.id.tv_title);
        leftView = v.findViewById(R.id.tv_action_left);
        rightView = v.findViewById(R.id.tv_action_right);
        // A colour int of 0 counts as unset, so fully transparent black cannot be applied through
        // this path.
        if(rightColor != 0) rightView.setTextColor(rightColor);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(actionLeft)) {
            leftView.setText(actionLeft);
        }

        if (!TextUtils.isEmpty(actionRight)) {
            rightView.setText(actionRight);
        }

        // For example, `setLine(3)` lets the title wrap to three lines, while 1 calls nothing and
        // leaves the layout's setting in force.
        if (line != 1) {
            titleView.setMaxLines(line);
        }
        BindingClickHelper.bindClicks(rightView, this);
        BindingClickHelper.bindClicks(leftView, this);
    }

    @Override
    public void onClick(View v) {
        // Left and right each call their listener if set and then dismiss. Any other id returns
        // early, so `dismiss()` is skipped.
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(title)) outState.putString("title", title);
        // The line count is saved only when non-default, matching the fallback of 1 used on
        // restore.
        if (line != 1) outState.putInt("line", line);
        if (!TextUtils.isEmpty(actionLeft)) outState.putString("actionLeft", actionLeft);
        if (!TextUtils.isEmpty(actionRight)) outState.putString("actionRight", actionRight);
    }
}
