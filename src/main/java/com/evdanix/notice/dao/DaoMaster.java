/*
 * greenDAO master for the notice database. It registers the one message DAO at SCHEMA_VERSION and
 * builds sessions over it, while DevOpenHelper creates the table on first open and wipes it
 * whenever the stored version is older.
 */
package com.evdanix.notice.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The push-message database (JPUSH_MESSAGE_ENTITY); a newer schema drops and recreates the table. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper.onUpgrade run on existing installs, which deletes every
     * stored message.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * onCreate passes false, so plain CREATE TABLE is used and fails if the table already exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        JpushMessageEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        JpushMessageEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(JpushMessageEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope caches entities per session, so loading the same row twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing when the table is missing; onCreate then
            // rebuilds it empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
