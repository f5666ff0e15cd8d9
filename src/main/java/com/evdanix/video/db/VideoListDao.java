package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.Video;
import com.tencent.mars.xlog.Log;

/** The course lectures of the "videodata" database (SQLiteHelperOrm's Lecture table). */
public class VideoListDao {
    private static VideoListDao instance;

    public static synchronized VideoListDao getInstance() {
        if (instance == null) {
            instance = new VideoListDao();
        }
        return instance;
    }

    /** The lecture of that id, or null. */
    public Video.Lecture getLectureById(Context context, int id) {
        try {
            return (Video.Lecture) SQLiteHelperOrm.getInstance(context).getDao(Video.Lecture.class).queryForId(id);
        } catch (Exception e) {
            Log.e("VideoListDao", "getLectureById " + e);
            return null;
        }
    }
}
