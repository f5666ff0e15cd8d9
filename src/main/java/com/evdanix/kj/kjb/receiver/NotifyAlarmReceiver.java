/*
 * Turns alarm broadcasts into status-bar reminders for two app groups. Type 1 gets a 10:05
 * practice reminder and a 22:05 answer notice, and type 2 gets the same at 10:15 and 22:15.
 * onReceive stores the context in a field, then calls one notify method according to the action.
 * Each notify method first overwrites the session's VersionInfo through saveGroupByType, then
 * checks the current time against its fixed time. The two answer notices also require questions
 * dated today for that group in the local database. The ACTION_NOTIFY_ALARM branch also starts
 * BsService, which registers the alarms again.
 */
package com.evdanix.kj.kjb.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.common.ReceiverActions;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.service.BsService;
import com.evdanix.kj.kjb.ui.CallWarFirstActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 	功能描述： 处理通知闹铃的系统广播（根据action）
 */
public class NotifyAlarmReceiver extends BroadcastReceiver {
    /**
     * Set at the top of onReceive; every notify method reads it, so they may only run after that
     * assignment.
     */
    private Context context;
    /**
     * 	功能描述：每日一练答案公布 
     */
    private void notifyAnswerPublished(){
    	// Must run before the query below: it replaces the session VersionInfo with app type 1,
    	// and the groupId filter reads that type back from AppSession.
    	saveGroupByType(1);
    	final Calendar calendar=Calendar.getInstance(TimeZone.getDefault());
    	calendar.setTimeInMillis(System.currentTimeMillis());
    	final String warnTimeStr="22:05";
        // "22:05" splits into hour 22 and minute 5, which set today's calendar to 22:05:00.000
        // local time.
        final String[] warnTimeArr=warnTimeStr.split(":");
        if(warnTimeArr.length>0){
        	calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTimeArr[0]));// 控制时
        	calendar.set(Calendar.MINUTE, Integer.valueOf(warnTimeArr[1]));// 控制分
        	calendar.set(Calendar.SECOND, 0);// 控制秒
        	calendar.set(Calendar.MILLISECOND, 0);// 控制毫秒
        	// Today's date in the same yyyy-MM-dd form as Question.startTime, so only questions
        	// for today are found.
        	final String dateStr=DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        	List<Question> questions=null;
        	DbUtils db=DbUtils.create(context);
        	try {
        		questions=db.findAll(Selector.from(Question.class)
           				 .where("startTime", "=", dateStr)
           				 .and("groupId", "=", AppSession.getVersionInfo().getApp_type()));
        	} catch (DbException e) {
        		// On a database error questions stays null and no notification is shown.
        		e.printStackTrace();
        	}
        	// 模拟闹铃的机制，给系统高延时的允许差，用来做模拟闹铃的重要参数
        	if(calendar.getTimeInMillis()-System.currentTimeMillis()<600000&&questions!=null&&questions.size()>0){
        		final NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        		final Notification notification=new Notification(DrawableRes.ic_launcher, "答案公布", System.currentTimeMillis());
            	// Auto-cancel removes the notification when tapped, and the default sound is OR-ed
            	// into the defaults.
            	notification.flags=Notification.FLAG_AUTO_CANCEL;
            	notification.defaults |=Notification.DEFAULT_SOUND;
            	final Intent intent=new Intent(context,CallWarFirstActivity.class);
            	intent.putExtra("groupId", 1);
            	intent.putExtra("isNotifi", true);
            	// NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
            	// clears any activities above an existing CallWarFirstActivity in its task.
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	// All four notify methods use request code StringRes.app_name for the same
            	// activity, so with FLAG_UPDATE_CURRENT the one PendingIntent is reused and its
            	// extras are replaced by the latest groupId.
            	final PendingIntent pendingIntent=PendingIntent.getActivity(context, StringRes.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        		notification.setLatestEventInfo(context, "答案来了（会计证帮）", "十年寒窗无人问，一举成名天下知。（会计证帮）", pendingIntent);
        		// Every notification here uses the id StringRes.app_name, so each new one replaces
        		// the one already shown.
        		manager.notify(StringRes.app_name, notification);
        	}
        }
    }
    
    /**
     * Maps a group number to its app name and stores it in the session; any number other than 1, 2
     * or 5 leaves the session unchanged.
     */
    private void saveGroupByType(int groupId){
    	if(groupId==1){
    		saveAppInfo("会计证帮", groupId, true);
    	} else if(groupId==2){
    		saveAppInfo("会计职称帮", groupId, true);
    	} else if(groupId==5){
    		saveAppInfo("在职会计帮", groupId, true);
    	}
    }
    
    /**
     * Builds a fresh VersionInfo with only name, type and the alone flag set, and makes it the
     * session's current one.
     */
    private void saveAppInfo(String appName,int type,boolean alone){
    	VersionInfo versionInfo=new VersionInfo();
    	versionInfo.setApp_name(appName);
        versionInfo.setApp_type(type);
        versionInfo.setAlone(alone);
        AppSession.setVersionInfo(versionInfo);
    }
    
    /**
     * 	功能描述：每日一练答案公布 
     */
    private void notifyRankAnswerPublished(){
    	// Same flow as notifyAnswerPublished, but for group 2 at 22:15; saving group 2 first makes
    	// the query below filter on groupId 2.
    	saveGroupByType(2);
    	final Calendar calendar=Calendar.getInstance(TimeZone.getDefault());
    	calendar.setTimeInMillis(System.currentTimeMillis());
    	final String warnTimeStr="22:15";
        final String[] warnTimeArr=warnTimeStr.split(":");
        if(warnTimeArr.length>0){
        	calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTimeArr[0]));// 控制时
        	calendar.set(Calendar.MINUTE, Integer.valueOf(warnTimeArr[1]));// 控制分
        	calendar.set(Calendar.SECOND, 0);// 控制秒
        	calendar.set(Calendar.MILLISECOND, 0);// 控制毫秒
        	final String dateStr=DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        	List<Question> questions=null;
        	DbUtils db=DbUtils.create(context);
        	try {
        		questions=db.findAll(Selector.from(Question.class)
           				 .where("startTime", "=", dateStr)
           				 .and("groupId", "=", AppSession.getVersionInfo().getApp_type()));
        	} catch (DbException e) {
        		e.printStackTrace();
        	}
        	// 模拟闹铃的机制，给系统高延时的允许差，用来做模拟闹铃的重要参数
        	if(calendar.getTimeInMillis()-System.currentTimeMillis()<600000&&questions!=null&&questions.size()>0){
        		final NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        		final Notification notification=new Notification(DrawableRes.ic_launcher, "答案公布", System.currentTimeMillis());
            	notification.flags=Notification.FLAG_AUTO_CANCEL;
            	notification.defaults |=Notification.DEFAULT_SOUND;
            	final Intent intent=new Intent(context,CallWarFirstActivity.class);
            	intent.putExtra("groupId", 2);
            	intent.putExtra("isNotifi", true);
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	final PendingIntent pendingIntent=PendingIntent.getActivity(context, StringRes.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        		notification.setLatestEventInfo(context, "答案来了", "点击查看在 职称帮 的成绩哦", pendingIntent);
        		manager.notify(StringRes.app_name, notification);
        	}
        }
    }
    
    
    /**
     * 	功能描述：每日一练
     */
    private void notifyDailyPractice(){
    	// Unlike the answer notices, this one checks no questions: it fires whenever the current
    	// time is within 10 minutes before 10:05 or later that day.
    	saveGroupByType(1);
    	final Calendar calendar=Calendar.getInstance(TimeZone.getDefault());
    	calendar.setTimeInMillis(System.currentTimeMillis());
    	final String warnTimeStr="10:05";
        final String[] warnTimeArr=warnTimeStr.split(":");
        if(warnTimeArr.length>0){
        	calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTimeArr[0]));// 控制时
        	calendar.set(Calendar.MINUTE, Integer.valueOf(warnTimeArr[1]));// 控制分
        	calendar.set(Calendar.SECOND, 0);// 控制秒
        	calendar.set(Calendar.MILLISECOND, 0);// 控制毫秒
        	// 模拟闹铃的机制，给系统高延时的允许差，用来做模拟闹铃的重要参数
        	if(calendar.getTimeInMillis()-System.currentTimeMillis()<600000){
        		final NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        		final Notification notification=new Notification(DrawableRes.ic_launcher, "题来了", System.currentTimeMillis());
            	notification.flags=Notification.FLAG_AUTO_CANCEL;
            	notification.defaults |=Notification.DEFAULT_SOUND;
            	final Intent intent=new Intent(context,CallWarFirstActivity.class);
            	intent.putExtra("groupId", 1);
            	intent.putExtra("isNotifi", true);
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	final PendingIntent pendingIntent=PendingIntent.getActivity(context, StringRes.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        		notification.setLatestEventInfo(context, "每日一练", "绳锯木断，水滴石穿。（会计证帮）", pendingIntent);
        		manager.notify(StringRes.app_name, notification);
        	}
        }
    }
    
    /**
     * 	功能描述：每日一练（职称帮）
     */
    private void notifyDailyPracticeRank(){
    	// Group 2 version of notifyDailyPractice, timed at 10:15.
    	saveGroupByType(2);
    	
    	final Calendar calendar=Calendar.getInstance(TimeZone.getDefault());
    	calendar.setTimeInMillis(System.currentTimeMillis());
    	final String warnTimeStr="10:15";
        final String[] warnTimeArr=warnTimeStr.split(":");
        if(warnTimeArr.length>0){
        	calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTimeArr[0]));// 控制时
        	calendar.set(Calendar.MINUTE, Integer.valueOf(warnTimeArr[1]));// 控制分
        	calendar.set(Calendar.SECOND, 0);// 控制秒
        	calendar.set(Calendar.MILLISECOND, 0);// 控制毫秒
        	// 模拟闹铃的机制，给系统高延时的允许差，用来做模拟闹铃的重要参数
        	if(calendar.getTimeInMillis()-System.currentTimeMillis()<600000){
        		final NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        		final Notification notification=new Notification(DrawableRes.ic_launcher, "题来了", System.currentTimeMillis());
            	notification.flags=Notification.FLAG_AUTO_CANCEL;
            	notification.defaults |=Notification.DEFAULT_SOUND;
            	final Intent intent=new Intent(context,CallWarFirstActivity.class);
            	intent.putExtra("groupId", 2);
            	intent.putExtra("isNotifi", true);
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	final PendingIntent pendingIntent=PendingIntent.getActivity(context, StringRes.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        		notification.setLatestEventInfo(context, "每日一练", "追求卓越，成功就会悄悄追上你。（职称帮）", pendingIntent);
        		manager.notify(StringRes.app_name, notification);
        	}
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Stored first because the notify methods and the startService call below use this field.
    	this.context=context;
    	if(ReceiverActions.ACTION_NOTIFY_ALARM.equals(intent.getAction())){ 
    		notifyAnswerPublished();
    		// Starting BsService makes it call DateUtils to schedule all four alarms again.
    		Intent serviceIntent=new Intent(context,BsService.class);
    		this.context.startService(serviceIntent);
    	}
    	if("com.evdanix.duiba.warn1".equals(intent.getAction())){ 
    	}
    	if("com.evdanix.duiba.warn2".equals(intent.getAction())){ 
    		notifyRankAnswerPublished();
    	}
    	if("com.evdanix.duiba.warn3".equals(intent.getAction())){ 
    		notifyDailyPractice();
    	}
    	
    	if("com.evdanix.duiba.warn7".equals(intent.getAction())){ 
    		notifyDailyPracticeRank();
    	}
    }
}
