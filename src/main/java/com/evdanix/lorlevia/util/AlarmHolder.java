package com.evdanix.lorlevia.util;

import android.app.PendingIntent;

/** What ReckonyTimeService keeps between its runs: the pending alarm that starts it again, and the text closing a lesson's title. */
class AlarmHolder {
	static PendingIntent alarmIntent;
	static String titleSuffix = ">>";
}
