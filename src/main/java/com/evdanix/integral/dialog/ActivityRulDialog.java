/*
 * Shows a centered dialog whose text is the intg_explain string formatted with the app name. The
 * close icon is the only view wired to onClick, and tapping it dismisses the dialog.
 */
package com.evdanix.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.integral.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * ClassName: ActivityRulDialog
 * Description: 活动规则弹窗
 */
public class ActivityRulDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    public static  ActivityRulDialog getInstance()
    {
        ActivityRulDialog activityRulDialog = new ActivityRulDialog();
        // Back press and outside taps are both disabled, so the close icon is how the user leaves
        // this dialog.
        activityRulDialog.setCanceledBack(false);
        activityRulDialog.setCanceledOnTouchOutside(false);
        activityRulDialog.setGravity(Gravity.CENTER);
        return activityRulDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_activity_rul, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onActivityCreated runs after the fragment's view has
        // been created.
        View view = getView();
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.iv_close),this);
        TextView textView = view.findViewById(R.id.tv_activity_rule);
        String appName = getResources().getString(R.string.intg_app_name);

        // getString(id, args) fills intg_explain's format placeholder with appName.
        textView.setText(getResources().getString(R.string.intg_explain,appName));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_close){
            dismiss();
        }
    }
}
