/*
 * Receives every reply for the privilege screen and branches on the request code what. The
 * other-classes reply splits classes into open and closed lists and shows the other-class entry if
 * either list is non-empty. A non-empty upgrade list shows the upgrade tip. A granted operation
 * check runs openNext using the fragment's next, and a sent transfer closes the popup. Replies
 * that arrive after the fragment detaches are dropped.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class services' answers: the other classes (running / finished) and the upgrade offer show their
 * entries; an allowed operation opens its page by next (1 transfer, 2 suspension, 3 re-entry, 4 upgrade);
 * a sent transfer closes its popup; a refusal is shown.
 */
class PrivilegeHandler extends ServerHandler {
    final PrivilegeFragment fragment;

    PrivilegeHandler(PrivilegeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        // A detached fragment has no activity to toast into or start pages from, so the reply is
        // ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        Object result = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.OTHER_CLASSES) {
            fragment.otherClassesOpen.clear();
            fragment.otherClassesClose.clear();
            if (result != null) {
                // State 2 goes to the closed list and every other state to the open list, the same
                // split as the picker's page 1 and page 0.
                for (Classes c : (ArrayList<Classes>) result) {
                    (c.getClassState() == 2 ? fragment.otherClassesClose : fragment.otherClassesOpen).add(c);
                }
            }
            boolean any = !fragment.otherClassesOpen.isEmpty() || !fragment.otherClassesClose.isEmpty();
            fragment.frag_privilege_other_class.setVisibility(any ? View.VISIBLE : View.GONE);
        } else if (what == CourseApi.UPDATE_CLASS_LIST) {
            // A null, non-list or empty result hides the tip.
            boolean any = result instanceof List && !((List<?>) result).isEmpty();
            fragment.privilege_has_update_class.setVisibility(any ? View.VISIBLE : View.GONE);
        } else if (what == CourseApi.CHECK_OPERATION) {
            openNext();
        } else if (what == CourseApi.CHANGE_CLASS) {
            fragment.changeClassPup.dismiss();
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.rehabilitation_sent), 0);
        }
    }

    private void openNext() {
        // For next 1 the popup opens in place on panel 1, which is reset even if an earlier use
        // left panel 2 showing.
        if (fragment.next == 1) {
            fragment.change_classes1_ll.setVisibility(View.VISIBLE);
            fragment.change_classes2_ll.setVisibility(View.GONE);
            fragment.changeClassPup.showAtLocation(fragment.getView(), Gravity.CENTER, 0, 0);
            return;
        }
        // Any next other than 2 or 3 opens the upgrade page; that covers 4 and also any unexpected
        // value.
        Class<?> page = fragment.next == 2 ? SuspensionPupActivity.class
                : fragment.next == 3 ? RehabilitationPupActivity.class : UpdateClassPupActivity.class;
        Intent intent = new Intent(fragment.getActivity(), page);
        intent.putExtra("ARG_CLASSID", fragment.currentClassId);
        // Only the upgrade page gets the current class's type, code and id, and only when that
        // class is known.
        if (fragment.next == 4 && fragment.classes != null) {
            intent.putExtra("last_class_type", fragment.classes.getClassTypeName());
            intent.putExtra("last_class_code", fragment.classes.getClassNo());
            intent.putExtra("last_class_id", fragment.classes.getClassesId());
        }
        fragment.startActivity(intent);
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
