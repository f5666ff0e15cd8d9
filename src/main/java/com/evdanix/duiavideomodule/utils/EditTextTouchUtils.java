/*
 * Decides whether a touch should count as outside a focused text input while the soft keyboard is
 * shown, using the view's screen bounds and the event's raw coordinates. It returns true only for
 * a focused EditText or FlutterView, with the keyboard visible, and a touch that is not strictly
 * inside that view.
 */
package com.evdanix.duiavideomodule.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import io.flutter.embedding.android.FlutterView;

public class EditTextTouchUtils {


    /**
     * 软键盘弹出时  判断当前点击位置是否在输入框之外
     */
    public static boolean isTouchOutsideInput(View view, MotionEvent event) {
        // Without focus or a visible keyboard there is nothing to dismiss, so the answer is false.
        if (!view.hasFocus()) return false;
        //软键盘是否显示
        if (!KeyboardUtils.isSoftInputVisible(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) return false;
        // Other view types always give false, even when they have focus.
        if (view instanceof FlutterView || view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationOnScreen(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // The bounds are exclusive: for a view at left 100 and width 200, a touch at raw x 100
            // or x 300 counts as outside.
            boolean isInEt = event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom;

            return !isInEt;
        }
        return false;
    }

}
