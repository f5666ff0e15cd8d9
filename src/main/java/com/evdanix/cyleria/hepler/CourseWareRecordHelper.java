/*
 * Stores each student's courseware progress in a local greenDAO table and keeps it in step with a
 * remote service. uploadRecord turns one upload entity into a local row, posts it, and saves the
 * row with NeedUpload false once the post succeeds, true if it fails, or false without posting
 * when the class is not found locally. uploadDBClassRecord later collects the NeedUpload rows,
 * posts them as one JSON batch, then pulls the last seven days of records back into the table, and
 * reports to its callback only after that download ends. delRecord deletes a downloaded file and
 * resets its progress to zero through uploadRecord.
 */
package com.evdanix.cyleria.hepler;

import android.util.Log;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.dao.CoursewareRecordBeanDao;
import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CoursewareUploadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.UserInfoHelper;

import org.greenrobot.greendao.AbstractDao;

public class CourseWareRecordHelper {

    /**
     * Shared instance used by the non-static methods; volatile so the double-checked locking in
     * getInstance hands other threads a fully built object.
     */
    private static volatile CourseWareRecordHelper courseWareRecordHelper;

    /**
     * The second check inside the lock makes two threads racing on first use still create only one
     * instance.
     */
    public static CourseWareRecordHelper getInstance() {
        if (courseWareRecordHelper == null) {
            synchronized (CourseWareRecordHelper.class) {
                if (courseWareRecordHelper == null) {
                    courseWareRecordHelper = new CourseWareRecordHelper();
                }
            }
        }
        return courseWareRecordHelper;
    }

