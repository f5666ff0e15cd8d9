package com.evdanix.lorlevia.record;

import android.content.Context;

import com.lanlevio.base.pojo.entity.constants.BaseBeanConstants;

/**
 * The older player's play records: for each course, the lecture's video last played, the position reached in it
 * and its progress, kept in the app's preferences. A call before any video was chosen keeps nothing.
 */
public class PlayRecordManager {
    private static final String PREFS = "play_record";

    public static void saveRecord(int courseId, String videoId, int position, int progress) {
        if (videoId == null || BaseBeanConstants.baseContext == null) {
            return;
        }
        BaseBeanConstants.baseContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(courseId), videoId + "," + position + "," + progress).apply();
    }
}
