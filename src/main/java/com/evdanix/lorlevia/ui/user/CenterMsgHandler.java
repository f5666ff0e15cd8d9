/*
 * Handles two user-centre answers by request code. A class list refills the activity's classList
 * and opens the class screen if any class came back, or shows a toast if none did. A message
 * answer sets the count badge from the size of the week list. Other codes, or a message answer
 * that is not a UserMsgKjb, are ignored.
 */
package com.evdanix.lorlevia.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.user.UserMsgKjb;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.evdanix.lorlevia.ui.classes.ClassesActivity;

import java.util.List;

/**
 * The user centre's answers: the user's classes open the class screen (none: a note says so); this week's
 * messages show their number on the message entry.
 */
class CenterMsgHandler extends ServerHandler {
    final UserCenterActivity activity;

    CenterMsgHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.MY_CLASSES) {
            // The list is cleared first, so a missing or non-list answer counts as no classes
            // instead of reusing an earlier list.
            activity.classList.clear();
            if (res instanceof List) {
                activity.classList.addAll((List<Classes>) res);
            }
            if (activity.classList.isEmpty()) {
                ToastUtils.showToast(activity, activity.getString(R.string.user_center_no_class), 0);
            } else {
                activity.startActivity(new Intent(activity, ClassesActivity.class));
            }
        } else if (what == CourseApi.MESSAGES && res instanceof UserMsgKjb) {
            List<?> week = ((UserMsgKjb) res).getWeekList();
            // A null week list counts as zero. The badge is hidden at zero but its text is still
            // set; 3 messages show the badge with 3.
            int count = week == null ? 0 : week.size();
            activity.msgNumLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            activity.msgNumText.setText(String.valueOf(count));
        }
    }
}
