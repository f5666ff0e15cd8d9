/*
 * Static helpers that show or hide the soft keyboard through the activity's InputMethodManager,
 * plus a list check.
 */
package com.netease.nim.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SystemUtils {

    /**
     * 显示软键盘
     */
    public static void showSoftInput(Activity activity,View view){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED requests the keyboard even without an explicit user action; the view should
        // be the one receiving input.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity,View view){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window for this to
        // act.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 列表判空
     */
    private static boolean checkList(List list) {
        // True only for a non-null list with at least one element.
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }


}
