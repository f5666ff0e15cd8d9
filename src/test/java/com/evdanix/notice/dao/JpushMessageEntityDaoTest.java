/*
 * Runs a greenDAO session over a database file opened through DaoMaster.DevOpenHelper and checks
 * two things: writing the same key twice leaves a single row with the later values, and a flag
 * changed through update is still set when the row is read back from the database.
 */
package com.evdanix.notice.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdanix.notice.model.JpushMessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push receiver stores each notice by its id (insertOrReplace) and marks it read when opened: a resent
 * notice replaces the stored one instead of adding a second.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushMessageEntityDaoTest {

    /**
     * Only the id and title vary between notices, so the two stored versions differ only in their
     * title; the 7 is the single value the last assertion reads back as the sku.
     */
    private static JpushMessageEntity notice(long id, String title) {
        return new JpushMessageEntity(id, 1, 0, 7, 1, title, "content", null, 0, 0L, 0, 1000L, 2000L, null, 0, 0,
                false, -1);
    }

    @Test
    public void aResentNoticeReplacesTheStoredOneAndOpeningMarksItRead() {
        JpushMessageEntityDao dao = new DaoMaster(
                new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "jpush-test.db").getWritableDb())
                .newSession().getJpushMessageEntityDao();

        // Both inserts use key 42, so the second replaces the first: the count stays 1 and the
        // title read back is "again".
        dao.insertOrReplace(notice(42L, "first"));
        dao.insertOrReplace(notice(42L, "again"));

        assertEquals(1, dao.count());
        JpushMessageEntity stored = dao.load(42L);
        assertEquals("again", stored.getTitle());
        assertFalse(stored.getIsShow());

        stored.setIsShow(true);
        dao.update(stored);
        // detachAll clears the session's identity scope, so the next load reads the row from the
        // database instead of returning the same in-memory object; without it the isShow check
        // would pass even if update wrote nothing.
        dao.detachAll();
        assertTrue(dao.load(42L).getIsShow());
        assertEquals(7, dao.load(42L).getSku());
    }
}
