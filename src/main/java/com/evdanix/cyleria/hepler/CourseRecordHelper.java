/*
 * Keeps a student's video watch progress in a local greenDAO table and syncs it with the server,
 * and works out which course plays next. Records are written locally first, flagged needUpload
 * while the server has not accepted them, then pushed in a batch by uploadDBClassRecord, which
 * always goes on to download newer server records into the same table. The refresh entry points
 * chain that sync with a local query of recent records, so callers always get a local list even
 * when the network or the server fails. The chapters list and nextCourse are shared between
 * getNextPlayName and the listener built by setPlayTheNextListener.
 */
package com.evdanix.cyleria.hepler;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.dao.CourseBeanDao;
import com.evdanix.cyleria.dao.VideoRecordingBeanDao;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.RecordUploadEntity;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.event.EventRecordRefreshMsg;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.module_frame.living.PlayTheNextListener;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.UserInfoHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import functions.BoolResultConsumer;

public class CourseRecordHelper {
    /**
     * Receives the boolean from insertRecordToDB, delivered on the Android main thread by
     * insertRecordToDBNewThread.
     */
    interface InsertDBCallBack
    {
        void insertDBOK(boolean result);
    }

    private int classStudentId;
    private int classTypeId;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CourseRecordHelper courseRecordHelper;
    /**
     * Set only by getNextPlayName and read by the next-play listener, so getNextPlayName must run
     * before the player asks that listener for data.
     */
    private CourseBean nextCourse;
    private List<ChapterBean> chapters = null;
    private PlayTheNextListener playTheNextListener;

