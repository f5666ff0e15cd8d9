package com.evdanix.duiadown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.utils.CoursewareDbSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a download task is taken by: it needs a type, a URL and a class; the same file is not added twice;
 * an added task is stored, waiting, under its file name in its type's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaDownManagerAddTaskTest {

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
