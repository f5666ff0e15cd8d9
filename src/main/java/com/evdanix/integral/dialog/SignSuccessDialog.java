/*
 * A centred notice shown after a check-in. Its button closes the dialog and then calls the
 * DialogClick given to setClick. The back key and outside touches are set not to cancel it, so the
 * user leaves through the button.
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
import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * ClassName: SignSuccessDialog
 * Description: Shown after a successful check-in; the button closes it and tells the click (the caller then opens the daily sign card).
 */
public class SignSuccessDialog extends BaseDialogHelper implements View.OnClickListener {

    private DialogClick click;

    public static SignSuccessDialog getInstance() {
        SignSuccessDialog dialog = new SignSuccessDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Returns this so the callback can be chained onto getInstance(). With a null click, the
     * button only dismisses the dialog.
     */
    public SignSuccessDialog setClick(DialogClick click) {
        this.click = click;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_sign_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the callback runs while this dialog is already closing.
        dismiss();
        if (click != null) {
            click.click();
        }
    }
}
