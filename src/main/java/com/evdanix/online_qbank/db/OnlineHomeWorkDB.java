/*
 * Holds two lazily created, process-wide xUtils DbUtils handles: a shared homework database at
 * schema version 2 with an upgrade listener, and a per-user database whose file name contains
 * CourseConfig's current user id. Callers get the handle from these getters and never open the
 * files themselves; both handles allow transactions and log SQL.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.lidroid.xutils.DbUtils;

public class OnlineHomeWorkDB {
    /**
     * Raising this makes DbUtils call OnlineHomeWorkDBUpgradeListener on existing files, which
     * acts only on version 2.
     */
    private static int DBVersion = 2;
    private static DbUtils onlineHomeWorkDB ;
    private static DbUtils onlineHomeWorkUserDB;

    public static DbUtils getHomeWorkDB(Context context) {
        if (onlineHomeWorkDB == null) {
            onlineHomeWorkDB = DbUtils.create(context, "online_home_work.db", DBVersion,
                    new OnlineHomeWorkDBUpgradeListener());

            onlineHomeWorkDB.configAllowTransaction(true);
            onlineHomeWorkDB.configDebug(true);
        }
        return onlineHomeWorkDB;
    }

    public static DbUtils getHomeWorkUserDB(Context context){
        // a cached database belonging to another user is dropped and reopened
        if (onlineHomeWorkUserDB != null && !onlineHomeWorkUserDB.getDaoConfig().getDbName().equals("online_home_work_user" + CourseConfig.getUserId() + ".db")){
            onlineHomeWorkUserDB = null;
        }
        if(onlineHomeWorkUserDB == null){
            // The context argument matters only when a handle is created; otherwise the cached
            // handle is returned.
            onlineHomeWorkUserDB = DbUtils.create(context, "online_home_work_user" + CourseConfig.getUserId() + ".db");
            onlineHomeWorkUserDB.configAllowTransaction(true);
            onlineHomeWorkUserDB.configDebug(true);
        }
        return onlineHomeWorkUserDB;
    }
}
