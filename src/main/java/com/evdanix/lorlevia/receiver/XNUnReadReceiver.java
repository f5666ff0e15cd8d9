/*
 * Reads XNHelper's unread count and broadcasts it as the "total" extra on the action built from
 * ".livingsdk.action.xntips". The broadcast goes through AppContextHelper's context rather than
 * the receiver's context.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import duia.lorlevia.core.helper.AppContextHelper;
import com.evdanix.lorlevia.utils.XNHelper;

public class XNUnReadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int unreadCount = XNHelper.getUnreadCount();
        Intent intent1 = new Intent();
        intent1.setAction(XNHelper.buildAction(".livingsdk.action.xntips"));
        intent1.putExtra("total", unreadCount);
        AppContextHelper.getInstance().sendBroadcast(intent1);
    }
}
