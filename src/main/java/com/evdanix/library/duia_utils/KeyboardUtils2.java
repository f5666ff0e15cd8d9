package com.evdanix.library.duia_utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils2 {

    /**
     * 关闭对应的Activity中的软键盘
     */
    public static void hideKeyboard(Context context, View v) {
        if (((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
            if (v == null)
                return;
            IBinder binder = v.getWindowToken();
            if (binder != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder, 0);
            }
        }
    }

    /**
     * 隐藏activity的键盘
     */
    @Deprecated
    public static void hideKeyboardFromActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab
        // a window token from it
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    /**
     * 显示activity的键盘
     */
    public static void showKeyboardForActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab
        // a window token from it
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

}
