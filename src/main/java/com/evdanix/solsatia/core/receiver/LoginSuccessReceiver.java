/*
 * Handles a broadcast and, when its scheme bundle marks the login as coming from the study source,
 * posts a JalbeRexViewControlEvent with the show-login-success-dialog action through
 * EventBusHelper.
 */
package com.evdanix.solsatia.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.module_frame.solsatia.JalbeRexViewControlEvent;
import com.evdanix.tool_core.helper.EventBusHelper;

public class LoginSuccessReceiver extends BroadcastReceiver {
    private static final String SCHEME_KEY = "scheme";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle schemeDataIntent = intent.getBundleExtra(SCHEME_KEY);
        // Broadcasts that lack the "scheme" bundle extra are ignored.
        if(schemeDataIntent==null){
            return;
        }
        // equals is called on the literal, so a missing LOGIN_SOURCE entry (null) just fails the
        // check.
        if ("LOGIN_SOURCE_STUDY".equals(schemeDataIntent.getString("LOGIN_SOURCE"))) {
            JalbeRexViewControlEvent event = new JalbeRexViewControlEvent();
            event.action = JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_LOGIN_SUCCESS_DIALOG;
            EventBusHelper.post(event);
        }
    }
}
