package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.lidroid.xutils.DbUtils;

/** The user's answers, papers, collections and wrong questions, one database file per user (as the online homework's user store). */
public final class USer_DB {
    private static DbUtils db;

    private USer_DB() {
    }

    public static synchronized DbUtils getDB(Context context) {
        String name = "olqbank_user" + CourseConfig.getUserId() + ".db";
        if (db == null || !db.getDaoConfig().getDbName().equals(name)) {
            db = DbUtils.create(context, name);
            db.configAllowTransaction(true);
        }
        return db;
    }
}
