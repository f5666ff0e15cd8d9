package com.evdanix.duiavideomiddle.utils;

import android.content.Context;

/** How many seconds of playing the play-time trackers add up before they report a study record. */
public class ClockUtils {
    private static final int UPLOAD_INTERVAL_SECONDS = 60;
    private static final ClockUtils INSTANCE = new ClockUtils();

    public static ClockUtils getInstance() {
        return INSTANCE;
    }

    public int getUploadInterval(Context context) {
        return UPLOAD_INTERVAL_SECONDS;
    }
}
