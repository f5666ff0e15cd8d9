/*
 * Builds and manages a RelativePopupWindow from options collected by the nested builder. build()
 * runs buildPopupWindow, which inflates or reuses the content view and may dim the host activity
 * window. It then sizes the window to fixed or measured dimensions, applies the options and
 * chooses between a modal mode and a normal dismissible mode. The show methods only act after
 * build(). Every dismissal is routed through onDismiss into dismiss2, which runs the user's
 * dismiss listener and restores the activity window alpha.
 */
package com.evdanix.qbank.view;

import com.evdanix.duiavideomiddle.view.RelativePopupWindow;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class QbankPopup implements PopupWindow.OnDismissListener {
    private static final String TAG = "CustomPopWindow";
    /**
     * Window alpha used for dimming when backgroundAlpha is not strictly between 0 and 1.
     */
    private static final float DEFAULT_ALPHA = 0.7f;

    private Context context;
    private RelativePopupWindow popupWindow;
    /**
     * Host activity window, stored only when dimming was applied so that dismiss2 can restore its
     * alpha to 1.0.
     */
    private Window window;

    private View contentView;
    private boolean focusable = true;
    /**
     * Zero means the size is unknown: buildPopupWindow then uses wrap-content and overwrites both
     * fields with the measured size.
     */
    private int width;
    private int height;

    public int getWidth3() {
        return width;
    }

    public int getHeight2() {
        return height;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private boolean outsideTouchable = true;
    /**
     * -1 here, and in animationStyle, inputMethod and softInputMode, means the PopupWindow default
     * is left untouched.
     */
    private int layoutRes = -1;
    private PopupWindow.OnDismissListener dismissListener;
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethod = -1;
    private int softInputMode = -1;
    private View.OnTouchListener touchInterceptor;
    private boolean touchable = true;
    private boolean dimBackground = false;
    private float backgroundAlpha = 0.0f;
    /**
     * When false, buildPopupWindow makes the popup modal: touches outside it are swallowed, and it
     * closes through the Back key or a dismiss call.
     */
    private boolean backgroundEnabled = true;

    private QbankPopup(Context context) {
        this.context = context;
    }

    /**
     * Copies builder options onto the window. buildPopupWindow later replaces the dismiss listener
     * set here, and also the touch interceptor when backgroundEnabled is false.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethod != -1) {
            popupWindow.setInputMethodMode(inputMethod);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null)
            popupWindow.setOnDismissListener(dismissListener);

        if (touchInterceptor != null)
            popupWindow.setTouchInterceptor(touchInterceptor);
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow buildPopupWindow() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        Activity activity;
        // Dimming lowers the host activity window alpha to backgroundAlpha when 0 <
        // backgroundAlpha < 1 (for example 0.5), otherwise to 0.7, and adds FLAG_DIM_BEHIND.
        if ((activity = (Activity) contentView.getContext()) != null && dimBackground) {
            float alpha = DEFAULT_ALPHA;
            if (backgroundAlpha > 0 && backgroundAlpha < 1.0f)
                alpha = backgroundAlpha;
            window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
        // Both dimensions must be nonzero to be used; setSize(300, 0) falls back to wrap-content
        // for both.
        if (width != 0 && height != 0) {
            popupWindow = new RelativePopupWindow(contentView, width, height);
        } else {
            popupWindow = new RelativePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        applyOptions(popupWindow);

        // Measured with an unspecified spec so the content reports its natural size. The
        // outside-touch bounds check below reads these values.
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下，计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }

        // Routes the platform dismiss callback to onDismiss, so the user listener runs through
        // dismiss2 together with the alpha restore.
        popupWindow.setOnDismissListener(this);
        if (!backgroundEnabled) {
            // Focus is forced on so the content view can receive the Back key. The focusable
            // builder option is ignored in this branch.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // 不设置setBackgroundDrawable，窗口外点击事件无响应
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            // 返回键关闭弹窗
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // 拦截弹窗外的触摸事件
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Coordinates are relative to the popup. With width 300, a down event at x =
                    // 320 or x = -5 falls outside and is consumed before the popup's own
                    // outside-touch handling sees it.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= width || y < 0 || y >= height)) {
                        Log.e(TAG, "out side ");
                        Log.e(TAG, "width:" + popupWindow.getWidth() + "height:" + popupWindow.getHeight() + " x:" + x + " y  :" + y);

                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e(TAG, "out side ...");
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Normal branch: focusable and outsideTouchable come from the builder, and both are
            // true unless changed.
            popupWindow.setFocusable(focusable);
            // 设置弹窗外可点击
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(outsideTouchable);
        }


        popupWindow.update();
        return popupWindow;
    }

    /**
     * Requires build() first, since popupWindow is null until then.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * This and the other show methods do nothing before build() and return this for chaining.
     */
    public QbankPopup showAsDropDown(View anchor) {
        if (popupWindow != null)
            popupWindow.showAsDropDown(anchor);
        return this;
    }


    public QbankPopup showAsDropDownWithOffset(View anchor, int xoff, int yoff) {
        if (popupWindow != null)
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    /**
     * The gravity overload of PopupWindow.showAsDropDown needs API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public QbankPopup showAsDropDownWithGravity(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow != null)
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        return this;
    }

    public QbankPopup showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null)
            popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Repeats the dimming done at build time. Calling it before showing again brings back the dim
     * that dismiss2 reset to alpha 1.0.
     */
    public void applyWindowAlpha() {
        Activity activity;
        if ((activity = (Activity) contentView.getContext()) != null && dimBackground) {
            float alpha = DEFAULT_ALPHA;
            if (backgroundAlpha > 0 && backgroundAlpha < 1.0f)
                alpha = backgroundAlpha;
            window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Passes the position arguments unchanged to RelativePopupWindow.showOnAnchor.
     */
    public QbankPopup showAtAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean toRightHorizon) {
        if (popupWindow != null)
            popupWindow.showOnAnchor(anchor, vertPos, horizPos, x, y, toRightHorizon);
        return this;
    }

    @Override
    public void onDismiss() {
        dismiss2();
    }

    public void dismiss2() {
        // A direct dismiss2 call makes dismiss() call back into onDismiss. isShowing is already
        // false by then, so the nested call runs the listener and alpha reset once.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        if (dismissListener != null)
            dismissListener.onDismiss();

        // window is non-null only if dimming ran, so an undimmed popup leaves the activity alpha
        // alone.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Each setter writes straight into one QbankPopup instance, which build() turns into a window
     * and returns.
     */
    public static class QbankPopupBuilder {
        private QbankPopup popup;

        public QbankPopupBuilder(Context context) {
            popup = new QbankPopup(context);
        }

        public QbankPopup build() {
            popup.buildPopupWindow();
            return popup;
        }

        /**
         * The amount of dimming comes from setBackgroundAlpha.
         */
        public QbankPopupBuilder setDimBackground(boolean dimBackgroundEnabled) {
            popup.dimBackground = dimBackgroundEnabled;
            return this;
        }

        /**
         * Passing false makes the popup modal, and focusable and outsideTouchable are then
         * ignored.
         */
        public QbankPopupBuilder setBackgroundEnabled(boolean backgroundEnabled) {
            popup.backgroundEnabled = backgroundEnabled;
            return this;
        }

        public QbankPopupBuilder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        /**
         * Used only when strictly between 0 and 1; values of 0, 1 or outside that range give 0.7.
         */
        public QbankPopupBuilder setBackgroundAlpha(float backgroundAlpha) {
            popup.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public QbankPopupBuilder setClippingEnabled(boolean clippingEnabled) {
            popup.clippingEnabled = clippingEnabled;
            return this;
        }

        /**
         * Applied only when backgroundEnabled is true.
         */
        public QbankPopupBuilder setFocusable3(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public QbankPopupBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public QbankPopupBuilder setInputMethodMode(int mode) {
            popup.inputMethod = mode;
            return this;
        }

        public QbankPopupBuilder setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            popup.dismissListener = dismissListener;
            return this;
        }

        public QbankPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public QbankPopupBuilder setSoftInputMode(int softInputMode) {
            popup.softInputMode = softInputMode;
            return this;
        }

        /**
         * Replaced by the built-in outside-touch interceptor when backgroundEnabled is false.
         */
        public QbankPopupBuilder setTouchInterceptor(View.OnTouchListener touchInterceptor) {
            popup.touchInterceptor = touchInterceptor;
            return this;
        }

        public QbankPopupBuilder setTouchable(boolean touchable) {
            popup.touchable = touchable;
            return this;
        }

        /**
         * setLayoutRes and setContentView clear each other, so the last call decides the content.
         */
        public QbankPopupBuilder setLayoutRes(int layoutRes) {
            popup.layoutRes = layoutRes;
            popup.contentView = null;
            return this;
        }

        public QbankPopupBuilder setContentView(View contentView) {
            popup.contentView = contentView;
            popup.layoutRes = -1;
            return this;
        }

        /**
         * Pass two nonzero values to fix the size; a zero in either lets the content measure
         * itself.
         */
        public QbankPopupBuilder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }
    }
}
