package com.evdanix.qbankbase.bean.event;

/**
 * A message of the older question bank on the event bus: what happened (eventCode) and its value.
 */
public class EventMsg<T> {
    /** A material question's sub-question was opened; obj is its index. */
    public static final int SLIDE_ANALYZE_MSG_CODE = 1;
    /** The home page should reload. */
    public static final int HOME_REFRESH_MSG_CODE = 2;
    /** The home page's reload is handed on to its pages. */
    public static final int HOME_REFRESH_DISPATCH_MSG_CODE = 3;
    /** Another subject was picked. */
    public static final int SUBJECT_CHANGE_MSG_CODE = 4;
    /** The homework module was tapped: the host opens the class's homework. */
    public static final int GO_HOMEWORK_MSG_CODE = 5;

    public int eventCode;
    public T obj;
}
