package com.evdanix.lorlevia.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class PayWebViewActivity$_lancet {

    private PayWebViewActivity$_lancet() {}

    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    static void com_evdanix_permission_pop_library_HookList_onRequestPermissionsResultHook(PayWebViewActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy","onRequestPermissionsResultHook ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断哪些权限被拒绝了
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission,0);
                boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                boolean denyAndDontAskAgain = (grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum > 0);
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission,denyAndDontAskAgain);
                Log.d("requestPermissionsProxy","permission = "+permission+", grantResult = "+grantResult+", shouldShowRequestPermissionRationale = "+shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy","denyAndDontAskAgain = "+denyAndDontAskAgain);
                Log.d("requestPermissionsProxy","requestPNum = "+requestPNum);
            }
        }
        activity.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
    }

}
