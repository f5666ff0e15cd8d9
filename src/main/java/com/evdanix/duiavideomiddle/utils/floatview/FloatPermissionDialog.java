/*
 * Dialog that asks the user to grant the floating-window permission, offering cancel and open
 * buttons that report to an optional listener and then close the dialog. newInstance sets it up
 * centred, dismissable by back but not by touching outside, with a custom animation. The layout is
 * inflated in createView and wired in onActivityCreated, where the message text depends on whether
 * RomUtils reports that the device also needs background-popup permission.
 */
package com.evdanix.duiavideomiddle.utils.floatview;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import rom.RomUtils;

public class FloatPermissionDialog extends BaseDialogHelper implements View.OnClickListener {
    private OnFloatPermissionListener listener;
    private TextView cancelView;
    private TextView okView;
    private TextView messageView;
    public static FloatPermissionDialog newInstance() {
        FloatPermissionDialog dialog = new FloatPermissionDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimations(R.style.LivingFloatwindowDialogAnim);
        return dialog;
    }
    public interface OnFloatPermissionListener {
        void onCancel();

        void onOpen();
    }

    /**
     * May stay null; clicks then only dismiss the dialog.
     */
    public void setListener(OnFloatPermissionListener listener) {
        this.listener = listener;
    }


    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.dialog_float_permission, viewGroup, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view=getView();
        setDimEnabled(true);
        cancelView=view.findViewById(R.id.tv_float_cancel);
        okView=view.findViewById(R.id.tv_float_ok);
        messageView=view.findViewById(R.id.textView6);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // When this returns true, the message also asks for the background-popup system permission
        // alongside the floating-window one.
        if(RomUtils.needsBackgroundPopupPermission()){
            messageView.setText("在退出页面或App后，以小窗模式继续学习。\n请开启悬浮窗及后台弹出界面系统权限（部分机型需要）进行体验~");
        }else {
            messageView.setText("在退出页面或App后，以小窗模式继续学习。\n请开启悬浮窗系统权限进行体验~");
        }

    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the two bound views; any other clicked view skips both
        // callbacks and only dismisses.
        if (cancelView == v) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (okView == v) {
            if (listener != null) {
                listener.onOpen();
            }
        }
        // Runs after the listener callback on every click, so the listener is called before the
        // dialog is closed.
        dismiss();
    }
}
