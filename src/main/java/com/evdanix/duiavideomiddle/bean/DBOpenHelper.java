package com.evdanix.duiavideomiddle.bean;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/** Opens the video database; an older schema gets the tables it lacks, and the rows stay. */
public class DBOpenHelper extends DaoMaster.OpenHelper {
    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
