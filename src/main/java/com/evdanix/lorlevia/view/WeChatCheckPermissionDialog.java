/*
 * A centred dialog for a WeChat permission check, built the same way as the message check dialog
 * but with its own layout. createDialog lets the back key cancel while ignoring outside touches.
 * onActivityCreated binds the close icon and the go-to-WeChat button to onClick. The go button
 * runs the optional listener and then dismisses, the close icon only dismisses, and any other view
 * is ignored. startWeChat shows how WeChat would be opened by an explicit launcher intent, with a
 * toast when no app matches; it is never called from here.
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

public class WeChatCheckPermissionDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Fixed settings: back-key cancelling is on, outside-touch cancelling is off, and the dialog
     * is centred on screen.
     */
    public static WeChatCheckPermissionDialog createDialog() {
        WeChatCheckPermissionDialog weChatCheckPermissionDialog = new WeChatCheckPermissionDialog();
        weChatCheckPermissionDialog.setCanceledBack(true);
        weChatCheckPermissionDialog.setCanceledOnTouchOutside(false);
        weChatCheckPermissionDialog.setGravity(Gravity.CENTER);
        return weChatCheckPermissionDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the dialog host attaches the inflated view.
        return inflater.inflate(R.layout.dialog_wechat_check_permission_layout, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        BindingClickHelper.bindClicks(view.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(view.findViewById(R.id.go_wechat_tv), this);

    }


    private Callbacks.ClickListener listener;


    /**
     * Optional and read at click time. With no listener set, the go button still dismisses.
     */
    public WeChatCheckPermissionDialog setListener(Callbacks.ClickListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The listener is called before dismiss. The close icon falls through to dismiss, and an
        // unknown id returns and leaves the dialog open.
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
     * Kept by setActivity for chaining but not read anywhere in this class.
     */
    private Activity activity;

    public WeChatCheckPermissionDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private void startWeChat(Activity mytartActivity) {
        try {
            Intent intent = new Intent();
            // Targets the WeChat launcher activity explicitly, combined with ACTION_MAIN and
            // CATEGORY_LAUNCHER, as a home-screen launch would.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets WeChat open in a task of its own, apart from this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            mytartActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showMessage("请先安装微信噢");
        }
    }


}
