package com.evdanix.recruit.ui.resume.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import me.ele.lancet.base.Scope;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Holds the hook that runs before the activity's permission handling; it is not meant to be
 * instantiated.
 */
class ResumeActivity$_lancet {

    private ResumeActivity$_lancet() {
    }

    @Insert(value = "onRequestPermissionsResult",
            mayCreateSuper = false)
    @TargetClass(scope = Scope.ALL, value = "android.app.Activity")
    static void com_evdanix_permission_pop_library_HookList_onRequestPermissionsResultHook(ResumeActivity thisClass,  int requestCode,  String[] permissions,  int[] grantResults) {
        android.util.Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // Runtime permissions exist only from Android 6.0, so earlier versions just forward the
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
            // Assumes grantResults is at least as long as permissions; a shorter array throws out
            // of bounds.
            for (int index = 0, size = permissions.length; index < size; index++) {
                String permission = permissions[index];
                int grantResult = grantResults[index]; // -1 拒绝或者为第一次请求; 0  同意
                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);
                boolean shouldShowRequestPermissionRationale = thisClass.shouldShowRequestPermissionRationale(permission);
                // Counts as "denied, don't ask again" only if denied, no rationale is offered and
                // the permission was asked before; a first denial also lacks a rationale, which
                // requestPNum > 0 excludes.
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum > 0;
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);
                android.util.Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                android.util.Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                android.util.Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
            }
        }
        // Always forwards, so the activity's own handling runs after the state is stored.
        thisClass.onRequestPermissionsResult$___twin___(requestCode, permissions, grantResults);
    }
}
