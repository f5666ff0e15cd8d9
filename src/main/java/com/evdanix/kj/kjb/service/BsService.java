/*
 * Service that re-registers the four daily notification alarms through DateUtils each time it is
 * started; it accepts no binding.
 */
package com.evdanix.kj.kjb.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evdanix.kj.kjb.util.DateUtils;

public class BsService extends Service {
	private Context context;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		// onCreate runs before onStartCommand, so context is set when the alarms are scheduled.
		context=this;
	}
	@Override
	public void onDestroy() {
		onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DateUtils.scheduleAnswerAlarm(context);
		DateUtils.scheduleRankAnswerAlarm(context);
		DateUtils.schedulePracticeAlarm(context);
		DateUtils.scheduleRankPracticeAlarm(context);
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
}
