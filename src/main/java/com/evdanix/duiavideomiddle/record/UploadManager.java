/*
 * Keeps a local table of per-lecture watch-progress records and syncs it with the server in both
 * directions. Player code saves progress through saveLectureProgress or saveUploadRecord. Both add
 * or update a record marked LOACAL and set the "isUpdateUpload" preference. uploadVideoHistory
 * later sends the LOACAL records with nonzero progress as a JSON array; on a state-0 reply it
 * clears that flag and marks each record UPLOADED. downloadVideoHistory pulls records changed
 * since a per-user stored timestamp, saves them as DOWNLOAD and requests further pages while a
 * page is full. The read methods join stored records with course, chapter and lecture rows from
 * VideoListDao to build display strings and VideoWatchHistory lists.
 */
package com.evdanix.duiavideomiddle.record;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle;
import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;
import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.hepler.VideoHelper;
import com.evdanix.duiavideomiddle.net.DefaultApiFactory;
import com.evdanix.duiavideomiddle.net.VideoService;
import com.evdanix.duiavideomiddle.utils.EnvConfig;
import com.evdanix.duiavideomiddle.utils.FileSizeUtils;
import com.evdanix.duiavideomiddle.utils.PreferenceStore;
import com.evdanix.duiavideomiddle.utils.TimeFormatter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import peltavex.SaveCallback;

/**
 * Upload Manager is for storing and upload video watch history data
 */
public class UploadManager {
    /**
     * Read only by the StudyDataHelper sku lookups in the save and study-upload paths; release
     * sets it to null, so saves made after release pass a null context to that lookup.
     */
    private Context context;
    private long lastUpdateTime = 1;

    public UploadManager(Context context) {
        this.context = context;
    }

    /**
     * Records store the ordinal of these values in their isUpdate field (DOWNLOAD is 0, LOACAL is
     * 1, UPLOADED is 2), so reordering or inserting values would change what already-stored rows
     * mean.
     */
    private enum UploadState {
        DOWNLOAD, LOACAL, UPLOADED
    }


    /**
     * Turns stored records into display entries in list order, for at most limit records. A record
     * yields an entry only when both its course and its lecture exist in the local video tables,
     * so the result can be shorter than limit. For example, with limit 5 and three records, one of
     * whose courses is missing, the method runs three iterations and returns two entries.
     */
    private List<VideoWatchHistory> buildWatchHistories(List<UploadBean> uploadBeans, int limit) {
        List<VideoWatchHistory> watchHistories = new ArrayList<>();

        // A limit of 0 means no limit, and a limit above the list size is clamped to it. For 3
        // records, limit 0 gives 3 iterations and limit 2 gives 2.
        if (limit == 0 || limit > uploadBeans.size()) {
            limit = uploadBeans.size();
        }
        for (int i = 0; i < limit; i++) {
            UploadBean uploaded = uploadBeans.get(i);
            Log.e("UploadManager", "str1:" + uploaded.getLectureId() + " courseId" + uploaded.getCourseId());
            // A record whose course id has no local course row is dropped without any entry.
            Course course = VideoListDao.getInstence(AppContext.getApplication()).getCourseById(uploaded.getCourseId());
            if (course != null) {
                Log.e("UploadManager", "str1:" + course.getTitle() + " courseId" + course.getId());

                VideoWatchHistory history = new VideoWatchHistory();
                history.setCoverUrl(course.getImage());

                history.setTitle(course.getTitle());
                history.setCourseId(course.getId());

                Lecture lecture = VideoListDao.getInstence(AppContext.getApplication()).getLectureByLectureId(uploaded.getLectureId());
                // The chapter is optional: without it the chart title and chapter fields stay
                // unset, but the entry is still added as long as the lecture exists.
                Chapters chapter = VideoListDao.getInstence(AppContext.getApplication()).getChapterByLectureId(AppContext.getApplication(), uploaded.getLectureId());
                if (lecture != null) {
                    if (chapter != null) {
                        // For example, chapter order 2, lecture order 3 and lecture name "Intro"
                        // give "第2部分/讲座3:Intro".
                        history.setChartTitle("第" + chapter.getChapterOrder() + "部分/讲座" + lecture.getLectureOrder() + ":" + lecture.getLectureName());
                        history.setChapterOrder(chapter.getChapterOrder());
                        history.setChapterName(chapter.getChapterName());
                    }

                    history.setChapterId(lecture.getChapterId());
                    history.setLectureId(lecture.getId());
                    history.setLectureName(lecture.getLectureName());
                    history.setLectureOrder(lecture.getLectureOrder());

                    // The duration is divided by 1000 before formatting, so it is handled as
                    // milliseconds; for example, 95000 is formatted as 95 seconds.
                    int duration = EnvConfig.getInstance().getLectureDuration(lecture, uploaded);
                    history.setDuration(duration);

                    // Progress is stored as text and compared as text, so only the exact string
                    // "100" shows the finished label; any other value shows the formatted
                    // duration.
                    if (uploaded.getProgress().equals("100")) {
                        history.setWatchTime("已学习完成");
                    } else {
                        String timeStr = TimeFormatter.formatDuration(duration / 1000);
                        history.setWatchTime(timeStr);
                    }

                    watchHistories.add(history);
                }
            }
        }
        return watchHistories;
    }


