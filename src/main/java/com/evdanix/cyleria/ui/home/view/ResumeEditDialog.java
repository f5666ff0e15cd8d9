/*
 * A centred dialog built by the static factory and set up by chained setters that store two
 * optional listeners. createView inflates the layout, onActivityCreated binds both action views to
 * this object, and onClick sends each tap to the listener of the view that was tapped before
 * closing the dialog.
 */
package com.evdanix.cyleria.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * 完善简历弹窗: offered on the class tab once all of the student's classes have ended, to go on to the
 * job search with a resume. "Later" puts it off, "resume" opens the resume pages; either closes it.
 */
public class ResumeEditDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Either listener may stay null; a tap on its button then only closes the dialog.
     */
    private Callbacks.ClickListener laterListener, resumeListener;

    public static ResumeEditDialog getInstance() {
        ResumeEditDialog dialog = new ResumeEditDialog();
        // Back may cancel the dialog but a tap outside may not, so the user leaves through a
        // button or back.
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public ResumeEditDialog setOnLaterListener(Callbacks.ClickListener listener) {
        this.laterListener = listener;
        return this;
    }

    public ResumeEditDialog setOnResumeListener(Callbacks.ClickListener listener) {
        this.resumeListener = listener;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_resume_edit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The buttons are looked up in the view that createView returned, so that view must
        // already exist here.
        View v = getView();
        BindingClickHelper.bindClicks(v.findViewById(R.id.tv_action_left), this);
        BindingClickHelper.bindClicks(v.findViewById(R.id.tv_action_right), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_action_left) {
            if (laterListener != null) laterListener.onClick(v);
        } else if (v.getId() == R.id.tv_action_right) {
            if (resumeListener != null) resumeListener.onClick(v);
        }
        // Every bound tap closes the dialog, whether or not a listener was set for it.
        dismiss();
    }
}
