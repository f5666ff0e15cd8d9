/*
 * A centred notice dialog with a close icon and a go-to-WeChat button. createDialog fixes the
 * cancel rules: the back key cancels and outside touches do not. Both views are bound to onClick.
 * The go button runs the optional listener and then dismisses, and the close icon only dismisses.
 * startWeChat builds an explicit launcher intent for the WeChat main screen and shows a toast when
 * no activity matches; its behaviour is shown in this class but it is never called from here.
 */
package com.evdanix.lorlevia.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;

public class WeChatCheckMessageDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * No parameters here: back-key cancelling is on, outside-touch cancelling is off, and the
     * dialog is centred.
     */
    public static WeChatCheckMessageDialog createDialog() {
        WeChatCheckMessageDialog weChatCheckMessageDialog = new WeChatCheckMessageDialog();
        weChatCheckMessageDialog.setCanceledBack(true);
        weChatCheckMessageDialog.setCanceledOnTouchOutside(false);
        weChatCheckMessageDialog.setGravity(Gravity.CENTER);
        return weChatCheckMessageDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_wechat_check_message_layout, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        // Both views share this object as their click handler, which tells them apart by id.
        BindingClickHelper.bindClicks(view.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.go_wechat_tv), this);

    }


    private Callbacks.ClickListener listener;


    public WeChatCheckMessageDialog setListener(Callbacks.ClickListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The listener runs before dismiss, so it still sees the dialog as showing. Close skips
        // straight to dismiss, and any other id returns without closing.
        if (id == R.id.go_wechat_tv) {
            if (listener != null) {
                listener.onClick(v);

            }
        } else if (id != R.id.iv_close) {
            return;
        }
        dismiss();
    }

    /**
     * Stored by the chained setter but not read by any method in this class.
     */
    private Activity activity;

    public WeChatCheckMessageDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private void startWeChat(Activity mytartActivity) {
        try {
            Intent intent = new Intent();
            // An explicit component names the WeChat package and its launcher activity, so only
            // that app can receive the intent.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts WeChat in its own task instead of stacking it on the caller's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            mytartActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showMessage("请先安装微信噢");
        }
    }


}
