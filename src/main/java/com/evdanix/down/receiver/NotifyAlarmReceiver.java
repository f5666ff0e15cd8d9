/*
 * Receives alarm broadcasts and, by the intent action, posts one of three reminder notifications:
 * a next-class reminder, a daily study reminder, or a study message chosen by the interval since a
 * stored time. Each handler reads its switches and times from the "cet-setting" preferences opened
 * in multi-process mode, and each notification opens the activity that answers the
 * "com.evdanix.app" action. onReceive stores the context in a field that the handlers read, so it
 * must be set before any of them runs. After the handler, onReceive starts BsService, whatever the
 * action was.
 */
package com.evdanix.down.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.evdanix.down.DownResources;
import com.evdanix.down.util.AppInfoUtils;
import com.evdanix.lorlevia.me.service.BsService;
import com.lidroid.xutils.util.LogUtils;

import java.util.Calendar;
import java.util.TimeZone;

/***
 * 计时的服务通知
 * 
 */
public class NotifyAlarmReceiver extends BroadcastReceiver {

	/**
	 * Set at the start of every onReceive; the show methods read it instead of taking a parameter.
	 */
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		if("WARN_EVERYDAY".equals(intent.getAction())){
			showEverydayNotification();
		}
		else if("NEXT_CLASS_WARN".equals(intent.getAction())){
			showNextClassNotification();
		}
		else if("MSG_WARN_STUDY".equals(intent.getAction())){
			showMsgStudyNotification();
		}

