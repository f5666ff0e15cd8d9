/*
 * Manages the schema of the courseware database. Creation builds every greenDAO table from
 * scratch. A version change walks one version at a time and hands the DAO classes tied to each
 * step to MigrationHelper.migrate.
 */
package com.evdanix.textdown.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.textdown.dao.DaoMaster;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.dao.TextDownTaskInfoDao;
import com.evdanix.cyleria.hepler.MigrationHelper;
import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class TextDownOpenHelper extends DaoMaster.OpenHelper {

    public TextDownOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // Drops any existing tables before creating them, so creation always starts from an empty
        // schema. The drop uses ifExists true, and the create uses ifNotExists false.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        Log.e("LG", "text MyOpenHelper.onCreate");
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("LG", "text db version update from " + oldVersion + " to " + newVersion);
        // Applies each step after oldVersion up to newVersion, in order. For example, going from 1
        // to 4 runs cases 2, 3 and 4, and any version without a case is skipped. The cast requires
        // the Database to be a StandardDatabase.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), DownTaskEntityDao.class,TextDownBeanDao.class);
                    break;
                case 3:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), DownTaskEntityDao.class);
                    break;
                case 4:
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), TextDownBeanDao.class,TextDownTaskInfoDao.class);
                    break;
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("LG", "text db version onDowngrade from " + oldVersion + " to " + newVersion);
        // An old version of 0 leaves the database untouched.
        if (oldVersion == 0) {
            return;
        }
        // Walks downward from oldVersion to just above newVersion. For example, going from 4 to 2
        // runs cases 4 and 3, with no step for version 2.
        for (int i = oldVersion; i > newVersion; i--) {
            switch (i) {
                case 4:
                    MigrationHelper.migrate(db, TextDownBeanDao.class,TextDownTaskInfoDao.class);
                    break;
                case 3:
                    MigrationHelper.migrate(db, DownTaskEntityDao.class);
                    break;
                case 2:
                    MigrationHelper.migrate(db, DownTaskEntityDao.class,TextDownBeanDao.class);
                    break;
            }
        }
    }
}
