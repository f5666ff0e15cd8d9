/*
 * Records, for each runtime permission result on API 23 and above, whether the user denied the
 * permission and also turned off further prompts, then hands the result on to the activity's own
 * handler. It is a Lancet insert into Activity.onRequestPermissionsResult. For each permission, it
 * reads a per-permission request count from one SharedPreferences file and asks the activity
 * whether a rationale should be shown. It combines these with the grant result into a boolean that
 * it stores under the permission name in a second file. The count is only read here, not updated.
 */
package com.evdanix.community.ui.answer.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import hook.ProxyScope;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class AnswerPermissionHook {
    private AnswerPermissionHook() {
    }

    /**
     * ProxyScope.ALL applies the insert to every Activity subclass. mayCreateSuper false means
     * classes that do not override the method are left alone.
     */
    @TargetClass(value = "android.app.Activity", scope = ProxyScope.ALL)
    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    static void onRequestPermissionsResultHook(AnswerActitivty activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        if (Build.VERSION.SDK_INT >= 23) { // api >= 23 时才记录权限状态
            int length = permissions.length;
            // Indexes grantResults with the same index as permissions, so both arrays must be at
            // least as long as permissions.
            for(int i = 0; i < length; i++) {
                // 获取请求的权限名
                String permission = permissions[i];
                // grant result 的值为 0 (授权)和-1(拒绝)  PackageManager.PERMISSION_DENIED
                int grantResult = grantResults[i];
                // A missing entry reads as 0. Under the requestPNum > 0 clause below, that makes a
                // first-time denial record false.
                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);
                // 返回true表明之前已经拒绝弹框
                // 返回false代表三种情况
                // 1：之前没有拒绝授权时
                // 2：不在弹框时
                // 3：之前拒绝授权并且勾选了不再提示
                boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                // 拒绝授权且勾选不再提示
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum >0;
                // Overwrites the previous flag for this permission on every result. For example, a
                // denial with no rationale and a count of 2 stores true, while the same denial
                // with a count of 0 stores false.
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);

                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
            }
        }
        // Calling the original method runs the activity's own handler after recording; dropping it
        // would swallow every permission result.
        activity.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
    }
}
