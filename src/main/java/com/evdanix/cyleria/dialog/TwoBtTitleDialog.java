/*
 * Builds a two-button dialog on BaseDialogHelper that shows a title, with an optional cap on the
 * title's lines. A caller chains setters on the instance from newInstance and then shows it.
 * createView inflates the layout, and onActivityCreated binds the title and both buttons, applies
 * the stored texts, line limit and colour, and registers the dialog as the click listener. The
 * fields hold what the setters gave until that bind step, so the order of setting and showing does
 * not matter. onClick forwards a click by view id to the matching listener, and
 * onSaveInstanceState keeps the three texts across recreation.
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
 * 两按钮标题弹窗: a title and a left and a right button. The callers name the setters in
 * several forms (setContent/setContentText, setLeftText/setLeftBtnText, ...); each pair sets the
 * same value. A button click runs its listener; the caller decides whether to dismiss.
 */
public class TwoBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Null until onActivityCreated binds them; setRightTextColor checks rightView before using it.
     */
    private TextView titleView, leftView, rightView;
    /**
     * A null or empty value leaves the layout's text as it is.
     */
    private String title, leftText, rightText;
    /** A colour resource id; 0 keeps the layout's colour. */
    private int rightTextColor;
    /**
     * 0, the default, or any negative value leaves the layout's line limit alone; only a value
     * above 0 reaches setMaxLines.
     */
    private int titleLines;
    /**
     * Either may be null; a click on that button then does nothing and the dialog stays open.
     */
    private Callbacks.ClickListener leftListener, rightListener;

    /**
     * Applies the back-key, outside-touch and gravity settings through BaseDialogHelper before any
     * view exists; getInstance below forwards here.
     */
    public static TwoBtTitleDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog dialog = new TwoBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public static TwoBtTitleDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        return newInstance(canceledBack, canceledOnTouchOutside, gravity);
    }

    public TwoBtTitleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TwoBtTitleDialog setTitleText(String title) {
        return setTitle(title);
    }

    /** The most lines the title takes; the callers pass 2 for a two-line title. */
    public TwoBtTitleDialog setTitleLines(int lines) {
        this.titleLines = lines;
        return this;
    }

    public TwoBtTitleDialog setTitleStyle(int lines) {
        return setTitleLines(lines);
    }

    public TwoBtTitleDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public TwoBtTitleDialog setLeftBtnText(String leftText) {
        return setLeftText(leftText);
    }

    public TwoBtTitleDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public TwoBtTitleDialog setRightBtnText(String rightText) {
        return setRightText(rightText);
    }

    /**
     * Stores the id, and paints the button at once only when rightView is bound and the id is not
     * 0. Otherwise onActivityCreated replays the stored value, so a colour set before showing is
     * still applied.
     */
    public TwoBtTitleDialog setRightTextColor(int colorRes) {
        this.rightTextColor = colorRes;
        if (rightView != null && colorRes != 0) {
            rightView.setTextColor(ContextCompat.getColor(rightView.getContext(), colorRes));
        }
        return this;
    }

    public TwoBtTitleDialog setRightColor(int colorRes) {
        return setRightTextColor(colorRes);
    }

    public TwoBtTitleDialog setLeftListener(Callbacks.ClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public TwoBtTitleDialog setOnLeftClickListener(Callbacks.ClickListener listener) {
        return setLeftListener(listener);
    }

    public TwoBtTitleDialog setLeftClickListener(Callbacks.ClickListener listener) {
        return setLeftListener(listener);
    }

    public TwoBtTitleDialog setRightListener(Callbacks.ClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public TwoBtTitleDialog setOnRightClickListener(Callbacks.ClickListener listener) {
        return setRightListener(listener);
    }

    public TwoBtTitleDialog setRightClickListener(Callbacks.ClickListener listener) {
        return setRightListener(listener);
    }

    /** The right button is the dialog's action. */
    public TwoBtTitleDialog setActionListener(Callbacks.ClickListener listener) {
        return setRightListener(listener);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_two_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle is read before the views are filled so that a recreated dialog shows the
        // saved texts. A missing key gives null, which keeps the layout's text.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            leftText = savedInstanceState.getString("left");
            rightText = savedInstanceState.getString("right");
        }
        // This is the view createView inflated, so the ids below come from ai_dialog_two_bt_title.
        View v = getView();
        titleView = v.findViewById(R.id.tv_title);
        leftView = v.findViewById(R.id.tv_action_left);
        rightView = v.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        // For example, setTitleLines(2) caps the title at two lines, while the default 0 skips
        // this call.
        if (titleLines > 0) titleView.setMaxLines(titleLines);
        if (!TextUtils.isEmpty(leftText)) leftView.setText(leftText);
        if (!TextUtils.isEmpty(rightText)) rightView.setText(rightText);
        // Replays a colour set before the view existed; with 0 nothing changes.
        setRightTextColor(rightTextColor);
        // The dialog listens to both buttons itself and onClick separates them by id.
        BindingClickHelper.bindClicks(leftView, this);
        BindingClickHelper.bindClicks(rightView, this);
    }

    @Override
    public void onClick(View v) {
        // Each branch runs only its own listener, so dismissing is left to that listener.
        if (v.getId() == R.id.tv_action_left) {
            if (leftListener != null) leftListener.onClick(v);
        } else if (v.getId() == R.id.tv_action_right) {
            if (rightListener != null) rightListener.onClick(v);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are saved, under the keys onActivityCreated reads back.
        if (!TextUtils.isEmpty(title)) outState.putString("title", title);
        if (!TextUtils.isEmpty(leftText)) outState.putString("left", leftText);
        if (!TextUtils.isEmpty(rightText)) outState.putString("right", rightText);
    }
}
