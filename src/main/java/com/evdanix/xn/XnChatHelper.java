package com.evdanix.xn;

import android.content.Context;

import app.facade.AppInfoHelper;

/**
 * The customer-service chat's user ids: a visitor who is not signed in chats as this prefix (the device's
 * id) followed by the exam (sku) id, so that each device's visitor keeps one conversation per exam.
 */
public class XnChatHelper {

    public static String getChatPrefix(Context context) {
        return "visitor" + AppInfoHelper.getDeviceId2() + "_";
    }
}
