/*
 * A classes answer replaces the activity's list in place, refreshes the picker and selects the
 * first class. Failures and exceptions show the message as a short toast.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

import java.util.ArrayList;

/** The user's classes: the first becomes the current class, the picker and the pages are refreshed. */
class ClassesHandler extends ServerHandler {
    final ClassesActivity activity;

    ClassesHandler(ClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        ArrayList<Classes> list = (ArrayList<Classes>) response.getSerializable(ResponseCons.RESINFO);
        // The list is cleared in place rather than swapped, because the picker adapter and the
        // click listener read this same list object.
        activity.classesList.clear();
        if (list != null) {
            activity.classesList.addAll(list);
        }
        activity.myClassesAdapter.notifyDataSetChanged();
        // On an empty or null answer select is not called, so currentClasses and the title keep
        // their earlier values.
        if (!activity.classesList.isEmpty()) {
            ClassItemClickListener.select(activity, activity.classesList.get(0));
        }
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        // An exception takes the same toast path with its error text; what is not used.
        onFail(error);
    }
}
