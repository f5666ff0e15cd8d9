package com.evdanix.banji.classbook.db;

import com.lidroid.xutils.DbUtils;

import duia.lorlevia.core.helper.AppContextHelper;

/** The textbook module's database (the class's books and their downloads), opened once. */
public class BookDbManager {

    private static DbUtils dbUtils;

    public static synchronized DbUtils getDbUtils() {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(AppContextHelper.getContext(), "classbook.db");
        }
        return dbUtils;
    }
}
