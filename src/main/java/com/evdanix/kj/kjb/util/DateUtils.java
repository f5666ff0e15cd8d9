package com.evdanix.kj.kjb.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.common.ReceiverActions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The old forum's helpers for sizes on screen, pictures to show, dates and the daily quiz's alarms. */
public final class DateUtils {
    private DateUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dipToPx(context, dip);
    }

    /** A picture of the given size, scaled down as {@link #processBitmap(Bitmap)} does when a side is too large. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Math.max(width, height) > MAX_SIDE ? processBitmap(bitmap) : bitmap;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }

    /** A count as the forum shows it: from ten thousand on in 万 with one decimal. */
    public static String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : String.format(java.util.Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** A post's text as shown: none for null, without the spaces around it. */
    public static String formatContent(String content) {
        return content == null ? "" : content.trim();
    }

    /** The tip that sending in the forum needs a signed-in user. */
    public static void showLoginTip() {
        android.widget.Toast.makeText(com.evdanix.tool_core.helper.AppContext.getApplication(), "请先登录！",
                android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The symbols a forum title may not hold. */
    public static boolean containsSpecialChars(String text) {
        return text != null && text.matches("(?s).*[`~@#$%^&*|\\{}\\[\\]<>/\\\\].*");
    }

    /** Hides the soft keyboard from the screen's focused view. */
    public static void hideSoftInput(android.app.Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The largest side a picture is shown with; a larger one is scaled down to it. */
    static final int MAX_SIDE = 2048;

    /** The picture as it can be drawn: scaled down, keeping its proportions, when a side exceeds {@link #MAX_SIDE}. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** Each day at 22:05: the day's answers are out. */
    public static void scheduleAnswerAlarm(Context context) {
        scheduleDaily(context, ReceiverActions.ACTION_NOTIFY_ALARM, 22, 5);
    }

    /** Each day at 22:15: the ranking of the day's answers. */
    public static void scheduleRankAnswerAlarm(Context context) {
        scheduleDaily(context, ReceiverActions.ACTION_RANK_ANSWER, 22, 15);
    }

    /** Each day at 10:05: the day's practice. */
    public static void schedulePracticeAlarm(Context context) {
        scheduleDaily(context, ReceiverActions.ACTION_DAILY_PRACTICE, 10, 5);
    }

    /** Each day at 10:15: the ranking of the day's practice. */
    public static void scheduleRankPracticeAlarm(Context context) {
        scheduleDaily(context, ReceiverActions.ACTION_PRACTICE_RANK, 10, 15);
    }

    /** A daily broadcast of action from the next hour:minute on (one alarm per action: a new one replaces it). */
    static void scheduleDaily(Context context, String action, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }

    /** A stored answer as its option letters only, in order: "A, C" gives "AC" (null stays null). */
    public static String formatAnswer(String answer) {
        if (answer == null) {
            return null;
        }
        StringBuilder letters = new StringBuilder();
        for (char c : answer.toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                letters.append(c);
            }
        }
        return letters.toString();
    }

    /** The user's chosen letters in alphabetical order, as shown: {'C', 'A'} gives "AC". */
    public static String formatSelectAnswer(char[] chosen) {
        char[] sorted = chosen.clone();
        java.util.Arrays.sort(sorted);
        return new String(sorted);
    }

    /** A time (milliseconds) written in the pattern. */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** A date written in the pattern, in milliseconds; 0 when it does not read. */
    public static long parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** A time spent (seconds) as shown: "05分30秒", with the hours first when there are any ("1时05分30秒"). */
    public static String formatUseTime(int seconds) {
        int s = Math.max(seconds, 0);
        String minSec = String.format(java.util.Locale.ROOT, "%02d分%02d秒", s / 60 % 60, s % 60);
        return s >= 3600 ? (s / 3600) + "时" + minSec : minSec;
    }

    /** A time spent given as its seconds in text, as {@link #formatUseTime} shows it; text that is no number stays as it is. */
    public static String formatTime(String seconds) {
        try {
            return formatUseTime(Integer.parseInt(seconds.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    /** Whether a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Nobody is signed in to the forum: its sign-in opens, its own when it runs alone, else the host app's (as
     * the forum's start screen opens them).
     */
    public static void handleNoUser() {
        Context context = com.evdanix.tool_core.helper.AppContext.getApplication();
        Intent login = AppSession.standalone
                ? new Intent(context, com.evdanix.kj.kjb.ui.LoginActivity.class)
                : new Intent("com.evdanix.login").addCategory(Intent.CATEGORY_DEFAULT)
                        .setComponent(new android.content.ComponentName(AppSession.getLoginPackage(),
                                AppSession.getLoginClassName()));
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login);
    }
}
