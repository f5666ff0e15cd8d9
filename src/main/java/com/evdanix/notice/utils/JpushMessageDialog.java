/*
 * Shows one pushed message as an image dialog that closes when either the close icon or the image
 * is tapped. The static factory sets cancel behaviour, gravity, payload and bitmap before the
 * dialog is shown. onActivityCreated then binds the views and resizes the image to two thirds of
 * the screen width; if no usable bitmap was supplied, the dialog dismisses itself instead. Tapping
 * the image hands the payload to the optional item listener and then dismisses. Every call to
 * dismissAllowingStateLoss recycles the held bitmap, so a bitmap passed in should not be drawn
 * elsewhere afterwards.
 */
package com.evdanix.notice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.notice.R;
import com.evdanix.notice.listener.ClickListeners;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.notice.listener.OnItemClickListener;
import com.evdanix.notice.model.JpushMessageEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 描述： 弹窗消息提示框 ，点击消息后自动关闭
 */
@NBSInstrumented
public class JpushMessageDialog extends BaseDialogHelper implements ClickListeners.ClickableDialog {

    /**
     * Call the setters before the dialog is shown, because onActivityCreated reads the bitmap and
     * payload only once.
     */
    public static JpushMessageDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity,JpushMessageEntity data,Bitmap bitmap) {
        JpushMessageDialog dialog = new JpushMessageDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        dialog.setData(data);
        dialog.setBitmap(bitmap);
        return dialog;
    }

    private OnItemClickListener listener;
    private JpushMessageEntity data;
    private ImageView dv_message;
    /**
     * Holds the caller's bitmap until onActivityCreated replaces it with the scaled copy. That
     * copy is what dismissal recycles.
     */
    private Bitmap bitmap;
    /**
     * May stay null; taps on the image then only close the dialog.
     */
    public JpushMessageDialog setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public JpushMessageDialog setData(JpushMessageEntity data) {
        this.data = data;
        return this;
    }

    public JpushMessageDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.notice_dialog_jpush_message, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        dv_message = view.findViewById(R.id.dv_message);

        if (bitmap!=null && !bitmap.isRecycled()) {
            int s = DensityUtils.getScreenWidth(getContext());
            // The cast requires the image view's parent in the layout to be a ConstraintLayout;
            // any other parent throws ClassCastException here.
            android.support.constraint.ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)dv_message.getLayoutParams();
            // Sets the view to two thirds of the screen, e.g. a 1080 px screen gives 720 px.
            layoutParams.width = (int) (s * 0.6666667f);
            // Keeps the aspect ratio for a 250 dp width. For example, a 600x900 bitmap gives
            // 900*250/600 = 375 dp. Multiplying before the integer division keeps the precision,
            // but a zero-width bitmap would throw ArithmeticException.
            int scaleHeight = bitmap.getHeight()*250/bitmap.getWidth();
            // Converts both dp sizes to pixels and keeps only the scaled result in the field.
            bitmap = BitmapScaler.scale(bitmap,DensityUtils.dip2px(getContext(), 250),DensityUtils.dip2px(getContext(), scaleHeight));
            dv_message.setImageBitmap(bitmap);
        } else {
            // With no bitmap, or a recycled one, the dialog closes, but the click bindings below
            // still run.
            dismissAllowingStateLoss();
        }
        ViewClickUtils.bindClick(view.findViewById(R.id.iv_close), this);
        ViewClickUtils.bindClick(dv_message, this);
    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the whole handler, so every branch still
        // reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }else if (id == R.id.dv_message){
            if(listener!=null){
                    // The listener gets the tapped view and the payload before the dialog closes.
                    listener.onItemClick(v, data);
            }
            dismissAllowingStateLoss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Nulling the field after recycling means a second dismiss call skips the recycle.
        super.dismissAllowingStateLoss();
        if (bitmap!=null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /** Told when the dialog is cancelled (back or a touch outside). */
    public JpushMessageDialog setCancelListener(android.content.DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        // The base handling runs first, then the optional listener is told.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Set through setCancelListener; when null, cancels are not forwarded.
     */
    private android.content.DialogInterface.OnCancelListener cancelListener;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
