package com.evdanix.kj.kjb.common;

/** The broadcasts of the daily quiz's alarms (receiver/NotifyAlarmReceiver tells them apart by action). */
public final class ReceiverActions {
    /** The day's answers are out (22:05). */
    public static final String ACTION_NOTIFY_ALARM = "com.evdanix.duiba.notify_alarm";
    /** The ranking of the day's answers is out (22:15). */
    public static final String ACTION_RANK_ANSWER = "com.evdanix.duiba.warn2";
    /** The day's practice is out (10:05). */
    public static final String ACTION_DAILY_PRACTICE = "com.evdanix.duiba.warn3";
    /** The ranking of the day's practice is out (10:15). */
    public static final String ACTION_PRACTICE_RANK = "com.evdanix.duiba.warn7";

    private ReceiverActions() {
    }
}
