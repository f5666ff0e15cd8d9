package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;
import com.lidroid.xutils.DbUtils;

/** The old forum's local database: the user, categories, topics and banners, the user's topics and collections, the daily quiz. */
public final class DB {
    public static final String NAME = "kjb.db";

    private DB() {
    }

    public static DbUtils getDB(Context context) {
        return DbUtils.create(context.getApplicationContext(), NAME);
    }

    public static DbUtils getDB() {
        return getDB(AppContext.getApplication());
    }
}
