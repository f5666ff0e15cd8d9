package duia.lorlevia.core.helper;

import com.evdanix.cyleria.entity.RecordUploadEntity;
import com.google.gson.Gson;

import duia.lorlevia.core.api.RestCoreApi;
import duia.lorlevia.core.dao.VideoRecordingBeanDao;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.net.ApiSubscriber;
import duia.lorlevia.core.net.RetrofitClient;
import duia.lorlevia.core.net.RxTransformers;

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
    private final java.util.Map<Integer, Integer> userByClass = new java.util.HashMap<>();

    /** The class's records for the user key, read from the database once and kept until clearRecord. */
    public java.util.List<VideoRecordingBean> getRecordList(int classId, int userKey) {
        java.util.List<VideoRecordingBean> list = byClass.get(classId);
        if (list == null || !Integer.valueOf(userKey).equals(userByClass.get(classId))) {
            list = DatabaseHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder()
                    .where(VideoRecordingBeanDao.Properties.ClassId.eq(classId),
                            VideoRecordingBeanDao.Properties.StudentId.eq(userKey)).list();
            byClass.put(classId, list);
            userByClass.put(classId, userKey);
        }
        return list;
    }

    /** Drops the class's kept records: the next getRecordList reads the database again. */
    public void clearRecord(int classId) {
        byClass.remove(classId);
    }

    /**
     * A lesson watched (the replay room's broadcast): its record is stored for the user key as the
     * class pages read it (studyModel: 0 attended, 1 sat in on, 2 kept out of the learning record), then
     * sent to the server (classes/uploadClassRecord); once the server has it, it no longer needs uploading.
     */
    public void upload(int userId, RecordUploadEntity entity, String courseName, String chapterName, int studyModel) {
        final VideoRecordingBean bean = new VideoRecordingBean(null, entity.getStudentId(), entity.getClassId(),
                (long) entity.getClassScheduleCourseId(), entity.getWatchProgress(), entity.getVideoLength(),
                entity.getMaxProgress(), System.currentTimeMillis(), null, null, chapterName, courseName, true, studyModel);
        final VideoRecordingBeanDao dao = DatabaseHelper.getInstance().getDaoSession().getVideoRecordingBeanDao();
        dao.insertOrReplace(bean);
        clearRecord(entity.getClassId());
        RetrofitClient.getService(RestCoreApi.class)
                .uploadClassRecord(userId, new Gson().toJson(java.util.Collections.singletonList(entity)))
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        bean.setNeedUpload(false);
                        dao.insertOrReplace(bean);
                    }
                });
    }
}
