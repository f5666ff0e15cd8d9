package com.evdanix.cyleria.dialog;

import android.view.Gravity;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;

/**
 * The special class's WeChat state once bound: the head teacher's picture, and a button that opens
 * the host's WeChat reminder settings.
 */
public class SpecialClassBoundWeChatDialog extends SpecialClassBindWeChatDialog {

    public static SpecialClassBoundWeChatDialog newInstance() {
        SpecialClassBoundWeChatDialog dialog = new SpecialClassBoundWeChatDialog();
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    protected String message() {
        return "已绑定微信，班主任的学习提醒将发送到你的微信";
    }

    @Override
    protected String buttonText() {
        return "提醒设置";
    }

    @Override
    protected void onButton() {
        TormeVelFrameHelper.getInstance().jumpWxRemindAction();
        dismiss();
    }
}
