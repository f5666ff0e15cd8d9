/*
 * Confirmation dialog built on the core dialog helper. getInstance configures it, createView
 * inflates its layout, and the OK view is bound once the activity is created, so a tap on OK
 * dismisses it.
 */
package com.evdanix.recruit.ui.resume.other;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * Shown by the resume page (ResumeActivity.sendResumeCallback) once the resume went out: a note
 * and an OK that closes it.
 */
public class SendResumeDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Back and a touch outside also cancel the dialog, so it can close without the OK.
     */
    public static SendResumeDialog getInstance() {
        SendResumeDialog dialog = new SendResumeDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_send_resume, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up tv_ok in the layout that createView inflated and routes its clicks to onClick.
        BindingClickHelper.bindClicks(getView().findViewById(R.id.tv_ok), this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_ok is bound, so any click that arrives here means OK and no id check is needed.
        dismiss();
    }
}
