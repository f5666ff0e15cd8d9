package com.evdanix.cyleria.hepler;

import com.evdanix.cyleria.dao.DaoMaster;
import com.evdanix.cyleria.dao.DaoSession;
import com.evdanix.tool_core.helper.AppContext;

/**
 * The class module's database ("cyleria.db"): lessons, video and courseware progress, textbooks
 * and their reading progress. Opened once, through DBUpdateHelper, which migrates older versions.
 */
public class DBHelper {

    private static final String DB_NAME = "cyleria.db";
    private static volatile DBHelper instance;

    private final DaoSession daoSession;

    private DBHelper() {
        DBUpdateHelper helper = new DBUpdateHelper(AppContext.getApplication(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
