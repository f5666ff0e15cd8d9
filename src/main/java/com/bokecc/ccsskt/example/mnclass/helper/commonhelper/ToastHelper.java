package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import com.evdanix.tool_core.helper.ToastUtils2;

/**
 * The mock-interview classroom's short messages, shown through the app's toast.
 */
public class ToastHelper {

    public static void showShort(String message) {
        ToastUtils2.showShortText(message);
    }
}
