/*
 * Shows toasts from static helpers that share one set of display settings: a gravity, offsets and
 * an optional custom view. showText is the single point where a toast is built. It cancels the
 * previous toast, applies the settings, shows the new one, and then resets the settings, so each
 * customization applies to exactly one toast. The post* and center-message variants run their work
 * on the main looper through mainHandler. At class load, Toast's internal handler field is found
 * by reflection, so showToast can wrap that handler and swallow the exceptions it throws while
 * dispatching.
 */
package com.evdanix.tool_core.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evdanix.tool_core.R;

import java.lang.reflect.Field;

public final class ToastUtils2 {
    /**
     * The last toast made by showText, so that cancelToast can cancel it; toasts from showToast
     * are not kept here.
     */
    private static Toast toast;
    private static int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private static int xOffset;
    /**
     * A 64 dp bottom margin in pixels, rounded; at a density of 2.0 it gives 128.5, stored as 128.
     */
    private static int yOffset = (int) (64
            * AppContext.getApplication().getResources().getDisplayMetrics().density + 0.5);
    @SuppressLint("StaticFieldLeak")
    private static View customView;
    /**
     * Posting here runs the work on the main thread, whatever thread the caller is on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Field tnField;
    private static Field handlerField;

    static {
        // If the lookup fails, both fields stay null; hookToastHandler then throws and catches the
        // error, and toasts show without the wrapper.
        try {
            hookField();
        } catch (Exception ignored) {
        }
    }

    private ToastUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShortRes(@StringRes int resId) {
        showResDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortResFormat(@StringRes int resId, Object... args) {
        showFormatResDuration(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Unlike the other short variants, this shows the light styled centered toast through
     * showMessage, not a plain toast.
     */
    public static void showShortText(CharSequence text) {
        showMessage(text.toString());
    }

    public static void showShortFormat(String format, Object... args) {
        showFormatDuration(format, Toast.LENGTH_SHORT, args);
    }

    // ------- Async -------