    /**
     * Pulls one page of remote watch records for the current user, newer than the stored cursor,
     * and stores them locally. The map argument is only handed on to the next page request.
     */
    public void downloadVideoHistory(final Map<?, Integer> map) {
        if (map != null) {
            for (Map.Entry<?, Integer> m : map.entrySet()) {
                Objects.toString(m.getValue());
            }
        }

        // The cursor is kept per user under "updatedowntime" plus the user id. Before any page has
        // been stored it reads as 1, and that value is sent with the first request.
        long lastUpdateTime = PreferenceStore.getLong(AppContext.getApplication(), "updatedowntime" + UserInfoHelper.getUserId2(), 1);
        com.tencent.mars.xlog.Log.e("UploadManager", "downloadVideoHistory  updateTime:" + lastUpdateTime + " type:" + 3);


        Observable<BaseModle<List<UploadBean>>> files = null;
        // If creating the service or the call throws, files stays null: nothing is subscribed and
        // no VideoHelper callback fires for this attempt.
        try {
            files = DefaultApiFactory.Companion.getInstance().createService(VideoService.class).downloadTakingHistory((int) UserInfoHelper.getUserId2(), lastUpdateTime, AppInfoHelper.getAppType2());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Observer<BaseModle<List<UploadBean>>> myObserver = new Observer<BaseModle<List<UploadBean>>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registered under "dowload" so that release can cancel the request through
                // RxBus.unSubscribe.
                RxBus.getInstance().addSubscription("dowload", d);
            }

            @Override
            public void onNext(BaseModle<List<UploadBean>> response) {
                // Only states -1 and 0 are handled; any other state ends without a VideoHelper
                // callback.
                switch (response.getState()) {
                    case -1:
                        if (!TextUtils.isEmpty(response.getStateInfo())) {
                            com.tencent.mars.xlog.Log.e("UploadManager", "downloadVideoHistory server exception:" + response.getStateInfo());
                        }
                        VideoHelper.getInstance().onCompletedDownload(false);
                        break;
                    case 0:
                        List<UploadBean> uploadBeans = response.getResInfo();
                        if (uploadBeans != null && uploadBeans.size() > 0) {
                            PreferenceStore.putBoolean(AppContext.getApplication(), "isUpdateDown", true);
                            for (UploadBean u : uploadBeans) {
                                // Downloaded rows get the DOWNLOAD ordinal. Because
                                // uploadVideoHistory queries with the LOACAL ordinal, they are not
                                // sent back unless a later save marks them LOACAL again.
                                u.setIsUpdate(UploadState.DOWNLOAD.ordinal());
                                u.setUserId((int) UserInfoHelper.getUserId2());
                            }
                            UploadBeanOprDao.getInstance().saveData(AppContext.getApplication(), uploadBeans);
                            // The new cursor is the update time of the last record in the page, so
                            // this relies on the server returning records with the newest update
                            // time last.
                            PreferenceStore.putLong(AppContext.getApplication(), "updatedowntime" + UserInfoHelper.getUserId2(), uploadBeans.get(uploadBeans.size() - 1).getUpdateTime());
                        }

                        // a full page may mean more records remain, so fetch the next page
                        if (uploadBeans != null && uploadBeans.size() >= 100) {
                            // The recursive call reads the cursor just stored, so it continues
                            // after this page. Each page reports its own completion: a 250-record
                            // sync arrives as pages of 100, 100 and 50, so
                            // onCompletedDownload(true) is called three times.
                            downloadVideoHistory(map);

                        }
                        VideoHelper.getInstance().onCompletedDownload(true);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The cursor is not moved on failure, so the next call asks for the same page
                // again.
                VideoHelper.getInstance().onErrorDownload(e);
                com.tencent.mars.xlog.Log.e("UploadManager", "downloadVideoHistory onError:" + e.toString());
            }

            @Override
            public void onComplete() {
            }
        };


        if (files != null) {
            // The request runs on the io scheduler and the observer runs on a new thread, so the
            // DAO writes above happen off the calling thread.
            files.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(myObserver);
        }
    }


