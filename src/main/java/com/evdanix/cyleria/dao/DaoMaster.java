/*
 * Builds the class module's database from five tables. The constructor registers one DAO class per
 * table, and each newSession call copies those configs into a DaoSession. The OpenHelper creates
 * the tables when the database file is new. createAllTables and dropAllTables list the same five
 * DAOs as the constructor, so a new database, a wiped one and a session all agree on the schema.
 */
package com.evdanix.cyleria.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the class module's database (schema version 11): creates and drops its tables and opens
 * sessions. DBUpdateHelper (an OpenHelper) migrates older versions.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * This version is passed to both the helper and the master. Raising it makes an existing
     * database on the device go through the helper's upgrade step before its first use.
     */
    public static final int SCHEMA_VERSION = 11;

    /**
     * With ifNotExists true, IF NOT EXISTS is added, so a table already present is left alone.
     * onCreate passes false because the file is new there and no table can exist yet.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CourseBeanDao.createTable(db, ifNotExists);
        VideoRecordingBeanDao.createTable(db, ifNotExists);
        CoursewareRecordBeanDao.createTable(db, ifNotExists);
        TextBookEntityDao.createTable(db, ifNotExists);
        TBookRecordEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CourseBeanDao.dropTable(db, ifExists);
        VideoRecordingBeanDao.dropTable(db, ifExists);
        CoursewareRecordBeanDao.dropTable(db, ifExists);
        TextBookEntityDao.dropTable(db, ifExists);
        TBookRecordEntityDao.dropTable(db, ifExists);
    }

    /**
     * Only onCreate is given here; a subclass decides what happens to an older version on upgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CourseBeanDao.class);
        registerDaoClass(VideoRecordingBeanDao.class);
        registerDaoClass(CoursewareRecordBeanDao.class);
        registerDaoClass(TextBookEntityDao.class);
        registerDaoClass(TBookRecordEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, each session caches loaded entities by key, so two loads of the
        // same row within one session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
