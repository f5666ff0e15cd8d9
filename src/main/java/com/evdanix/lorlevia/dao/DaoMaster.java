/*
 * Ties the five entity DAOs to one greenDAO schema at version 25. Static helpers create or drop
 * every table, and the constructor registers each DAO class so that its config lands in the shared
 * config map. newSession builds DaoSession objects from that map. The nested OpenHelper creates
 * all tables when a database is first made, and DevOpenHelper rebuilds them on any version
 * upgrade.
 */
package com.evdanix.lorlevia.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 25): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this number with the database; raising it makes the helper run
     * onUpgrade on the next open.
     */
    public static final int SCHEMA_VERSION = 25;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a CREATE fails if the table already exists. A new entity DAO
        // must be added here, in dropAllTables and in the constructor.
        CollegeSkuEntityDao.createTable(db, ifNotExists);
        HomeThemeEntityDao.createTable(db, ifNotExists);
        SingleSkuEntityDao.createTable(db, ifNotExists);
        TKStateEntityDao.createTable(db, ifNotExists);
        TKSubjectEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollegeSkuEntityDao.dropTable(db, ifExists);
        HomeThemeEntityDao.dropTable(db, ifExists);
        SingleSkuEntityDao.dropTable(db, ifExists);
        TKStateEntityDao.dropTable(db, ifExists);
        TKSubjectEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so a schema version change deletes all stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession looks these up by
        // class and throws if one is absent.
        registerDaoClass(CollegeSkuEntityDao.class);
        registerDaoClass(HomeThemeEntityDao.class);
        registerDaoClass(SingleSkuEntityDao.class);
        registerDaoClass(TKStateEntityDao.class);
        registerDaoClass(TKSubjectEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Sessions made this way cache entities in a per-session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so missing tables do not stop the upgrade, then recreates them
            // empty; existing rows are not carried over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses plain CREATE TABLE because onCreate only runs for a fresh database.
            createAllTables(db, false);
        }
    }

}
