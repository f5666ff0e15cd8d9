/*
 * Uses Lancet's @Insert on Activity.onRequestPermissionsResult to record, for each requested
 * permission, whether the user denied it and chose not to be asked again. Each flag is stored in
 * the DUIA_PERMISSION_ASK preferences under the permission name. The full result is then forwarded
 * unchanged to onRequestPermissionsResultTwin on the given DuiaVipHomePage.
 */
package com.evdanix.duiaviphomepage.ui.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class PermissionProxy {

    private PermissionProxy(){
    }

    @TargetClass(value = "android.app.Activity",scope = Scope.ALL)
    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    static void requestPermissionsProxy(DuiaVipHomePage dialogFragment, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");

        // Permission rationale exists only from API 23 (M). Below that level nothing is recorded,
        // but the result is still forwarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // permissions and grantResults are read at the same index, so both arrays must have
            // the same length.
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];
                int grantResult = grantResults[i];

                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);

                boolean shouldShowRequestPermissionRationale = dialogFragment.shouldShowRequestPermissionRationale(permission);

                // A permission is flagged only when it was denied, no rationale is offered, and at
                // least one earlier request was counted. A denial with rationale false and a count
                // of 1 gives true. A count of 0 gives false, as on a first request, where
                // rationale is also false.
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum > 0;

                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);

                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult
                        + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
            }
        }

        dialogFragment.onRequestPermissionsResultTwin(requestCode, permissions, grantResults);
    }

}
