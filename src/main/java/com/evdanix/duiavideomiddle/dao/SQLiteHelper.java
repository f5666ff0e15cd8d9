/*
 * Keeps a process-wide greenDAO DaoSession for the app's video database. It also offers a raw
 * SQLite handle and a column-existence check. The first getHelper call builds the singleton, opens
 * the database through DBOpenHelper and creates a session from DaoMaster; later calls return the
 * same helper. recoverHelper closes that database and clears the helper, so the next getHelper
 * opens a fresh one. Callers reach the DAOs through getHelper(context).getDaoSession().
 */
package com.evdanix.duiavideomiddle.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.duiavideomiddle.bean.DBOpenHelper;
import com.evdanix.duiavideomiddle.bean.DaoMaster;
import com.evdanix.duiavideomiddle.bean.DaoSession;

import java.io.File;

import org.greenrobot.greendao.database.Database;

public class SQLiteHelper{
    private Context context;
    /**
     * Concatenates to "videodata1.0.db"; both the DAO path and getDatabase use this name, so they
     * open the same file.
     */
    private static final String DB_NAME = "videodata" + "1.0.db";
    private static final String DB_PASSWORD = "password";
    private static volatile SQLiteHelper mDaoManager;
    /**
     * Static, so every SQLiteHelper instance returns the same session from getDaoSession.
     */
    private static DaoSession mDaoSession;

    public SQLiteHelper(Context context) {
        this.context = context;
    }

    public SQLiteHelper() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static synchronized SQLiteHelper getHelper(Context context) {
        // The method itself is static synchronized on the class, so only one thread at a time can
        // reach this check and create the helper.
        if (mDaoManager == null) {
            synchronized (SQLiteHelper.class) {
                mDaoManager = new SQLiteHelper();
                Database db = new DBOpenHelper(context,DB_NAME).getWritableDb();
                mDaoSession = new DaoMaster(db).newSession();
            }
        }
        return mDaoManager;
    }

    /**
     * 检查某表列是否存在
     * @param db
     * @param tableName  表名
     * @param columnName 列名
     * @return
     */
    private boolean isFieldExist(SQLiteDatabase db,String tableName, String columnName) {
        // Fetches the table's CREATE statement. The column test below is a plain substring match
        // on that text, so any occurrence of columnName anywhere in it counts.
        String selectSql = "select sql from sqlite_master where type = 'table' and name = ?";
        String tableCreateSql = null;
        Cursor cursor = db.rawQuery(selectSql,new String[]{tableName});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    tableCreateSql = cursor.getString(cursor.getColumnIndex("sql"));
                }
            } catch (Throwable e) {
                // Closes before rethrowing, because the normal close further down is skipped when
                // an exception escapes.
                cursor.close();
                throw e;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        // A missing table leaves tableCreateSql null, giving false.
        if (tableCreateSql != null && tableCreateSql.contains(columnName)) {
            return true;
        }
        return false;
    }

    /**
     * 重置数据库辅助类的单例
     */
    public static synchronized void recoverHelper() {
        // Closes the current session's database and clears the helper; the next getHelper opens a
        // new one.
        if (mDaoSession != null) {
            // mDaoSession itself is not cleared here; the next getHelper replaces it.
            mDaoSession.getDatabase().close();
        }
        mDaoManager = null;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 获取可写数据库
     *
     * @param context context
     * @return 返回可写数据库
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        // Opens or creates the same file directly with no cursor factory, apart from the DAO's
        // connection. Each call returns a new handle, which the caller owns and must close.
        File file = context.getDatabasePath(DB_NAME);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        return db;
    }

}
