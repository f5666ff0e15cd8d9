/*
 * Builds a two-button dialog on BaseDialogHelper that shows a content line. A caller chains
 * setters on the instance from newInstance and then shows it. createView inflates the layout, and
 * onActivityCreated binds the three TextViews, writes in the stored texts and colour, and makes
 * the dialog the click listener of both buttons. The fields carry the values from the setters to
 * that bind step, so anything set before showing takes effect once the view exists. onClick routes
 * a click by view id to the left or right listener, and onSaveInstanceState keeps the three texts
 * across recreation.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * 两按钮内容弹窗: a content line and a left and a right button. The callers name the setters in
 * several forms (setContent/setContentText, setLeftText/setLeftBtnText, ...); each pair sets the
 * same value. A button click runs its listener; the caller decides whether to dismiss.
 */
public class TwoBtContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Null until onActivityCreated binds them, which is why setRightTextColor checks rightView
     * before touching it.
     */
    private TextView contentView, leftView, rightView;
    /**
     * A null or empty value leaves the text the layout already has in place.
     */
    private String content, leftText, rightText;
    /** A colour resource id; 0 keeps the layout's colour. */
    private int rightTextColor;
    /**
     * Either may be null; a click on that button then runs nothing and the dialog stays open.
     */
    private Callbacks.ClickListener leftListener, rightListener;

    /**
     * Applies the back-key, outside-touch and gravity settings through BaseDialogHelper before any
     * view exists; getInstance below is the same call under another name.
     */
    public static TwoBtContentDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtContentDialog dialog = new TwoBtContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public static TwoBtContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        return newInstance(canceledBack, canceledOnTouchOutside, gravity);
    }

    public TwoBtContentDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TwoBtContentDialog setContentText(String content) {
        return setContent(content);
    }

    public TwoBtContentDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public TwoBtContentDialog setLeftBtnText(String leftText) {
        return setLeftText(leftText);
    }

    public TwoBtContentDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public TwoBtContentDialog setRightBtnText(String rightText) {
        return setRightText(rightText);
    }

    /**
     * Stores the id, and paints the button at once only when the view is already bound and the id
     * is not 0. Before binding, onActivityCreated replays the stored id, so a colour set before
     * the dialog is shown still applies.
     */
    public TwoBtContentDialog setRightTextColor(int colorRes) {
        this.rightTextColor = colorRes;
        if (rightView != null && colorRes != 0) {
            rightView.setTextColor(ContextCompat.getColor(rightView.getContext(), colorRes));
        }
        return this;
    }

    public TwoBtContentDialog setRightColor(int colorRes) {
        return setRightTextColor(colorRes);
    }

    public TwoBtContentDialog setLeftListener(Callbacks.ClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public TwoBtContentDialog setOnLeftClickListener(Callbacks.ClickListener listener) {
        return setLeftListener(listener);
    }

    public TwoBtContentDialog setLeftClickListener(Callbacks.ClickListener listener) {
        return setLeftListener(listener);
    }

    public TwoBtContentDialog setRightListener(Callbacks.ClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public TwoBtContentDialog setOnRightClickListener(Callbacks.ClickListener listener) {
        return setRightListener(listener);
    }

    public TwoBtContentDialog setRightClickListener(Callbacks.ClickListener listener) {
        return setRightListener(listener);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_two_bt_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reading the bundle before the views are filled means a recreated dialog shows the saved
        // texts. A key that was never written reads back as null, which keeps the layout's text.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            leftText = savedInstanceState.getString("left");
            rightText = savedInstanceState.getString("right");
        }
        // This is the view createView returned, so the ids looked up below come from
        // ai_dialog_two_bt_content.
        View v = getView();
        contentView = v.findViewById(R.id.tv_content);
        leftView = v.findViewById(R.id.tv_action_left);
        rightView = v.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(content)) contentView.setText(content);
        if (!TextUtils.isEmpty(leftText)) leftView.setText(leftText);
        if (!TextUtils.isEmpty(rightText)) rightView.setText(rightText);
        // Replays a colour set before the view existed; with the default 0 the layout's colour
        // stays.
        setRightTextColor(rightTextColor);
        // The dialog itself handles both buttons, and onClick tells them apart by id.
        BindingClickHelper.bindClicks(leftView, this);
        BindingClickHelper.bindClicks(rightView, this);
    }

    @Override
    public void onClick(View v) {
        // Each branch runs only its own listener, so neither button dismisses the dialog here.
        if (v.getId() == R.id.tv_action_left) {
            if (leftListener != null) leftListener.onClick(v);
        } else if (v.getId() == R.id.tv_action_right) {
            if (rightListener != null) rightListener.onClick(v);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are written, each under the key onActivityCreated reads back.
        if (!TextUtils.isEmpty(content)) outState.putString("content", content);
        if (!TextUtils.isEmpty(leftText)) outState.putString("left", leftText);
        if (!TextUtils.isEmpty(rightText)) outState.putString("right", rightText);
    }
}
