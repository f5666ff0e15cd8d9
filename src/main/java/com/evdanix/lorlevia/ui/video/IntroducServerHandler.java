/*
 * Feeds the introduction page from two request codes. Course details go through the local store
 * before the fragment re-reads and redraws its text, and the watcher list refills the fragment's
 * watchUsers so its grid adapter can show the new entries.
 */
package com.evdanix.lorlevia.ui.video;

import android.os.Bundle;
import android.util.Log;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The course's details (stored, then shown from the store) and its latest watchers (the grid). */
class IntroducServerHandler extends ServerHandler {
    final CourseIntroducFragment fragment;

    IntroducServerHandler(CourseIntroducFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.COURSE_DETAIL && res instanceof Course) {
            try {
                DB.getDB().saveOrUpdate(res);
            } catch (DbException e) {
                Log.e("IntroducServerHandler", "saving course details failed", e);
                // If saving fails the fragment is left as it was, without re-reading the store.
                return;
            }
            fragment.initDataByDB();
            fragment.initTextView();
        } else if (what == CourseApi.COURSE_WATCH_USERS && res instanceof List) {
            // Clearing first makes each reply replace the previous watchers rather than add to
            // them.
            fragment.watchUsers.clear();
            fragment.watchUsers.addAll((List<Users>) res);
            fragment.watchAdapter.notifyDataSetChanged();
        }
    }
}
