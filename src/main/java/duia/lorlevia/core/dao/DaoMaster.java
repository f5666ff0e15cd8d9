/*
 * Creates, drops and registers the app's sixteen greenDAO tables as one schema at version 12, and
 * hands out DaoSession objects over an opened database. createAllTables and dropAllTables call
 * each DAO's static table method. The constructor registers the same DAO classes so greenDAO
 * builds a DaoConfig for each, and newSession passes those configs to DaoSession. A DAO that is
 * added or removed has to change in all three lists and in DaoSession, whose constructor looks
 * each class up in the config map.
 */
package duia.lorlevia.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evdanix.textdown.dao.TextDownBeanDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers. Raising it makes the helper run onUpgrade on an existing
     * database, and with DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Because onCreate passes ifNotExists false, a call on a database that already has these
        // tables fails at the first existing one.
        SingleSkuEntityDao.createTable(db, ifNotExists);
        VideoRecordingBeanDao.createTable(db, ifNotExists);
        StudyDirectionSkuEntityDao.createTable(db, ifNotExists);
        TKStateEntityDao.createTable(db, ifNotExists);
        CollegeSkuEntityDao.createTable(db, ifNotExists);
        TextDownBeanDao.createTable(db, ifNotExists);
        SyteTroEntityDao.createTable(db, ifNotExists);
        HomeThemeEntityDao.createTable(db, ifNotExists);
        CoursewareRecordBeanDao.createTable(db, ifNotExists);
        DownTaskEntityDao.createTable(db, ifNotExists);
        LessonDao.createTable(db, ifNotExists);
        TextBookEntityDao.createTable(db, ifNotExists);
        RecordPlayHistoryDao.createTable(db, ifNotExists);
        UserInfoTableDao.createTable(db, ifNotExists);
        VipClassEntityDao.createTable(db, ifNotExists);
        TKSubjectEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SingleSkuEntityDao.dropTable(db, ifExists);
        VideoRecordingBeanDao.dropTable(db, ifExists);
        StudyDirectionSkuEntityDao.dropTable(db, ifExists);
        TKStateEntityDao.dropTable(db, ifExists);
        CollegeSkuEntityDao.dropTable(db, ifExists);
        TextDownBeanDao.dropTable(db, ifExists);
        SyteTroEntityDao.dropTable(db, ifExists);
        HomeThemeEntityDao.dropTable(db, ifExists);
        CoursewareRecordBeanDao.dropTable(db, ifExists);
        DownTaskEntityDao.dropTable(db, ifExists);
        LessonDao.dropTable(db, ifExists);
        TextBookEntityDao.dropTable(db, ifExists);
        RecordPlayHistoryDao.dropTable(db, ifExists);
        UserInfoTableDao.dropTable(db, ifExists);
        VipClassEntityDao.dropTable(db, ifExists);
        TKSubjectEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Android's open helper compares this version with the one stored in the database file
            // to choose between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs for a database that has just been created and so has no tables, which is why
            // plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost here, whatever oldVersion was. Tables are dropped with IF
            // EXISTS so that missing ones are skipped, then rebuilt empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's Database interface so that both
        // constructors share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration stores that DAO's config in daoConfigMap, which every session later
        // clones.
        registerDaoClass(SingleSkuEntityDao.class);
        registerDaoClass(VideoRecordingBeanDao.class);
        registerDaoClass(StudyDirectionSkuEntityDao.class);
        registerDaoClass(TKStateEntityDao.class);
        registerDaoClass(CollegeSkuEntityDao.class);
        registerDaoClass(TextDownBeanDao.class);
        registerDaoClass(SyteTroEntityDao.class);
        registerDaoClass(HomeThemeEntityDao.class);
        registerDaoClass(CoursewareRecordBeanDao.class);
        registerDaoClass(DownTaskEntityDao.class);
        registerDaoClass(LessonDao.class);
        registerDaoClass(TextBookEntityDao.class);
        registerDaoClass(RecordPlayHistoryDao.class);
        registerDaoClass(UserInfoTableDao.class);
        registerDaoClass(VipClassEntityDao.class);
        registerDaoClass(TKSubjectEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The no-argument form passes IdentityScopeType.Session; the overload below lets the caller choose.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The identity scope type decides whether the session caches loaded entities by key.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Opens a writable database through {@link DevOpenHelper} and starts a session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and DaoMaster. getWritableDb opens the file, first
        // creating or upgrading it when needed.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context,name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
}
