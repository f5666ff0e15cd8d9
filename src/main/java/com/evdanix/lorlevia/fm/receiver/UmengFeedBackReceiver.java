/*
 * Opens ResponseActivity for every broadcast it gets, ignoring the action and extras.
 * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
 */
package com.evdanix.lorlevia.fm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.lorlevia.ui.user.ResponseActivity;

/**
 * 友盟--广播
 */
public class UmengFeedBackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, ResponseActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
