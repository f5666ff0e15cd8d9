/*
 * Reports the broadcast's "source" extra to StatisticsHelper, with null as the second argument. It
 * then calls XNHelper.getUnreadCount and ignores the returned count.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import duia.lorlevia.core.helper.StatisticsHelper;
import com.evdanix.lorlevia.utils.XNHelper;

public class XNSendReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StatisticsHelper.report(intent.getStringExtra("source"), null);
        XNHelper.getUnreadCount();
    }
}
