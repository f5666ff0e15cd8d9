package com.evdanix.duiadown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.utils.CoursewareDbSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules a download task is taken by: it needs a type, a URL and a class; the same file is not added twice;
 * an added task is stored, waiting, under its file name in its type's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaDownManagerAddTaskTest {

    /**
     * The download layer outlives a test: its task maps are static, its database stays open, and its loop, once
     * cut off mid-run by a test's end, is thought running (loop() then starts nothing). Drops every task (with its
     * row and file), runs the loop once on the empty layer and cancels its next tick.
     */
    public static void clearDownloads() {
        for (DownTaskEntity task : new ArrayList<>(DuiaDownData.getDownTasks().values())) {
            DuiaDownManager.getInstance().delete(task);
        }
        CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().deleteAll();
        DuiaDownData.getClassTasks().clear();
        DuiaDownManager.mustLoop();
        DuiaDownManager.getInstance().destroy(RuntimeEnvironment.getApplication());
    }

    @Before
    public void emptyDownloads() {
        clearDownloads();
    }

    @After
    public void clear() {
        clearDownloads();
    }

    private static DownTaskEntity lecture(String classId, String url) {
        DownTaskEntity task = new DownTaskEntity();
        task.setDownType(99);
        task.setClassID(classId);
        task.setCourseId(9001);
        task.setDownUrl(url);
        return task;
    }

    @Test
    public void aTaskWithoutUrlOrClassIsRefusedAndTheSameFileIsAddedOnce() {
        DuiaDownManager manager = DuiaDownManager.getInstance();
        assertEquals(30, manager.addTask(null));
        assertEquals(40, manager.addTask(lecture("301", "")));
        assertEquals(40, manager.addTask(lecture("", "9001")));

        assertEquals(10, manager.addTask(lecture("301", "9001")));
        assertEquals(20, manager.addTask(lecture("301", "9001")));

        List<DownTaskEntity> stored = CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao()
                .queryBuilder().where(DownTaskEntityDao.Properties.ClassID.eq("301")).list();
        assertEquals(1, stored.size());
        DownTaskEntity task = stored.get(0);
        assertEquals(100, task.getStatus());
        assertEquals(manager.getFileName(task), task.getFileName());
        assertTrue(task.getFilePath().endsWith("video/" + task.getFileName()));
        assertEquals(task.getFileName(), DuiaDownData.getDownEntity(task.getFileName()).getFileName());
    }
}
