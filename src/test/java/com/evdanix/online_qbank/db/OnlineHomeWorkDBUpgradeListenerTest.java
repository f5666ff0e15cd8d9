/*
 * Builds a version 1 database file by hand, with a ti_title table lacking the letv columns. It
 * then opens that file through DbUtils at version 2 with the upgrade listener and reads the
 * table's columns back. A second direct onUpgrade call on the already upgraded file checks that
 * the columns are still present afterwards.
 */
package com.evdanix.online_qbank.db;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared homework database at version 2: opening a version 1 file runs the upgrade listener,
 * which adds the two letv columns to ti_title; a column that is already there does not block it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeWorkDBUpgradeListenerTest {

    private static Set<String> columns(DbUtils db) throws DbException {
        Set<String> names = new HashSet<>();
        Cursor c = db.execQuery("PRAGMA table_info(ti_title)");
        while (c.moveToNext()) {
            names.add(c.getString(c.getColumnIndex("name")));
        }
        c.close();
        return names;
    }

    @Test
    public void upgradeToVersion2AddsTheLetvColumnsAndToleratesThemExisting() throws DbException {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("online_home_work_v1.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE ti_title (id INTEGER PRIMARY KEY, title TEXT)");
        // The version is written into the file, and the handle is closed before DbUtils opens it,
        // so opening at version 2 finds 1 < 2 and runs onUpgrade.
        old.setVersion(1);
        old.close();

        OnlineHomeWorkDBUpgradeListener listener = new OnlineHomeWorkDBUpgradeListener();
        DbUtils db = DbUtils.create(context, "online_home_work_v1.db", 2, listener);
        Set<String> names = columns(db);
        assertTrue(names.contains("letv_uu_id"));
        assertTrue(names.contains("letv_vu_id"));
        // The original column is still there, so the upgrade added columns to the existing table
        // rather than rebuilding it without them.
        assertTrue(names.contains("title"));

        // The columns already exist now, and the listener is expected to get past adding them
        // without losing them.
        listener.onUpgrade(db, 1, 2);
        assertTrue(columns(db).contains("letv_vu_id"));
    }
}
