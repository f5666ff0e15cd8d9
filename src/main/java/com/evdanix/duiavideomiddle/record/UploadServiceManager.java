/*
 * Keeps one UploadManager for the whole process, built lazily by getInstance, and forwards each
 * call to it. Apart from getWatchRecords, which trims a page out of a longer result, the methods
 * only rename UploadManager calls. Any static entry (getInstance or getUploadManager) creates the
 * instance on first use. Only the first caller's Context matters, and only its application context
 * is kept.
 */
package com.evdanix.duiavideomiddle.record;

import android.content.Context;

import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.VideoWatchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The one UploadManager of the process and the names the video helper and the play-time trackers call it by:
 * watch records and histories of the user, today's counts, the last lecture, the upload and download of the
 * history, and the study records the player reports.
 */
public class UploadServiceManager {
    /**
     * volatile makes a thread that sees a non-null value also see the fully built UploadManager,
     * which the double-checked locking in getInstance depends on.
     */
    private static volatile UploadServiceManager instance;
    private final UploadManager uploadManager;

    private UploadServiceManager(Context context) {
        // Keeping the application context rather than the caller's lets a process-wide object
        // outlive any activity that first asked for it.
        uploadManager = new UploadManager(context.getApplicationContext());
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two instances. Contexts given after the first call are ignored.
     */
    public static UploadServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadServiceManager.class) {
                if (instance == null) {
                    instance = new UploadServiceManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A static shortcut for callers that need the UploadManager itself; it creates the singleton
     * if none exists yet.
     */
    public static UploadManager getUploadManager(Context context) {
        return getInstance(context).uploadManager;
    }

    public void uploadHistory() {
        uploadManager.uploadVideoHistory();
    }

    public void downloadHistory(Map<?, Integer> map) {
        uploadManager.downloadVideoHistory(map);
    }

    /** The user's records, newest first, from offset on, at most limit of them. */
    public List<UploadBean> getWatchRecords(int userId, int offset, int limit) {
        // Asks for the newest offset + limit records, then drops the first offset of them. For
        // example, offset 20 and limit 10 asks for 30; if 30 come back, records 20 to 29 are
        // returned.
        List<UploadBean> list = uploadManager.findUploadBeans(userId, offset + limit);
        // A null result, or an offset at or past the number found, gives a fresh empty list
        // instead of failing in subList.
        if (list == null || offset >= list.size()) return new ArrayList<>();
        // subList is a view backed by the list UploadManager returned, not a copy.
        return list.subList(offset, list.size());
    }

    public List<UploadBean> getWatchRecordsBySku(int userId, int skuId) {
        return uploadManager.findUploadBeansBySkuId(userId, 0, skuId);
    }

    public List<VideoWatchHistory> getWatchHistories(int userId) {
        return uploadManager.getWatchHistories(userId);
    }

    public List<VideoWatchHistory> getWatchHistoriesBySkuIds(List<Integer> courseIds) {
        return uploadManager.getWatchHistoriesByIds(courseIds);
    }

    public UploadBean getLastVideoBean(Context context, int courseId) {
        return uploadManager.findLastUploadBean(context, courseId);
    }

    public int getTodayWatchCount(long time) {
        return uploadManager.getWatchTodayVideoNum2(time);
    }

    public int getTodayWatchCountBySku(long time, int courseId) {
        return uploadManager.getWatchTodayVideoNumByCourse(time, courseId);
    }

    public long getDayPlayTime(Context context) {
        return uploadManager.getPlayVideoTime(context);
    }

    public String getLastVideoInfo(Context context, int courseId) {
        return uploadManager.getLastVideoInfoByCourseId(context, courseId);
    }

    public String getLastVideoInfoByUserId(Context context, int courseId, int userId) {
        return uploadManager.getLastVideoInfoByCourseAndUser(context, courseId, userId);
    }

    public Lecture getLastNewLecture(List<?> courseIds) {
        return uploadManager.getLastLecture(courseIds);
    }

    public void uploadStudyRecord(long courseId, int courseType, long chapterId, long lectureId, long pointId, int timeProgress,
                                  int isFinish, int progress, long updateDate, String serialNumber, int videoType,
                                  int videoTime, int beginSign, int netWorkType) {
        uploadManager.uploadStudyRecord(courseId, courseType, chapterId, lectureId, pointId, timeProgress, isFinish, progress,
                updateDate, serialNumber, videoType, videoTime, beginSign, netWorkType);
    }

    public void saveUploadRecord(int courseId, long lectureId, int timeProgress, int progress, int isFinish, int lectureOrder,
                                 String lectureName, String videoLength, String title) {
        uploadManager.saveUploadRecord(courseId, lectureId, timeProgress, progress, isFinish, lectureOrder, lectureName,
                videoLength, title);
    }
}
