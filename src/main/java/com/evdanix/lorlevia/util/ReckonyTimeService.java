/*
 * Turns stored NotifyTimer rows into class and live-broadcast reminders and re-arms itself through
 * AlarmManager. Each start reads the signed-in user and the unnotified timers due now or later,
 * and drops class timers of other users. If an activity is resumed, it posts the first remaining
 * timer on EventBus; otherwise it shows a notification. Showing one marks it notified, recurses
 * through unnotified timers with the same alert time, then sets an alarm one minute before the
 * earliest remaining timer. currentUser and pendingNotifies are instance state shared with these
 * helpers.
 */
package com.evdanix.lorlevia.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.lanlevio.base.pojo.entity.business.openLive.OpenLive;
import com.lanlevio.base.pojo.entity.business.other.NotifyTimer;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.config.PrefKeys;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReckonyTimeService extends Service {
	/**
	 * Extra days nextAlarmTime may add; static, so every instance shares it, and at 0 it adds
	 * nothing.
	 */
	private static int weekOffset = 0;
	private Context context;
	private SharedPreferences prefs;
	List<NotifyTimer> notifyTimers;
	Users currentUser;
	List<NotifyTimer> pendingNotifies;

	/**
	 * These codes match the literal 0 and 1 in the type filters of markNotified.
	 */
	private final int typeLive = 0;
	private final int typeClass = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		prefs = context.getSharedPreferences("", 0);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The hour and minute form the query's lower bound as unpadded text, so at 9:05 the bound
		// is 9:5.
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		try {
			// The first Users row counts as the signed-in user. Null means nobody, which later
			// blocks class reminders.
			currentUser = (Users) DB.getDB().findFirst(
					Selector.from(Users.class));
			// 刚启动的时候无需处理已经过去的提醒
			notifyTimers = DB.getDB().findAll(
					Selector.from(NotifyTimer.class)
							.where("alertTime", ">=", hour + ":" + minute)
							.and("hasNotify", "=", 0)
							.orderBy("alertTime", false));
			NotifyTimer timer = null;
			// Scans in alertTime order. A class timer owned by another user deletes every row with
			// that user id and is skipped; any other timer ends the scan. If the scan only
			// deletes, timer ends as null and nothing is shown. With no user, nothing is deleted.
			if (notifyTimers != null && notifyTimers.size() > 0) {
				for (int i = 0; i < notifyTimers.size(); i++) {
					timer = notifyTimers.get(i);
					if (timer.getType() == typeClass && currentUser != null
							&& timer.getUserId() != currentUser.getId()) {
						DB.getDB().delete(
								NotifyTimer.class,
								WhereBuilder.b("userId",
										"=",
										timer.getUserId()));
						timer = null;
						continue;
					} else {
						break;
					}
				}
			}
			// 有界面在前台时交给界面处理，否则发通知
			boolean appRunning = LorleVia.resumedActivityCount != 0;
			// A nonzero resumedActivityCount means a screen is in the foreground. The timer then
			// goes to EventBus subscribers, and no alarm is set on this path.
			if (appRunning) {
				if (timer != null) {
					Log.e("delete", timer.getId() + "");
					EventBus.getDefault().post(timer);
				}
			} else {
				if (timer != null) {
					// Class reminders need a signed-in user; live reminders are shown without one.
					if (timer.getType() == typeClass) {
						if (currentUser != null) {
							showAndScheduleNext(timer);
						}
					} else {
						showAndScheduleNext(timer);
					}
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		// Stops after every start. An alarm set by scheduleAlarm stays in AlarmManager and starts
		// the service again.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Notifies, marks the timer notified, then recurses on the first timer still pending at the
	 * same alert time. Each call marks one more row, so the list shrinks until scheduleNext runs.
	 * A class timer with no user is marked without a notification.
	 */
	private void showAndScheduleNext(NotifyTimer timer) {
		NotificationManager mgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if(timer.getType() == typeLive)
			showLiveNotification(timer, mgr);
		else if(currentUser != null)
			showClassNotification(timer, mgr);
		markNotified(timer);
		if(pendingNotifies.size() > 0)
			showAndScheduleNext(pendingNotifies.get(0));
		else
			scheduleNext();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 为最早一条未提醒的记录设置闹钟，没有则停止服务
	 */
	private void scheduleNext() {
		try {
			// Takes the earliest unnotified timer of any user or type, with no time bound. Any
			// exception leaves no alarm set.
			NotifyTimer timer = DB.getDB().findFirst(
					Selector.from(NotifyTimer.class).and("hasNotify", "=", 0)
							.orderBy("alertTime").limit(1));
			if (timer == null) {
				stopSelf();
			} else {
				scheduleAlarm(timer);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * alertTime must be hour:minute text, since both parts go through Integer.parseInt. The alarm
	 * fires one minute early: 20:30 is set for 20:29. Request code 0 with FLAG_UPDATE_CURRENT
	 * gives the same PendingIntent each time, so a new alarm replaces the earlier one instead of
	 * adding another.
	 */
	private void scheduleAlarm(NotifyTimer timer) {
		String time = timer.getAlertTime();
		String hour = time.split(":")[0];
		String minute = time.split(":")[1];
		Calendar alarmTime = nextAlarmTime(Integer.parseInt(hour),
				Integer.parseInt(minute));
		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, ReckonyTimeService.class);
		AlarmHolder.alarmIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.set(AlarmManager.RTC_WAKEUP,
				alarmTime.getTimeInMillis() - 60000, AlarmHolder.alarmIntent);
	}

	/**
	 * Looks the broadcast up by the timer's live id. With no row there is no notification. The
	 * row's state is reset and saved before its live id is checked, and an empty live id only
	 * raises a toast.
	 */
	private void showLiveNotification(NotifyTimer timer, NotificationManager mgr) {

		try {
			OpenLive ol = DB.getDB().findFirst(
					Selector.from(OpenLive.class).where("", "=", timer.getLiveId()));
			if (ol != null) {
				ol.setStates(0);
				DB.getDB().saveOrUpdate(ol);
				Intent liveIntent = new Intent(context, LivingSDKActivity.class);
				// 讲课URL地址
				String LiveId = ol.getLiveId();
				if (AppUtils.isEmptyString(LiveId)) {
					ToastUtils.show(context, context.getString(R.string.no_live_id), 0);

				} else {
					liveIntent.putExtra("TITLE", ol.getTitle());
					liveIntent.putExtra("DIVIDE", ol.getStartTime());
					liveIntent.putExtra("URL_ADDRESS", LiveId);
					liveIntent.putExtra("TEACHER_ID",
							ol.getTeacherId());
					liveIntent.putExtra("CLASS_ID", ol.getId());
					String skuName = ol.getSkuName();
					liveIntent.putExtra("QQ_NUM", AppUtils.getQqNum(skuName));
					liveIntent.putExtra("XIAONENG_ID", getSplitItem(skuName, 0));
					liveIntent.putExtra("XIAONENG_GROUP", getSplitItem(skuName, 1));
					liveIntent.putExtra("", Integer.valueOf(ol.getSkuId()));
					liveIntent.putExtra("LIVEID", ol.getCourseId());
					liveIntent.putExtra("TEACHER_IMG",
							ol.getTeacherImg());

					liveIntent.putExtra("", skuName);

					// 显示的App功能
					String funcString = loadAppFunction(ol.getSkuId());
					if (funcString != null) {
						liveIntent.putExtra("funcstring", funcString);
					}
					// 是否以游客身份进入
					if (LorleVia.getInstance().hasCurrentUser()) {
						liveIntent.putExtra("islogin", true);
					}
					// 登录后真正进入直播间。。其它状态是试听阶段
					liveIntent.putExtra("action", "cast_free");
					// 包名提供给直播间
					liveIntent.putExtra("diff_pacage", "com.evdanix.app");
					// 购买状态
					if(!(context.getSharedPreferences("SINGLEMAC", 0).getString(
							PrefKeys.skuIdsKey, "") == null ||
							context.getSharedPreferences("SINGLEMAC", 0).getString(
									PrefKeys.skuIdsKey, "").equals(""))) {
						// REALVIP is set only when the sku ids saved under SINGLEMAC contain this
						// live's sku id, compared as text.
						ArrayList al = parseSkuIds(context.getSharedPreferences("SINGLEMAC", 0).getString(
								PrefKeys.skuIdsKey, ""));
						if (al.contains(ol.getSkuId())) {
							liveIntent.putExtra("REALVIP", true);
						}
					}
					liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The request code is the same resource id for live and class reminders.
					// FLAG_UPDATE_CURRENT therefore lets a newer reminder's extras replace those
					// behind an earlier notification still showing.
					PendingIntent contentIntent = PendingIntent.getActivity(
							context,
							R.string.duia_app_name, liveIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					String info = context.getString(R.string.warn_timeopen) + "<<" + timer.getTitle() + "" + context.getString(R.string.warn_timeclass_body);
					SpannableStringBuilder style = new SpannableStringBuilder(info);
					// lastIndexOf with an empty argument returns the string length, so the green
					// span runs from the << marker to the end of the text.
					int posLeft = info.toString().indexOf("<<");
					int posRight = info.toString().lastIndexOf("");
					style.setSpan(
							new ForegroundColorSpan(getResources().getColor(R.color.new_green_press)),
							posLeft, posRight,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

					final Notification notification =new NotificationCompat.Builder(context)
				            .setTicker(context.getString(R.string.warn_timeclass_title))
				            .setContentText(style)
				            .setContentTitle(getString(R.string.duia_app_name))
				            .setSmallIcon(R.drawable.ic_launcher)
				            .setDefaults(Notification.DEFAULT_SOUND)//设置声音 
				            .setWhen(System.currentTimeMillis())
				            .setContentIntent(contentIntent)
				            .build();
					// The notification is removed when tapped. Keying notify by live id makes a
					// later reminder for the same live replace the earlier one.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					mgr.notify(timer.getLiveId(), notification);
				}
			}
		} catch (DbException e) {
		}
	}
	/**
	 * Parses a list such as [12, 34]. Splitting on commas gives [12 and  34, and the bracket is
	 * stripped from each end item. The list gets 12 and the space-prefixed 34, while
	 * LorleVia.skuStatusMap gets the trimmed numbers as key and value. Input without a comma has
	 * both brackets stripped and is added only if non-empty. Integer.valueOf throws
	 * NumberFormatException on any non-numeric item.
	 */
	private static ArrayList parseSkuIds(String skuIds) {
		ArrayList skuidList = new ArrayList();
		if(skuIds.contains(",")) {
			String[] temp = skuIds.split(",");
			for(int i=0; i <temp.length; i++) {
				if(temp[i].startsWith("[")) {
					temp[i] = temp[i].substring(1, temp[i].length());
					System.out.println(temp[i] + "1");
				} else if(temp[i].endsWith("]")) {
					temp[i] = temp[i].substring(0, temp[i].length() - 1);
					System.out.println(temp[i] + "2");
				}
				skuidList.add(temp[i]);
				LorleVia.skuStatusMap.put(Integer.valueOf(temp[i].trim()),
						Integer.valueOf(temp[i].trim()));
			}
		} else {
			if(skuIds.startsWith("[")) {
				skuIds = skuIds.substring(1, skuIds.length());
				System.out.println(skuIds + "1");
			}
			if(skuIds.endsWith("]")) {
				skuIds = skuIds.substring(0, skuIds.length() - 1);
				System.out.println(skuIds + "2");
			}
			if(null != skuIds && !skuIds.equals("")) {
				skuidList.add(skuIds);
				LorleVia.skuStatusMap.put(Integer.valueOf(skuIds),
						Integer.valueOf(skuIds));
			}
		}
		return skuidList;
	}

	private void showClassNotification(NotifyTimer timer, NotificationManager mgr) {

		// All launch data comes from the timer itself, copied into a fresh OpenLive and Classes,
		// with no database lookup.
		OpenLive ol = new OpenLive();
		ol.setClassesId(timer.getClassId());
		ol.setTeacherId(timer.getTeacherId());
		ol.setLiveId(timer.getRoom());
		ol.setCourseId(timer.getLiveId());
		ol.setTitle(timer.getTitle());
		SharedPreferences sp = LorleVia.getInstance().appContext
				.getSharedPreferences("STUDENT_ID", Context.MODE_PRIVATE);
		StudentCard card = new StudentCard();
		// A stored student id of 0 means none was saved, so the card's id stays unset.
		int studentId = sp.getInt("student_id", 0);
		if (studentId != 0) {
			card.setStudentId(studentId);
		}
		Classes o = new Classes();
		o.setSkuId(timer.getSkuId());
		o.setScheduleId(timer.getSchedule_id());
		Intent liveIntent = new Intent(context, LivingSDKActivity.class);
		// 讲课URL地址
		String LiveId = ol.getLiveId();
		// The timer's room serves as the live id; an empty room shows a toast and no notification.
		if (AppUtils.isEmptyString(LiveId)) {
			ToastUtils.show(context, context.getString(R.string.no_live_id), 0);
		} else {
			liveIntent.putExtra("TITLE", ol.getTitle());
			liveIntent.putExtra("DIVIDE", ol.getStartTime());
			liveIntent.putExtra("URL_ADDRESS", LiveId);
			liveIntent
					.putExtra("TEACHER_ID", ol.getTeacherId());
			liveIntent.putExtra("CLASS_ID", ol.getClassesId());
			liveIntent.putExtra("COURSE_ID", ol.getCourseId());

			liveIntent
					.putExtra("diff_pacage", "com.evdanix.app");
			liveIntent.putExtra("LIVEID", ol.getCourseId());
			liveIntent.putExtra("CLASS_TYPE", "2");
			// 显示的App功能
			String funcString = loadAppFunction(ol.getSkuId());
			if (funcString != null) {
				liveIntent.putExtra("funcstring", funcString);
			}
			// 登录后真正进入直播间。。其它状态是试听阶段
			if (card != null) {
				liveIntent.putExtra("STUDENT_ID", card.getStudentId());
				liveIntent.putExtra("action", "living_class");
			} else {
				liveIntent.putExtra("action", "living_otherclass");
			}

			String skuName = AppUtils.getSkuName(o.getSkuId());
			if (null != skuName && !skuName.equals("")) {
				liveIntent.putExtra("QQ_NUM",
						AppUtils.getQqNum(skuName));
			}
			liveIntent.putExtra("REALVIP", true);
			// 登录后真正进入直播间。。其它状态是试听阶段
			if (LorleVia.getInstance().queryCurrentUser() != null) {
				liveIntent.putExtra("livinguserId", LorleVia
						.getInstance().queryCurrentUser().getId());
			}
			liveIntent.putExtra("lessonId", o.getScheduleId());
			liveIntent.putExtra("islogin", true);

			liveIntent.putExtra("", o.getSkuId());
			liveIntent.putExtra("", skuName);
			liveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					R.string.duia_app_name, liveIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The class text appends AlarmHolder.titleSuffix after the title, inside the same
			// green span from << to the end.
			String info = context.getString(R.string.warn_timeclass) + "<<"
					+ timer.getTitle() + "" + AlarmHolder.titleSuffix + context.getString(R.string.warn_timeclass_timer);
			SpannableStringBuilder style = new SpannableStringBuilder(info);
			int posLeft = info.toString().indexOf("<<");
			int posRight = info.toString().lastIndexOf("");
			style.setSpan(
					new ForegroundColorSpan(getResources().getColor(R.color.new_green_press)),
					posLeft, posRight,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			final Notification notification =new NotificationCompat.Builder(context)
            .setTicker(context.getString(R.string.warn_timeclass_title))
            .setContentText(style)
            .setContentTitle(getString(R.string.duia_app_name))
            .setSmallIcon(R.drawable.ic_launcher)
            .setDefaults(Notification.DEFAULT_SOUND)//设置声音 
            .setWhen(System.currentTimeMillis())
            .setContentIntent(contentIntent)
            .build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			mgr.notify(timer.getLiveId(), notification);
		}
	}

	/**
	 * Writes hasNotify as 1 to that column only. It then loads the unnotified timers with the same
	 * alertTime: type 1 when a user is signed in, type 0 otherwise. The timer itself is removed
	 * from the list when equals matches. On a DbException, pendingNotifies keeps its previous
	 * value.
	 */
	private void markNotified(NotifyTimer timer) {

		try {
			timer.setHasNotify(1);
			DB.getDB().update(timer,
					WhereBuilder.b("", "=", timer.getId()), "hasNotify");
			if (currentUser != null)
				pendingNotifies = DB.getDB()
						.findAll(Selector.from(NotifyTimer.class)
								.where("alertTime", "=", timer.getAlertTime())
								.and("hasNotify", "=", 0).and("type", "=", 1));
			else
				pendingNotifies = DB.getDB()
						.findAll(Selector.from(NotifyTimer.class)
								.where("alertTime", "=", timer.getAlertTime())
								.and("type", "=", 0).and("hasNotify", "=", 0));
			if (pendingNotifies.contains(timer))
				pendingNotifies.remove(timer);
			Log.e("delete", pendingNotifies.size() + "");
		} catch (DbException e) {
			Log.e("delete", "");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the CourseSKU row's app function string, or null when there is no row or the query
	 * fails. Callers add funcstring only when it is non-null.
	 */
	private String loadAppFunction(String skuId) {
		try {
			CourseSKU v = DB.getDB().findFirst(
					Selector.from(CourseSKU.class).where("", "=", skuId));
			if (v != null) {
				return v.getAppFunctionSp();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the next occurrence of hour:minute, with seconds and milliseconds zeroed. A time at
	 * or before now moves to tomorrow: at 21:15, both 20:30 and 21:15 land tomorrow, while 22:00
	 * stays today. weekOffset is added only when the hour is later than the current hour, so 21:45
	 * at 21:15 never gets it.
	 */
	static Calendar nextAlarmTime(int hour, int minute) {
		Calendar alarmTime = Calendar.getInstance();
		int h = alarmTime.get(Calendar.HOUR_OF_DAY), m = alarmTime.get(Calendar.MINUTE);
		if (hour < h || (hour == h && minute <= m)) {
			alarmTime.add(Calendar.DAY_OF_YEAR, 1);
		}
		alarmTime.set(Calendar.HOUR_OF_DAY, hour);
		alarmTime.set(Calendar.MINUTE, minute);
		alarmTime.set(Calendar.SECOND, 0);
		alarmTime.set(Calendar.MILLISECOND, 0);
		if (hour > h) {
			if (weekOffset > 0) {
				alarmTime.add(Calendar.DAY_OF_WEEK, weekOffset);
			}
		}
		return alarmTime;
	}

	/**
	 * Returns item index of AppUtils.splitItems(skuName, 0); index 0 feeds XIAONENG_ID and index 1
	 * feeds XIAONENG_GROUP. It returns null when the split gives no list or throws DbException. An
	 * index past the list's end throws.
	 */
	private String getSplitItem(String skuName, int index) {
		try {
			List<String> skuInfo = AppUtils.splitItems(skuName, 0);
			if (skuInfo != null) {
				return skuInfo.get(index);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
}
