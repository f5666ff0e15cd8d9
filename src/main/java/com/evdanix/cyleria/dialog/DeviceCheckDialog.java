/*
 * Shows a centered two-button confirmation dialog and reports the user's choice to a
 * DeviceCheckListener set by the caller. Neither button dismisses the dialog here, so closing it
 * after onCancel() or onConfirm() is up to the listener. With no listener set, both taps do
 * nothing.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class DeviceCheckDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Optional, and set through setClickListener(). Each tap reads it, so it only needs to be set
     * before the user taps.
     */
    private DeviceCheckListener clickListener;

    /**
     * The back key cancels but outside touches do not, and the dialog is centered.
     */
    public static DeviceCheckDialog create(){
        DeviceCheckDialog kidAudioDialog = new DeviceCheckDialog();
        kidAudioDialog.setCanceledBack(true);
        kidAudioDialog.setCanceledOnTouchOutside(false);
        kidAudioDialog.setGravity(Gravity.CENTER);
        return kidAudioDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_device_check,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();

        //圆角
        RelativeLayout rlContainer = rootView.findViewById(R.id.rl_content_layout);
        // Replaces the container background with a drawable built from the same white color
        // resource for both color arguments.
        rlContainer.setBackground(CommonUtils2.createBorderDrawable(
                8,
                0,
                R.color.cl_ffffff,
                R.color.cl_ffffff
        ));

        TextView btnCance = rootView.findViewById(R.id.tv_cancel);
        TextView btnOk = rootView.findViewById(R.id.tv_ok);

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        // Bolds the title by setting fake bold on its paint, without changing the typeface.
        tvTitle.getPaint().setFakeBoldText(true);

        // Both buttons share onClick(), which tells them apart by view id.
        BindingClickHelper.bindClicks(btnCance,this);
        BindingClickHelper.bindClicks(btnOk,this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        } else if (id == R.id.tv_ok) {
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        }
    }

    public void setClickListener(DeviceCheckListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DeviceCheckListener {
        void onCancel();

        void onConfirm();
    }
}
