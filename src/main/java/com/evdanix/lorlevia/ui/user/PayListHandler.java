/*
 * Loads the order page's answer into the activity's payList, which the PayListAdapter shares. The
 * list is emptied before filling, then the adapter is built once on the first answer and only
 * notified on later ones; the empty picture shows whenever no orders are held.
 */
package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.user.PayList;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import java.util.List;

/** The orders' answer: fills the order list; none shows the empty picture. */
class PayListHandler extends ServerHandler {
    final UserPayList activity;

    PayListHandler(UserPayList activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        activity.hideProgress();
        Object res = response.getSerializable(ResponseCons.RESINFO);
        activity.payList.clear();
        // Anything but a List leaves payList empty, so the empty picture shows.
        if (res instanceof List) {
            activity.payList.addAll((List<PayList>) res);
        }
        if (activity.adapter == null) {
            activity.adapter = new PayListAdapter(activity, activity.payList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.findViewById(R.id.frag_main_no_http_pay_list)
                .setVisibility(activity.payList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(String errMsg) {
        activity.hideProgress();
        // A failure shows the empty picture but leaves any orders already held in the list.
        activity.findViewById(R.id.frag_main_no_http_pay_list).setVisibility(View.VISIBLE);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
