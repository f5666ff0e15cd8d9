/*
 * Shows a tip dialog whose texts all come from its layout, with no fields or setters. The close
 * icon and the root layout dismiss it, while the v_click area opens the app market page for a
 * fixed package name and leaves the dialog open.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 其他 app 提示弹窗
 */

public class OtherAppTipDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    public static OtherAppTipDialog newInstance(boolean cancelBack, boolean cancelOutside, int gravity) {
        OtherAppTipDialog dialog = new OtherAppTipDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_other_app_tip, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View contentView = getView();
        // getView may return null; in that case no clicks are bound and the dialog has no click
        // handling.
        if (contentView != null) {
            BindingClickHelper.bindClicks(contentView.findViewById(R.id.iv_close), this);
            BindingClickHelper.bindClicks(contentView.findViewById(R.id.cl_root), this);
            BindingClickHelper.bindClicks(contentView.findViewById(R.id.v_click), this);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the root layout dismisses like the close icon does. The v_click branch does not
        // call dismiss, so the dialog stays on screen after the market is opened.
        if (v.getId() == R.id.iv_close || v.getId() == R.id.cl_root) {
            dismiss();
        } else if (v.getId() == R.id.v_click) {
            CommonUtils2.openAppMarket(getContext(), "com.evdanix.lorlevia");
        }
    }
}
