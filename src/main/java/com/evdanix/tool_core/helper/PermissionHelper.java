/*
 * Requests Android runtime permissions and reports the outcome through PermissionCallback. It uses
 * AndPermission for an arbitrary permission list and RxPermissions for camera and image access.
 * Each path tolerates a null callback. A Throwable thrown while the request is being set up shows
 * a toast, and neither callback method runs. The RxPermissions paths need the top activity from
 * ActivityUtils to be a FragmentActivity and otherwise return silently.
 */
package com.evdanix.tool_core.helper;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 权限申请的辅助类，负责权限申请和回调
 */
public class PermissionHelper {

    /**
     * fail receives the denied list from requestPermissions but null from the camera and image
     * requests.
     */
    public interface PermissionCallback {

        void success();

        void fail(List<String> permissions);
    }

    /**
     * 申请权限
     *
     * @param context  上下文
     * @param callback 回调
     * @param array    权限数组
     */
    public static void requestPermissions(Context context, PermissionCallback callback, @NonNull String... array) {

        try {
            // When every permission in array is already held, success is called synchronously and
            // no dialog is shown.
            if (!AndPermission.hasPermissions(context, array)) {
                // Prefers the top activity tracked by TopActivityHolder, which can be collected
                // and return null, and falls back to the given context in that case.
                AndPermission
                        .with(TopActivityHolder.getInstance().getTopActivity() != null ? TopActivityHolder.getInstance().getTopActivity() : context)
                        .runtime()
                        .permission(array)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                if (callback != null) {
                                    callback.success();
                                }
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {
                                if (callback != null) {
                                    callback.fail(permissions);
                                }
                            }
                        })
                        .start();
            } else {
                if (callback != null) {
                    callback.success();
                }
            }
        } catch (Throwable e) {
            ToastUtils2.showMessage("权限获取异常");
        }
    }

    /**
     * Declared to throw Exception so the RxJava consumer lambdas below can call it directly; true
     * calls success, false calls fail with null.
     */
    private static void notifyCameraResult(PermissionCallback callback, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            if (callback != null) {
                callback.success();
            }
        } else {
            if (callback != null) {
                callback.fail(null);
            }
        }
    }

    private static void notifyMediaResult(PermissionCallback callback, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            if (callback != null) {
                callback.success();
            }
        } else {
            if (callback != null) {
                callback.fail(null);
            }
        }
    }

    public static void requestCamera(PermissionCallback callback) {
        // RxPermissions needs a FragmentActivity; with any other top activity, or none, the
        // callback is never called.
        if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
            try {
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) ActivityUtils.getTopActivity());
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    notifyCameraResult(callback, aBoolean);
                });
            } catch (Throwable e) {
                ToastUtils2.showMessage("权限获取异常");
            }
        }
    }

    public static void requestImages(PermissionCallback callback) {
        if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
            try {
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) ActivityUtils.getTopActivity());
                String[] permissions;
                // API 34 and above also request READ_MEDIA_VISUAL_USER_SELECTED for partial photo
                // access, API 33 uses READ_MEDIA_IMAGES, and older levels use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 34) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    };
                } else if (Build.VERSION.SDK_INT == 33) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES
                    };
                } else {
                    permissions = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                }
                rxPermissions.request(permissions).subscribe(aBoolean -> {
                    // RxPermissions emits true only if all requested permissions were granted. On
                    // API 34, a user who allows only selected photos denies READ_MEDIA_IMAGES, so
                    // aBoolean is false, but the held READ_MEDIA_VISUAL_USER_SELECTED still makes
                    // this a success.
                    notifyMediaResult(callback, aBoolean || (Build.VERSION.SDK_INT >= 34
                            && AndPermission.hasPermissions(Utils.getApp(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)));
                });
            } catch (Throwable e) {
                ToastUtils2.showMessage("权限获取异常");
            }
        }
    }
}
