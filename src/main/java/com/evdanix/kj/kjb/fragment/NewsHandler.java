/*
 * Runs on the main thread and acts only on a successful reply that carries a list: that list
 * replaces the page's sub-categories and is then written to the database.
 */
package com.evdanix.kj.kjb.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.CategorySon;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/** The sub-categories of the forum's "ask for help" category from the server: stored and kept by the page. */
class NewsHandler extends Handler {
    private final NewsFragment fragment;

    NewsHandler(NewsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // A failure or a null list leaves the page's earlier sub-categories and the stored rows as
        // they were.
        if (msg.what != ApiClient.OK || msg.obj == null) {
            return;
        }
        fragment.cateSons = (List<CategorySon>) msg.obj;
        // A database error is only printed; the page keeps the new list in memory either way.
        try {
            DB.getDB().saveOrUpdateAll(fragment.cateSons);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
