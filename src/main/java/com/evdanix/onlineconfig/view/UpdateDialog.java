/*
 * Prompts the user to download a new version and, on Android 8.0 and later, to grant the
 * install-unknown-apps permission first. A single mode field switches the same views between the
 * update text and the permission text, and refreshContent redraws them for the current mode. The
 * download button runs checkInstallPermission, which either starts DownLoadService or switches to
 * permission mode; in that mode the button opens system settings and switches back, so the next
 * press checks again.
 */
package com.evdanix.onlineconfig.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ServiceUtils;
import com.evdanix.onlineconfig.R;
import com.evdanix.onlineconfig.api.ConfigAccessor;
import com.evdanix.onlineconfig.api.OnlineUpdateAgent;
import com.evdanix.onlineconfig.bean.VersionBean;
import com.evdanix.onlineconfig.service.DownLoadService;
import com.evdanix.tool_core.helper.ToastUtils2;

/**
 * 更新提示框、权限提示弹窗
 */
public class UpdateDialog extends AlertDialog implements View.OnClickListener {

    Context context;
    private VersionBean versionBean;

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView downloadView;
    private View verticalLineView;

    private final int MODE_UPDATE = 1;//显示更新提示
    private final int MODE_PERMISSION = 2;//显示权限提示信息

    /**
     * Starts in update mode; changed only by checkInstallPermission and onClick.
     */
    private int mode = MODE_UPDATE;


    public UpdateDialog(Context context, VersionBean versionBean) {
        super(context, R.style.Online_App_Update_Dialog_Theme);
        this.context = context;
        this.versionBean = versionBean;
    }

    /**
     * 开始下载，非强制更新时弹窗主动消失，强制更新则弹窗不消失
     */
    private void startDownload() {
        // A press while the service is already running only shows a toast instead of starting
        // another download.
        if (!ServiceUtils.isServiceRunning(DownLoadService.class)) {
            Intent intent = new Intent(context, DownLoadService.class);
            intent.putExtra("apkurl", versionBean.getDownloadUrl());
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            // Coerce value 2 marks a forced update: the dialog stays open after the download
            // starts.
            if (versionBean.getCoerce() != 2) {
                dismiss();
            }
        } else {
            // Version code 1 routes the message through ToastUtils2; any other value uses a
            // platform Toast.
            if(ConfigAccessor.instance.getVersionCode() == 1){
                ToastUtils2.showMessage("下载中 请稍候");
            }else {
                Toast.makeText(context, "下载中 请稍候", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void refreshContent() {
        if (mode == MODE_UPDATE) {
            titleView.setText(context.getString(R.string.online_title) + versionBean.getVersion());
            // Each '@' becomes a line break, so "Fix A@Fix B" shows on two lines.
            String content = versionBean.getContent().replace("@", "\n");
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(content);
            downloadView.setText(context.getString(R.string.update));
        } else if (mode == MODE_PERMISSION) {
            titleView.setText(context.getString(R.string.permission_meassage));
            // Permission mode hides the release notes and relabels the button to settings.
            messageView.setVisibility(View.GONE);
            downloadView.setText(context.getString(R.string.setting));
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.online_tv_title);
        messageView = findViewById(R.id.online_tv_message);
        cancelView = findViewById(R.id.online_tv_cancel);
        downloadView = findViewById(R.id.online_tv_download);
        verticalLineView = findViewById(R.id.online_vertical_line);

        // Forced update: no cancel button or divider, and with setCancelable(false) the user
        // cannot close the dialog.
        if (versionBean.getCoerce() == 2) { //强制更新
            verticalLineView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }

        cancelView.setOnClickListener(this);
        downloadView.setOnClickListener(this);

        refreshContent();

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);

        dialogWindow.setAttributes(lp);
    }

    /**
     * 校验安装包权限
     */
    private void checkInstallPermission() {
        //8.0手机检查安装更新权限
        if (Build.VERSION.SDK_INT >= 26) {
            // False means this app may not yet install packages, so the dialog asks for the
            // permission instead of downloading.
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (!b) {
                mode = MODE_PERMISSION;
                refreshContent();
            } else
                startDownload();
        } else
            startDownload();
    }

    /**
     * 打开安装权限页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings() {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        // Opens the unknown-sources settings page scoped to this package's URI.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.online_tv_download) {
            if (mode == MODE_UPDATE) {
                checkInstallPermission();
            } else if (mode == MODE_PERMISSION) {
                if (Build.VERSION.SDK_INT >= 26) {
                    openInstallPermissionSettings();
                    // 切回更新提示并刷新界面
                    mode = MODE_UPDATE;
                    refreshContent();
                }
            }
        } else if (id == R.id.online_tv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_update_dialog);
        setCancelable(false);

        // Sets the shared agent's suppressed flag before the views are built; nothing in this
        // class sets it back.
        OnlineUpdateAgent.Companion.getInstance().setSuppressed(true);

        initViews();
        
    }

}
