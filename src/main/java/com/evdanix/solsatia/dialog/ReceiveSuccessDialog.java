/*
 * Shows a centered success notice that closes on Back, on an outside tap, or on a click on either
 * its confirm image or its close image.
 */
package com.evdanix.solsatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.solsatia.R;

public class ReceiveSuccessDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Factory that applies the cancel and gravity settings this dialog relies on.
     */
    public static ReceiveSuccessDialog newInstance() {
        ReceiveSuccessDialog instance = new ReceiveSuccessDialog();
        instance.setCanceledBack(true);
        instance.setCanceledOnTouchOutside(true);
        instance.setGravity(Gravity.CENTER);
        return instance;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.tp_dialog_receive_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view inflated in createView, so these lookups depend on that
        // having run.
        View rootView = getView();

        ImageView ivOk = rootView.findViewById(R.id.iv_ok);
        ImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
        BindingClickHelper.subscribeClicks(ivOk, this);
        BindingClickHelper.subscribeClicks(ivDialogClose, this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not inspected: both bound images lead to the same dismissal.
        dismiss();
    }
}