    /**
     * update video list form server
     */
    public void fetchVideoLists() {

        // Issues one course-lecture request per stored record, not per distinct course, so several
        // records of one course fetch that course several times. Nothing happens without records
        // or without a network, and failures are only logged.
        final List<UploadBean> listAll = UploadBeanOprDao.getInstance().findAllUploadBeaneq(AppContext.getApplication());
        if (listAll != null && listAll.size() > 0) {
            if (FileSizeUtils.isNetworkAvailable(AppContext.getApplication())) {
                for (final UploadBean bean : listAll) {
                    Observable<BaseModle<Video>> coursePicFromNet = DefaultApiFactory.Companion.getInstance().createService(VideoService.class).getCourseLecturesNullable(bean.getCourseId());
                    Observer<BaseModle<Video>> myObserver = new Observer<BaseModle<Video>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // All of these requests share the "getCourseLect" key, so release
                            // cancels any that are still pending.
                            RxBus.getInstance().addSubscription("getCourseLect", d);
                        }

                        @Override
                        public void onNext(BaseModle<Video> baseModleCourse) {
                            // Only a state-0 reply with a non-null payload is saved, under the
                            // course id of the record that triggered the request.
                            if (baseModleCourse.getState() == 0) {
                                if (baseModleCourse.getResInfo() != null) {
                                    VideoListDao.getInstence(AppContext.getApplication()).saveData(AppContext.getApplication(), baseModleCourse.getResInfo(), bean.getCourseId());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mars.xlog.Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());
                        }

                        @Override
                        public void onComplete() {
                        }
                    };

                    coursePicFromNet.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(myObserver);
                }

            }

        }
    }

    /**
     * Works like fetchVideoLists, but calls callback.onCompleted(true) after each saved course.
     * With n records it can be called up to n times. It is never called with false, and it is not
     * called at all when there are no records, no network, or no successful reply.
     */
    public void fetchVideoListsWithCallback(final SingleSkuCallback callback) {

        final List<UploadBean> listAll = UploadBeanOprDao.getInstance().findAllUploadBeaneq(AppContext.getApplication());
        if (listAll != null && listAll.size() > 0) {
            if (FileSizeUtils.isNetworkAvailable(AppContext.getApplication())) {
                for (final UploadBean bean : listAll) {
                    Observable<BaseModle<Video>> coursePicFromNet = DefaultApiFactory.Companion.getInstance().createService(VideoService.class).getCourseLecturesNullable(bean.getCourseId());
                    Observer<BaseModle<Video>> myObserver = new Observer<BaseModle<Video>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            RxBus.getInstance().addSubscription("getCourseLect", d);
                        }

                        @Override
                        public void onNext(BaseModle<Video> baseModleCourse) {
                            if (baseModleCourse.getState() == 0) {
                                if (baseModleCourse.getResInfo() != null) {
                                    VideoListDao.getInstence(AppContext.getApplication()).saveData(AppContext.getApplication(), baseModleCourse.getResInfo(), bean.getCourseId());
                                    callback.onCompleted(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mars.xlog.Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());
                        }

                        @Override
                        public void onComplete() {
                        }
                    };

                    coursePicFromNet.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(myObserver);
                }

            }

        }
    }

    /**
     * Today's accumulated play time is valid only when the stored "playvideoDate" falls on today;
     * otherwise, or when reading throws, the result is 0. The date is read through the given
     * context, while the time is read through the application context.
     */
    public long getPlayVideoTime(Context context) {
        try {
            long lastTime = PreferenceStore.getLong(context, "playvideoDate", 0);
            boolean isToday = FileSizeUtils.isToday(lastTime);
            if (isToday) {
                return PreferenceStore.getLong(AppContext.getApplication(), "playVideoTime", 0);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }


    }


    /**
     * 根据课程ID查找最后学习的讲座
     */

    public Lecture getLastLecture(List<?> list) {
        // A null list returns null at once. Otherwise the latest record matching these ids for the
        // current user is looked up, and the result is null when there is no record or its lecture
        // is not in the local lecture table.
        if (list != null) {
            UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(AppContext.getApplication(), list, (int) UserInfoHelper.getUserId2());
            if (uploadBean != null) {
                Lecture lecture = VideoListDao.getInstence(AppContext.getApplication()).getLectureByLectureId(uploadBean.getLectureId());
                return lecture;
            }
        }
        return null;
    }

    /**
     * H5 调用的方法
     */
    public String getChapterForJs2(Context context, int skuId) {
        // Returns the string VideoListDao builds for this sku, with no change.
        return VideoListDao.getInstence(context).getChapterForJs(context, skuId);
    }

    /**
     * 获取课程最后学习的视频信息
     */
    public String getLastVideoInfoByCourseId(Context context, int courseId) {
        // Looks up the latest record for the course with the overload that takes no user id.
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(AppContext.getApplication(), courseId);
        if (uploadBean != null) {
            // When the record carries its own video length and a positive lecture order, the text
            // comes from the record plus the lecture's position inside its chapter. For example,
            // chapter order 2 and position 4 give "第2章第4节" followed by the formatted time.
            if (!TextUtils.isEmpty(uploadBean.videoLength) && uploadBean.getLectureOrder() > 0) {

                String time = TimeFormatter.formatDuration(EnvConfig.getInstance().getUploadDuration(uploadBean) / 1000);
                String videoInfo = "第" + uploadBean.getChapterOrder() + "章" + "第" + VideoListDao.getInstence(context).getLectureInChapterOrder(uploadBean.getLectureId()) + "节" + time;
                return videoInfo;
            } else {
                String time;
                // Otherwise the lecture row is needed. Without it the result is only the chapter
                // label, for example "第2章 ", with no time.
                Lecture lecture = VideoListDao.getInstence(context).getLectureByLectureId(uploadBean.getLectureId());
                if (lecture != null) {
                    time = TimeFormatter.formatDuration(EnvConfig.getInstance().getLectureDuration(lecture, uploadBean) / 1000);
                } else {
                    time = TimeFormatter.formatDuration(EnvConfig.getInstance().getUploadDuration(uploadBean) / 1000);
                    String videoInfo = "第" + uploadBean.getChapterOrder() + "章" + " ";
                    return videoInfo;
                }
                // With the lecture found, the result is its chapter-and-lecture title from
                // VideoListDao followed by the formatted time.
                String videoInfo = VideoListDao.getInstence(AppContext.getApplication()).getChapterLectureTitle(context, lecture) + time;
                return videoInfo;
            }

        }
        // Null means no record exists for this course.
        return null;
    }

    public String getLastVideoInfoByCourseAndUser(Context context, int courseId, int userId) {
        // Same branching as getLastVideoInfoByCourseId, but the lookup is limited to the given
        // user id.
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(AppContext.getApplication(), courseId,userId);
        if (uploadBean != null) {
            com.tencent.mars.xlog.Log.e("UploadMannager", "getLastVideoInfobyCoureseId courseId:" + courseId + " userId:" + userId);
            if (!TextUtils.isEmpty(uploadBean.getVideoLength()) && uploadBean.getLectureOrder() > 0) {
                String time = TimeFormatter.formatDuration(EnvConfig.getInstance().getUploadDuration(uploadBean) / 1000);
                String videoInfo = "第" + uploadBean.getChapterOrder() + "章" + "第" + VideoListDao.getInstence(context).getLectureInChapterOrder(uploadBean.getLectureId()) + "节" + time;
                return videoInfo;
            } else {
                String time;
                Lecture lecture = VideoListDao.getInstence(context).getLectureByLectureId(uploadBean.getLectureId());
                if (lecture != null) {
                    com.tencent.mars.xlog.Log.e("UploadMannager", "getLastVideoInfobyCoureseId courseId:" + courseId + " userId:" + userId);
                    time = TimeFormatter.formatDuration(EnvConfig.getInstance().getLectureDuration(lecture, uploadBean) / 1000);

                } else {
                    time = TimeFormatter.formatDuration(EnvConfig.getInstance().getUploadDuration(uploadBean) / 1000);
                    String videoInfo = "第" + uploadBean.getChapterOrder() + "章" + " ";
                    return videoInfo;
                }
                String videoInfo = VideoListDao.getInstence(context).getChapterLectureTitle(context, lecture) + time;
                return videoInfo;
            }

        }
        return null;
    }

    /**
     * 找到课程最后学习的那一条记录
     */
    public UploadBean findLastUploadBean(Context context, int courseId) {
        // Looked up without a user filter; findLastUploadBeanByUser is the variant that passes a
        // user id.
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(context, courseId);
        return uploadBean;
    }

    /**
     * 找到课程最后学习的那一条记录
     */
    public UploadBean findLastUploadBeanByUser(Context context, int courseId,int userId) {
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findLastOneByCourseId(context, courseId,userId);
        return uploadBean;
    }

    /**
     * 获取今天所有的播放视频个数
     */
    public int getWatchTodayVideoNum2(long time) {
        // The time is turned into a date string with the same FileSizeUtils.formatDate that the
        // save methods use for a record's watch date, and the DAO counts records for that date.
        String slectDate = FileSizeUtils.formatDate(time);
        return UploadBeanOprDao.getInstance().getWatchTodayVideoNum(AppContext.getApplication(), slectDate);
    }

    /**
     * 获取今天所有的播放视频个数
     */
    public int getWatchTodayVideoNumByCourse(long time, int courseId) {
        String slectDate = FileSizeUtils.formatDate(time);
        // Same as getWatchTodayVideoNum2, but the count is limited to one course.
        return UploadBeanOprDao.getInstance().getWatchTodayVideoNum(AppContext.getApplication(), slectDate, courseId);
    }

    /**
     * 获取观看记录列表
     */
    public List<VideoWatchHistory> getWatchHistories(int skuId) {
        // Returns null, not an empty list, when the sku has no records. Entries are built with no
        // limit.
        List<UploadBean> list = UploadBeanOprDao.getInstance().findAllUploadBean(AppContext.getApplication(), skuId);
        if (list != null && list.size() > 0) {
            List<VideoWatchHistory> historyList = buildWatchHistories(list, 0);
            return historyList;
        }
        return null;
    }

    /**
     * 获取课程下的学习记录列表
     */
    public List<UploadBean> findUploadBeans(int courseId, int userId) {
        List<UploadBean> list;
        // A user id of 0 selects the DAO overload that does not filter by user.
        if (userId == 0) {
            list = UploadBeanOprDao.getInstance().findListUploadBean(AppContext.getApplication(), courseId);
        } else {
            list = UploadBeanOprDao.getInstance().findListUploadBean(AppContext.getApplication(), courseId, userId);
        }
        return list;
    }

    /**
     * 获取课程下的学习记录列表
     */
    public List<UploadBean> findUploadBeansBySkuId(int courseId, int userId, int skuId) {
        List<UploadBean> list;
        // As in findUploadBeans, a user id of 0 drops the user filter and keeps the course and sku
        // filters.
        if (userId == 0) {
            list = UploadBeanOprDao.getInstance().findListUploadBeanBySkuId(AppContext.getApplication(), courseId, skuId);
        } else {
            list = UploadBeanOprDao.getInstance().findListUploadBeanBySkuId(AppContext.getApplication(), courseId, userId, skuId);
        }
        return list;
    }

    /**
     * 获取多个课程下的观看记录列表
     */

    public List<VideoWatchHistory> getWatchHistoriesByIds(List<Integer> courseIds) {
        // Records are limited to the given courses and the current user; an empty result gives
        // null.
        List<UploadBean> list = UploadBeanOprDao.getInstance().findAllUploadBean(AppContext.getApplication(), courseIds, (int) UserInfoHelper.getUserId2());
        if (list != null && list.size() > 0) {
            List<VideoWatchHistory> historyList = buildWatchHistories(list, 0);
            return historyList;
        }
        return null;
    }

    public List<VideoWatchHistory> getWatchHistoriesByCourseIds(List<Integer> courseIds, int skuId) {
        // Filters by courses and sku only, with no user id passed to the DAO; an empty result
        // gives null.
        List<UploadBean> list = UploadBeanOprDao.getInstance().findAllUploadBeanByCourseId(AppContext.getApplication(), courseIds, skuId);
        if (list != null && list.size() > 0) {
            List<VideoWatchHistory> historyList = buildWatchHistories(list, 0);
            return historyList;
        }
        return null;
    }

    /**
     * 缓存视频的播放进度
     */
    public void saveLectureProgress(final Course course, final Lecture lecture, final long timeProgress, final SaveCallback callback) {
        // Emits the given lecture once so that the database work below runs on a new thread
        // instead of the caller's thread.
        Observable<Lecture> thumObservable = Observable.create(new ObservableOnSubscribe<Lecture>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Lecture> e) throws Exception {
                e.onNext(lecture);
            }
        });

        Observer<Lecture> thumbObserver = new Observer<Lecture>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registered under "savedate" so that release can dispose it.
                RxBus.getInstance().addSubscription("savedate", d);
            }

            @Override
            public void onNext(Lecture lecture) {

                // The lecture row's own position and progress are written before the progress
                // record is touched.
                VideoListDao.getInstence(AppContext.getApplication()).updateLectureVideoPosition(lecture.videoPosition, lecture.id, AppContext.getApplication());
                VideoListDao.getInstence(AppContext.getApplication()).updateLectureProgress(lecture.progress, lecture.id, AppContext.getApplication());
                Chapters chapters = VideoListDao.getInstence(AppContext.getApplication()).getChapterByLectureId(AppContext.getApplication(), lecture.getId());
                // The record is keyed by lecture id and current user id; a new record gets its app
                // type, lecture id and user id once, and later saves reuse them.
                UploadBean uploadBean = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(lecture.getId(), (int) UserInfoHelper.getUserId2(), AppContext.getApplication());
                if (uploadBean == null) {
                    uploadBean = new UploadBean();
                    uploadBean.setAppType(AppInfoHelper.getAppType2());
                    uploadBean.setLectureId(lecture.getId());
                    uploadBean.setUserId((int) UserInfoHelper.getUserId2());
                }
                // Progress, time progress, update time and finish flag are overwritten on every
                // save.
                uploadBean.setProgress(String.valueOf(lecture.progress));
                uploadBean.setTimeProgress(String.valueOf(timeProgress));
                uploadBean.setUpdateTime(System.currentTimeMillis());
                uploadBean.setIsFinish(lecture.isFinish ? 1 : 0);
                // Descriptive fields are filled only while the title is empty, so normally only on
                // a record's first save. If course is null the title stays empty, and the fields
                // are filled again on the next save.
                if (TextUtils.isEmpty(uploadBean.getTitle())) {
                    if (chapters != null) {
                        uploadBean.setChapterName(chapters.getChapterName());
                        uploadBean.setChapterOrder(chapters.getChapterOrder());
                    }
                    uploadBean.setLectureOrder(lecture.getLectureOrder());
                    if (course != null) {
                        uploadBean.setTitle(course.getTitle());
                    }
                    uploadBean.setVideoLength(lecture.getVideoLength());
                    uploadBean.setLectureName(lecture.getLectureName());
                }
                // The sku id is refreshed on every save here, while saveUploadRecord sets it only
                // when it creates the record.
                uploadBean.setSkuId((int) StudyDataHelper.getSkuId2(context));
                com.tencent.mars.xlog.Log.e("UploadManager", " onCreate watchtime： " + lecture.videoPosition + " isFinish：" + lecture.isFinish);
                // The position is compared with 120 * 1000, so it is in milliseconds and the
                // threshold is two minutes. The date is set once: a position of 119000 leaves it
                // null, 120000 sets today's date, and later saves keep that date.
                if (lecture.videoPosition >= 120 * 1000 && uploadBean.getWatchDate() == null) {

                    uploadBean.setWatchDate(FileSizeUtils.formatDate(System.currentTimeMillis()));
                }
                uploadBean.setCourseId(lecture.getCourseId());
                // Setting the flag and the LOACAL state is what lets the next uploadVideoHistory
                // include this record.
                PreferenceStore.putBoolean(AppContext.getApplication(), "isUpdateUpload", true);
                uploadBean.setIsUpdate(UploadState.LOACAL.ordinal());

                UploadBeanOprDao.getInstance().add(AppContext.getApplication(), uploadBean);
                // onSaved runs only after the DAO add returns; if anything above throws, onError
                // only logs and the callback is never called.
                callback.onSaved();
            }

            @Override
            public void onError(Throwable e) {
                com.tencent.mars.xlog.Log.e("UploadManager", "saveUploadData onError " + e.toString());
            }

            @Override
            public void onComplete() {
            }
        };
        // observeOn returns a new Observable, so the result must be assigned back for the thread
        // switch to take effect.
        thumObservable = thumObservable.observeOn(Schedulers.newThread());
        thumObservable.subscribe(thumbObserver);
    }

    /**
     * 缓存视频的播放进度
     */
    public void saveUploadRecord(int courseId, long lectureId, int timeProgress, int progress, int isFinish, int lectureOrder, String lectureName, String videoLength, String title) {
        // Runs on the caller's thread and follows the same add-or-update rules as
        // saveLectureProgress, but uses values passed in by the caller instead of a Lecture.
        Chapters chapters = VideoListDao.getInstence(AppContext.getApplication()).getChapterByLectureId(AppContext.getApplication(), lectureId);
        UploadBean uploadBean = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(lectureId, (int) UserInfoHelper.getUserId2(), AppContext.getApplication());
        if (uploadBean == null) {
            uploadBean = new UploadBean();
            uploadBean.setAppType(AppInfoHelper.getAppType2());
            uploadBean.setLectureId(lectureId);
            uploadBean.setUserId((int) UserInfoHelper.getUserId2());
            uploadBean.setSkuId((int) StudyDataHelper.getSkuId2(context));
        }
        // The course id, progress, time progress, update time and finish flag are overwritten on
        // every call.
        uploadBean.setCourseId(courseId);
        uploadBean.setProgress(String.valueOf(progress));
        uploadBean.setTimeProgress(String.valueOf(timeProgress));
        uploadBean.setUpdateTime(System.currentTimeMillis());
        uploadBean.setIsFinish(isFinish);
        //若为空则赋值
        if (TextUtils.isEmpty(uploadBean.getTitle())) {
            if (chapters != null) {
                uploadBean.setChapterName(chapters.getChapterName());
                uploadBean.setChapterOrder(chapters.getChapterOrder());
            }
            uploadBean.setLectureOrder(lectureOrder);
            uploadBean.setTitle(title);
            uploadBean.setVideoLength(videoLength);
            uploadBean.setLectureName(lectureName);
        }
        //播放满120秒且尚无日期时写入日期
        if (timeProgress >= 120 && uploadBean.getWatchDate() == null) {
            // The date is set only while it is still null, so a record keeps the date of the first
            // save that passed the threshold.
            uploadBean.setWatchDate(FileSizeUtils.formatDate(System.currentTimeMillis()));
        }
        PreferenceStore.putBoolean(AppContext.getApplication(), "isUpdateUpload", true);
        // Marking the record LOACAL and setting the flag above make it pending for the next
        // uploadVideoHistory.
        uploadBean.setIsUpdate(UploadState.LOACAL.ordinal());

        UploadBeanOprDao.getInstance().add(AppContext.getApplication(), uploadBean);
    }

    /**
     * Nulls the context and disposes what is registered with RxBus. That includes the "dowload",
     * "getCourseLect", "savedate" and "upload" subscriptions; uploadStudyRecord registers nothing
     * and is not cancelled.
     */
    public void release() {
        if (context != null) {
            context = null;
        }
        RxBus.getInstance().unSubscribe();
    }

    public void updateUploadUserId() {
        // Passes the current user id to the DAO's updateUploadBeanUserId.
        UploadBeanOprDao.getInstance().updateUploadBeanUserId((int) UserInfoHelper.getUserId2(), AppContext.getApplication());
    }

    /**
     * upload video watch history to server
     */
    public void uploadVideoHistory() {
        // The flag defaults to true, so an install that has never stored it still attempts an
        // upload.
        boolean isUpload = PreferenceStore.getBoolean(AppContext.getApplication(), "isUpdateUpload", true);
        if (isUpload) {
            //获取本地存储需要上传的数据所有更新过的数据
            final List<UploadBean> pendingUploads = UploadBeanOprDao.getInstance().findAllUpdateData(AppContext.getApplication(), UploadState.LOACAL.ordinal());
            // Records with progress exactly "0" are left out, and an exception while building one
            // entry skips only that entry. For example, pending records with progress "0", "40"
            // and "100" give an array of two objects.
            JSONArray array = new JSONArray();
            for (UploadBean uploadBean : pendingUploads) {
                try {
                    if (!uploadBean.getProgress().equals("0")) {
                        JSONObject obj = new JSONObject();
                        obj.put("userId", uploadBean.getUserId());
                        obj.put("courseId", uploadBean.getCourseId());
                        obj.put("lectureId", uploadBean.getLectureId());
                        obj.put("appType", AppInfoHelper.getAppType2());
                        obj.put("timeProgress", uploadBean.getTimeProgress());
                        obj.put("progress", uploadBean.getProgress());
                        obj.put("isFinish", uploadBean.getIsFinish());
                        // The local update time is sent as updateDate; dataType 0 separates these
                        // entries from the dataType 1 entries sent by uploadStudyRecord.
                        obj.put("updateDate", uploadBean.getUpdateTime());
                        obj.put("skuId", uploadBean.getSkuId());
                        obj.put("dataType", 0);
                        array.put(obj);
                    }
                } catch (Exception e) {
                }
            }
            // The value from EnvConfig.getUploadCount is passed to the request as its network-type
            // argument.
            int netWorkType = EnvConfig.getInstance().getUploadCount(AppContext.getApplication());

            if (TextUtils.isEmpty(array.toString())) {
                return;
            }
            Log.e("VideoPlayerTimeTask", "meng upload:" + array.toString());
            // A blank channel from AppInfoHelper is replaced by a fixed default channel string,
            // and the device identifier goes along with the user id and the JSON array.
            Observable<BaseModle<Object>> observable = DefaultApiFactory.Companion.getInstance().createService(VideoService.class).uploadVideoHistory((int) UserInfoHelper.getUserId2()
                    , array.toString(), CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) ? AppInfoHelper.getChannel2() : "huawei", netWorkType, FileSizeUtils.getDeviceIdentifier(AppContext.getApplication()), 1);


            Observer<BaseModle<Object>> myObserver = new Observer<BaseModle<Object>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    RxBus.getInstance().addSubscription("upload", d);
                }

                @Override
                public void onNext(BaseModle<Object> response) {
                    switch (response.getState()) {
                        case -1:
                            if (!TextUtils.isEmpty(response.getStateInfo())) {
                                com.tencent.mars.xlog.Log.e("UploadManager", "uploadVideoHistory  server exception:" + response.getStateInfo());
                            }
                            // On state -1 the flag stays set and the records stay LOACAL, so the
                            // next call sends them again.
                            VideoHelper.getInstance().onCompletedUpload(false);
                            break;
                        case 0:
                            //更新上传状态
                            PreferenceStore.putBoolean(AppContext.getApplication(), "isUpdateUpload", false);
                            //更新数据库上传状态
                            for (UploadBean uploadBean : pendingUploads) {
                                // Every pending record is marked UPLOADED, including those left
                                // out of the array because their progress was "0".
                                UploadBeanOprDao.getInstance().updateUploadBean(uploadBean.getLectureId(), (int) UserInfoHelper.getUserId2(), UploadState.UPLOADED.ordinal(), AppContext.getApplication());
                            }
                            VideoHelper.getInstance().onCompletedUpload(true);
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // As with state -1, nothing local is changed, so the same records are retried
                    // on the next call.
                    VideoHelper.getInstance().onErrorUpload(e);
                    com.tencent.mars.xlog.Log.e("UploadManager", "uploadVideoHistory  onError:" + e.toString());
                }

                @Override
                public void onComplete() {

                }

            };

            // The network call runs on the io scheduler, and the observer's DAO updates run on a
            // new thread.
            observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(myObserver);
        }
    }

    /**
     * Sends one study entry built from the caller's values through the same upload endpoint, using
     * dataType 1 and playType 2. No local record is read or changed; the reply is only logged, and
     * errors, including JSON failures, are swallowed.
     */
    public void uploadStudyRecord(long courseId, int courseType, long chapterId, long lectureId, long sId, int timeProgress, int isFinish, int progress, long updateDate, String serialNumber, int videoType, long videoTime, int beginSign, int netWorkType) {
        try {
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("userId", UserInfoHelper.getUserId2());
            obj.put("courseId", courseId);
            obj.put("chapterId", chapterId);
            obj.put("lectureId", lectureId);
            obj.put("appType", AppInfoHelper.getAppType2());
            obj.put("timeProgress", timeProgress);
            obj.put("isFinish", isFinish);
            obj.put("progress", progress);
            obj.put("updateDate", updateDate);
            obj.put("dataType", 1);
            obj.put("serialNumber", serialNumber);
            // The server value is one more than the caller's course type; for example, 0 is sent
            // as 1.
            obj.put("courseType", courseType + 1);
            // Reads the sku through the context field, so calling this after release passes a null
            // context.
            obj.put("skuId", StudyDataHelper.getSkuId2(context));
            obj.put("playType", 2);
            obj.put("videoType", videoType);
            obj.put("videoTime", videoTime);
            obj.put("beginSign", beginSign);
            array.put(obj);
            Log.e("VideoPlayerTimeTask", "yang upload:" + obj.toString());

            DefaultApiFactory.Companion.getInstance().createService(VideoService.class).uploadVideoHistory((int) UserInfoHelper.getUserId2()
                    , array.toString(), CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) ? AppInfoHelper.getChannel2() : "huawei", netWorkType, FileSizeUtils.getDeviceIdentifier(AppContext.getApplication()), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Observer<BaseModle<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseModle<Object> o) {
                            com.tencent.mars.xlog.Log.e("UploadManager", "uploadVideoHistoryTj:" + o.getStateInfo());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {

        }
    }


}
