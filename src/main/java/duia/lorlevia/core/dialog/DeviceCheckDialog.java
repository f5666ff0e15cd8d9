/*
 * Shows a centred dialog with cancel and OK buttons and passes each click to a
 * DeviceCheckListener. The dialog does not dismiss itself on either button, so the listener
 * decides what happens next. If no listener has been set with setClickListener, the clicks do
 * nothing.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

/**
 * 设备检测（权限时）
 */
@NBSInstrumented
public class DeviceCheckDialog extends BaseDialogHelper implements DialogClickListener {

    private DeviceCheckListener mListener;

    public DeviceCheckDialog() {
    }

    /**
     * Preconfigured instance: the back key cancels it, touches outside do not, and it is centred
     * on screen.
     */
    public static DeviceCheckDialog getInstance() {
        DeviceCheckDialog dialog = new DeviceCheckDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(android.view.Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_device_check, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content_layout);
        // The card background is built in code from the white colour resource instead of being
        // taken from the layout.
        rlContent.setBackground(StringUtils2.createBackground(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Makes the title look bold through a paint flag, leaving the typeface unchanged.
        tvTitle.getPaint().setFakeBoldText(true);
        ClickHelper.bindClick(tvCancel, this);
        ClickHelper.bindClick(tvOk, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Neither branch calls dismiss, so the dialog stays visible until the caller closes it.
        if (id == R.id.tv_cancel) {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        } else if (id == R.id.tv_ok) {
            if (mListener != null) {
                mListener.onOkClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Should be called before the user can click. A null listener makes every button a no-op.
     */
    public void setClickListener(DeviceCheckListener mListener) {
        this.mListener = mListener;
    }

    public interface DeviceCheckListener {

        void onCancelClick();

        void onOkClick();
    }

}
