/*
 * Declares what other modules can ask of the video module: opening the player, uploading and
 * downloading watch history, reading watch records and lectures, opening the download screens, and
 * reading or changing settings. Callers reach it through VideoTransferHelper's proxy. When the
 * module is absent, every method does nothing: void calls are skipped, booleans answer false,
 * numbers answer 0, and lists, strings and objects answer null.
 */
package com.evdanix.videotransfer;

import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.videotransfer.entity.Lecture;
import com.evdanix.videotransfer.entity.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.evdanix.videotransfer.entity.VideoWatchHistory;

import java.util.List;
import java.util.Map;

/** What the video module offers the other modules (implemented by VideoHelper). */
public interface VideoTransferInterFace {
    void init();

    void gotoVideoPlay(VideoCustomController videoCustomController);

    void gotoVideoPlay(VideoCustomController videoCustomController, boolean isLocked);

    void uploadVideoHistory();

    void uploadVideoHistory(int type, UploadCallback callback);

    void downloadVideoHistory(Map<?, Integer> list);

    void downloadVideoHistory(Map<?, Integer> list, UploadCallback uploadCallback);

    /**
     * With the module absent this gives null, not an empty list, so callers must check before
     * iterating.
     */
    List<UploadBean> getVideoWatchInfo(int offset, int limit);

    List<UploadBean> getVideoWatchInfoByUserId(int offset, int limit);

    List<VideoWatchHistory> getVideoWatchInfo(List<Integer> skuIds);

    List<VideoWatchHistory> getVideoWatchInfoByUserId();

    List<UploadBean> getVideoWatchInfoByUserId(int skuId);

    UploadBean getLastVideoBeanbyCoureseId(int skuId);

    /**
     * Answers 0 when the module is absent, which looks the same as a real count of zero.
     */
    int getTodayWatchVideo(long userId);

    int getTodayWatchVideo(long userId, int skuId);

    long getDayPlayVideotime();

    long getVideposition(String videoId, String time);

    String getLastVideoInfobyCoureseId(int skuId);

    String getLastVideoInfobyCourseId(int skuId);

    Lecture getLastNewLecture(List<?> lectureids);

    int getUserWatchVideoNum();

    int getVideoLine();

    void initDown();

    String turnSecondsToTimestr(long second);

    void jumpVideoDownedInfoActivity(long courseId, String courseName);

    void jumpVideoDowningActivity();

    /**
     * Answers false when the module is absent.
     */
    boolean getWifiRemindOnOff();

    void setWifiRemindOnOff(boolean flag);

    void onCompletedUpload(boolean isSuccess);

    void onErrorUpload(Throwable throwable);

    void onCompletedDownload(boolean isSuccess);

    void onErrorDownload(Throwable throwable);

    void setClassVideoTongjiCallback(int timeLimit, ClassVideoCallback classVideoCallback);

    void onTongjiV1Listener(String userId, long currentTime, int totalLecture, int finishLecture);

    void setVideoHasLock(boolean hasLock);
}
