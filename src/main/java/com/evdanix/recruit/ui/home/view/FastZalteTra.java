/*
 * Dialog with three clickable views, each passing the click to an optional listener set through
 * the chainable setters. After a click on any of the three, the dialog closes whether or not a
 * listener was set. The getInstance factory sets back-key cancelling, outside-touch cancelling and
 * gravity before the dialog is shown.
 */
package com.evdanix.recruit.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class FastZalteTra extends BaseDialogHelper implements Callbacks.ClickListener {
    private Callbacks.ClickListener firstListener;
    private Callbacks.ClickListener secondListener;
    private Callbacks.ClickListener threeListener;

    /**
     * Each call builds a new instance, so no listeners or settings carry over between dialogs.
     */
    public static FastZalteTra getInstance(boolean isCanceledBack, boolean isOutside, int gravity) {
        FastZalteTra instance = new FastZalteTra();
        instance.setCanceledBack(isCanceledBack);
        instance.setCanceledOnTouchOutside(isOutside);
        instance.setGravity(gravity);
        return instance;
    }

    public FastZalteTra setOnFirstClickListener(Callbacks.ClickListener listener) {
        this.firstListener = listener;
        return this;
    }

    public FastZalteTra setOnSecondClickListener(Callbacks.ClickListener listener) {
        this.secondListener = listener;
        return this;
    }

    public FastZalteTra setOnThreeClickListener(Callbacks.ClickListener listener) {
        this.threeListener = listener;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_recruit_fast, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Clicks are bound here, after createView has inflated the layout, so getView returns it.
        // All three views route to this class's onClick.
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        BindingClickHelper.bindClicks(view.findViewById(R.id.iv_to_resume), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.tv_no_tip), this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_to_resume) {
            if (firstListener != null)
                firstListener.onClick(v);
        } else if (vId == R.id.tv_no_tip) {
            if (secondListener != null)
                secondListener.onClick(v);
        } else if (vId == R.id.iv_close) {
            if (threeListener != null)
                threeListener.onClick(v);
        } else {
            // Clicks from any other view return before dismiss, so only the three bound views
            // close the dialog.
            return;
        }
        dismiss();
    }

}
