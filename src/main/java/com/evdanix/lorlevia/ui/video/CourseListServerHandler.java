/*
 * Handles the course-list reply: a list reply is saved to the local store, then the activity
 * rebuilds its courses from the store, so the list shows stored data rather than the raw reply.
 */
package com.evdanix.lorlevia.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The subject's courses: stored, then listed again from the store in their order. */
class CourseListServerHandler extends ServerHandler {
    final CourseListActivity activity;

    CourseListServerHandler(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (res instanceof List) {
            try {
                DB.getDB().saveOrUpdateAll((List<?>) res);
            } catch (DbException e) {
                // A save failure is only logged; the list still reloads from the store, showing
                // what was stored before.
                Log.e("CourseListServerHandler", "saving course list failed", e);
            }
        }
        activity.initCourseListByDB();
        // onFail serves as the shared finish step here: it hides the progress bar and refreshes
        // the adapter.
        onFail(null);
    }

    @Override
    public void onFail(String errMsg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
