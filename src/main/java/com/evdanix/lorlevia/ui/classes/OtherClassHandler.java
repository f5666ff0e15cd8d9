/*
 * Handles the class-detail reply for OtherClassActivity. The progress bar is hidden on every
 * outcome. On success the activity's chapter list is replaced by the reply's show DTOs and its
 * adapter is refreshed; failures and exceptions become a toast.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The class detail's answer: its chapters fill the timetable. */
class OtherClassHandler extends ServerHandler {
    final OtherClassActivity activity;

    OtherClassHandler(OtherClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        activity.progressBar.setVisibility(View.GONE);
        activity.myClass = (MyClass) response.getSerializable(ResponseCons.RESINFO);
        // Clearing first means a reply with no class or no chapters leaves an empty timetable
        // instead of stale chapters.
        activity.classChapters.clear();
        if (activity.myClass != null && activity.myClass.getShowDTOs() != null) {
            activity.classChapters.addAll(activity.myClass.getShowDTOs());
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errMsg) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        // Exceptions take the failure path and show the error text.
        onFail(error);
    }
}
