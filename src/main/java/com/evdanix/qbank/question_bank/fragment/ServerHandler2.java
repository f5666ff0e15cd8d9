/*
 * Runs on the main looper and acts only on CONTENT replies while the fragment has an activity and
 * its no-data view. A reply with arg1 0 is taken as the list in obj; any other arg1 falls back to
 * the sections stored in the local database, ordered by id. A non-empty list replaces the
 * fragment's ResInfo_list and rebuilds the screen through initView; a null or empty one shows the
 * no-data view.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evdanix.qbank.question_bank.bean.Tiku_ResInfo;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.DB;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's catalog: the sections the server gave (stored by the client) are built; when
 * the server can't be reached the stored ones are, and with none stored the "no data" view shows.
 */
class ServerHandler2 extends Handler {
    private final QBankHomeFragement fragment;

    ServerHandler2(QBankHomeFragement fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // nodata is checked here because both outcomes below use it without a further check.
        if (msg.what != QBankApiClient.CONTENT || fragment.getActivity() == null || fragment.nodata == null) {
            return;
        }
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        ArrayList<Tiku_ResInfo> list = msg.arg1 == 0 ? (ArrayList<Tiku_ResInfo>) msg.obj : stored();
        if (list == null || list.isEmpty()) {
            fragment.nodata.setVisibility(View.VISIBLE);
            return;
        }
        fragment.nodata.setVisibility(View.GONE);
        fragment.ResInfo_list = list;
        fragment.initView();
    }

    private ArrayList<Tiku_ResInfo> stored() {
        try {
            List<Tiku_ResInfo> rows = DB.getDB(fragment.act).findAll(Selector.from(Tiku_ResInfo.class).orderBy("id"));
            // Copied into an ArrayList, the fragment field's type. A database error yields null,
            // and so the no-data view.
            return rows == null ? null : new ArrayList<Tiku_ResInfo>(rows);
        } catch (DbException e) {
            return null;
        }
    }
}
