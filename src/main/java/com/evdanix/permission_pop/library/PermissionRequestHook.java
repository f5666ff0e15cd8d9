/*
 * Intercepts Activity permission requests through Lancet annotations and, when a requested
 * permission is still missing and may be asked for again, shows an explanation dialog and returns
 * instead of reaching a_2.e(). Both requestPermissions proxies run the same gate in the same
 * order. An empty array, a marked first permission, no top activity, every permission granted, or
 * every permission flagged in the DUIA_PERMISSION_ASK preferences all end in a_2.e(). Otherwise a
 * dialog keyed by a hash of the permission set is shown, as a DialogFragment or as a managed
 * Activity dialog. The inserted onCreateDialog builds that managed dialog from the Bundle the
 * proxies pass. The inserted onRequestPermissionsResult writes the DUIA_PERMISSION_ASK flags that
 * later proxy calls read.
 */
package com.evdanix.permission_pop.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import jh0.a_2;
import jh0.b_2;
import jh0.c_2;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * description：申请权限前逻辑处理Hook类
 */
public class PermissionRequestHook {

    /**
     * Lancet proxy for calls to Activity.requestPermissions; each early exit ends in a_2.e(), and
     * only the dialog path returns without it.
     */
    @Proxy("requestPermissions")
    @TargetClass(scope = b_2.ALL, value = "android.app.Activity")
    public final void hookChildRequestPermissions(@NonNull String[] permissions, int requestCode) {
        Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy requestCode = " + requestCode);
        // An empty request has nothing to explain, so it goes straight to a_2.e() without touching
        // the top activity or preferences.
        if (permissions.length == 0) {
            Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy 骚操作 permissions.length == 0");
            a_2.e();
            return;
        }

        //如果第一个permission包含"_PERMISSION_IGNORE_EXPLAIN_DIALOG"标识符,直接执行原函数
        String firstPermission = permissions[0];
        // Only the first element is checked, so a marker on any later permission is ignored and
        // stays in the string.
        if (firstPermission.contains("_PERMISSION_IGNORE_EXPLAIN_DIALOG")) {
            // The caller's array is changed in place, e.g.
            // "android.permission.CAMERA_PERMISSION_IGNORE_EXPLAIN_DIALOG" becomes
            // "android.permission.CAMERA" before a_2.e() runs.
            permissions[0] = firstPermission.replace("_PERMISSION_IGNORE_EXPLAIN_DIALOG", "");
            for (String permission : permissions) {
                Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy 骚操作 permission = " + permission);
            }
            a_2.e();
            return;
        }

        // Grant state and the dialog host come from the top activity reported by ActivityUtils,
        // not from the receiver of the call.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy topActivity is null , utilcode库没有init！");
            a_2.e();
            return;
        }
        //判断所有申请的权限是否都已被通过，都通过则直接执行原函数
        boolean allPermissionsIsGranted = true;//是否所有的权限都已经通过
        // Below API 23 the check is skipped and the flag stays true, so such devices always leave
        // at the all-granted exit.
        for (String permission : permissions) {
            Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy permission = " + permission);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isGranted = currentActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy isGranted = " + isGranted);
                if (!isGranted) {
                    allPermissionsIsGranted = false;
                }
            }
        }
        Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy allPermissionsIsGranted = " + allPermissionsIsGranted);
        if (allPermissionsIsGranted) {
            a_2.e();
            return;
        }

        //权限没有全部通过,不再弹出，执行原函数
        boolean canShowPermissionDialog = true;//是否可以弹出申请权限框
        // The dialog is suppressed only if every permission has no rationale and is flagged in
        // DUIA_PERMISSION_ASK; the first permission that fails either test sets the flag back to
        // true and ends the loop.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRequestPermissionRationale = currentActivity.shouldShowRequestPermissionRationale(permission);
                Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (!shouldShowRequestPermissionRationale) {//如果没有拒绝过，或者勾选了不再弹出
                    //通过标记判断用户是不是拒绝并且不再询问了
                    boolean denyAndDontAskAgain = SPUtils.getInstance("DUIA_PERMISSION_ASK").getBoolean(permission, false);
                    Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy denyAndDontAskAgain = " + denyAndDontAskAgain);
                    if (denyAndDontAskAgain) {
                        canShowPermissionDialog = false;
                        continue;
                    }
                }
                canShowPermissionDialog = true;
                break;
            }
        }

        Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy canShowPermissionDialog = " + canShowPermissionDialog);
        // Every permission here is flagged as denied without further prompting, so no explanation
        // is shown.
        if (!canShowPermissionDialog) {
            a_2.e();
            return;
        }

        //通过所有申请权限相加的hashcode不同区分Activity种不同的权限请求弹框
        long permissionsHashCode = 0;
        // Summing makes the key independent of order, so {CAMERA, AUDIO} and {AUDIO, CAMERA} get
        // the same dialog id; the long sum cannot overflow for a handful of int hash codes.
        for (String permission : permissions) {
            permissionsHashCode += permission.hashCode();
        }
        // Example: hash codes 10 and 20 give the sum 30, and "30".hashCode() is 51*31+48 = 1629,
        // which becomes the dialog id and tag.
        int dialogId = String.valueOf(permissionsHashCode).hashCode();
        Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy dialogId = " + dialogId);


        if (currentActivity instanceof FragmentActivity) {
            String dialogTag = String.valueOf(dialogId);
            FragmentManager fragmentManager = ((FragmentActivity) currentActivity).getSupportFragmentManager();
            Fragment existFragment = fragmentManager.findFragmentByTag(dialogTag);
            // Repeated requests for the same set while the fragment is attached show no second
            // dialog.
            if (existFragment == null) {//存在不重复popup
                ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode).show(fragmentManager, dialogTag);
            }
            Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy ApplyPermissionExplainDialogFragment.showed. newInstance = " + (existFragment == null));
        } else {
            // These keys must match the ones createExplainDialog checks, or the managed dialog
            // falls through to a_2.a().
            Bundle bundle = new Bundle();
            bundle.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
            bundle.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
            currentActivity.showDialog(dialogId, bundle);
            Log.d("requestPermissionsProxy", "childActivityRequestPermissionsProxy ApplyPermissionExplainDialog.showed");
        }

    }

    /**
     * 注意：这里添加了mayCreateSuper = true
     * 如果onCreateDialog方法不存在，那么会在Activity类中创建该方法
     * 并调用super.onCreateDialog(id, args)
     */
    @Insert(value = "onCreateDialog", mayCreateSuper = true)
    @TargetClass(scope = b_2.DIRECT, value = "android.app.Activity")
    @Nullable
    public Dialog createExplainDialog(int id, Bundle args) {
        // Only a Bundle carrying both keys produces the explanation dialog; a null or different
        // Bundle, as for any other managed dialog id, goes to a_2.a().
        if (args != null && args.containsKey("DUIA_KEY_PERMISSIONS") && args.containsKey("DUIA_KEY_REQUEST_CODE")) {
            String[] permissions = args.getStringArray("DUIA_KEY_PERMISSIONS");
            int requestCode = args.getInt("DUIA_KEY_REQUEST_CODE");
            ApplyPermissionExplainDialog dialog = new ApplyPermissionExplainDialog((Activity) c_2.a(), permissions, requestCode);
            Log.d("requestPermissionsProxy", "onCreateDialog ApplyPermissionExplainDialog newInstance by Activity.");
            return dialog;
        }
        Log.d("requestPermissionsProxy", "onCreateDialog call the super.");
        // Non-explanation dialog ids keep whatever a_2.a() returns.
        return (Dialog) a_2.a();
    }

    /**
     * Inserted into onRequestPermissionsResult; it updates the stored flags first and then calls
     * a_2.e() on every API level.
     */
    @Insert(value = "onRequestPermissionsResult",mayCreateSuper = false)
    @TargetClass(scope = b_2.ALL, value = "android.app.Activity")
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity currentActivity = (Activity) c_2.a();
            // permissions and grantResults are read by the same index, so each result is matched
            // to its own permission.
            for (int i = 0, length = permissions.length; i < length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                //从Sp中读取此权限申请的次数
                int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission, 0);

                boolean shouldShowRequestPermissionRationale = currentActivity.shouldShowRequestPermissionRationale(permission);
                // Example: a denied result with no rationale and a stored count of 1 stores true;
                // a grant, or a count of 0, stores false, so the flag is rewritten on every
                // result.
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED//权限拒绝
                        && !shouldShowRequestPermissionRationale//不应该显示请求权限状态
                        && requestPNum > 0;//请求权限记录数大于0

                //记录拒绝并且不再询问的权限
                SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission, denyAndDontAskAgain);

                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "requestPNum = " + requestPNum);
            }
        }
        // Runs after the loop, and also below API 23 where nothing is recorded.
        a_2.e();
    }

    /**
     * Repeats the same gate as hookChildRequestPermissions step by step, under a different
     * TargetClass scope and log prefix.
     */
    @Proxy("requestPermissions")
    @TargetClass(scope = b_2.SELF, value = "android.app.Activity")
    public final void hookRequestPermissions(@NonNull String[] permissions, int requestCode) {
        Log.d("requestPermissionsProxy", "requestPermissionsProxy requestCode = " + requestCode);

        if (permissions.length == 0) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy permissions.length == 0 ");
            a_2.e();
            return;
        }

        //如果第一个permission包含"_PERMISSION_IGNORE_EXPLAIN_DIALOG"标识符,直接执行原函数
        String firstPermission = permissions[0];
        // Same in-place removal of the marker from the first element as in the other proxy.
        if (firstPermission.contains("_PERMISSION_IGNORE_EXPLAIN_DIALOG")) {
            permissions[0] = firstPermission.replace("_PERMISSION_IGNORE_EXPLAIN_DIALOG", "");
            for (String permission : permissions) {
                Log.d("requestPermissionsProxy", "requestPermissionsProxy 骚操作 permission = " + permission);
            }
            a_2.e();
            return;
        }

        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy topActivity is null , utilcode库没有init！");
            a_2.e();
            return;
        }
        //判断所有申请的权限是否都已被通过，都通过则直接执行原函数
        boolean allPermissionsIsGranted = true;//是否所有的权限都已经通过
        for (String permission : permissions) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy permission = " + permission);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isGranted = currentActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                Log.d("requestPermissionsProxy", "requestPermissionsProxy isGranted = " + isGranted);
                if (!isGranted) {
                    allPermissionsIsGranted = false;
                }
            }
        }
        Log.d("requestPermissionsProxy", "requestPermissionsProxy allPermissionsIsGranted = " + allPermissionsIsGranted);
        if (allPermissionsIsGranted) {
            a_2.e();
            return;
        }

        //权限没有全部通过,不再弹出，执行原函数
        boolean canShowPermissionDialog = true;//是否可以弹出申请权限框
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRequestPermissionRationale = currentActivity.shouldShowRequestPermissionRationale(permission);
                Log.d("requestPermissionsProxy", "requestPermissionsProxy shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (!shouldShowRequestPermissionRationale) {//如果没有拒绝过，或者勾选了不再弹出
                    //通过标记判断用户是不是拒绝并且不再询问了
                    boolean denyAndDontAskAgain = SPUtils.getInstance("DUIA_PERMISSION_ASK").getBoolean(permission, false);
                    Log.d("requestPermissionsProxy", "requestPermissionsProxy denyAndDontAskAgain = " + denyAndDontAskAgain);
                    if (denyAndDontAskAgain) {
                        canShowPermissionDialog = false;
                        continue;
                    }
                }
                canShowPermissionDialog = true;
                break;
            }
        }

        Log.d("requestPermissionsProxy", "requestPermissionsProxy canShowPermissionDialog = " + canShowPermissionDialog);
        if (!canShowPermissionDialog) {
            a_2.e();
            return;
        }

        //通过所有申请权限相加的hashcode不同区分Activity种不同的权限请求弹框
        long permissionsHashCode = 0;
        for (String permission : permissions) {
            permissionsHashCode += permission.hashCode();
        }
        int dialogId = String.valueOf(permissionsHashCode).hashCode();
        Log.d("requestPermissionsProxy", "requestPermissionsProxy dialogId = " + dialogId);


        // DialogFragment path for support activities, otherwise the managed Activity dialog path
        // that createExplainDialog serves.
        if (currentActivity instanceof FragmentActivity) {
            String dialogTag = String.valueOf(dialogId);
            FragmentManager fragmentManager = ((FragmentActivity) currentActivity).getSupportFragmentManager();
            Fragment existFragment = fragmentManager.findFragmentByTag(dialogTag);
            if (existFragment == null) {//存在不重复popup
                ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode).show(fragmentManager, dialogTag);
            }
            Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialogFragment.showed. permissions = " + permissions);
        } else {
            Bundle bundle = new Bundle();
            bundle.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
            bundle.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
            currentActivity.showDialog(dialogId, bundle);
            Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialog.showed permissions：" + permissions);
        }

    }


}
