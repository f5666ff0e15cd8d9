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

    private final java.util.Map<Integer, java.util.List<VideoRecordingBean>> byClass = new java.util.HashMap<>();

    /** The class's records for the user key, read from the database once and kept until clearRecord. */
    public java.util.List<VideoRecordingBean> getRecordList(int classId, int userKey) {
        java.util.List<VideoRecordingBean> list = byClass.get(classId);
        if (list == null) {
            list = DatabaseHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder()
                    .where(VideoRecordingBeanDao.Properties.ClassId.eq(classId),
                            VideoRecordingBeanDao.Properties.StudentId.eq(userKey)).list();
            byClass.put(classId, list);
        }
        return list;
    }

    /** Drops the class's kept records: the next getRecordList reads the database again. */
    public void clearRecord(int classId) {
        byClass.remove(classId);
    }
}
