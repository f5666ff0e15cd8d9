/*
 * Fills one goods page. The server returns every category, and the handler keeps them all in
 * ZbShangPin. It copies the goods and dictionary entry of the category at the page's position into
 * businessType and sysDict, then initView rebuilds the list. The refresh animation stops on
 * success and on failure alike.
 */
package com.evdanix.lorlevia.ui.live;

import android.os.Bundle;

import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;

import java.util.List;

/** The goods list's answer: the page's category (by its position) fills the page's list. */
class OpenLiveFragmentHandler extends ServerHandler {
    final OpenLiveFragment fragment;

    OpenLiveFragmentHandler(OpenLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        fragment.ZbShangPin.clear();
        fragment.businessType.clear();
        if (res instanceof List) {
            fragment.ZbShangPin.addAll((List<BusinessBean>) res);
        }
        // A position past the returned categories leaves businessType empty and sysDict as it was;
        // for example, position 3 with only 3 categories fails the check.
        if (fragment.position < fragment.ZbShangPin.size()) {
            BusinessBean bean = fragment.ZbShangPin.get(fragment.position);
            if (bean.getList() != null) {
                fragment.businessType.addAll(bean.getList());
            }
            fragment.sysDict = bean.getSysDict();
        }
        fragment.lv.stopRefreshDelayed();
        fragment.initView();
    }

    @Override
    public void onFail(String errMsg) {
        fragment.lv.stopRefreshDelayed();
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
