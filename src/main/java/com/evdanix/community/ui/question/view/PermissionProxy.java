/*
 * Uses Lancet's Insert to hook onRequestPermissionsResult in Activity classes. For each permission
 * in the result it records whether the user denied it and asked not to be asked again. It then
 * passes the same arguments on to the activity.
 */
package com.evdanix.community.ui.question.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import hook.ProxyScope;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class PermissionProxy {
    private PermissionProxy() {
    }

    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(scope = ProxyScope.ALL, value = "android.app.Activity")
    static void hookRequestPermissionsResult(QuestionActvity o, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // Runtime permission prompts and shouldShowRequestPermissionRationale exist only from API
        // 23 (M); on older versions nothing is recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permissions and grantResults arrays are read with the same index, so they are
            // expected to have the same length.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);
                boolean shouldShowRequestPermissionRationale = o.shouldShowRequestPermissionRationale(permission);

                //标记是否勾选了默认不再询问
                boolean denyAndDontAskAgain = (grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum > 0);
                //保存是否勾选了不再询问
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);

                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
            }
        }
        o.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
    }
}
