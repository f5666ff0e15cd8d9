package com.evdanix.downtool.duia.sd;

import android.content.Context;

/**
 * <p>
 * 简易弹窗框.
 */
public interface CommonDialog {

    /**
     * 获得上下文.
     */
    Context getContext();

    /**
     * 弹出UI窗口.
     */
    void show();

    /**
     * 弹出UI窗口（带时长参数）.
     *
     * @param millis 时长.
     */
    void show(long millis);

    /**
     * 取消互动操作.
     */
    void cancel();

    /**
     * 隐藏窗口.
     */
    void dismiss();

    /**
     * 设置互动监听器.
     */
    void setListener(DialogListener listener);

    /**
     * 互动监听器.
     */
    public static interface DialogListener {

        /**
         * 窗口弹出后回调.
         */
        void onShow(CommonDialog dialog);

        /**
         * 窗口隐藏后回调.
         */
        void onDismiss(CommonDialog dialog);

        /**
         * 窗口被取消后回调.
         */
        void onCancel(CommonDialog dialog);

    }
}
