/*
 * Handles the subjects request for the grid fragment: a list reply is saved to the local store,
 * then the fragment rebuilds skus from the store. Success and failure both end in show, which
 * hides the progress bar, refreshes the grid and toggles the no-connection picture.
 */
package com.evdanix.lorlevia.ui.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The subjects' answer: stored, then the grid shows them again from the store; none and offline shows the picture. */
class SkuServerHandler extends ServerHandler {
    final CourseSkuFragment fragment;

    SkuServerHandler(CourseSkuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        Object res = response.getSerializable(ResponseCons.RESINFO);
        if (res instanceof List) {
            try {
                DB.getDB().saveOrUpdateAll((List<?>) res);
            } catch (DbException e) {
                // A failed save is only logged; the grid still reloads whatever the store already
                // holds.
                Log.e("SkuServerHandler", "saving subjects failed", e);
            }
        }
        fragment.initData();
        show();
    }

    @Override
    public void onFail(String errMsg) {
        show();
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }

    private void show() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
        // The picture depends only on the list being empty, so an empty store shows it after a
        // success too.
        fragment.frag_main_no_http.setVisibility(fragment.skus.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
