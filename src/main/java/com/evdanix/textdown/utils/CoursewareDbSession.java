/*
 * Builds, once per process, a single greenDAO DaoSession over the "Courseware.db" database and
 * hands it out through getSession. The database is opened writable through TextDownOpenHelper, so
 * its create and migration hooks run on first access.
 */
package com.evdanix.textdown.utils;

import com.evdanix.textdown.dao.DaoMaster;
import com.evdanix.textdown.dao.DaoSession;
import com.evdanix.tool_core.helper.AppContext;

import org.greenrobot.greendao.database.Database;

public class CoursewareDbSession {

    private static volatile CoursewareDbSession instance;
    private static DaoSession session;
    public static CoursewareDbSession getInstance() {
        if (instance == null) {
            synchronized (CoursewareDbSession.class) {
                if (instance == null) {
                    DaoMaster.OpenHelper helper = new TextDownOpenHelper(AppContext.getApplication(), DB_NAME);

                    // The session is assigned before the volatile instance, so any thread that
                    // sees a non-null instance also sees the session.
                    Database db = helper.getWritableDb();
                    session = new DaoMaster(db).newSession();

                    instance = new CoursewareDbSession();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
    private static final boolean DEBUG = false;
    private static final String DB_NAME = "Courseware.db";
    private static final String PASSWORD = "password";
    private CoursewareDbSession() {
    }
}
