/*
 * One handler serves three requests, told apart by what: the class detail, the student card and
 * the upgrade list. Each result is read from RESINFO and stored in the fragment's fields. The
 * fragment's own methods then update its views. Any other what is ignored on success.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

import java.util.List;

/**
 * The timetable page's answers: the class detail fills the chapters and sets the lesson reminders; the
 * student card decides the header (a class without one asks for it); the upgrade list tells whether the
 * class can move up.
 */
class CursorServerHandler extends ServerHandler {
    final CursorFragment fragment;

    CursorServerHandler(CursorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        // A reply that arrives after the fragment has left its activity is dropped, so no view or
        // context is touched.
        if (fragment.getActivity() == null) {
            return;
        }
        Object result = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.CLASS_DETAIL) {
            fragment.progressBar.setVisibility(View.GONE);
            // A null detail still clears the chapters and hides the progress, leaving an empty
            // timetable. initNotify runs in either case, after the chapters are set.
            fragment.myClass = (MyClass) result;
            fragment.classChapters.clear();
            if (fragment.myClass != null && fragment.myClass.getShowDTOs() != null) {
                fragment.classChapters.addAll(fragment.myClass.getShowDTOs());
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.initNotify();
        } else if (what == CourseApi.LOAD_STUDENT_CARD) {
            fragment.card = (StudentCard) result;
            // Whether a card exists, not what it holds, decides this. updateHeader runs before
            // showDialog, so the header already reflects the missing card.
            fragment.hasStudentCard = fragment.card != null;
            fragment.updateHeader();
            if (!fragment.hasStudentCard) {
                fragment.showDialog();
            }
        } else if (what == CourseApi.UPDATE_LIST) {
            // Any non-empty list means the class can move up. A null or non-list result counts as
            // no upgrade.
            fragment.hasUptClass = result instanceof List && !((List<?>) result).isEmpty();
        }
    }

    @Override
    public void onFail(String errMsg) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The progress is hidden whichever of the three requests failed.
        fragment.progressBar.setVisibility(View.GONE);
        ToastUtils.show(fragment.getActivity(), errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        // An exception is handled like a failure, with its error text; what is not used.
        onFail(error);
    }
}
