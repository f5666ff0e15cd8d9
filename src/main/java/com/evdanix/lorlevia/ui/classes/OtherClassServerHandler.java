/*
 * Fills one picker page's otherClasses from the other-classes reply and refreshes its adapter,
 * keeping only the classes that belong to that page. Errors become a toast, but only while the
 * fragment is attached.
 */
package com.evdanix.lorlevia.ui.classes;

import android.os.Bundle;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

import java.util.ArrayList;

/** The user's other classes: page 0 keeps the running ones, page 1 the finished ones (class state 2). */
class OtherClassServerHandler extends ServerHandler {
    final OtherClasssFragment fragment;

    OtherClassServerHandler(OtherClasssFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        ArrayList<Classes> list = (ArrayList<Classes>) response.getSerializable(ResponseCons.RESINFO);
        // The list is cleared even when the reply carries no list, so the page then shows empty.
        fragment.otherClasses.clear();
        if (list != null) {
            for (Classes c : list) {
                // A class is kept when "finished" matches "page 1": state 2 on page 1, or any
                // other state on page 0; for example, a state-2 class on page 0 is dropped.
                if ((c.getClassState() == 2) == (fragment.position == 1)) {
                    fragment.otherClasses.add(c);
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errMsg) {
        if (fragment.getActivity() != null) {
            ToastUtils.show(fragment.getActivity(), errMsg, 0);
        }
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
