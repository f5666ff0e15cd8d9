package com.evdanix.video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older video module's database: a fresh install builds every table in one go (a failing create stops
 * the rest and shows a toast), UploadBean with its key of user and lecture.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperOrmTest {

    /** The shared helper holds this test's application: closed and dropped so a later test makes its own. */
    @After
    public void dropHelper() {
        SQLiteHelperOrm.getInstance(RuntimeEnvironment.getApplication()).close();
        ReflectionHelpers.setStaticField(SQLiteHelperOrm.class, "instance", null);
    }

    @Test
    public void freshInstallBuildsEveryTable() {
        SQLiteDatabase db = SQLiteHelperOrm.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = ? order by name",
                new String[]{"table"})) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        tables.retainAll(Arrays.asList("Chapters", "ChaptersLecture", "Course", "DownLoadCourse", "DownLoadVideo",
                "Lecture", "LectureNotes", "PlayRecords", "PlayStateChapterByUser", "PlayStateLectureByUser",
                "UploadBean", "UserVideoInfo"));
        assertEquals(12, tables.size());
        assertFalse(ShadowToast.showedToast("exception"));

        db.execSQL("insert into UploadBean(userId, lectureId, progress) values (?, ?, ?)", new Object[]{7, 11, "10"});
        db.execSQL("insert or replace into UploadBean(userId, lectureId, progress) values (?, ?, ?)",
                new Object[]{7, 11, "20"});
        try (Cursor c = db.rawQuery("select progress from UploadBean where userId = ? and lectureId = ?",
                new String[]{"7", "11"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("20", c.getString(0));
        }
    }

    /** The version 5 step rebuilds UploadBean with its key; an older table of more columns keeps its rows. */
    @Test
    public void upgradeThroughVersionFiveKeepsUploadHistory() {
        SQLiteHelperOrm helper = SQLiteHelperOrm.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into UploadBean(userId, lectureId, progress) values (?, ?, ?)", new Object[]{7, 11, "10"});

        helper.onUpgrade(db, helper.getConnectionSource(), 4, 5);

        try (Cursor c = db.rawQuery("select progress from UploadBean where userId = ? and lectureId = ?",
                new String[]{"7", "11"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("10", c.getString(0));
        }
    }
}
