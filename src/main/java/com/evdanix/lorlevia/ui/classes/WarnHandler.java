/*
 * Handles every reply for the class reminders screen and branches on the request code. The card
 * and class replies each store their value on the fragment and call updateHeader, so the header
 * combines the latest of both. The messages reply sets the count badge, and the upgrade-list and
 * close-tip replies toggle the upgrade tip. Replies that arrive after the fragment detaches are
 * dropped.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.evdanix.lorlevia.entity.business.user.UserMsgKjb;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

import java.util.List;

/**
 * The class reminders' answers: the student card and the class (its next lesson) set the header; this week's
 * messages their count; a class to move up to shows the tip, which closing hides.
 */
class WarnHandler extends ServerHandler {
    final ClassWarnFragment fragment;

    WarnHandler(ClassWarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        if (fragment.getActivity() == null) {
            return;
        }
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.CLASS_WARN_INFO) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.card = (StudentCard) res;
            // hasStudentCard follows whether the reply carried a card; a null reply sets it to
            // false.
            fragment.hasStudentCard = fragment.card != null;
            fragment.updateHeader();
        } else if (what == CourseApi.CLASS_WARN_DETAIL && res instanceof Classes) {
            fragment.currentClasses = (Classes) res;
            fragment.nextLesson = fragment.currentClasses.getOntimeCourse();
            fragment.updateHeader();
        } else if (what == CourseApi.MESSAGES && res instanceof UserMsgKjb) {
            List<?> week = ((UserMsgKjb) res).getWeekList();
            // A missing week list counts as 0, which hides the badge; for example, three entries
            // show 3 and make the badge visible.
            fragment.msgNum = week == null ? 0 : week.size();
            fragment.msg_text.setText(String.valueOf(fragment.msgNum));
            fragment.msg_relative.setVisibility(fragment.msgNum > 0 ? View.VISIBLE : View.GONE);
        } else if (what == CourseApi.UPDATE_LIST) {
            boolean canMoveUp = res instanceof List && !((List<?>) res).isEmpty();
            fragment.privilege_has_update_class.setVisibility(canMoveUp ? View.VISIBLE : View.GONE);
        } else if (what == CourseApi.CLOSE_UPDATE_TIP) {
            // Hides the tip without looking at the reply.
            fragment.privilege_has_update_class.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String errMsg) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The progress bar is hidden on any failure, not only a failed card request.
        fragment.progressBar.setVisibility(View.GONE);
        ToastUtils.show(fragment.getActivity(), errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
