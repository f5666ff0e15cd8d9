/*
 * A two-button confirmation dialog whose title, message, button labels, lower-button visibility
 * and alternate styling are set through chained setters before it is shown. newInstance applies
 * the cancel and gravity options, and createView inflates the layout. onActivityCreated first
 * restores saved values from the bundle, then pushes them into the views and binds the clicks.
 * onClick forwards the upper and lower buttons to their listeners and dismisses, and
 * onSaveInstanceState writes the same keys that onActivityCreated reads back.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks.ClickListener;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class ClassSafeDialog extends BaseDialogHelper implements ClickListener {

    /**
     * Optional callbacks for the upper and lower buttons; either may be null, in which case a tap
     * only dismisses the dialog.
     */
    private ClickListener upListener;
    private ClickListener downListener;
    /**
     * Display texts; a null or empty value leaves the text the layout already holds.
     */
    private String title;
    private String content;
    private String actionUpText;
    private String actionDownText;
    /**
     * When true the lower button is set to GONE and the themed styling is not applied to it.
     */
    private boolean hideActionDown;
    /**
     * Selects the alternate close icon, button backgrounds and button text colour.
     */
    private boolean classTheme;

    /**
     * Passes back-press cancelling, outside-touch cancelling and window gravity straight to the
     * BaseDialogHelper setters; the content setters return this, so calls chain, e.g.
     * newInstance(...).setTitle(t).setContent(c).
     */
    public static ClassSafeDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        ClassSafeDialog fragment = new ClassSafeDialog();
        fragment.setCanceledBack(canceledBack);
        fragment.setCanceledOnTouchOutside(canceledOnTouchOutside);
        fragment.setGravity(gravity);
        return fragment;
    }

    /**
     * Setters only store values; they take effect in onActivityCreated, so calling them after the
     * views are built does not change the screen.
     */
    public ClassSafeDialog setActionDownText(String actionDownText) {
        this.actionDownText = actionDownText;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_class_safe, container, false);
    }

    public ClassSafeDialog setActionUpText(String actionUpText) {
        this.actionUpText = actionUpText;
        return this;
    }

    public ClassSafeDialog setClassTheme(boolean classTheme) {
        this.classTheme = classTheme;
        return this;
    }

    public ClassSafeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassSafeDialog setHideActionDown(boolean hideActionDown) {
        this.hideActionDown = hideActionDown;
        return this;
    }

    public ClassSafeDialog setDownListener(ClickListener downListener) {
        this.downListener = downListener;
        return this;
    }

    public ClassSafeDialog setUpListener(ClickListener upListener) {
        this.upListener = upListener;
        return this;
    }

    public ClassSafeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the fields are reloaded from the keys written in onSaveInstanceState; an
        // empty text was never saved, so getString returns null and the layout's own text stays.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            actionUpText = savedInstanceState.getString("actionUp");
            actionDownText = savedInstanceState.getString("actionDown");
            hideActionDown = savedInstanceState.getBoolean("hide", false);
            classTheme = savedInstanceState.getBoolean("isClassTheme", false);
        }
        // getView() returns the view built by createView, so every id looked up below has to exist
        // in dialog_class_safe or findViewById yields null.
        View view = getView();
        if (hideActionDown) {
            view.findViewById(R.id.tv_action_down).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_action_down).setVisibility(View.VISIBLE);
        }
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        TextView upView = view.findViewById(R.id.tv_action_up);
        TextView downView = view.findViewById(R.id.tv_action_down);
        ImageView close = view.findViewById(R.id.iv_close);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(actionUpText)) {
            upView.setText(actionUpText);
        }
        if (!TextUtils.isEmpty(actionDownText)) {
            downView.setText(actionDownText);
        }
        // Theme styling recolours the upper button in every case but the lower one only while it
        // is visible.
        if (classTheme) {
            close.setImageResource(R.drawable.v488_ic_class_theme_close);
            upView.setBackgroundResource(R.drawable.shape_class_gradient_22);
            upView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_604830));
            if (!hideActionDown) {
                downView.setBackgroundResource(R.drawable.shape_class_gradient_22);
                downView.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_604830));
            }
        }
        // Both buttons and v_close route taps to this dialog's onClick; iv_close only receives the
        // icon change.
        BindingClickHelper.bindClicks(view.findViewById(R.id.tv_action_up), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.tv_action_down), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.v_close), this);
    }

    @Override
    public void onClick(View v) {
        // A tap on either button calls its listener first and then falls through to dismiss();
        // v_close dismisses without a callback, and any other id returns without dismissing.
        int id = v.getId();
        if (id == R.id.tv_action_up) {
            if (upListener != null) {
                upListener.onClick(v);
            }
        } else if (id == R.id.tv_action_down) {
            if (downListener != null) {
                downListener.onClick(v);
            }
        } else if (id != R.id.v_close) {
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty texts are left out of the bundle, while the two flags are always written and are
        // read back with the same false default.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(actionUpText)) {
            outState.putString("actionUp", actionUpText);
        }
        if (!TextUtils.isEmpty(actionDownText)) {
            outState.putString("actionDown", actionDownText);
        }
        outState.putBoolean("hide", hideActionDown);
        outState.putBoolean("isClassTheme", classTheme);
    }
}
