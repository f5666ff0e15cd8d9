/*
 * Loads the upgrade choices into UpdateClassPupActivity's classList, refreshes its adapter and
 * preselects the first entry through bindUpdateClass. Errors become a toast.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;

import com.evdanix.lorlevia.entity.business.classes.UpdateClass;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

import java.util.List;

/** The classes to move up to: they fill the class list and the first one is shown as chosen. */
class ShareCallback extends ServerHandler {
    final UpdateClassPupActivity activity;

    ShareCallback(UpdateClassPupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        activity.classList.clear();
        // A missing or non-list reply leaves the list empty.
        if (res instanceof List) {
            activity.classList.addAll((List<UpdateClass>) res);
        }
        activity.adapter.notifyDataSetChanged();
        // The emptiness check keeps get(0) from throwing, so with no choices nothing is
        // preselected.
        if (!activity.classList.isEmpty()) {
            activity.bindUpdateClass(activity.classList.get(0));
        }
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
