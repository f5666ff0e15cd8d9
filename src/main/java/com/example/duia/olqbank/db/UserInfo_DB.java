package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.lidroid.xutils.DbUtils;

/** The users of the question bank (the signed-in user's record, its VIP flag). */
public final class UserInfo_DB {
    private static DbUtils db;

    private UserInfo_DB() {
    }

    public static synchronized DbUtils getDB(Context context) {
        String name = "olqbank_userinfo.db";
        if (db == null || !db.getDaoConfig().getDbName().equals(name)) {
            db = DbUtils.create(context, name);
            db.configAllowTransaction(true);
        }
        return db;
    }
}
