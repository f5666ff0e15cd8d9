/*
 * Opens the xUtils database nps.db on the application context each time it is called.
 */
package com.evdanix.nps_sdk.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/** The NPS survey's database (nps.db). */
public class DBNps {

    public static DbUtils getDB(Context context) {
        return DbUtils.create(context.getApplicationContext(), "nps.db");
    }
}
