package com.evdanix.permission_pop.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import java.util.Arrays;

/**
 * Tells why the permissions are asked for before the system asks; on "OK" the activity asks for them
 * with the request code, so its onRequestPermissionsResult gets the answer.
 */
public class ApplyPermissionExplainDialog extends AlertDialog {

    public ApplyPermissionExplainDialog(Activity activity, String[] permissions, int requestCode) {
        super(activity);
        setMessage("需要以下权限：" + Arrays.toString(permissions));
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(permissions, requestCode);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dialog.dismiss());
    }
}
