/*
 * Hit-tests screen coordinates against a view's on-screen bounds, returning false for a null view.
 */
package com.evdanix.duiba.luntan.util;

import android.view.View;

public class ViewTouchUtils {
    /**
     * 判断点击位置是否在View 的范围内
     */
    public static boolean isPointInsideView(View v, int x, int y) {
        if (v == null) return false;
        int[] area = new int[2];
        v.getLocationOnScreen(area);
        int left = area[0], top = area[1], right = left + v.getMeasuredWidth(), bottom = top + v.getMeasuredHeight();
        // Edges count as inside; an unmeasured view matches only its top-left point.
        return y >= top && y <= bottom && x >= left && x <= right;
    }
}
