/*
 * Handles both server answers of the live tab and tells them apart by request code. The open-live
 * list refills the fragment's OpenLive list, toggles the no-classes notice and rebuilds the
 * picture strip. Any other code is taken as the goods categories, which refill ZbShangPin and
 * rebuild the goods pager. A failure only hides the progress view.
 */
package com.evdanix.lorlevia.ui.live;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import java.util.List;

/** The live tab's answers: today's open classes fill the picture strip, the goods categories the pager. */
class LiveFragmentHandler extends ServerHandler {
    final LiveFragment fragment;

    LiveFragmentHandler(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (what == CourseApi.OPEN_LIVE_LIST) {
            // The list is cleared before the type check, so a missing or non-list result leaves an
            // empty list and shows the notice rather than keeping the previous entries.
            fragment.OpenLive.clear();
            if (res instanceof List) {
                fragment.OpenLive.addAll((List<OpenLive>) res);
            }
            fragment.noPublic.setVisibility(fragment.OpenLive.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.initLiveing();
        } else {
            fragment.ZbShangPin.clear();
            if (res instanceof List) {
                fragment.ZbShangPin.addAll((List<BusinessBean>) res);
            }
            fragment.proF();
            fragment.initGoodsVp();
        }
    }

    @Override
    public void onFail(String errMsg) {
        fragment.progress.setVisibility(View.GONE);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
