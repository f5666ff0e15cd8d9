/*
 * Build-time Lancet hooks. One runs inside Activity permission-result handling: for each
 * permission it records whether the user denied it with further prompts blocked, then continues
 * into the original method. Two others take over calls to the WebSettings file-access setters, so
 * file access is forced off and calls that set file-URL access are dropped.
 */
package com.evdanix.cyleria.ui.queryresult;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.SPUtils;

import lancet.ProxyScope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

// Lancet 编译期织入的钩子
class PermissionHooks {

    private PermissionHooks() {}

    /**
     * Inserted into the onRequestPermissionsResult of Activity classes at build time. It runs
     * before the original body, which is called at the end through the original method.
     */
    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(value = "android.app.Activity", scope = ProxyScope.ALL)
    static void onRequestPermissionsResultHook(QueryResultWebActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        // shouldShowRequestPermissionRationale exists from API 23; below that, only the original
        // method runs.
        if (Build.VERSION.SDK_INT >= 23) {
            // grantResults is read at the same index as permissions, so the two arrays must line
            // up one to one.
            for (int ins = 0; ins < permissions.length; ins++) {
                String permission = permissions[ins];
                int grantResult = grantResults[ins];
                // The count defaults to 0 and is read, not written, by this hook. Example: a
                // denial with no rationale at count 0 stores false, while the same outcome at
                // count 1 stores true.
                int permissionRequestNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);
                //是否应该提示用户该权限的申请原因
                boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                //是否禁止再次询问权限
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && permissionRequestNum > 0;
                // Overwrites the stored flag for that permission name on every result.
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "requestPNum = " + permissionRequestNum);
            }

        }
        // Without this call the Activity's own result handling would not run.
        activity.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
    }


    /**
     * Each caller's allowAccess is discarded and file access is always set to false.
     */
    @Proxy(value = "setAllowFileAccess")
    @TargetClass(value = "android.webkit.WebSettings", scope = ProxyScope.SELF)
    static void disableFileAccess(WebSettings webSettings, boolean allowAccess){
        // 关键点：强制不允许访问 file://URL。
        webSettings.setAllowFileAccess(false);
    }

    /**
     * The body is empty, so the WebView keeps whatever value it already had.
     */
    @Proxy(value = "setAllowFileAccessFromFileURLs")
    @TargetClass(value = "android.webkit.WebSettings", scope = ProxyScope.SELF)
    static void disableFileAccessFromFileUrls(WebSettings webSettings, boolean enabledAccessUrl){
        // 忽略对 setAllowFileAccessFromFileURLs 的调用
    }

}
