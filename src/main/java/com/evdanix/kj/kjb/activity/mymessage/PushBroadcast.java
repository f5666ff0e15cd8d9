/*
 * Reacts to push-service broadcasts for the app. Each onReceive first reads a stored reply-me
 * switch from ShareStorage, and only when that switch is on does it act on the intent's action.
 * For a tapped notification, it takes the JSON extra string and passes it to buildPageIntent. That
 * method parses the extra and returns either an Activity intent or null, and onReceive starts the
 * Activity only when one comes back.
 */
package com.evdanix.kj.kjb.activity.mymessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evdanix.community.ui.replay.view.ReplyActivity;
import com.evdanix.kj.kjb.util.ShareStorage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushBroadcast extends BroadcastReceiver {
	/**
	 * Rebuilt from the incoming Context on every onReceive call, so it is not set before the first
	 * broadcast.
	 */
	ShareStorage prefs;
	/**
	 * Compared against the extra's "pageFlag": 1 selects the reply screen and 2 the topic case.
	 */
	private int replyPageFlag = 1;
	private int topicPageFlag = 2;
	/**
	 * Starts as true, so when the stored map has no "isReceverReplyMe" key both branches below
	 * stay reachable.
	 */
	private boolean replyEnabled = true;
	String tag = PushBroadcast.class.getSimpleName();

	@Override
	public void onReceive(final Context context, Intent intent) {
		prefs = new ShareStorage(context);
		Map<String, ?> shared = prefs.getShared("shareName");
		if (shared.containsKey("isReceverReplyMe")) {
			// The cast assumes the value was stored as a Boolean; any other stored type throws
			// ClassCastException here.
			replyEnabled = (Boolean) shared.get("isReceverReplyMe");
		}
		Bundle bundle = intent.getExtras();
		Log.d(tag, "onReceive - " + intent.getAction());
		// Both branches also require replyEnabled, so with the switch off only the action is
		// logged.
		if (replyEnabled
				&& "cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
						.getAction())) {
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extrasMeg = bundle.getString(JPushInterface.EXTRA_EXTRA);
			String contenttype = bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE);
			String notipath = bundle
					.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
			String mesId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
		} else if (replyEnabled
				&& JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
						.getAction())) {
			Log.i(tag, "ACTION_NOTIFICATION_OPENED");
			Bundle bundle2 = intent.getExtras();
			if (bundle2 != null) {
				String extra = bundle2.getString(JPushInterface.EXTRA_EXTRA);
				Log.i(tag, "extra == " + extra);
				// Skips null or empty extras, so the JSON parser never sees them.
				if (!TextUtils.isEmpty(extra)) {
					Intent infoIntent = buildPageIntent(context, extra);
					if (infoIntent != null) {
						// Starting an Activity from a receiver's non-Activity Context needs
						// FLAG_ACTIVITY_NEW_TASK, which buildPageIntent sets on the intent it
						// returns.
						context.startActivity(infoIntent);
					}
				}
			}
		}

	}

	private Intent buildPageIntent(Context context, String extra) {
		Log.i(tag, "intentControl == ");
		Intent intentControl = null;
		try {
			// Malformed JSON throws JSONException, which is caught below, so the method returns
			// null.
			JSONObject jo = NBSJSONObjectInstrumentation.init(extra);
			// optInt gives 0 when the key is missing or not numeric, and 0 matches neither flag.
			// For example, {"pageFlag":1} yields a ReplyActivity intent, while
			// {"pageFlag":2,"topicId":5} only logs 5 and returns null.
			int pageFlag = jo.optInt("pageFlag");
			Log.i(tag, "pageFlag == " + pageFlag);
			if (pageFlag != 0 && pageFlag == replyPageFlag) {
				intentControl = new Intent(context, ReplyActivity.class);
				intentControl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else if (pageFlag != 0 && pageFlag == topicPageFlag) {
				int topicId = jo.optInt("topicId");
				Log.i(tag, "toipicId == " + topicId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return intentControl;
	}
}
