/*
 * Lancet inserts this hook into ReplyTopicActivity's onRequestPermissionsResult. For each
 * requested permission it works out whether the user denied it and also chose not to be asked
 * again. It stores that flag per permission in the "DUIA_PERMISSION_ASK" preferences and logs the
 * inputs. It then passes the unchanged arguments to the activity's original handler.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity;

import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class ReplyTopicPermissionHook {
    private ReplyTopicPermissionHook() {
    }

    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(value = "com.evdanix.duiba.luntan.sendtopic.ui.activity.ReplyTopicActivity", scope = Scope.SELF)
    static void onRequestPermissionsResultHook(ReplyTopicActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // 拿到permissions，grantResults，我们就对应下标，知道拒绝了哪些权限，没拒绝哪些权限
        // 从6.0以上才开始动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // grantResults is read with the same index, so the two arrays must be the same length;
            // an empty permissions array goes straight to the original handler.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);
                boolean showRequestPermission = activity.shouldShowRequestPermissionRationale(permission);
                // A denial (-1, PERMISSION_DENIED) with no rationale to show happens both before
                // the first request and after "don't ask again"; a stored request count above 0
                // tells the two apart. E.g. denied, rationale false, count 2 gives true; denied,
                // rationale true gives false; granted gives false.
                boolean denyAndDontAskAgain = ((grantResult == -1) && !showRequestPermission && (requestPNum > 0));

                // 如果用户选择了不再询问，则标志一下
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);

                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + showRequestPermission);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
            }
        }

        // Called on every API level, so below M the stored flags are left as they were.
        activity.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
    }
}
