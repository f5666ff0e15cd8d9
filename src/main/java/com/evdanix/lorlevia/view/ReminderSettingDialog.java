/*
 * Shows a fixed two-button prompt saying daily study reminders must be switched on before a
 * reminder time can be set. BaseTipDialog supplies the parent into which createView inflates the
 * layout. onViewCreated then fills the title, message and both buttons with fixed text. Each
 * button reports to the optional OnOperatorListener and then dismisses the dialog.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.lorlevia.R;

public class ReminderSettingDialog extends BaseTipDialog {

    private TextView titleView;
    private TextView contentView;
    private TextView positiveView;
    private TextView negativeView;

    /**
     * Optional callback that is read at click time, so it can be set before or after the dialog is
     * shown.
     */
    private OnOperatorListener listener;

    public ReminderSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parentView) {
        // Because attachToRoot is true, inflate returns parentView itself rather than the layout's
        // own root view.
        return LayoutInflater.from(getContext()).inflate(R.layout.duia_dialog_tip234g, parentView, true);
    }

    @Override
    public void onViewCreated(View rootView) {
        titleView = rootView.findViewById(R.id.view_title);
        titleView.setText("无法设置");
        contentView = rootView.findViewById(R.id.view_content);
        contentView.setText("请先打开“每日提醒我学习”，再设置时间！");
        positiveView = rootView.findViewById(R.id.view_posivite);
        positiveView.setText("打开提醒");
        negativeView = rootView.findViewById(R.id.view_nagetive);
        negativeView.setText("暂不提醒");

        // The listener runs before dismiss. With no listener set, either button only closes the
        // dialog.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
                dismiss();
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
                dismiss();
            }
        });
    }

    public void setOnOperatorListener(OnOperatorListener listener) {
        this.listener = listener;
    }

    public interface OnOperatorListener {
        void onPositive();
        void onNegative();
    }
}