    /**
     * Returns the newest record for this class, student and schedule course, or null when none
     * match; sorting by update time descending makes element 0 the latest.
     */
    public VideoRecordingBean getVideoRecordingById(int classId, int studentId, int classScheduleCourseId)
    {
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.where(
                VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                , VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                , VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId)).list();
        if (!CommonUtils2.isNotEmpty(list))
            return null;
        else
            return list.get(0);
    }

    /**
     * Releases the player-side listener only if this helper registered one, then drops the
     * reference so a second call does nothing.
     */
    public void destoryListener()
    {
        if(playTheNextListener != null)
        {
            APPReflect.releasePlayTheNextListener();
            playTheNextListener = null;
        }
    }

    public CourseBean getNextCourse() {
        return nextCourse;
    }

    /**
     * Fetches the student's records changed after lastTime and stores them locally; the data
     * reaches callers only through the database, because the return value is null and every
     * outcome calls callbacks.onSuccess(null).
     */
    public List<VideoRecordingBean> downLoadClassRecord(int studentId,long lastTime,final MVPModelCallbacks<List<VideoRecordingBean>> callbacks)
    {
        ServiceGenerator.getCustomService(UrlHostHelper.apiURL(), TormeVelApi.class)
                .downLoadClassRecord(studentId,lastTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<VideoRecordingBean>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(List<VideoRecordingBean> videoRecordingBeen)
                    {
                        // An empty or null response leaves the table untouched but still signals
                        // completion.
                        if (!CommonUtils2.isNotEmpty(videoRecordingBeen))
                        {
                            if(callbacks != null)
                                callbacks.onSuccess(null);
                            return;
                        }
                        // insertOrReplace in one transaction overwrites rows whose key is already
                        // present, so server copies replace local ones with the same key.
                        DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().insertOrReplaceInTx(videoRecordingBeen);
                        if(callbacks != null)
                            callbacks.onSuccess(null);
                    }

                    // Errors and server exceptions are reported as success with null so chained
                    // callers such as uploadDBClassRecord always move on to their next step.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(callbacks != null)
                            callbacks.onSuccess(null);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if(callbacks != null)
                            callbacks.onSuccess(null);
                    }
                });
        return null;
    }

    /**
     * Posts the JSON array of RecordUploadEntity to the server and forwards each outcome one to
     * one; callbacks is used without a null check, so callers must pass one.
     */
    public void uploadClassRecord(int studentId,String json,final MVPModelCallbacks callbacks)
    {
        ServiceGenerator.getCustomService(UrlHostHelper.apiURL(), TormeVelApi.class)
            .uploadClassRecord(studentId,json)
            .compose(RxSchedulers.compose())
            .subscribe(new BaseObserver<String>()
            {
                @Override
                public void onSubscribe(Disposable d)
                {
                    super.onSubscribe(d);
                }

                @Override
                protected void onSuccess(String s)
                {
                    callbacks.onSuccess(s);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbacks.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    callbacks.onException(baseModel);
                }
            });
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    /**
     * Pending rows are those the server has not yet accepted, marked needUpload true by
     * uploadRecord.
     */
    private List<VideoRecordingBean> getVideoRecordingBeans()
    {
        return DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao()
                .queryBuilder()
                .where(VideoRecordingBeanDao.Properties.NeedUpload.eq(true))
                .list();
    }

    /**
     * Finds the update time of the newest synced record (needUpload false) of the current student
     * that has both a chapter and a course name, and uses it as the lower bound for downloads;
     * with no such row it returns 0.
     */
    private long getLastWatchTime()
    {
        // The student id is narrowed from whatever getStudentId2 returns to int, matching the int
        // column queried below.
        int studentId = (int)UserInfoHelper.getStudentId2();
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        queryBuilder.where(VideoRecordingBeanDao.Properties.NeedUpload.eq(false)
                ,VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                ,VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                ,VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.list();
        if(CommonUtils2.isNotEmpty(list))
            return list.get(0).getUpdateTime();
        else
            return 0;
    }

    /**
     * Uploads every pending local record in one request, then downloads newer server records; the
     * download runs whether the upload succeeded, failed or threw, so callbacks always end up
     * called once with null.
     */
    public void uploadDBClassRecord(final int userId, final int studentId, final MVPModelCallbacks<List<VideoRecordingBean>> callbacks)
    {
        // just() evaluates getVideoRecordingBeans on the calling thread while building the chain;
        // subscribeOn only moves the delivery to onNext onto a new thread.
        Observable.just(getVideoRecordingBeans())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<List<VideoRecordingBean>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(List<VideoRecordingBean> videoRecordingBeans)
                    {
                        if(CommonUtils2.isNotEmpty(videoRecordingBeans))
                        {
                            List<RecordUploadEntity> entities = new ArrayList<>();
                            for(VideoRecordingBean videoRecordingBean : videoRecordingBeans)
                            {
                                RecordUploadEntity entity = new RecordUploadEntity();
                                // Id 0 is sent for every entity; the server side is identified by
                                // student, class and schedule course.
                                entity.setId(0);
                                entity.setStudentId(videoRecordingBean.getStudentId());
                                entity.setClassId(videoRecordingBean.getClassId());
                                entity.setClassScheduleCourseId(videoRecordingBean.getClassScheduleCourseId().intValue());
                                entity.setWatchProgress(videoRecordingBean.getProgress());
                                entity.setMaxProgress(videoRecordingBean.getMaxProgress());
                                entity.setVideoLength(videoRecordingBean.getVideoLength());
                                entity.setUpdateTime(videoRecordingBean.getUpdateTime());
                                // A record counts as finished when its furthest point equals the
                                // video length, for example maxProgress 1800 and videoLength 1800
                                // give 1, while 1799 gives 0.
                                if(videoRecordingBean.getMaxProgress() == videoRecordingBean.getVideoLength())
                                    entity.setIsFinish(1);
                                else
                                    entity.setIsFinish(0);
                                entity.setSource(1);
                                entity.setPlatform(1);
                                entity.setType(videoRecordingBean.getType());
                                entities.add(entity);
                            }
                            String json = new Gson().toJson(entities);
                            // Each outcome calls downLoadClassRecord, and getLastWatchTime is
                            // evaluated at that moment, after the upload attempt, not when the
                            // batch was built.
                            uploadClassRecord(userId, json, new MVPModelCallbacks()
                            {
                                @Override
                                public void onSuccess(Object o)
                                {
                                    downLoadClassRecord(studentId,getLastWatchTime(),callbacks);
                                }

                                @Override
                                public void onError(Throwable e)
                                {
                                    downLoadClassRecord(studentId,getLastWatchTime(),callbacks);
                                }

                                @Override
                                public void onException(BaseModel baseModel) {
                                    downLoadClassRecord(studentId,getLastWatchTime(),callbacks);
                                }
                            });
                        }
                        else
                            downLoadClassRecord(studentId,getLastWatchTime(),callbacks);
                    }

                    // A failure before or during onNext still completes the caller's chain with a
                    // null success.
                    @Override
                    public void onError(Throwable e)
                    {
                        if(callbacks != null)
                            callbacks.onSuccess(null);
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Saves one progress report locally and, for classes not in the frame's class list, also sends
     * it to the server; the entity is stamped with platform 1, source 1 and the current time
     * before anything else.
     */
    public void uploadRecord(int userId, final RecordUploadEntity entity,String courseName,String chapterName)
    {
        entity.setPlatform(1);
        entity.setSource(1);
        entity.setUpdateTime(System.currentTimeMillis());

        final VideoRecordingBean bean = new VideoRecordingBean();
        bean.setClassId(entity.getClassId());
        bean.setClassScheduleCourseId(new Long(entity.getClassScheduleCourseId()));
        // Progress, length and max progress are stored as absolute values, so a reported
        // watchProgress of -30 is kept locally as 30; the entity sent to the server keeps the
        // original sign.
        bean.setProgress(Math.abs(entity.getWatchProgress()));
        bean.setStudentId(entity.getStudentId());
        bean.setVideoLength(Math.abs(entity.getVideoLength()));
        bean.setMaxProgress(Math.abs(entity.getMaxProgress()));
        bean.setUpdateTime(System.currentTimeMillis());
        // New rows start as pending so a failed upload below leaves them for the next
        // uploadDBClassRecord batch.
        bean.setNeedUpload(true);
        bean.setChapterName(chapterName);
        bean.setCourseName(courseName);
        bean.setType(entity.getType());


        // Records without a positive schedule course id or student id are dropped before any write
        // or upload.
        if(bean.getClassScheduleCourseId() <= 0 || bean.getStudentId() <= 0)
            return;

        // A sticky refresh event with the class id and chapter name is posted only when the local
        // write returned true, so late subscribers still see the latest change.
        insertRecordToDBNewThread(bean, new InsertDBCallBack()
        {
            @Override
            public void insertDBOK(boolean result)
            {
                if(result)
                    EventBusHelper.postSticky(new EventRecordRefreshMsg(entity.getClassId(),chapterName));
            }
        });
        //班级在列表中找到时不提交到服务器
        if(TormeVelFrameHelper.findClassById(bean.getClassId()) != null)
        {
            bean.setNeedUpload(false);
            return;
        }

        //上传记录到服务器
        List<RecordUploadEntity> entities = new ArrayList<>();
        entities.add(entity);

        String json = new Gson().toJson(entities);
        // The single entity is sent as a one-element JSON array, the same shape
        // uploadDBClassRecord sends.
        ServiceGenerator.getCustomService(UrlHostHelper.apiURL(), TormeVelApi.class)
                .uploadClassRecord(userId,json)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(String s)
                    {
                        // Once the server accepts it, the row is rewritten with needUpload false,
                        // which keeps it out of later batches and lets getLastWatchTime use its
                        // time.
                        bean.setNeedUpload(false);
                        insertRecordToDBNewThread(bean,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is changed, so the row stays pending.
                        super.onError(e);}

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }

    /**
     * Writes the bean and passes the result to the optional callback on the main thread;
     * insertRecordToDB is called while just() is built, so the write itself happens on the calling
     * thread.
     */
    public void insertRecordToDBNewThread(final VideoRecordingBean bean,final InsertDBCallBack insertDBCallBack)
    {
        Observable.just(insertRecordToDB(bean))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoolResultConsumer<Boolean>()
                {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception
                    {
                        if(insertDBCallBack != null)
                            insertDBCallBack.insertDBOK(aBoolean);
                    }
                });
    }


    /**
     * Fills in missing names and class labels, then inserts or replaces the row; returns true
     * after the write and false if any step throws.
     */
    public boolean insertRecordToDB(VideoRecordingBean bean)
    {
        try
        {
            // Only when either name is blank are both names copied from the first CourseBean whose
            // class id and course id match this record.
            if (!CommonUtils2.isNotBlank(bean.getChapterName()) || !CommonUtils2.isNotBlank(bean.getCourseName()))
            {
                QueryBuilder<CourseBean> queryBuilder = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder();
                queryBuilder.where(CourseBeanDao.Properties.ClassId.eq(bean.getClassId())
                        , CourseBeanDao.Properties.CourseId.eq(bean.getClassScheduleCourseId().intValue()));
                List<CourseBean> list = queryBuilder.list();
                if (CommonUtils2.isNotEmpty(list))
                {
                    CourseBean courseBean = list.get(0);
                    bean.setCourseName(courseBean.getCourseName());
                    bean.setChapterName(courseBean.getChapterName());
                }
            }
            ClassListBean currentClass = TormeVelFrameHelper.findClassById(bean.getClassId());
            if (currentClass != null)
            {
                // The class number falls back to the class type title when the class has no number
                // of its own.
                bean.setClassNo(CommonUtils2.isNotBlank(currentClass.getClassNo()) ? currentClass.getClassNo() : currentClass.getClassTypeTitle());
                bean.setTitle(currentClass.getClassTypeTitle());
            }
            DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().insertOrReplace(bean);
            return true;
        }catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns all records of a class and student, newest first, and an empty list instead of null
     * when there are none.
     */
    public List<VideoRecordingBean> getVideoRecordingList(int classId,int studentId)
    {
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.where(VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                ,VideoRecordingBeanDao.Properties.StudentId.eq(studentId)).list();
        if(!CommonUtils2.isNotEmpty(list))
            return new ArrayList<>();
        return list;
    }

    /**
     * Builds a map keyed by schedule course id; the list is newest first and later puts overwrite
     * earlier ones, so for a repeated id the oldest record is what stays in the map. Any exception
     * yields an empty map.
     */
    public Map<Integer, VideoRecordingBean> getClassRecordFromDB(int classId, int studentId)
    {
        try
        {
            List<VideoRecordingBean> videoRecordingBeans = getVideoRecordingList(classId,studentId);
            Map<Integer, VideoRecordingBean> videoRecordingMap = new HashMap<>();
            for(VideoRecordingBean videoRecordingBean : videoRecordingBeans)
            {
                videoRecordingMap.put(videoRecordingBean.getClassScheduleCourseId().intValue(), videoRecordingBean);
            }
            return videoRecordingMap;
        }catch (Exception e)
        {
            return new HashMap<>();
        }
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * from both creating one.
     */
    public static CourseRecordHelper getInstance()
    {
        if(courseRecordHelper == null)
        {
            synchronized (CourseRecordHelper.class)
            {
                if(courseRecordHelper == null)
                    courseRecordHelper = new CourseRecordHelper();
            }
        }
        return courseRecordHelper;
    }

    public List<ChapterBean> getChapters()
    {
        return chapters;
    }

    /**
     * Walks chapters and their courses in order, and after the course whose id equals
     * currentPlayId picks the first course that is not unlocked as "1", is bought, has play type 3
     * or play type 1 with status 3, and has type 1. Returns its name, or null when nothing after
     * the current course qualifies.
     */
    public String getNextPlayName(int currentPlayId)
    {
        if (CommonUtils2.isNotEmpty(chapters))
        {
            // Cleared before the search so a failed search leaves nextCourse null rather than the
            // earlier result.
            nextCourse = null;
            boolean containsNext = false;
            boolean isFinish = false;
            for (ChapterBean chapterBean : chapters)
            {
                if (CommonUtils2.isNotEmpty(chapterBean.getCourseList()))
                {
                    for (CourseBean courseBean : chapterBean.getCourseList())
                    {
                        if (courseBean.getCourseId() == currentPlayId)
                        {
                            containsNext = true;
                            // Matching courses are skipped themselves; only courses after them,
                            // including ones in later chapters, are candidates.
                            continue;
                        }
                        // A course whose courseUnlock is blank also passes the unlock test,
                        // because either a blank value or any value other than "1" satisfies it.
                        if (containsNext && (!CommonUtils2.isNotBlank(courseBean.getCourseUnlock()) || !"1".equals(courseBean.getCourseUnlock()))
                                && courseBean.getCourseIsBuy() && (courseBean.getPlayType() == 3 || (courseBean.getPlayType() == 1 && courseBean.getCourseStatus() == 3))
                                &&
                                courseBean.getType() == 1)
                        {
                            isFinish = true;
                            nextCourse = courseBean;
                            break;
                        }
                    }
                    // The inner break only leaves the course loop, so this flag is needed to stop
                    // the chapter loop too.
                    if (isFinish)
                        break;
                }
            }
        }
        if (nextCourse != null)
            return nextCourse.getCourseName();
        else
            return null;
    }

    public void setChapters(List<ChapterBean> chapters)
    {
        this.chapters = chapters;
    }


    /**
     * Registers a listener the player calls to prepare the following course; it loads extra course
     * info for nextCourse and hands the built record data, or an error state, to APPReflect.
     * nextCourse must be non-null when prepareData runs.
     */
    public void setPlayTheNextListener(final boolean isAudit, final int auditClassId, final int classId, final String className, final String groupId, final boolean ableChat, final int skuId)
    {
        final CourseRecordHelper helper = this;
        playTheNextListener = new PlayTheNextListener()
        {
            @Override
            public void prepareData()
            {
                TormeVelFrameHelper.loadCourseExtraInfos(classId, helper.getNextCourse().getCourseId(), UserInfoHelper.getStudentId2(), UserInfoHelper.getUserId2(), new MVPModelCallbacks<CourseExtraInfoBean>()
                {
                    @Override
                    public void onSuccess(CourseExtraInfoBean courseExtraInfoBean)
                    {
                        // Arguments are evaluated left to right, so all earlier getNextCourse
                        // calls read the course about to play, and the last argument,
                        // getNextPlayName, then advances nextCourse to the course after it for the
                        // following round.
                        APPReflect.readyTheNextData(TormeVelFrameHelper.getCourseRecordData(isAudit,auditClassId, classId,helper.getNextCourse().getCourseId(),className,helper.getNextCourse().getChapterName(), helper.getNextCourse().getCourseName(),helper.getNextCourse().getCourseStartTime(),helper.getNextCourse().getCourseEndTime(),
                                groupId,ableChat, helper.getNextCourse().getType(), false, null, courseExtraInfoBean,skuId,helper.getNextPlayName(helper.getNextCourse().getCourseId())),APPReflect.TheNextDataState.SUCCESS);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        APPReflect.readyTheNextData(null,APPReflect.TheNextDataState.ERROR);
                    }

                    @Override
                    public void onException(BaseModel baseModel)
                    {
                        APPReflect.readyTheNextData(null,APPReflect.TheNextDataState.ERROR);
                    }
                });
            }
        };

        APPReflect.setPlayTheNextListener(playTheNextListener);

    }


    /**
     * With a network connection it first syncs pending and newer records, and whatever the outcome
     * reads the local recent list; offline it reads the local list straight away.
     */
    public void getCourseRecordRefresh(final MVPModelCallbacks<List<VideoRecordingBean>> callbacks)
    {
        final int studentId = (int)UserInfoHelper.getStudentId2();
        final int userId = (int)UserInfoHelper.getUserId2();
        if(NetworkUtils2.isNetworkAvailable(AppContext.getApplication()))
        {
            uploadDBClassRecord(userId, studentId, new MVPModelCallbacks<List<VideoRecordingBean>>()
            {
                @Override
                public void onSuccess(List<VideoRecordingBean> videoRecordingBeen)
                {
                    reControlBJRecentData(callbacks,studentId);
                }

                @Override
                public void onError(Throwable e)
                {
                    reControlBJRecentData(callbacks,studentId);
                }

                @Override
                public void onException(BaseModel baseModel)
                {
                    reControlBJRecentData(callbacks,studentId);
                }
            });
        }else
            reControlBJRecentData(callbacks,studentId);
    }

    /**
     * Reads at most 50 recent records and returns them on the main thread; errors are not passed
     * on, so callbacks gets nothing if the read throws.
     */
    private void reControlBJRecentData(final MVPModelCallbacks<List<VideoRecordingBean>> callbacks, final int studentId)
    {
        Observable.just(getFiftyRecentlyRecord(studentId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoRecordingBean>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(List<VideoRecordingBean> videoRecordingBeans) {
                        if(callbacks != null)
                            callbacks.onSuccess(videoRecordingBeans);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }
    /**
     * Restricts the query to valid class ids that findClassById still resolves; when none remain,
     * the class filter is left out and all of the student's named records are read.
     */
    private List<VideoRecordingBean> getFiftyRecentlyRecord(int studentId)
    {
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        List<Integer> validClassIds = TormeVelFrameHelper.getInstance().getValidClassId();
        List<Integer> newValidClassIds = new ArrayList<>();
        if(validClassIds != null && validClassIds.size() > 0)
        {
            for(Integer classTypeId : validClassIds)
            {
                ClassListBean currentClass = TormeVelFrameHelper.findClassById(classTypeId);
                if(currentClass != null)
                    newValidClassIds.add(classTypeId);
            }
        }
        if(CommonUtils2.isNotEmpty(newValidClassIds))
            queryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    ,VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    ,VideoRecordingBeanDao.Properties.CourseName.notEq("")
                    ,VideoRecordingBeanDao.Properties.ClassId.in(newValidClassIds));
        else
            queryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    ,VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    ,VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.list();
        List<VideoRecordingBean> temp = new ArrayList<>();
        if(CommonUtils2.isNotEmpty(list))
        {
            for(VideoRecordingBean bean : list)
            {
                // Only types 0 and 1 are kept, and a record also needs a resolvable class, a
                // non-blank class number and a class course type other than 11.
                if(bean.getType() == 0 || bean.getType() == 1)
                {
                    ClassListBean currentClass = TormeVelFrameHelper.findClassById(bean.getClassId());
                    if(currentClass != null && CommonUtils2.isNotBlank(bean.getClassNo()) && currentClass.getClassCourseType() != 11)
                        temp.add(bean);
                }
            }
        }
        // Results are newest first, so with 73 matches the first 50, the newest, are returned.
        if(CommonUtils2.isNotEmpty(temp) && temp.size() > 50)
            return temp.subList(0,50);
        else
            return temp;
    }

    /**
     * Same sync-then-read flow as the one-argument refresh, limited to classId when the frame's
     * class list contains that id.
     */
    public void getCourseRecordRefresh(final MVPModelCallbacks<List<VideoRecordingBean>> callbacksDTBG, int classId)
    {
        final int studentId = (int)UserInfoHelper.getStudentId2();
        final int userId = (int)UserInfoHelper.getUserId2();
        // Holds classId once for each class-list entry with that id, and stays empty if the list
        // lacks it, in which case the later query covers all classes.
        final List<Integer> classsIds = new ArrayList<>();
        List<ClassListBean> classList = TormeVelFrameHelper.getClassList();
        if(CommonUtils2.isNotEmpty(classList))
        {
            for(ClassListBean classListBean : classList)
            {
                if(classListBean.getClassId() == classId){
                    classsIds.add(classListBean.getClassId());
                }
            }
        }
        if(NetworkUtils2.isNetworkAvailable(AppContext.getApplication()))
        {
            uploadDBClassRecord(userId, studentId, new MVPModelCallbacks<List<VideoRecordingBean>>()
            {
                @Override
                public void onSuccess(List<VideoRecordingBean> videoRecordingBeen)
                {
                    reControlDTBGRecentData(callbacksDTBG, classsIds,studentId);
                }

                @Override
                public void onError(Throwable e)
                {
                    reControlDTBGRecentData(callbacksDTBG, classsIds,studentId);
                }

                @Override
                public void onException(BaseModel baseModel)
                {
                    reControlDTBGRecentData(callbacksDTBG, classsIds,studentId);
                }
            });
        }else
            reControlDTBGRecentData(callbacksDTBG, classsIds,studentId);
    }
    /**
     * Reads the class-limited recent list and delivers it on the main thread; errors are swallowed
     * as in reControlBJRecentData.
     */
    private void reControlDTBGRecentData(final MVPModelCallbacks<List<VideoRecordingBean>> callbacksDTBG, final List<Integer> classsIds, final int studentId)
    {
        Observable.just(getFiftyRecentlyRecord(studentId,classsIds))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoRecordingBean>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(List<VideoRecordingBean> videoRecordingBeans) {
                        if(callbacksDTBG != null) {
                            callbacksDTBG.onSuccess(videoRecordingBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Keeps class ids that are either unknown to findClassById or not of course type 11, then
     * queries the student's named records for them, newest first; an empty id list removes the
     * class filter.
     */
    private List<VideoRecordingBean> getFiftyRecentlyRecord(int studentId, List<Integer> classsIds)
    {
        List<Integer> newClassIds = new ArrayList<>();
        if(classsIds != null && classsIds.size() > 0)
        {
            for(Integer classId : classsIds){
                ClassListBean currentClass = TormeVelFrameHelper.findClassById(classId);
                if(currentClass == null || currentClass.getClassCourseType() != 11)
                    newClassIds.add(classId);
            }
        }
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        if(CommonUtils2.isNotEmpty(newClassIds))
            queryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    ,VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    ,VideoRecordingBeanDao.Properties.CourseName.notEq("")
                    ,VideoRecordingBeanDao.Properties.ClassId.in(newClassIds));
        else
            queryBuilder.where(VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    ,VideoRecordingBeanDao.Properties.ChapterName.notEq("")
                    ,VideoRecordingBeanDao.Properties.CourseName.notEq(""));
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.list();
        List<VideoRecordingBean> temp = new ArrayList<>();
        if(CommonUtils2.isNotEmpty(list))
        {
            for(VideoRecordingBean bean : list)
            {
                // Unlike the one-argument version, no class-number or class-type check is applied
                // here, only the type 0 or 1 test.
                if(bean.getType() == 0 || bean.getType() == 1)
                    temp.add(bean);
            }
        }
        // Capped at the 50 newest, for example 120 matches give the first 50.
        if(CommonUtils2.isNotEmpty(temp) && temp.size() > 50)
            return temp.subList(0,50);
        else
            return temp;
    }

    /**
     * No ordering is set, so when several rows match, the first returned by the query is used;
     * null when none match.
     */
    public VideoRecordingBean getRecordById(int classId, long classScheduleCourseId, int studentId, int type)
    {
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        List<VideoRecordingBean> list = queryBuilder.where(
                VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                , VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId)
                ,VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                ,VideoRecordingBeanDao.Properties.Type.eq(type)).list();
        if(CommonUtils2.isNotEmpty(list))
            return list.get(0);
        else
            return null;
    }

    /**
     * As above but matching any type.
     */
    public VideoRecordingBean getRecordById(int classId, long classScheduleCourseId, int studentId)
    {
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        List<VideoRecordingBean> list = queryBuilder.where(
                VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                , VideoRecordingBeanDao.Properties.ClassScheduleCourseId.eq(classScheduleCourseId)
                ,VideoRecordingBeanDao.Properties.StudentId.eq(studentId)).list();
        if(CommonUtils2.isNotEmpty(list))
            return list.get(0);
        else
            return null;
    }

    /**
     * Returns the newest record of the class and student whose type is not 3, or null when none
     * exist.
     */
    public VideoRecordingBean getLastVideoRecord(int classId,int studentId)
    {
        QueryBuilder<VideoRecordingBean> queryBuilder = DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder();
        queryBuilder.orderDesc(VideoRecordingBeanDao.Properties.UpdateTime);
        List<VideoRecordingBean> list = queryBuilder.where(VideoRecordingBeanDao.Properties.ClassId.eq(classId)
                    ,VideoRecordingBeanDao.Properties.StudentId.eq(studentId)
                    ,VideoRecordingBeanDao.Properties.Type.notEq(3)
                ).list();
        if(!CommonUtils2.isNotEmpty(list))
            return null;
        else
            return list.get(0);
    }

}
