/*
 * Builds a version-4 database file by hand with one progress row waiting for upload, then opens it
 * through DBUpdateHelper so its upgrade runs. It then checks the row's fields, the value of the
 * added TYPE column and the final schema version.
 */
package com.evdanix.cyleria.hepler;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.evdanix.cyleria.dao.DaoMaster;
import com.evdanix.cyleria.dao.VideoRecordingBeanDao;
import com.evdanix.cyleria.entity.VideoRecordingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The class module's database keeps the students' watch progress across an app update: an older
 * database (version 4, whose video table has no TYPE column) is upgraded by DBUpdateHelper and the
 * unsent progress is still there, to be uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DBUpdateHelperTest {

    @Test
    public void watchProgressSurvivesTheUpgrade() {
        Context context = ApplicationProvider.getApplicationContext();
        // The same file name is handed to DBUpdateHelper below, so the helper opens this database
        // rather than a new file.
        SQLiteDatabase old = context.openOrCreateDatabase("cyleria-old.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"VIDEO_RECORDING_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"CLASS_ID\" INTEGER NOT NULL,"
                + " \"CLASS_SCHEDULE_COURSE_ID\" INTEGER, \"STUDENT_ID\" INTEGER NOT NULL, \"PROGRESS\" INTEGER NOT NULL,"
                + " \"UPDATE_TIME\" INTEGER NOT NULL, \"NEED_UPLOAD\" INTEGER NOT NULL)");
        // NEED_UPLOAD is stored as the integer 1, which the boolean query below reads as true.
        old.execSQL("INSERT INTO \"VIDEO_RECORDING_BEAN\" (\"CLASS_ID\", \"CLASS_SCHEDULE_COURSE_ID\", \"STUDENT_ID\", \"PROGRESS\","
                + " \"UPDATE_TIME\", \"NEED_UPLOAD\") VALUES (?, ?, ?, ?, ?, ?)", new Object[]{301, 9001, 5001, 420, 1700000000000L, 1});
        // A stored version below DaoMaster.SCHEMA_VERSION makes the helper take its upgrade path
        // when it next opens the file.
        old.setVersion(4);
        // Closed here so that the helper opens the file itself.
        old.close();

        DBUpdateHelper helper = new DBUpdateHelper(context, "cyleria-old.db");
        // getWritableDb opens the file, and that runs the upgrade before any query.
        VideoRecordingBeanDao dao = new DaoMaster(helper.getWritableDb()).newSession().getVideoRecordingBeanDao();
        List<VideoRecordingBean> unsent = dao.queryBuilder().where(VideoRecordingBeanDao.Properties.NeedUpload.eq(true)).list();

        assertEquals(1, unsent.size());
        VideoRecordingBean record = unsent.get(0);
        assertEquals(301, record.getClassId());
        assertEquals(9001L, record.getClassScheduleCourseId().longValue());
        assertEquals(420, record.getProgress());
        // The row was written before TYPE existed, and it reads back 0 for that column.
        assertEquals(0, record.getType());
        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());
    }
}
