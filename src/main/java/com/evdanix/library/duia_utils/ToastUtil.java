/*
 * Shows toasts through one shared Toast object, so a new message replaces the text and duration of
 * the current one instead of queuing another toast. The gravity from setGravity is applied only
 * when the shared Toast is first created, so a later call does not move an existing toast.
 * Exceptions from show are logged and swallowed.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * 原生Toast
 * 改进版
 */
public class ToastUtil {

    private static Toast toast;

    /**
     * Null keeps the system's default toast position.
     */
    private static Integer gravity;

    /**
     * 设置Toast位置
     *
     * @param gravity_ 位置
     *                 {@link android.view.Gravity}
     */
    public static void setGravity(int gravity_) {
        gravity = gravity_;
    }

    /**
     * 显示资源文件中的文字(适用于国际化方案)
     */
    public static void showToastResId(Context context, int resId) {
        showToastResIdWithDuration(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastResIdWithDuration(Context context, Integer resId, int duration) {
        // getString throws Resources.NotFoundException for an unknown id, and this is not caught
        // here.
        String text = context.getResources().getString(resId);
        showToastWithDuration(context, text, duration);
    }

    /**
     * 立刻显示，快捷使用
     */
    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     *
     */
    public static void showToastWithDuration(@NonNull Context context, @NonNull String text, int duration) {
        if (toast == null) {
            // The shared toast keeps the application context for the life of the process.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            if (gravity != null) {
                toast.setGravity(gravity, 0, 0);
            }
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }

        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            com.tencent.mars.xlog.Log.e("toastException", Log.getStackTraceString(e));
        }
    }

}
