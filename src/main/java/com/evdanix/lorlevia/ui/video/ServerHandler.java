/*
 * Sits on the player's message queue: codes 9 and 17 are handled here, and all other messages go
 * to the shared HTTP handler base, which calls back into onSuccess. A course load reply saves each
 * chapter and its lectures, starts the default lecture, hands the chapters to the lecture tab if
 * it exists, and marks the playing lecture there.
 */
package com.evdanix.lorlevia.ui.video;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The player's messages: the course's chapters and lectures (stored, the list shown, the default lecture played),
 * 9 the warning on a mobile connection, 17 another lecture started (the list marks it).
 */
class ServerHandler extends com.evdanix.lorlevia.fm.http.ServerHandler {
    private final CoursePlayerActivity activity;

    ServerHandler(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 9) {
            activity.show234dialog();
        } else if (msg.what == 17) {
            markPlaying();
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (what != CourseApi.LOAD_COURSE || !(res instanceof List)) {
            return;
        }
        List<CourseChapter> chapters = (List<CourseChapter>) res;
        for (CourseChapter chapter : chapters) {
            // Each chapter is saved in its own try, so one failure is logged and the rest are
            // still stored.
            try {
                DB.getDB().saveOrUpdate(chapter);
                if (chapter.getLectures() != null) {
                    DB.getDB().saveOrUpdateAll(chapter.getLectures());
                }
            } catch (DbException e) {
                Log.e("ServerHandler", "saving a chapter failed", e);
            }
        }
        // Playing the default first sets a current video id that markPlaying can then copy into
        // the list.
        activity.playDefault();
        CourseLectureListFragment list = activity.adapter.lectureList;
        if (list != null) {
            list.chapters = chapters;
        }
        markPlaying();
    }

    private void markPlaying() {
        CourseLectureListFragment list = activity.adapter.lectureList;
        // Skipped while the lecture tab is not yet created or nothing is playing; the list then
        // keeps its last mark.
        if (list != null && activity.getCurrentVideoId() != null) {
            list.currentPlayId = activity.getCurrentVideoId();
            list.chapterAdapter.notifyDataSetChanged();
        }
    }
}
