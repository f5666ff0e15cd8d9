package com.evdanix.qbank.question_bank.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/** The old question bank's local database (papers, questions, the user's answers, collections, wrong questions). */
public final class DB {
    public static final String NAME = "question_bank.db";

    private DB() {
    }

    public static DbUtils getDB(Context context) {
        return DbUtils.create(context.getApplicationContext(), NAME);
    }
}
