/*
 * Shows a centered notice dialog that back press and outside taps cannot close. Its one wired
 * view, tv_cancel, closes it.
 */
package com.evdanix.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.integral.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * ClassName: PwdErrorOutOfLimitDialog
 * Description: 密码错误超过限制
 */
public class PwdErrorOutOfLimitDialog extends BaseDialogHelper implements Callbacks.ClickListener{

    public static PwdErrorOutOfLimitDialog getInstance()
    {
        PwdErrorOutOfLimitDialog pwdErrorOutOfLimitDialog = new PwdErrorOutOfLimitDialog();
        pwdErrorOutOfLimitDialog.setCanceledBack(false);
        pwdErrorOutOfLimitDialog.setCanceledOnTouchOutside(false);
        pwdErrorOutOfLimitDialog.setGravity(Gravity.CENTER);
        return pwdErrorOutOfLimitDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_pwd_out_of_limit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // tv_cancel is the only view routed to onClick, which is why onClick needs no id check.
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_cancel),this);
    }

    @Override
    public void onClick(View v) {
        // Every click that arrives here comes from tv_cancel and dismisses the dialog. Any newly
        // subscribed view would also dismiss it unless onClick starts checking the id.
        dismiss();
    }
}
