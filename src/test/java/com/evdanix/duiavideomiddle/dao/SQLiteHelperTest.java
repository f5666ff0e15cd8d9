/*
 * Stores watch records through the greenDAO session of SQLiteHelper and through UploadBeanOprDao,
 * then reads them back. One test checks the per-user filter, the newest-first order and an update
 * that survives a cleared cache. The other checks that a second save for the same user and lecture
 * leaves the newer progress.
 */
package com.evdanix.duiavideomiddle.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.UploadBeanDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch record of a lecture goes into videodata1.0.db through the module's helper and is read back. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {

    @Test
    public void watchRecordIsStoredAndReadBackNewestFirst() {
        Context context = ApplicationProvider.getApplicationContext();
        SQLiteHelper.recoverHelper();
        UploadBeanDao dao = SQLiteHelper.getHelper(context).getDaoSession().getUploadBeanDao();
        // Three records: user 7 on lectures 301 (time 1000) and 302 (time 2000), and user 8 on
        // lecture 301 (time 3000). User 8's record is the newest, but the user filter must drop
        // it.
        dao.insert(record(7, 301L, "120", 1000L));
        dao.insert(record(7, 302L, "45", 2000L));
        dao.insert(record(8, 301L, "10", 3000L));

        // Filtered to user 7 and sorted by UPDATE_TIME descending, the result is [302 at 2000, 301
        // at 1000], so index 0 is lecture 302 and index 1 is lecture 301.
        List<UploadBean> mine = dao.queryBuilder().orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(7)).list();
        assertEquals(2, mine.size());
        assertEquals(302L, mine.get(0).getLectureId());
        assertEquals("45", mine.get(0).getProgress());
        assertEquals("Lecture 302", mine.get(0).getLectureName());

        UploadBean first = mine.get(1);
        first.setIsUpdate(2);
        dao.update(first);
        // detachAll empties the DAO's identity scope, so the query below loads the row from the
        // database instead of returning the object just changed in memory.
        dao.detachAll();
        // unique() expects at most one match, and user 7 has a single row for lecture 301.
        UploadBean again = dao.queryBuilder().where(UploadBeanDao.Properties.UserId.eq(7),
                UploadBeanDao.Properties.LectureId.eq(301L)).unique();
        assertEquals(2, again.getIsUpdate());
        assertTrue(context.getDatabasePath("videodata1.0.db").exists());
    }

    @Test
    public void savingAgainUpdatesTheLecturesStoredRecord() {
        Context context = ApplicationProvider.getApplicationContext();
        SQLiteHelper.recoverHelper();
        UploadBeanOprDao.getInstance().add(context, record(9, 401L, "20", 1000L));
        // a fresh record of the same user and lecture, as a second save builds it
        UploadBeanOprDao.getInstance().add(context, record(9, 401L, "60", 2000L));

        // The lookup by lecture and user must see the second save's progress, 60, not the first
        // save's 20.
        UploadBean stored = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(401L, 9, context);
        assertEquals("60", stored.getProgress());
    }

    /**
     * Every record shares course 55 and time progress "30". The lecture name is built from the id,
     * so lecture 302 reads "Lecture 302".
     */
    private static UploadBean record(int userId, long lectureId, String progress, long updateTime) {
        UploadBean b = new UploadBean();
        b.setUserId(userId);
        b.setLectureId(lectureId);
        b.setCourseId(55);
        b.setProgress(progress);
        b.setTimeProgress("30");
        b.setLectureName("Lecture " + lectureId);
        b.setUpdateTime(updateTime);
        return b;
    }
}
