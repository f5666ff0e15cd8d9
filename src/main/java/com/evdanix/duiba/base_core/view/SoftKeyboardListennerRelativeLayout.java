/*
 * Infers soft keyboard show and hide from this layout's own height changes and reports them, with
 * the estimated keyboard height, to a listener. Each size change passes three filters in
 * onSizeChanged: the first layout (old size 0x0) is skipped; changes smaller than one fifteenth of
 * the screen height are ignored; once a keyboard height is stored, only a change of exactly that
 * size is accepted. Growth counts as hide and resets the stored height, while shrinking counts as
 * show and adds to it. setOnKeyBoardSwitchListener must be called before the first change that
 * passes the filters, because the listener is called without a null check.
 */
package com.evdanix.duiba.base_core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evdanix.library.duia_utils.DensityUtils;
import com.tencent.mars.xlog.Log;

/**
 * 监听软件盘变化
 */

public class SoftKeyboardListennerRelativeLayout extends RelativeLayout {
    private OnKeyBoardSwitchListener mOnKeyBoardSwitchListener;
    /**
     * Estimated keyboard height in pixels: 0 while hidden, built up by show events.
     */
    private int mKeyboardHeight;

    public SoftKeyboardListennerRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardListennerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SoftKeyboardListennerRelativeLayout(Context context, AttributeSet attrs,
                                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("SoftKeyboardHightRelativeLayout", "onSizeChanged w = " + w + " , h = " + h + ", oldw = " + oldw
                + ", oldh = " + oldh);
        if (oldw == 0 && oldh == 0) {
            return;
        }
        // Example: a 1920 px screen gives a limit of 128, so shrinking from 1800 to 1700 (a change
        // of 100) is ignored.
        final int limit = DensityUtils.getScreenHeight(getContext()) / 15;
        if (Math.abs(oldh - h) < limit) {
            return;
        }
        // Example: with 800 stored, a change from 1000 to 1100 (100) is dropped, while 1000 to
        // 1800 (800) passes and is handled as hide.
        if (oldh != 0 && mKeyboardHeight != 0 && mKeyboardHeight >= limit) {
            if (Math.abs(oldh - h) != mKeyboardHeight) {
                return;
            }
        }
        if (h > oldh) {
            Log.d("SoftKeyboardHightRelativeLayout", "隐藏键盘");
            mKeyboardHeight = 0;
            mOnKeyBoardSwitchListener.onHide();
        } else {
            // Accumulates rather than assigns. The first shrink from 1800 to 1000 stores 800; a
            // later accepted shrink of exactly 800 would raise it to 1600.
            mKeyboardHeight += (oldh - h);
            Log.d("SoftKeyboardHightRelativeLayout", "显示键盘" + " 键盘高度 = " + mKeyboardHeight);
            mOnKeyBoardSwitchListener.onShow(mKeyboardHeight);
        }

    }

    public void setOnKeyBoardSwitchListener(OnKeyBoardSwitchListener onKeyBoardSwitchListener) {
        this.mOnKeyBoardSwitchListener = onKeyBoardSwitchListener;
    }

    public interface OnKeyBoardSwitchListener {
        void onShow(int keyboardHeight);

        void onHide();
    }

}
