/*
 * Opens the app's greenDAO database and moves its schema between versions by calling
 * MigrationHelper.migrate for the DAO classes each version touches. onCreate rebuilds every table,
 * onUpgrade walks up one version at a time and onDowngrade walks down, each looking up the version
 * it is on in a switch listing the same DAO classes per version.
 */
package com.evdanix.cyleria.hepler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.cyleria.dao.CourseBeanDao;
import com.evdanix.cyleria.dao.CoursewareRecordBeanDao;
import com.evdanix.cyleria.dao.DaoMaster;
import com.evdanix.cyleria.dao.TBookRecordEntityDao;
import com.evdanix.cyleria.dao.TextBookEntityDao;
import com.evdanix.cyleria.dao.VideoRecordingBeanDao;
import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DBUpdateHelper extends DaoMaster.OpenHelper {

    public DBUpdateHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Drops any existing tables first (ifExists true), then creates all of them without IF NOT
     * EXISTS, which the preceding drop makes workable.
     */
    @Override
    public void onCreate(Database database) {
        DaoMaster.dropAllTables(database, true);
        DaoMaster.createAllTables(database, false);
        Log.d("LG", "MyOpenHelper,onCreate");
    }

    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        // Each version after oldVersion up to and including newVersion gets its own step, in
        // ascending order; upgrading from 4 to 6 runs case 5 and then case 6. Versions with no
        // case, such as 4 or anything above 11, do nothing.
        for (int currentVersion = oldVersion + 1; currentVersion <= newVersion; currentVersion++) {
            switch (currentVersion) {
                case 2:
                    // The cast requires the Database passed in to be a StandardDatabase; any other
                    // implementation fails with ClassCastException.
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class);
                    break;


                case 5:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class, TBookRecordEntityDao.class,
                            CoursewareRecordBeanDao.class, TextBookEntityDao.class, VideoRecordingBeanDao.class);
                    break;

                case 6:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 7:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 8:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class, TBookRecordEntityDao.class);
                    break;

                case 9:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class, TBookRecordEntityDao.class);
                    break;
                case 10:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 11:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                // Case 3 sits last in the switch but still runs between versions 2 and 4, because
                // the loop counter, not the order of cases, sets the sequence.
                case 3:
                    MigrationHelper.migrate(((StandardDatabase) database).getSQLiteDatabase(), CoursewareRecordBeanDao.class, TextBookEntityDao.class,
                            VideoRecordingBeanDao.class);
                    break;
            }
        }

    }

    /**
     * Receives the framework's raw SQLiteDatabase, so no cast is needed here.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 0) {
            // 旧版本号为 0 时不做迁移
        } else {
            // Steps run from oldVersion down to newVersion + 1; downgrading from 9 to 7 runs case
            // 9 then case 8, and the target version's own case never runs.
            for (int currentVersion = oldVersion; currentVersion > newVersion; currentVersion--) {
                switch (currentVersion) {
                    case 2:
                        MigrationHelper.migrate(db, CourseBeanDao.class);
                        break;
                    case 5:
                        MigrationHelper.migrate(db, CourseBeanDao.class, TBookRecordEntityDao.class,
                                TextBookEntityDao.class, CoursewareRecordBeanDao.class, VideoRecordingBeanDao
                                        .class);
                        break;
                    case 6:
                        MigrationHelper.migrate(db, CourseBeanDao.class);
                        break;
                    case 7:
                        MigrationHelper.migrate(db, CourseBeanDao.class);
                        break;
                    case 8:
                        MigrationHelper.migrate(db, CourseBeanDao.class, TBookRecordEntityDao.class);
                        break;
                    case 9:
                        MigrationHelper.migrate(db, CourseBeanDao.class, TBookRecordEntityDao.class);
                        break;
                    case 10:
                        MigrationHelper.migrate(db, CourseBeanDao.class);
                        break;
                    case 11:
                        MigrationHelper.migrate(db, CourseBeanDao.class);
                        break;

                    case 3:
                        MigrationHelper.migrate(db, CoursewareRecordBeanDao.class, TextBookEntityDao.class,
                                VideoRecordingBeanDao.class);
                        break;
                }
            }
        }
    }

}
