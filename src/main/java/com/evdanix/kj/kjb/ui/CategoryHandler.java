/*
 * Replaces nothing on screen; a server list of categories is only written to the database with
 * saveOrUpdateAll.
 */
package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The forum main screen's refreshed categories from the server: stored in place of the stored ones. */
class CategoryHandler extends Handler {
    private final KjbMainActivity activity;

    CategoryHandler(KjbMainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // A refused or empty reply, or a closing screen, leaves the stored categories as they are.
        if (msg.what != ApiClient.OK || msg.obj == null || activity.isFinishing()) {
            return;
        }
        try {
            DB.getDB().saveOrUpdateAll((List<Category>) msg.obj);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
