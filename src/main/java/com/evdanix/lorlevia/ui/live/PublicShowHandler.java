package com.evdanix.lorlevia.ui.live;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The open-class lists' answer. For the screen: the days found (rightDate) become its tabs, the first three days'
 * classes its lists; none shows the empty picture. For a day's page: the classes of its day fill its list.
 */
class PublicShowHandler extends ServerHandler {
    private PublicShowActivity activity;
    private PublicShowFragment fragment;

    PublicShowHandler(PublicShowActivity activity) {
        this.activity = activity;
    }

    PublicShowHandler(PublicShowFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    static List<OpenLive> lives(Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        return res instanceof List ? (List<OpenLive>) res : new ArrayList<OpenLive>();
    }

    /** Puts the days of the lives into sign, in order, and the first three days' lives into the three lists. */
    static void byDay(List<OpenLive> lives, ArrayList<String> sign, List<ArrayList<OpenLive>> days) {
        sign.clear();
        for (ArrayList<OpenLive> day : days) {
            day.clear();
        }
        for (OpenLive live : lives) {
            String day = String.valueOf(live.getRightDate());
            if (!sign.contains(day)) {
                sign.add(day);
            }
            int i = sign.indexOf(day);
            if (i < days.size()) {
                days.get(i).add(live);
            }
        }
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        List<OpenLive> lives = lives(response);
        if (activity != null) {
            byDay(lives, activity.sign, java.util.Arrays.asList(activity.ZbShangPin1, activity.ZbShangPin2,
                    activity.ZbShangPin3));
            if (activity.sign.isEmpty()) {
                activity.initNoneData();
            } else {
                activity.proF();
                activity.initType();
            }
            return;
        }
        fragment.ZbShangPin.clear();
        for (OpenLive live : lives) {
            if (fragment.position == null || fragment.position.equals(String.valueOf(live.getRightDate()))) {
                fragment.ZbShangPin.add(live);
            }
        }
        fragment.noData.setVisibility(fragment.ZbShangPin.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.lv.stopRefreshDelayed();
        fragment.initView();
    }

    @Override
    public void onFail(String errMsg) {
        if (activity != null) {
            activity.initNoneData();
        } else {
            fragment.lv.stopRefreshDelayed();
            fragment.noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
