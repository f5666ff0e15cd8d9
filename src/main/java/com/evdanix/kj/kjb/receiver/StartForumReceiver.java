/*
 * Opens an activity from a broadcast. When the extras' intent_action matches the fixed value, it
 * opens PushToActivity with the sender's push_id (0 if absent). Otherwise it opens KjbMainActivity
 * with apptype taken from gang_type_code (-1 if absent).
 */
package com.evdanix.kj.kjb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.kj.kjb.ui.KjbMainActivity;
import com.evdanix.kj.kjb.ui.PushToActivity;

public class StartForumReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras() returns null when no extras were sent; the null check then selects the default branch.
		Bundle bundle =intent.getExtras();
		Intent starIntent = new Intent();
		if(bundle != null && bundle.containsKey("intent_action")
				&& bundle.getString("intent_action").equals("com.evdanix.qbank.question_bank.sollezo")){
			starIntent.setClass(context, PushToActivity.class);
			starIntent.putExtra("push_id", intent.getIntExtra("push_id", 0));
			starIntent.putExtra("isRun", true);
			starIntent.putExtra("isApp", true);
		}else{
			starIntent.setClass(context, KjbMainActivity.class);
			starIntent.putExtra("apptype", intent.getIntExtra("gang_type_code", -1));
			
		}
		// Required because a receiver's context is not an activity.
		starIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//設置后，切換均不在同一個任務棧中
		context.startActivity(starIntent);
	}
}
