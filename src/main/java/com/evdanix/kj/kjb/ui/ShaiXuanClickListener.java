/*
 * Dispatches the filter screen's clicks by view id to ShaiXuanActivity. The actions are:
 * finishing, showing the category popup, opening the filter popup, refreshing, toggling the
 * popup's year, subject and teacher sections, sending the filtered request, and resetting the
 * filters. The subject and teacher ids it sends are written by their grid item listeners. This
 * class only reads those ids or resets them.
 */
package com.evdanix.kj.kjb.ui;

import android.view.Gravity;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;

/**
 * The topic list's buttons: back, the categories (right of the bar), the filters (year, subject,
 * teacher: the filter popup, its sections opened and closed by their titles, confirmed or cleared)
 * and the footer, which refreshes the list.
 */
class ShaiXuanClickListener implements View.OnClickListener {
    private final ShaiXuanActivity activity;

    ShaiXuanClickListener(ShaiXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.bar_right) {
            // catePopup is static on the activity, so it is reached through the class. It is shown
            // at the top, anchored on the clicked bar button.
            ShaiXuanActivity.catePopup.showAtLocation(v, Gravity.TOP, 0, 0);
        } else if (id == IdRes.shaixuan_teacher_layout || id == IdRes.shaixuan_subject_layout
                || id == IdRes.shaixuan_time_layout) {
            activity.selectTv.setVisibility(View.GONE);
            activity.selectTv02.setVisibility(View.GONE);
            activity.showFilterPopup();
        } else if (id == IdRes.news_foot) {
            activity.onRefresh();
        } else if (id == IdRes.pop_tittle_time_layout) {
            toggle(activity.popTimeLayout);
        } else if (id == IdRes.pop_tittle_subject_layout) {
            toggle(activity.popSubjectLayout);
        } else if (id == IdRes.pop_title_teacher_layout) {
            toggle(activity.popTeacherLayout);
        } else if (id == IdRes.shaixuan_ok_tv) {
            // pageIndex is set to 1 so it agrees with the page number 1 sent in the request below.
            // The answer goes to the activity's filterHandler, and the popup closes right after
            // the request starts.
            activity.pageIndex = 1;
            activity.progressBar.setVisibility(View.VISIBLE);
            new ApiClient().getFilteredTopics(AppSession.getUserId(), 1, activity.pageSize, 1,
                    AppSession.getAppInfo().getApp_type(), activity.timeId, activity.subjectId, activity.teacherId,
                    activity.category, activity.filterHandler);
            activity.closePop(v);
        } else if (id == IdRes.shaixuan_clear_tv) {
            // Clearing sets every id back to "0" and every index to -1 before the grids are bound
            // again. The grid adapters take these indexes as their starting selection.
            activity.timeId = "0";
            activity.subjectId = "0";
            activity.teacherId = "0";
            activity.timeIndex = -1;
            activity.subjectIndex = -1;
            activity.teacherIndex = -1;
            activity.bindFilterGrids();
        }
    }

    /**
     * Flips a popup section between VISIBLE and GONE. An INVISIBLE section counts as hidden and
     * becomes VISIBLE.
     */
    private static void toggle(View section) {
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
