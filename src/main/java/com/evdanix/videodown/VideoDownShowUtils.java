package com.evdanix.videodown;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.utils.CoursewareDbSession;

import java.util.List;

/**
 * The downloaded lectures of the video courses (down type 99 with class arg 3, as the video course
 * screens add them; status 400, done), for the offline cache lists.
 */
public class VideoDownShowUtils {

    public static List<DownTaskEntity> getNormalVideoDowned() {
        return CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().queryBuilder()
                .where(DownTaskEntityDao.Properties.DownType.eq(99), DownTaskEntityDao.Properties.ClassArg1.eq(3),
                        DownTaskEntityDao.Properties.Status.eq(400)).list();
    }

    public static List<DownTaskEntity> getNormalVideoDownedByCourseId(long courseId) {
        return CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().queryBuilder()
                .where(DownTaskEntityDao.Properties.DownType.eq(99), DownTaskEntityDao.Properties.ClassArg1.eq(3),
                        DownTaskEntityDao.Properties.Status.eq(400), DownTaskEntityDao.Properties.CourseId.eq(courseId))
                .list();
    }
}
