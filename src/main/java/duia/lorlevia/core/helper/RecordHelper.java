package duia.lorlevia.core.helper;

import duia.lorlevia.core.dao.VideoRecordingBeanDao;
import duia.lorlevia.core.model.VideoRecordingBean;

/** The watch records of class lessons as the core database keeps them (one row per user, class and lesson). */
public class RecordHelper {
    private static final RecordHelper INSTANCE = new RecordHelper();

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    /** The record of the lesson (courseId) of the class for the user key (student or user id), or null. */
    public VideoRecordingBean getVideoRecord(int classId, Long courseId, int userKey) {
        return DatabaseHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder()
                .where(VideoRecordingBeanDao.Properties.ClassId.eq(classId),
                        VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(courseId),
                        VideoRecordingBeanDao.Properties.StudentId.eq(userKey))
                .limit(1).unique();
    }
}
