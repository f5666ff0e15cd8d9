/*
 * Keeps the greenDAO database schema in step with the app's schema version. On a fresh database it
 * drops and recreates every table. When the stored version differs, it walks the versions one at a
 * time and runs the step tied to each version it crosses, mostly through MigrationHelper.migrate
 * for one or two DAO classes. For version 6 it rebuilds the home theme table and deletes the theme
 * directories on disk. onDowngrade repeats the steps for versions 4 through 23, visiting versions
 * in descending order.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.lorlevia.dao.CollegeSkuEntityDao;
import com.evdanix.lorlevia.dao.DaoMaster;
import com.evdanix.lorlevia.dao.HomeThemeEntityDao;
import com.evdanix.lorlevia.dao.SingleSkuEntityDao;
import com.evdanix.cyleria.hepler.MigrationHelper;
import com.evdanix.tool_core.utils.FileUtils3;
import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.database.StandardDatabase;

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context applicationContext, String name) {
        super(applicationContext, name);
    }

    /**
     * Drops with ifExists true so a missing table raises no error, then creates with ifNotExists
     * false, which holds because every table was just dropped.
     */
    @Override
    public void onCreate(org.greenrobot.greendao.database.Database onCreate) {
        // 清空表，然后重新创建
        DaoMaster.dropAllTables(onCreate, true);
        DaoMaster.createAllTables(onCreate, false);
        Log.d("LG", "MyOpenHelper,onCreate");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("LG", "db version onDowngrade from " + oldVersion + " to " + newVersion);
        // A stored version of 0 skips every downgrade step.
        if (oldVersion == 0)
            return;
        // Runs the step for each version from oldVersion down to newVersion+1; for 23 to 20 that
        // is cases 23, 22 and 21. Versions with no case, such as 5, only decrement.
        while (oldVersion > newVersion) {
            switch (oldVersion) {
                case 4: MigrationHelper.migrate(db);break;
                case 6: {
                    // The raw SQLiteDatabase is wrapped in a StandardDatabase because the
                    // generated DAO table methods take the greenDAO Database type.
                    HomeThemeEntityDao.dropTable(new StandardDatabase(db),true);
                    // Both theme directory variants, for flag false and true, are deleted between
                    // the drop and the recreate, so the rebuilt table starts with no theme files
                    // on disk.
                    FileUtils3.deleteFile(FileUtils3.getThemeDirPath(false));
                    FileUtils3.deleteFile(FileUtils3.getThemeDirPath(true));
                    HomeThemeEntityDao.createTable(new StandardDatabase(db),true);
                }break;
                case 9: MigrationHelper.migrate(db, SingleSkuEntityDao.class);break;
                case 11: MigrationHelper.migrate(db, SingleSkuEntityDao.class);break;
                case 13: MigrationHelper.migrate(db, SingleSkuEntityDao.class);break;
                case 15: MigrationHelper.migrate(db,HomeThemeEntityDao.class);break;
                case 17: MigrationHelper.migrate(db, CollegeSkuEntityDao.class);break;
                case 18: MigrationHelper.migrate(db, SingleSkuEntityDao.class);break;
                case 19: MigrationHelper.migrate(db, CollegeSkuEntityDao.class);break;
                case 20: MigrationHelper.migrate(db, SingleSkuEntityDao.class);break;
                case 21: MigrationHelper.migrate(db, SingleSkuEntityDao.class);break;
                case 22: {
                    MigrationHelper.migrate(db,SingleSkuEntityDao.class);
                    MigrationHelper.migrate(db,HomeThemeEntityDao.class);
                }break;
                case 23: {
                    MigrationHelper.migrate(db,SingleSkuEntityDao.class);
                    MigrationHelper.migrate(db,HomeThemeEntityDao.class);
                }break;
            }
            // Decrementing after the switch means newVersion itself never runs a step.
            oldVersion--;
        }
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        Log.d("LG", "db version update from " + oldVersion + " to " + newVersion);
        // Runs the step for each version after oldVersion up to and including newVersion; 20 to 23
        // runs cases 21, 22 and 23, and 3 to 4 runs only case 4.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                // The cast requires db to be a StandardDatabase; any other Database implementation
                // throws ClassCastException here and in each later cast.
                case 4: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase());break;
                case 6: {
                    // Here db is already a greenDAO Database, so the table methods take it without
                    // unwrapping.
                    HomeThemeEntityDao.dropTable(db,true);
                    FileUtils3.deleteFile(FileUtils3.getThemeDirPath(false));
                    FileUtils3.deleteFile(FileUtils3.getThemeDirPath(true));
                    HomeThemeEntityDao.createTable(db,true);
                } break;
                case 9: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), SingleSkuEntityDao.class);break;
                case 11: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), SingleSkuEntityDao.class);break;
                case 13: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), SingleSkuEntityDao.class);break;
                case 15: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),HomeThemeEntityDao.class);break;
                case 17: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), CollegeSkuEntityDao.class);break;
                case 18: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), SingleSkuEntityDao.class);break;
                case 19: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), CollegeSkuEntityDao.class);break;
                case 20: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), SingleSkuEntityDao.class);break;
                case 21: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(), SingleSkuEntityDao.class);break;
                case 22: {
                    MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),SingleSkuEntityDao.class);
                    MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),HomeThemeEntityDao.class);
                } break;
                case 23:
                {
                    MigrationHelper.migrate(((StandardDatabase) db).getSQLiteDatabase(), SingleSkuEntityDao.class);
                    MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),HomeThemeEntityDao.class);
                }break;
                case 24: {
                    MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),SingleSkuEntityDao.class);
                    MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),HomeThemeEntityDao.class);
                }break;
                case 25: MigrationHelper.migrate(((StandardDatabase)db).getSQLiteDatabase(),HomeThemeEntityDao.class);break;
            }
        }
    }
}