		// Runs for every broadcast, including actions that match none of the three branches.
		Intent i = new Intent(this.context, BsService.class);
		this.context.startService(i);	
		
	}

	/***
	 * 下节课提醒
	 */
	private void showNextClassNotification() {
		SharedPreferences settings = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
		// Nothing is posted unless the NEXT_CLASS_WARN switch has been saved as true.
		if(settings.getBoolean("NEXT_CLASS_WARN", false)) {

			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent i = new Intent("com.evdanix.app");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The request code is the app_name resource id in all three handlers, and the intent
			// action is the same, so with FLAG_UPDATE_CURRENT they all reuse one pending intent
			// rather than creating several.
			PendingIntent pi = PendingIntent.getActivity(context, DownResources.StringRes.app_name,
					i, PendingIntent.FLAG_UPDATE_CURRENT);
					NotificationCompat.Builder mBuilder =
							new NotificationCompat.Builder(context);
					mBuilder.setTicker(context.getString(DownResources.StringRes.app_name));
					mBuilder.setContentText(context.getString(DownResources.StringRes.warn_class));
					mBuilder.setContentTitle(context.getString(DownResources.StringRes.warn_class));				
					mBuilder.setSmallIcon(DownResources.Drawable2.ic_launcher);
					mBuilder.setDefaults(Notification.DEFAULT_SOUND);
					mBuilder.setWhen(System.currentTimeMillis());
					mBuilder.setContentIntent(pi);	
					Notification mNotification = mBuilder.build();
					mNotification.flags |= Notification.FLAG_AUTO_CANCEL;			
			// Using the warn_class resource id as the notification id makes a repeat reminder
			// replace one still on screen instead of adding a second.
			mNotificationManager.notify(DownResources.StringRes.warn_class, mNotification);
		}
	}




	/***
	 * 每天提醒
	 */
	private void showEverydayNotification() {
		LogUtils.e("------------------everday---------------------");
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(System.currentTimeMillis());
		SharedPreferences settings = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
		//告诉你什么时候学习
		String warnTime[] = settings.getString("WARN_TIME", "17:00").split(":");
		//如果时间正确   时／份
		if(warnTime.length > 0) {
			// The calendar keeps today's date and only its time of day is replaced, which gives
			// today's reminder moment.
			calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTime[0]));
			calendar.set(Calendar.MINUTE, Integer.valueOf(warnTime[1]));
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			LogUtils.e("---------------------------getEveryDay----------------------------------");
			//时间小于10分钟  并且开关开着
			if(calendar.getTimeInMillis() - System.currentTimeMillis() < 600000L){
				if(settings.getBoolean("WARN_EVERYDAY", false)){

					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					Notification mNotification = new Notification(
							DownResources.Drawable2.ic_launcher,
							context.getString(DownResources.StringRes.warn_everyday), System.currentTimeMillis());
					mNotification.flags = Notification.FLAG_AUTO_CANCEL;
					mNotification.defaults |= Notification.DEFAULT_SOUND;

					Intent i = new Intent("com.evdanix.app");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PendingIntent pi = PendingIntent.getActivity(context,
							DownResources.StringRes.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder mBuilder =
					        new NotificationCompat.Builder(context);
					mBuilder.setTicker(context.getString(DownResources.StringRes.warn_everyday));
					mBuilder.setContentText(context.getString(DownResources.StringRes.warn_everyday));
					mBuilder.setContentTitle(context.getString(DownResources.StringRes.warn_everyday));				
					mBuilder.setSmallIcon(DownResources.Drawable2.ic_launcher);
					mBuilder.setDefaults(Notification.DEFAULT_SOUND);
					mBuilder.setWhen(System.currentTimeMillis());
					mBuilder.setContentIntent(pi);       	
					Notification mNotification2 = mBuilder.build();
					mNotification2.flags |= Notification.FLAG_AUTO_CANCEL;			

					// Posted under the warn_everyday resource id, so a new reminder replaces an
					// earlier one still shown.
					mNotificationManager.notify(DownResources.StringRes.warn_everyday, mNotification2);
				}
			}
		}
	}


	/***
	 * 学习提醒消息：间隔为3、6或大于6时在21点提醒
	 */
	private void showMsgStudyNotification() {
		LogUtils.e("------------------everday---------------------");
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(System.currentTimeMillis());
		SharedPreferences settings = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
		// When no quit time has been stored, the current time, as a string, is the default.
		String totalTime = settings.getString("msgNotifyquitTime", ""+System.currentTimeMillis());
		// Only an interval of exactly 3, exactly 6, or above 6 goes on; any other value, such as 4
		// or 5, posts nothing.
		if(AppInfoUtils.getIntervalSince(totalTime)==3 || AppInfoUtils.getIntervalSince(totalTime)==6 || AppInfoUtils.getIntervalSince(totalTime)>6){
			// The target is 21:00 today, tested with the same ten-minute rule as the daily
			// reminder, so the message posts after 20:50 and at any later time that day.
			calendar.set(Calendar.HOUR_OF_DAY, 21);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			// The text follows the interval: the 3 message, the 6 message, or the message for more
			// than 6.
			String inform = "";
			if(AppInfoUtils.getIntervalSince(totalTime)==3){
				inform = context.getString(DownResources.StringRes.msg_warn_study_3);
			}
			else if(AppInfoUtils.getIntervalSince(totalTime)==6){
				inform = context.getString(DownResources.StringRes.msg_warn_study_6);
			}
			else if(AppInfoUtils.getIntervalSince(totalTime)>6){
				inform = context.getString(DownResources.StringRes.msg_warn_study_more);
			}

			LogUtils.e("---------------------------getEveryDay----------------------------------");
			//时间小于10分钟
			if(calendar.getTimeInMillis() - System.currentTimeMillis() < 600000L){


				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);					
				Intent i = new Intent("com.evdanix.app");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PendingIntent pi = PendingIntent.getActivity(context,
						DownResources.StringRes.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder mBuilder =
				        new NotificationCompat.Builder(context);
				mBuilder.setTicker(context.getString(DownResources.StringRes.app_name));
				mBuilder.setContentText(inform);
				mBuilder.setContentTitle(inform);				
				mBuilder.setSmallIcon(DownResources.Drawable2.ic_launcher);
				mBuilder.setDefaults(Notification.DEFAULT_SOUND);
				mBuilder.setWhen(System.currentTimeMillis());
				mBuilder.setContentIntent(pi);       	
				Notification mNotification = mBuilder.build();
				mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

				// Each interval band posts under its own id, so each kind of message replaces only
				// its own earlier notice.
				if (AppInfoUtils.getIntervalSince(totalTime) == 3){
					mNotificationManager.notify(DownResources.StringRes.msg_warn_study_3, mNotification);

				}else if(AppInfoUtils.getIntervalSince(totalTime) == 6){
					mNotificationManager.notify(DownResources.StringRes.msg_warn_study_6, mNotification);

				}else if(AppInfoUtils.getIntervalSince(totalTime) > 6){
					mNotificationManager.notify(DownResources.StringRes.msg_warn_study_more, mNotification);
				}		
			}
		}
	}


}
