/*
 * A two-button confirmation dialog built on BaseDialogHelper. Callers set the title, button texts,
 * title line limit, right button color and click listeners through chained setters before showing
 * it. onActivityCreated replaces these values from saved state when recreated, then applies them
 * to the views. onSaveInstanceState writes back only the values that differ from their defaults.
 * onClick calls the matching listener and then dismisses; listeners are not saved, so on a
 * recreated dialog a click only dismisses it.
 */
package com.evdanix.solsatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.solsatia.R;

public class TwoBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private TextView leftActionView;
    private TextView rightActionView;
    private Callbacks.ClickListener leftClickListener;
    private Callbacks.ClickListener rightClickListener;
    private String titleText;
    /**
     * 1 is the default; only other values are applied to the title.
     */
    private int maxLines = 1;
    private String leftActionText;
    private String rightActionText;
    private TextView titleView;
    /**
     * -1 means no color was set; only a positive resource id is applied.
     */
    private int rightColor = -1;

    public static TwoBtTitleDialog newInstance(boolean cancelBack, boolean cancelTouchOutSide, int gravity) {
        TwoBtTitleDialog dialog = new TwoBtTitleDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelTouchOutSide);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tp_dialog_two_bt_title, container, false);
    }

    public TwoBtTitleDialog setRightColor(@ColorRes int rightColorId) {
        rightColor = rightColorId;
        return this;
    }

    public TwoBtTitleDialog setRightActionText(String text) {
        rightActionText = text;
        return this;
    }

    public TwoBtTitleDialog setLeftActionText(String text) {
        leftActionText = text;
        return this;
    }

    public TwoBtTitleDialog setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public TwoBtTitleDialog setLeftClickListener(Callbacks.ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public TwoBtTitleDialog setRightClickListener(Callbacks.ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }


    public TwoBtTitleDialog setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("title");
            // "line" is only saved when it differs from the default of 1
            maxLines = savedInstanceState.getInt("line", 1);
            leftActionText = savedInstanceState.getString("actionLeft");
            rightActionText = savedInstanceState.getString("actionRight");
            // When the key is absent this returns 0, which the > 0 check below treats as unset.
            rightColor = savedInstanceState.getInt("btRightColor");
        }
        View view = getView();
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftActionView = (TextView) view.findViewById(R.id.tv_action_left);
        rightActionView = (TextView) view.findViewById(R.id.tv_action_right);
        // Empty or null values leave the layout's own text in place.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(leftActionText)) {
            leftActionView.setText(leftActionText);
        }
        if (!TextUtils.isEmpty(rightActionText)) {
            rightActionView.setText(rightActionText);
        }
        if (maxLines != 1) {
            titleView.setMaxLines(maxLines);
        }
        // rightColor holds a color resource id, resolved here into a color.
        if (rightColor > 0) {
            rightActionView.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        }
        // Both buttons go to onClick, which tells them apart by view id.
        BindingClickHelper.bindClicks(rightActionView, this);
        BindingClickHelper.bindClicks(leftActionView, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftClickListener != null) leftClickListener.onClick(v);
        } else if (id == R.id.tv_action_right) {
            if (rightClickListener != null) rightClickListener.onClick(v);
        } else {
            // Other ids return without dismissing.
            return;
        }
        // The dialog closes after either button, even when that button has no listener.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values that were not saved come back as null, 1 or 0, which the checks in
        // onActivityCreated skip.
        if (!TextUtils.isEmpty(titleText)) {
            outState.putString("title", titleText);
        }
        if (maxLines != 1) {
            outState.putInt("line", maxLines);
        }
        if (!TextUtils.isEmpty(leftActionText)) {
            outState.putString("actionLeft", leftActionText);
        }
        if (!TextUtils.isEmpty(rightActionText)) {
            outState.putString("actionRight", rightActionText);
        }
        if (rightColor > 0) {
            outState.putInt("btRightColor", rightColor);
        }

    }
}
