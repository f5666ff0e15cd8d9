/*
 * Lancet hook inserted into onRequestPermissionsResult of Activity classes. Before the original
 * body runs, it records for each permission whether the user has denied it in a way that will no
 * longer bring up the system prompt, storing one boolean per permission name in shared
 * preferences. It then hands control back to the original implementation.
 */
package com.evdanix.community.ui.post.view;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class RequestPermissionsProxy {

    private RequestPermissionsProxy() {}

    /**
     * mayCreateSuper = false inserts the hook only where the target class already defines the
     * method, rather than generating one.
     */
    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(scope = Scope.ALL, value = "android.app.Activity")
    static void onRequestPermissionsResultProxy(com.evdanix.community.ui.post.view.PostActivity activity, int requestCode,
                              String[] permissions,
                              int[] grantResults){
            Log.d("requestPermissionsProxy","onRequestPermissionsResultHook ");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Activity的标准处理, 很坑爹, 无论有没有允许, 都会走onRequestPermissionsResult, 于是用的代理也会走
                int length = permissions.length;
                // Assumes grantResults is index-aligned with permissions and at least as long.
                for (int i = 0; i < length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    int requestPNum = SPUtils
                            .getInstance("SP_NAME_PERMISSION_REQUEST_NUM")
                            .getInt(permission,0);
                    boolean showRequestPermission = activity.shouldShowRequestPermissionRationale(permission);
                    boolean denyAndUpdateAsk;
                    // The rationale flag is false both before the first request and after a
                    // permanent denial, so the stored request count separates the two: a count of
                    // 0 gives false, while a later denial with a count of 2 and no rationale gives
                    // true.
                    if( requestPNum > 0 && !showRequestPermission && grantResult == PackageManager.PERMISSION_DENIED ){
                        denyAndUpdateAsk = true ;
                    }else{
                        denyAndUpdateAsk = false ;
                    }
                    SPUtils
                            .getInstance("DUIA_PERMISSION_ASK").put(permission,denyAndUpdateAsk);
                            Log.d("requestPermissionsProxy","permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + showRequestPermission);
                            Log.d("requestPermissionsProxy","denyAndDontAskAgain = " + denyAndUpdateAsk);
                            Log.d("requestPermissionsProxy","requestPNum = " + requestPNum);


                }
            }
            // continue with the activity's original implementation
            activity.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
    }
}