    /**
     * Only the first TextDownBean row whose path equals filePath is handled; if none matches, no
     * file is touched but the progress reset below still runs.
     */
    public static void delRecord(String filePath, int classId, int classScheduleCourseId, String chapterName, String courseName) {
        CoursewareDbSession mCoursewareDbSession = CoursewareDbSession.getInstance();
        AbstractDao textDownBeanDao = mCoursewareDbSession.getSession().getTextDownBeanDao();
        List<TextDownBean> list = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(filePath)).build().list();
        if (list != null && !list.isEmpty()) {
            TextDownBean textDownBean = list.get(0);
            // A failure deleting either the file or the path FileUtils2.getRelatedPath derives
            // from it is only logged, and the database row is deleted regardless.
            try {
                FileUtils3.deleteFile(textDownBean.getFilepath());
                FileUtils3.deleteFile(FileUtils2.getRelatedPath(textDownBean.getFilepath()));
            } catch (Throwable e) {
                Log.e("LG", "文件下载问题" + e.getMessage());
            }
            textDownBeanDao.delete(textDownBean);
        }
        // Progress 0, total length 0 and isFinish 0 record the course as not started; uploadRecord
        // adds source, platform and the local copy.
        CoursewareUploadEntity uploadEntity = new CoursewareUploadEntity();
        uploadEntity.setClassId(classId);
        uploadEntity.setClassScheduleCourseId(classScheduleCourseId);
        uploadEntity.setProgress(0);
        uploadEntity.setStudentId((int) UserInfoHelper.getStudentId2());
        uploadEntity.setTotalLenght(0);
        uploadEntity.setIsFinish(0);
        // The current user id goes in as uploadRecord's first argument, which is passed straight
        // to the upload service call.
        uploadRecord((int) UserInfoHelper.getUserId2(), uploadEntity, chapterName, courseName);

    }

    /**
     * Returns the record from getRecordById serialised with Gson, or null when there is none.
     */
    public static String getPdfRecordById(int classId, int CourseId, int studentId) {
        CoursewareRecordBean recordBean = getRecordById(classId, CourseId, studentId);
        if (recordBean != null) {
            return new Gson().toJson(recordBean);
        }
        return null;
    }

    /**
     * Matches class, schedule course id and student together; with several matches the first in
     * query order is returned, and null when there are none.
     */
    public static CoursewareRecordBean getRecordById(int classId, int CourseId, int studentId) {
        List<CoursewareRecordBean> list = DBHelper.getInstance().getDaoSession().getCoursewareRecordBeanDao().queryBuilder().where(CoursewareRecordBeanDao.Properties.ClassId.eq(classId), CoursewareRecordBeanDao.Properties.ClassScheduleCourseId.eq(CourseId), CoursewareRecordBeanDao.Properties.StudentId.eq(studentId)).list();
        if (CommonUtils2.isNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * insertOrReplace overwrites any row with the same primary key, so saving a record again
     * updates it instead of adding a second row.
     */
    public static void insertRecordToDB(CoursewareRecordBean coursewareRecordBean) {
        DBHelper.getInstance().getDaoSession().getCoursewareRecordBeanDao().insertOrReplace(coursewareRecordBean);
    }

    /**
     * 从云端捞取进度
     */
    public List<CoursewareRecordBean> downLoadClassRecord(int studentId, long time, MVPModelCallbacks mvpModelCallbacks) {
        // Always returns null; fetched records reach callers only through the table. time is sent
        // to the service unchanged, and uploadDBClassRecord passes now minus seven days.
        ServiceGenerator.getService(TormeVelApi.class)
                .downLoadCourseWareRecord(studentId, time)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<CoursewareRecordBean>>() {

                    @Override
                    protected void onSuccess(List<CoursewareRecordBean> t) {
                        // Only a non-empty result is written, all rows in one transaction.
                        if (CommonUtils2.isNotEmpty(t)) {
                            DBHelper.getInstance().getDaoSession().getCoursewareRecordBeanDao().insertOrReplaceInTx(t);
                        }
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onSuccess(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Errors and server-side exceptions are also reported as onSuccess(null),
                        // so the callback only signals that the attempt has ended, not whether it
                        // worked.
                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onSuccess(null);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);

                        if (mvpModelCallbacks != null) {
                            mvpModelCallbacks.onSuccess(null);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
        return null;
    }


    /**
     * Posts already serialised record JSON and forwards each outcome to the matching method of
     * mvpModelCallbacks, which must be non-null because it is called without a check.
     */
    public static void uploadClassRecord(int studentId, String record, MVPModelCallbacks mvpModelCallbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .uploadClassCourseWareRecord(studentId, record)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    protected void onSuccess(String t) {
                        mvpModelCallbacks.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Returns null both when no rows match and when anything throws, for example a null schedule
     * course id failing to unbox. Rows sharing a schedule course id collapse to the later one in
     * the list.
     */
    public Map<Integer, CoursewareRecordBean> getClassRecordFromDB(int classId, int studentId) {
        try {
            List<CoursewareRecordBean> list = DBHelper.getInstance().getDaoSession().getCoursewareRecordBeanDao().queryBuilder().where(CoursewareRecordBeanDao.Properties.ClassId.eq(classId), CoursewareRecordBeanDao.Properties.StudentId.eq(studentId)).list();
            if (CommonUtils2.isNotEmpty(list)) {
                Map<Integer, CoursewareRecordBean> map = new HashMap<>();
                for (CoursewareRecordBean coursewareRecordBean : list) {
                    map.put(coursewareRecordBean.getClassScheduleCourseId().intValue(), coursewareRecordBean);
                }
                return map;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Selects every row still flagged for upload, with no class or student filter.
     */
    private List<CoursewareRecordBean> getCoursewareRecordBeans() {
        return DBHelper.getInstance().getDaoSession().getCoursewareRecordBeanDao().queryBuilder().where(CoursewareRecordBeanDao.Properties.NeedUpload.eq(true)).list();
    }

    public void uploadDBClassRecord(int userId, int studentId, MVPModelCallbacks callbacks) {
        // Observable.just runs getCoursewareRecordBeans on the calling thread as this line
        // executes; subscribeOn moves only the onNext handling onto a new thread, and an exception
        // from the query is thrown to the caller rather than reaching onError.
        Observable.just(getCoursewareRecordBeans()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<List<CoursewareRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CoursewareRecordBean> t) {
                if (CommonUtils2.isNotEmpty(t)) {
                    List<CoursewareUploadEntity> entityList = new ArrayList<>();
                    for (CoursewareRecordBean coursewareRecordBean : t) {
                        CoursewareUploadEntity uploadEntity = new CoursewareUploadEntity();
                        // A record counts as finished when progress is within 2 of the total
                        // length: total 300 with progress 298 gives isFinish 1, progress 297 gives
                        // 0.
                        if (Math.abs(coursewareRecordBean.getTotalLenght() - coursewareRecordBean.getProgress()) <= 2) {
                            uploadEntity.setIsFinish(1);
                        } else {
                            uploadEntity.setIsFinish(0);
                        }
                        uploadEntity.setTotalLenght(coursewareRecordBean.getTotalLenght());
                        uploadEntity.setStudentId(coursewareRecordBean.getStudentId());
                        uploadEntity.setProgress(coursewareRecordBean.getProgress());
                        uploadEntity.setClassScheduleCourseId(coursewareRecordBean.getClassScheduleCourseId().intValue());
                        uploadEntity.setClassId(coursewareRecordBean.getClassId());
                        uploadEntity.setPlatform(1);
                        uploadEntity.setSource(1);
                        entityList.add(uploadEntity);
                    }
                    String record = new Gson().toJson(entityList);
                    // All three outcomes of the batch upload lead to the same download, so local
                    // rows are refreshed whether or not the upload got through; this method never
                    // changes the NeedUpload flag of the rows it sent.
                    uploadClassRecord(userId, record, new MVPModelCallbacks() {
                        @Override
                        public void onSuccess(Object o) {

                            // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, seven days, small enough
                            // for int arithmetic before it is subtracted from the long current
                            // time.
                            downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, callbacks);
                        }

                        @Override
                        public void onError(Throwable e) {
                            downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, callbacks);

                        }

                        @Override
                        public void onException(BaseModel baseModel) {

                            downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, callbacks);
                        }
                    });
                } else {

                    // With nothing pending the upload is skipped and only the download runs.
                    downLoadClassRecord(studentId, System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, callbacks);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure in this chain is reported as onSuccess(null), the same way
                // downLoadClassRecord reports its failures.
                if (callbacks != null) {
                    callbacks.onSuccess(null);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * studentId is sent to the service as given, while the saved row takes its student id from
     * uploadEntity.
     */
    public static void uploadRecord(int studentId, CoursewareUploadEntity uploadEntity, String chapterName, String courseName) {
        // These setters change the caller's uploadEntity, so the values remain on it after this
        // call.
        uploadEntity.setSource(1);
        uploadEntity.setPlatform(1);
        CoursewareRecordBean coursewareRecordBean = new CoursewareRecordBean();
        coursewareRecordBean.setClassId(uploadEntity.getClassId());
        coursewareRecordBean.setClassScheduleCourseId(new Long(uploadEntity.getClassScheduleCourseId()));
        coursewareRecordBean.setProgress(uploadEntity.getProgress());
        coursewareRecordBean.setTotalLenght(uploadEntity.getTotalLenght());
        coursewareRecordBean.setStudentId(uploadEntity.getStudentId());
        coursewareRecordBean.setChapterName(chapterName);
        coursewareRecordBean.setCourseName(courseName);
        coursewareRecordBean.setUpdateTime(System.currentTimeMillis());
        // If the class is not found locally the row is saved with NeedUpload false and nothing is
        // posted, so uploadDBClassRecord will not send it later either.
        ClassListBean classListBean = TormeVelFrameHelper.findClassById(uploadEntity.getClassId());
        if (classListBean == null) {
            coursewareRecordBean.setNeedUpload(false);
            insertRecordToDB(coursewareRecordBean);
            return;
        }
        coursewareRecordBean.setClassNo(classListBean.getClassNo());
        coursewareRecordBean.setTitle(classListBean.getClassTypeTitle());
        // The service receives a JSON array, so the single entity is wrapped in a one-element
        // list, the same shape uploadDBClassRecord sends.
        List entityList = new ArrayList();
        entityList.add(uploadEntity);
        String record = new Gson().toJson(entityList);
        ServiceGenerator.getService(TormeVelApi.class)
                .uploadClassCourseWareRecord(studentId, record)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    protected void onSuccess(String t) {
                        // The row is written only when the request ends, so until then
                        // getRecordById still returns the previous state.
                        coursewareRecordBean.setNeedUpload(false);
                        insertRecordToDB(coursewareRecordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the row is flagged so a later uploadDBClassRecord call sends
                        // it again.
                        coursewareRecordBean.setNeedUpload(true);
                        insertRecordToDB(coursewareRecordBean);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        coursewareRecordBean.setNeedUpload(true);
                        insertRecordToDB(coursewareRecordBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }
}
