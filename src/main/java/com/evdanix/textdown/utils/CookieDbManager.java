/*
 * Stores and reads cookie cache entries in a greenDAO database file named by DB_NAME, which it
 * opens through DaoMaster.DevOpenHelper. Callers go through getInstance. Every insert, update,
 * delete or query opens a fresh DaoMaster and DaoSession over the helper's readable or writable
 * database instead of keeping one session, so no session outlives a single call. The constructor
 * takes the application context from AppContext, which must be available when the singleton is
 * first built.
 */
package com.evdanix.textdown.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.textdown.dao.CookieResulteDao;
import com.evdanix.textdown.dao.DaoMaster;
import com.evdanix.textdown.dao.DaoSession;
import com.evdanix.tool_core.helper.AppContext;

import java.util.List;

import app.cache2.CacheEntry;
import org.greenrobot.greendao.query.QueryBuilder;

public class CookieDbManager {

    private static CookieDbManager instance;
    private Context context;
    private static final String DB_NAME = "tests_db";  //数据库的名字
    private DaoMaster.DevOpenHelper dbHelper;

    /**
     * Double-checked creation: the first caller builds the instance while holding the class
     * monitor, and later calls return it without locking.
     */
    public static CookieDbManager getInstance() {
        if (instance == null) {
            synchronized (CookieDbManager.class) {
                if (instance == null) {
                    instance = new CookieDbManager();
                }
            }
        }
        return instance;
    }
    public CookieDbManager(){
        context = AppContext.getApplication();
        dbHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
    }
    /**
     * Rebuilds the helper from the saved context if the field is null, so reads never go through a
     * null helper.
     */
    private SQLiteDatabase getReadableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 删除
     */
    public void deleteCookie(CacheEntry cookie) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        daoSession.getCookieResulteDao().delete(cookie);
    }

    /**
     * 查询
     */
    public List<CacheEntry> queryAllCookies() {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        QueryBuilder<CacheEntry> builder = daoSession.getCookieResulteDao().queryBuilder();
        List<CacheEntry> list = builder.list();
        return list;
    }

    /**
     * 根据url查询
     */
    public CacheEntry queryCookieByUrl(String url) {
        DaoSession daoSession = new DaoMaster(getReadableDb()).newSession();
        QueryBuilder<CacheEntry> builder = daoSession.getCookieResulteDao().queryBuilder();
        builder.where(CookieResulteDao.Properties.Url.eq(url));
        List<CacheEntry> list = builder.list();
        if (list.isEmpty()){
            return null;
        }else{
            return list.get(0);
        }
    }

    /**
     * 插入
     */
    public void insertCookie(CacheEntry cookie) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        daoSession.getCookieResulteDao().insert(cookie);
    }

    /**
     * 更新
     */
    public void updateCookie(CacheEntry cookie) {
        DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();
        daoSession.getCookieResulteDao().update(cookie);
    }
}
