package com.evdanix.kj.kjb.util;

import android.widget.Toast;

import com.evdanix.tool_core.helper.AppContext;

/**
 * The old forum's short toasts, shown on the application's context.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppContext.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
