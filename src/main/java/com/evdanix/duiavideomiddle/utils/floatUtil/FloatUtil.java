package com.evdanix.duiavideomiddle.utils.floatUtil;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** The player's floating window over other screens: closing it takes its view off the window manager. */
public class FloatUtil {
    /** The floating window's view while one shows. */
    static View sFloatView;

    public static void dismissFloatWindow() {
        View view = sFloatView;
        sFloatView = null;
        if (view != null && view.getParent() != null) {
            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(view);
        }
    }
}
