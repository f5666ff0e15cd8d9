/*
 * Lazily opens the app database once and keeps one greenDAO DaoSession for the process. Because
 * getDaoSession is an instance method, callers can reach the session only through getInstance,
 * which creates it first.
 */
package com.evdanix.lorlevia.utils;

import com.evdanix.lorlevia.dao.DaoMaster;
import com.evdanix.lorlevia.dao.DaoSession;
import com.evdanix.tool_core.helper.AppContext;

import org.greenrobot.greendao.database.Database;

public class DBHelper {
    public static final String DB_NAME = "lorlevia3.0.db";
    /**
     * 是否加密
     */
    private static final boolean ENCRYPTED = false;
    /**
     * 加密的密码
     */
    private static final String DB_PASSWORD = "password";
    /**
     * 静态单例
     */
    private static volatile DBHelper mDaoManager = null;
    /**
     * DaoSession
     */
    private static DaoSession mDaoSession;

    private DBHelper() {
    }

    public static DBHelper getInstance() {
        if (mDaoManager == null) {
            synchronized (DBHelper.class) {
                if (mDaoManager == null) {
                    MyOpenHelper helper = new MyOpenHelper(AppContext.getApplication(), DB_NAME);
                    // ENCRYPTED is false, so the plain writable database is opened and the
                    // password branch is not taken.
                    Database db = ENCRYPTED ? helper.getEncryptedWritableDb(DB_PASSWORD) : helper.getWritableDb();
                    mDaoSession = new DaoMaster(db).newSession();
                    // The instance is published last, after mDaoSession is set, so a thread that
                    // sees a non-null volatile mDaoManager also sees the session.
                    mDaoManager = new DBHelper();
                }
            }
        }
        return mDaoManager;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
