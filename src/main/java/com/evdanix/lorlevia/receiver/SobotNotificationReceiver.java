/*
 * Reacts to any broadcast it receives, ignoring the intent's action and extras: it logs a marker
 * line and starts scheme 61593 with "index" set to "class".
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.tool_core.helper.SchemeHelper;
import com.tencent.mars.xlog.Log;

public class SobotNotificationReceiver extends BroadcastReceiver {

    /**
     * Action string that other components can use to address this receiver; onReceive itself does
     * not check it.
     */
    public static final String ACTION_SOBOT_NOTIFICATION = "com.evdanix.lorlevia.action.sobotnotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("LG","-------SobotNotificationReceiver-------------------");
        Bundle bundle=new Bundle();
        bundle.putString("index","class");
        SchemeHelper.startScheme(61593,bundle);
    }


}
