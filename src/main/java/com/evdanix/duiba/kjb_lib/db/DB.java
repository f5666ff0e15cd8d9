package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/** The old forum library's local database: categories, topics with their banners and reply users, the user's topics and collections. */
public final class DB {
    public static final String NAME = "kjb_lib.db";
    /** The table the topics are stored in (the name the Topic bean declares). */
    public static final String TopicTableName = "Topic";

    private DB() {
    }

    public static DbUtils getDB(Context context) {
        return DbUtils.create(context.getApplicationContext(), NAME);
    }
}
