/*
 * Shows a centred dialog with a close icon and one action button, built by newInstance with false
 * for both the back and the outside-touch cancel setters. Both views are bound to onClick; the
 * action runs the optional confirm listener, and both paths then dismiss.
 */
package com.evdanix.cyleria.dialog;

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
 * desc   : 补款 dialog
 */
public class PayBuKuanDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private Callbacks.ClickListener confirmListener;

    public static PayBuKuanDialog newInstance() {
        PayBuKuanDialog dialog = new PayBuKuanDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_pay_bukuan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is read here directly, so both bindings assume createView returned a view.
        View contentView = getView();
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.tv_action), this);
    }

    @Override
    public void onClick(View v) {
        // The action branch falls through to dismiss after its listener; the close icon skips any
        // listener but still reaches dismiss; any other id returns without dismissing.
        if (v.getId() == R.id.tv_action) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        } else if (v.getId() != R.id.iv_close) {
            return;
        }
        dismiss();
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public PayBuKuanDialog setConfirmListener(Callbacks.ClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
