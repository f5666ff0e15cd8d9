package com.evdanix.duiba.kjb_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Screen helpers of the forum library: the soft keyboard, the app theme's colour, dp to pixels. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Whether the context's theme names a primary colour. */
    public static boolean hasThemeColor(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /** The context's theme's primary colour (0 when it names none). */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        return hasThemeColor(context) && context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                ? value.data : 0;
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
