package com.evdanix.lorlevia.view;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Dialog接口
 */
public interface AppDialog {
    /**
     * Start the dialog and display it on screen.
     */
    void show();
    /**
     * Shows the dialog after delayMills milliseconds; implementations may ignore the delay.
     */
    void show(long delayMills);
    /**
     * Cancel the dialog.
     */
    void cancel();
    /**
     * Dismiss this dialog, removing it from the screen.
     */
    void dismiss();

    /**
     * Returns the Dialog's android.content.Context.
     */
    @Nullable
    Context getContext();

    /**
     * Replaces any earlier listener; it receives show, dismiss and cancel events.
     */
    void setListener(AppDialogListener listener);

    /**
     * dialog事件回调接口
     */
    interface AppDialogListener {
        /**
         * Called when the dialog is shown.
         */
        void onShow(AppDialog dialog);
        /**
         * Called when the dialog is dismissed.
         */
        void onDismiss(AppDialog dialog);

        /**
         * Called when the dialog is canceled.
         */
        void onCancel(AppDialog dialog);
    }
}
