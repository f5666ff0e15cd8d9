/*
 * Shows a pushed message of another type as a full image dialog with a close icon. The static
 * factory sets cancel behaviour, gravity, payload and bitmap before the dialog is shown.
 * onActivityCreated puts the bitmap into the image view unchanged, so the layout decides its size.
 * If no usable bitmap is present, the dialog dismisses itself. Tapping the image passes the
 * payload to the optional item listener and closes the dialog. Each call to
 * dismissAllowingStateLoss recycles the held bitmap.
 */
package com.evdanix.notice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.notice.R;
import com.evdanix.notice.listener.ClickListeners;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.notice.listener.OnItemClickListener;
import com.evdanix.notice.model.JpushMessageEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 描述： 其他消息类型公共弹窗
 */
@NBSInstrumented
public class OtherMessageDialog extends BaseDialogHelper implements ClickListeners.ClickableDialog {

    /**
     * Configure everything here or through the setters before showing, because the bitmap is read
     * only once, in onActivityCreated.
     */
    public static OtherMessageDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity, JpushMessageEntity data, Bitmap bitmap) {
        OtherMessageDialog dialog = new OtherMessageDialog();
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
    private Bitmap bitmap;

    /**
     * May stay null; tapping the image then just closes the dialog.
     */
    public OtherMessageDialog setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OtherMessageDialog setData(JpushMessageEntity data) {
        this.data = data;
        return this;
    }

    public OtherMessageDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.notice_dialog_other_message, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        dv_message = view.findViewById(R.id.dv_message);

        if (bitmap != null && !bitmap.isRecycled()) {
            // The bitmap is shown at its own size with no scaling.
            dv_message.setImageBitmap(bitmap);
        } else {
            // A null or recycled bitmap closes the dialog, yet the click bindings below still run.
            dismissAllowingStateLoss();
        }
        ViewClickUtils.bindClick(view.findViewById(R.id.iv_close), this);
        ViewClickUtils.bindClick(dv_message, this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap both branches and any unmatched view id.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.dv_message) {
            if (listener != null) {
                // The listener receives the payload before dismissal recycles the bitmap.
                listener.onItemClick(v, data);
            }
            dismissAllowingStateLoss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Clearing the field lets repeated dismiss calls skip recycling an already recycled
        // bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