    public static void postShortRes(@StringRes final int resId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showResNow(resId, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void postShortResFormat(@StringRes final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatResNow(resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void postShortText(final CharSequence text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showText(text, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void postShortFormat(final String format, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatNow(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * This is the only path that wraps the handler. The toast is local, so cancelToast does not
     * affect it, and it does not use the shared gravity or view.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        hookToastHandler(toast);
        toast.show();
    }

    /**
     * These package-level helpers run right away on the calling thread; the post* methods call
     * them from the main looper.
     */
    static void showResNow(int resId, int duration) {
        showResDuration(resId, duration);
    }

    static void showFormatResNow(int resId, int duration, Object[] args) {
        showFormatResDuration(resId, duration, args);
    }

    static void showFormatNow(String format, int duration, Object[] args) {
        showFormatDuration(format, duration, args);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * A pending custom view takes precedence over the last toast's view.
     */
    public static View getToastView() {
        if (customView != null) return customView;
        if (toast != null) return toast.getView();
        return null;
    }

    private static void hookField() throws Exception {
        // Reads Toast's private mTN object and the mHandler field declared on its class, so both
        // can be set later.
        tnField = Toast.class.getDeclaredField("mTN");
        tnField.setAccessible(true);
        handlerField = tnField.getType().getDeclaredField("mHandler");
        handlerField.setAccessible(true);
    }

    /**
     * 替换Toast内部的Handler，分发消息时的异常被忽略。
     */
    private static void hookToastHandler(Toast toast) {
        // The toast's own handler is kept inside the wrapper, so messages are still handled as
        // before.
        try {
            Object tn = tnField.get(toast);
            Handler originHandle = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeToastHandler(originHandle));

        } catch (Exception e) {
        }
    }

    /**
     * Called after each show, so a custom view or gravity set for one toast does not carry over to
     * the next.
     */
    private static void resetDefaults() {
        customView = null;
        gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        xOffset = 0;
        yOffset = (int) (64
                * AppContext.getApplication().getResources().getDisplayMetrics().density + 0.5);
    }

    public static void setGravityOffsets(int gravity, int xOffset, int yOffset) {
        ToastUtils2.gravity = gravity;
        ToastUtils2.xOffset = xOffset;
        ToastUtils2.yOffset = yOffset;
    }

    /**
     * Inflates with no parent; the view is used by the next showText and then cleared.
     */
    public static void setCustomLayout(@LayoutRes int layoutId) {
        LayoutInflater inflate = (LayoutInflater) AppContext.getApplication()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customView = inflate.inflate(layoutId, null);
    }

    public static void setCustomView(View view) {
        customView = view;
    }

    private static void showResDuration(@StringRes int resId, int duration) {
        showText(AppContext.getApplication().getResources().getText(resId).toString(), duration);
    }

    private static void showFormatResDuration(@StringRes int resId,
                                              int duration, Object... args) {
        String format = AppContext.getApplication().getResources().getString(resId);
        // The format uses the default locale.
        String text = String.format(format, args);
        showText(text, duration);
    }

    public static void showText(CharSequence text, int duration) {
        // Any earlier toast from this class is cancelled first, so toasts replace each other
        // instead of stacking up.
        cancelToast();
        if (customView != null) {
            toast = new Toast(AppContext.getApplication());
            // With a custom view the text argument is ignored; the view must already show the
            // message.
            toast.setView(customView);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(AppContext.getApplication(), text, duration);
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();

        // Resets right after show(), so the next call starts from the defaults again.
        resetDefaults();
    }

    private static void showFormatDuration(String format, int duration,
                                           Object... args) {
        showText(String.format(format, args), duration);
    }

    public static void showMessage(@NonNull String message) {
        // Always uses the light background.
        showStyledCenterMessage(true, message);
    }

    public static void showCenterIconMessage(@NonNull String message, boolean isShort) {
        // The view is inflated on the calling thread, but it is set and shown only in the posted
        // task.
        View view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.tc_toast_center_message, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        ImageView imageView = view.findViewById(R.id.iv_toast);

        textView.setText(message);
        // The view and gravity are set in the posted task, so a showText call that runs in between
        // cannot use them up first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.setCustomView(view);
                ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0);
                showText(message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            }
        });
    }

    public static void showStyledCenterMessage(boolean isLightMode, @NonNull String message) {
        View view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.tc_toast_center_message, null);
        View clayout = view.findViewById(R.id.cl_toast);
        // The light or night rounded background is chosen by isLightMode.
        clayout.setBackgroundResource(isLightMode ? R.drawable.tc_shape_radius_5_toast : R.drawable.tc_shape_radius_5_night_toast);
        TextView textView = view.findViewById(R.id.tv_toast);
        ImageView imageView = view.findViewById(R.id.iv_toast);

        textView.setText(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.setCustomView(view);
                ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0);
                showText(message, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showCenterText(@NonNull String message) {
        // Same centered layout as the styled message, but the background is not changed.
        View view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.tc_toast_center_message, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.setCustomView(view);
                ToastUtils2.setGravityOffsets(Gravity.CENTER, 0, 0);
                showText(message, Toast.LENGTH_SHORT);
            }
        });
    }

    // ------- Long -------

    public static void showLongRes(@StringRes int resId) {
        showResDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showLongResFormat(@StringRes int resId, Object... args) {
        showFormatResDuration(resId, Toast.LENGTH_LONG, args);
    }

    public static void showLongText(CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showLongFormat(String format, Object... args) {
        showFormatDuration(format, Toast.LENGTH_LONG, args);
    }

    public static void postLongRes(@StringRes final int resId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showResNow(resId, Toast.LENGTH_LONG);
            }
        });
    }

    public static void postLongResFormat(@StringRes final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatResNow(resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void postLongText(final CharSequence text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showText(text, Toast.LENGTH_LONG);
            }
        });
    }

    public static void postLongFormat(final String format, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatNow(format, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * Dispatches through the normal Handler path but drops any exception thrown while doing so;
     * handling itself is delegated to the wrapped handler.
     */
    private static class SafeToastHandler extends Handler {
        private Handler wrappedHandler;

        public SafeToastHandler(Handler wrappedHandler) {
            this.wrappedHandler = wrappedHandler;
        }

        /**
         * Any exception thrown while the toast handles a message is ignored here, so it does not
         * reach the looper.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrappedHandler.handleMessage(msg);// 需要委托给原始的Handler处理
        }
    }}
