/*
 * Bridges callers to the video middle layer through a lazily created shared instance returned by
 * getInstance. Query methods read watch records, histories and lectures through the
 * UploadServiceManager singleton. They copy each middle-layer bean field by field into the
 * matching videotransfer entity. Navigation methods start an ACTION_VIEW intent from the
 * application context, using a scheme built from the app's package name. Upload, download and
 * statistics callbacks are kept in static fields when registered and are invoked later by the
 * matching relay methods, so the latest registration receives every result that follows. The lock
 * flag itself lives in VideoLockState.
 */
package com.evdanix.duiavideomiddle.hepler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.facade.UserInfoHelper;

import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao;
import com.evdanix.duiavideomiddle.net.UrlConfig;
import com.evdanix.duiavideomiddle.record.UploadServiceManager;
import com.evdanix.duiavideomiddle.utils.EnvConfig;
import com.evdanix.duiavideomiddle.utils.PreferenceStore;
import com.evdanix.duiavideomiddle.utils.TimeFormatter;
import com.evdanix.duiavideomiddle.utils.VideoDataMigrator;
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper;
import com.evdanix.duiavideomiddle.model.PlayTimeTracker;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.videotransfer.VideoTransferInterFace;
import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.videotransfer.entity.Lecture;
import com.evdanix.videotransfer.entity.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.evdanix.videotransfer.entity.VideoWatchHistory;
import com.tencent.mars.xlog.Log;

import event.VideoLockChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.json.JSONException;

public class VideoHelper implements VideoTransferInterFace {
    private static VideoHelper mInstance;
    /**
     * Set by the callback overloads of uploadVideoHistory. It is static, so it outlives any
     * instance, each new registration replaces it, and nothing here clears it.
     */
    private static UploadCallback videoUploadCallback;
    /**
     * Download counterpart, set by downloadVideoHistory(Map, UploadCallback) and read by
     * onCompletedDownload and onErrorDownload.
     */
    private static UploadCallback videoDownloadCallback;
    /**
     * Set by setClassVideoTongjiCallback and read by onTongjiV1Listener.
     */
    private static ClassVideoCallback videoTjcallback;

    /**
     * Creates the shared instance on first use. The second null check inside the class lock stops
     * two threads that race on the first call from each constructing one.
     */
    public static VideoHelper getInstance() {
        if (mInstance == null) {
            synchronized (VideoHelper.class) {
                if (mInstance == null) {
                    mInstance = new VideoHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init() {
        // Each key names a domain for RetrofitUrlManager, which swaps in the mapped base URL for
        // requests that declare that domain name. The URLs are read from UrlConfig when init runs.
        RetrofitUrlManager.getInstance().putDomain("DuiaBang", UrlConfig.INSTANCE.getBangUrl());
        RetrofitUrlManager.getInstance().putDomain("KeTang", UrlConfig.INSTANCE.getKetangUrl());
        RetrofitUrlManager.getInstance().putDomain("videoAd", UrlConfig.INSTANCE.getAdvertUrl());
        RetrofitUrlManager.getInstance().putDomain("KuaiJiShi", UrlConfig.INSTANCE.getPartnerApiUrl());

        RetrofitUrlManager.getInstance().putDomain("Ai", UrlConfig.INSTANCE.getAiRoutingUrl());
        // Requests that declare no domain name fall back to the same base URL that is registered
        // as KeTang.
        RetrofitUrlManager.getInstance().setGlobalDomain(UrlConfig.INSTANCE.getKetangUrl());

        //skin init
        skin.support.SkinCompatManager.withoutActivity(AppContext.getApplication())
                .addInflater(new skin.support.app.SkinAppCompatViewInflater())
                .addInflater(new skin.support.design.app.SkinMaterialViewInflater())
                .addInflater(new skin.support.constraint.app.SkinConstraintViewInflater())
                .addInflater(new skin.support.app.SkinCardViewInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();
        // Migration and the cache-size recount run on a plain background thread so init returns
        // without waiting on storage. They run in sequence, so the recorded size is computed after
        // migration has finished.
        new Thread() {
            @Override
            public void run() {
                super.run();
                VideoDataMigrator.migrateDownloadData();
                VideoDownloadHelper.INSTANCE.updateCacheSizeRecord();
            }
        }.start();
    }

    /**
     * Picks the route from the play type: -1 opens play_video and any other value opens
     * play_land_video. A null controller only logs an error and nothing starts.
     */
    @Override
    public void gotoVideoPlay(VideoCustomController videoCustomController) {
        if (videoCustomController != null) {
            Intent intent;
            if (videoCustomController.getPlayType() == -1) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getApplication().getPackageName() + "://play_video"));
            }else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getApplication().getPackageName() + "://play_land_video"));
            }
            // The whole controller travels under the videoData extra key, so the receiving
            // activity must read that same key.
            intent.putExtra("videoData", videoCustomController);
            // Needed because startActivity is called on the application context rather than on an
            // activity; Android rejects a non-activity start without a new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolving first avoids ActivityNotFoundException when no activity declares the
            // scheme; the URI is logged instead.
            if (intent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
                AppContext.getApplication().startActivity(intent);
            } else {
                Log.e("LG", "scheme启动activity失败没找到对应的activity--" + intent.getData());
            }

        } else {
            Log.e("LG", "跳转视频失败，没有播放参数");

        }
    }

    /**
     * Updates the lock flag before launching, so any change is already posted as a sticky event by
     * the time the player starts.
     */
    @Override
    public void gotoVideoPlay(VideoCustomController videoCustomController, boolean isLocked) {
        setVideoHasLock(isLocked);
        gotoVideoPlay(videoCustomController);
    }

    public void gotoVideoPlay(boolean isStrength, boolean showSpeed, int skuId, int chapterId, int reportUnitID, int appType, int auditionVideo) {

    }

    public void gotoVideoPlay(boolean isStrength, boolean showSpeed, int skuId, int chapterId, int reportUnitID, int appType, int auditionVideo, String unitName) {

    }

    public void gotoVideoPlay(boolean isStrength, boolean showSpeed, int skuId, int chapterId, int reportUnitID, int appType, int auditionVideo, String unitName, boolean showCameraCard, boolean showBubbleHint) {

    }

    public void gotoVideoPlay(boolean isStrength, boolean showSpeed, int skuId, int chapterId, int reportUnitID, int appType, int routerSource, boolean isClassOrForceStudy, boolean isChoice) {
    }

    /**
     * Starts an upload without touching videoUploadCallback, so a callback stored by an earlier
     * call still receives this upload's result.
     */
    @Override
    public void uploadVideoHistory() {
        UploadServiceManager.getInstance(AppContext.getApplication()).uploadHistory();
    }

    /**
     * Stores the callback before starting so onCompletedUpload or onErrorUpload can reach it.
     * Because the field is static, a second caller replaces the first caller's callback.
     */
    public void uploadVideoHistory(UploadCallback uploadCallback) {
        videoUploadCallback = uploadCallback;
        UploadServiceManager.getInstance(AppContext.getApplication()).uploadHistory();
    }

    @Override
    public void uploadVideoHistory(int type, final UploadCallback callback) {

    }

    @Deprecated
    public static interface LegacyCallback {
        void onComplete();
    }

    public boolean updateVideoSqlData() {
        return false;
    }

    /**
     * Leaves videoDownloadCallback as it was, so an earlier registration also hears about this
     * download.
     */
    @Override
    public void downloadVideoHistory(Map<?, Integer> list) {
        UploadServiceManager.getInstance(AppContext.getApplication()).downloadHistory(list);
    }

    @Override
    public void downloadVideoHistory(Map<?, Integer> list, UploadCallback uploadCallback) {
        // Stored before the download starts so the download relays can reach it; a later
        // registration replaces it.
        videoDownloadCallback = uploadCallback;
        UploadServiceManager.getInstance(AppContext.getApplication()).downloadHistory(list);
    }

    /**
     * Reads one page of the current user's records, passing offset and limit through unchanged,
     * and copies them in order into videotransfer UploadBeans. It returns null when the store
     * gives null or an empty list, or when any copy step throws; it never returns a partial list.
     */
    @Override
    public List<UploadBean> getVideoWatchInfo(int offset, int limit) {
        // The user id is narrowed to int by the cast before it is used as the query key.
        List<com.evdanix.duiavideomiddle.bean.UploadBean> uploadBeanList = UploadServiceManager.getInstance(AppContext.getApplication()).getWatchRecords((int) UserInfoHelper.getUserId2(), offset, limit);

        List<UploadBean> uploadBeans = null;
        if (uploadBeanList != null && uploadBeanList.size() > 0) {
            try {
                uploadBeans = new ArrayList<>();

                for (com.evdanix.duiavideomiddle.bean.UploadBean upb : uploadBeanList) {
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setChapterOrder(upb.getChapterOrder());
                    uploadBean.setLectureOrder(upb.getLectureOrder());
                    uploadBean.setSkuId(upb.getSkuId());
                    uploadBean.setAppType(upb.getAppType());
                    // A null or empty chapter name, watch date, video length or time progress
                    // becomes an empty string, while lecture name and title are copied as they
                    // are.
                    uploadBean.setChapterName(TextUtils.isEmpty(upb.getChapterName()) ? "" : upb.getChapterName());
                    uploadBean.setCourseId(upb.getCourseId());
                    uploadBean.setIsFinish(upb.getIsFinish());
                    uploadBean.setLectureName(upb.getLectureName());
                    uploadBean.setWatchDate(TextUtils.isEmpty(upb.getWatchDate()) ? "" : upb.getWatchDate());
                    uploadBean.setVideoLength(TextUtils.isEmpty(upb.getVideoLength()) ? "" : upb.getVideoLength());
                    uploadBean.setUpdateTime(upb.getUpdateTime());
                    uploadBean.setTitle(upb.getTitle());
                    uploadBean.setTimeProgress(TextUtils.isEmpty(upb.getTimeProgress()) ? "" : upb.getTimeProgress());
                    uploadBean.setProgress(upb.getProgress());
                    uploadBean.setLectureId(upb.getLectureId());
                    uploadBeans.add(uploadBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return uploadBeans;

    }

    /**
     * Runs the same current-user page query and copy as getVideoWatchInfo(int, int), with the same
     * null results for an empty store or a failed copy.
     */
    @Override
    public List<UploadBean> getVideoWatchInfoByUserId(int offset, int limit) {
        List<com.evdanix.duiavideomiddle.bean.UploadBean> uploadBeanList = UploadServiceManager.getInstance(AppContext.getApplication()).getWatchRecords((int) UserInfoHelper.getUserId2(), offset, limit);

        List<UploadBean> uploadBeans = null;
        if (uploadBeanList != null && uploadBeanList.size() > 0) {
            try {
                uploadBeans = new ArrayList<>();

                for (com.evdanix.duiavideomiddle.bean.UploadBean upb : uploadBeanList) {
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setChapterOrder(upb.getChapterOrder());
                    uploadBean.setLectureOrder(upb.getLectureOrder());
                    uploadBean.setSkuId(upb.getSkuId());
                    uploadBean.setAppType(upb.getAppType());
                    uploadBean.setChapterName(TextUtils.isEmpty(upb.getChapterName()) ? "" : upb.getChapterName());
                    uploadBean.setCourseId(upb.getCourseId());
                    uploadBean.setIsFinish(upb.getIsFinish());
                    uploadBean.setLectureName(upb.getLectureName());
                    uploadBean.setWatchDate(TextUtils.isEmpty(upb.getWatchDate()) ? "" : upb.getWatchDate());
                    uploadBean.setVideoLength(TextUtils.isEmpty(upb.getVideoLength()) ? "" : upb.getVideoLength());
                    uploadBean.setUpdateTime(upb.getUpdateTime());
                    uploadBean.setTitle(upb.getTitle());
                    uploadBean.setTimeProgress(TextUtils.isEmpty(upb.getTimeProgress()) ? "" : upb.getTimeProgress());
                    uploadBean.setProgress(upb.getProgress());
                    uploadBean.setLectureId(upb.getLectureId());
                    uploadBeans.add(uploadBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return uploadBeans;
    }

    /**
     * Fetches histories for the given SKU ids and converts them with getVideoWatchList. It returns
     * null for a null or empty result, or when the conversion throws.
     */
    @Override
    public List<VideoWatchHistory> getVideoWatchInfo(List<Integer> skuIds) {
        List<com.evdanix.duiavideomiddle.bean.VideoWatchHistory> list = UploadServiceManager.getInstance(AppContext.getApplication()).getWatchHistoriesBySkuIds(skuIds);

        List<VideoWatchHistory> videoWatchHistories = null;
        if (list != null && list.size() > 0) {
            try {
                videoWatchHistories = getVideoWatchList(list);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return videoWatchHistories;
    }

    /**
     * Converts all histories of the current user. On an exception it returns null without printing
     * the stack trace.
     */
    @Override
    public List<VideoWatchHistory> getVideoWatchInfoByUserId() {
        List<com.evdanix.duiavideomiddle.bean.VideoWatchHistory> list = UploadServiceManager.getInstance(AppContext.getApplication()).getWatchHistories((int) UserInfoHelper.getUserId2());

        List<VideoWatchHistory> videoWatchHistories = null;
        if (list != null && list.size() > 0) {
            try {
                videoWatchHistories = getVideoWatchList(list);

            } catch (Exception e) {
                return null;
            }
        }

        return videoWatchHistories;
    }

    /**
     * Copies the current user's records for one SKU, keeping a record only when its stored chapter
     * name and title are both non-empty.
     */
    @Override
    public List<UploadBean> getVideoWatchInfoByUserId(int skuId) {
        List<com.evdanix.duiavideomiddle.bean.UploadBean> uploadBeanList = UploadServiceManager.getInstance(AppContext.getApplication()).getWatchRecordsBySku((int) UserInfoHelper.getUserId2(), skuId);

        List<UploadBean> uploadBeans = null;
        if (uploadBeanList != null && uploadBeanList.size() > 0) {
            try {
                uploadBeans = new ArrayList<>();

                for (com.evdanix.duiavideomiddle.bean.UploadBean upb : uploadBeanList) {
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setChapterOrder(upb.getChapterOrder());
                    uploadBean.setLectureOrder(upb.getLectureOrder());
                    uploadBean.setSkuId(upb.getSkuId());
                    uploadBean.setAppType(upb.getAppType());
                    uploadBean.setChapterName(TextUtils.isEmpty(upb.getChapterName()) ? "" : upb.getChapterName());
                    uploadBean.setCourseId(upb.getCourseId());
                    uploadBean.setIsFinish(upb.getIsFinish());
                    uploadBean.setLectureName(upb.getLectureName());
                    uploadBean.setWatchDate(TextUtils.isEmpty(upb.getWatchDate()) ? "" : upb.getWatchDate());
                    uploadBean.setVideoLength(TextUtils.isEmpty(upb.getVideoLength()) ? "" : upb.getVideoLength());
                    uploadBean.setUpdateTime(upb.getUpdateTime());
                    uploadBean.setTitle(upb.getTitle());
                    uploadBean.setTimeProgress(TextUtils.isEmpty(upb.getTimeProgress()) ? "" : upb.getTimeProgress());
                    uploadBean.setProgress(upb.getProgress());
                    uploadBean.setLectureId(upb.getLectureId());
                    // The test reads upb, not the copy, so the empty-string substitution above
                    // cannot let a record through. If every record fails the test, an empty list
                    // is returned rather than null.
                    if (!TextUtils.isEmpty(upb.getChapterName())&&!TextUtils.isEmpty(upb.getTitle())){
                        uploadBeans.add(uploadBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return uploadBeans;
    }

    /**
     * Builds one new VideoWatchHistory per input item, in input order. coverUrl and title are read
     * as fields and everything else through getters. The result is never null, and an empty input
     * gives an empty list.
     */
    @NonNull
    private static List<VideoWatchHistory> getVideoWatchList(List<com.evdanix.duiavideomiddle.bean.VideoWatchHistory> list) throws JSONException {
        List<VideoWatchHistory> videoWatchHistories;
        VideoWatchHistory vh;
        videoWatchHistories = new ArrayList<>();
        for (com.evdanix.duiavideomiddle.bean.VideoWatchHistory historyDB : list) {
            vh = new VideoWatchHistory();
            vh.setCoverUrl(historyDB.coverUrl);
            vh.setTitle(historyDB.title);
            vh.setChapterId(historyDB.getChapterId());
            vh.setChapterName(historyDB.getChapterName());
            vh.setChapterOrder(historyDB.getChapterOrder());
            vh.setWatchTime(historyDB.getWatchTime());
            vh.setLectureOrder(historyDB.getLectureOrder());
            vh.setLectureName(historyDB.getLectureName());
            vh.setLectureId(historyDB.getLectureId());
            vh.setDuration(historyDB.getDuration());
            vh.setCourseId(historyDB.getCourseId());
            vh.setChartTitle(historyDB.getChartTitle());

            videoWatchHistories.add(vh);
        }
        return videoWatchHistories;
    }

    /**
     * Converts the store's last watched record for the SKU. It returns null when there is no
     * record or when a copy step throws.
     */
    @Override
    public UploadBean getLastVideoBeanbyCoureseId(int skuId) {
        com.evdanix.duiavideomiddle.bean.UploadBean uploadBean = UploadServiceManager.getInstance(AppContext.getApplication()).getLastVideoBean(AppContext.getApplication(), skuId);
        UploadBean uploadBean1 = null;
        if (uploadBean != null) {
            uploadBean1 = new UploadBean();
            try {
                // uploadBean2 is the same object as uploadBean1, so the setters below fill in the
                // returned bean.
                UploadBean uploadBean2 = uploadBean1;
                uploadBean2.setChapterOrder(uploadBean.getChapterOrder());
                uploadBean2.setLectureOrder(uploadBean.getLectureOrder());
                uploadBean2.setSkuId(uploadBean.getSkuId());
                uploadBean2.setAppType(uploadBean.getAppType());
                uploadBean2.setChapterName(TextUtils.isEmpty(uploadBean.getChapterName()) ? "" : uploadBean.getChapterName());
                uploadBean2.setCourseId(uploadBean.getCourseId());
                uploadBean2.setIsFinish(uploadBean.getIsFinish());
                uploadBean2.setLectureName(uploadBean.getLectureName());
                uploadBean2.setWatchDate(TextUtils.isEmpty(uploadBean.getWatchDate()) ? "" : uploadBean.getWatchDate());
                uploadBean2.setVideoLength(TextUtils.isEmpty(uploadBean.getVideoLength()) ? "" : uploadBean.getVideoLength());
                uploadBean2.setUpdateTime(uploadBean.getUpdateTime());
                uploadBean2.setTitle(uploadBean.getTitle());
                uploadBean2.setTimeProgress(TextUtils.isEmpty(uploadBean.getTimeProgress()) ? "" : uploadBean.getTimeProgress());
                uploadBean2.setProgress(uploadBean.getProgress());
                uploadBean2.setLectureId(uploadBean.getLectureId());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return uploadBean1;
    }

    @Override
    public int getTodayWatchVideo(long userId) {
        int todayWatchVideo = UploadServiceManager.getInstance(AppContext.getApplication()).getTodayWatchCount(userId);
        return todayWatchVideo;
    }

    @Override
    public int getTodayWatchVideo(long userId, int skuId) {
        int todayWatchVideo = UploadServiceManager.getInstance(AppContext.getApplication()).getTodayWatchCountBySku(userId, skuId);
        return todayWatchVideo;
    }

    @Override
    public long getDayPlayVideotime() {
        return UploadServiceManager.getInstance(AppContext.getApplication()).getDayPlayTime(AppContext.getApplication());
    }

    @Override
    public long getVideposition(String videoId, String time) {
        return EnvConfig.getInstance().getVideoPosition(videoId, time);
    }

    /**
     * Uses the store's lookup that takes no user id, unlike the two methods below, which pass one.
     */
    @Override
    public String getLastVideoInfobyCoureseId(int skuId) {
       return UploadServiceManager.getInstance(AppContext.getApplication()).getLastVideoInfo(AppContext.getApplication(), skuId);
    }

    /**
     * Same lookup, but filtered by the caller's userId instead of the current user.
     */
    public String getLastVideoInfobyCoureseId(int skuId,int userId) {
        return UploadServiceManager.getInstance(AppContext.getApplication()).getLastVideoInfoByUserId(AppContext.getApplication(), skuId,userId);
    }

    /**
     * Differs from getLastVideoInfobyCoureseId(int) by passing the current user's id, narrowed to
     * int.
     */
    @Override
    public String getLastVideoInfobyCourseId(int skuId) {
        return UploadServiceManager.getInstance(AppContext.getApplication()).getLastVideoInfoByUserId(AppContext.getApplication(), skuId, (int) UserInfoHelper.getUserId2());
    }


    /**
     * Converts the store's latest lecture among the given ids into a videotransfer Lecture. It
     * returns null when none is found or when a copy step throws.
     */
    @Override
    public Lecture getLastNewLecture(List<?> lectureids) {

        com.evdanix.duiavideomiddle.bean.Lecture lecture = UploadServiceManager.getInstance(AppContext.getApplication()).getLastNewLecture(lectureids);
        Lecture exlecture = null;
        if (lecture != null) {
            try {
                exlecture = new Lecture();
                exlecture.setChapterId(lecture.chapterId);
                exlecture.setCourseId(lecture.courseId);
                exlecture.setVideoId(lecture.videoId);
                exlecture.setId(lecture.getId());
                exlecture.setLectureName(lecture.getLectureName());
                exlecture.setLectureOrder(lecture.getLectureOrder());
                exlecture.setProgress(lecture.getProgress());
                exlecture.setCcVideoId(lecture.getCcVideoId());
                exlecture.setUserId(lecture.getUserId());
                exlecture.setVideoSize(lecture.getVideoSize());
                exlecture.setVideoPosition(lecture.getVideoPosition());
                exlecture.setVideoLength(lecture.getVideoLength());
                exlecture.setType(lecture.getType());
                exlecture.setStudyNum(lecture.getStudyNum());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return exlecture;
    }

    @Override
    public int getUserWatchVideoNum() {
        return UploadBeanOprDao.getInstance().findByUserIdCount(AppContext.getApplication());
    }

    /**
     * Reads the videoLine online config. A blank or missing value gives 1, and a value such as "2"
     * returns 2. A non-numeric value makes Integer.parseInt throw NumberFormatException, which
     * this method does not catch.
     */
    @Override
    public int getVideoLine() {
        String videoLine = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "videoLine");
        if (CommonUtils2.isNotBlank(videoLine)) {
            return Integer.parseInt(videoLine);
        }
        return 1;
    }

    @Override
    public void initDown() {
        VideoDownloadHelper.INSTANCE.initDownloadManager();
    }


    @Override
    public String turnSecondsToTimestr(long second) {
        return TimeFormatter.format(second);
    }

    @Override
    public void jumpVideoDownedInfoActivity(long courseId, String courseName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getApplication().getPackageName() + "://downed_video"));
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", courseName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {

            AppContext.getApplication().startActivity(intent);
        } else {
            Log.e("LG", "scheme启动activity失败没找到对应的activity--" + intent.getData());
        }
    }

    @Override
    public void jumpVideoDowningActivity() {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getApplication().getPackageName() + "://downing_video"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {

            AppContext.getApplication().startActivity(intent);
        } else {
            Log.e("LG", "scheme启动activity失败没找到对应的activity--" + intent.getData());
        }
    }

    /**
     * Returns true when the WifiRemind key has never been written; setWifiRemindOnOff writes the
     * same key.
     */
    @Override
    public boolean getWifiRemindOnOff() {
        return PreferenceStore.getBoolean(AppContext.getApplication(), "WifiRemind", true);
    }

    @Override
    public void setWifiRemindOnOff(boolean flag) {
        PreferenceStore.putBoolean(AppContext.getApplication(), "WifiRemind", flag);
    }

    /**
     * Relays to the callback stored by uploadVideoHistory(UploadCallback). When no callback is
     * stored, the result is dropped.
     */
    @Override
    public void onCompletedUpload(boolean isSuccess) {

        if (videoUploadCallback != null) videoUploadCallback.onCompleted(isSuccess);
    }

    @Override
    public void onErrorUpload(Throwable throwable) {
        if (videoUploadCallback != null) videoUploadCallback.onError(throwable);
    }

    @Override
    public void onCompletedDownload(boolean isSuccess) {
        if (videoDownloadCallback != null) videoDownloadCallback.onCompleted(isSuccess);
    }

    @Override
    public void onErrorDownload(Throwable throwable) {
        if (videoDownloadCallback != null) videoDownloadCallback.onError(throwable);
    }

    /**
     * Keeps the callback for onTongjiV1Listener and hands the time limit to PlayTimeTracker.
     */
    @Override
    public void setClassVideoTongjiCallback(int timeLimit, ClassVideoCallback classVideoCallback) {
        videoTjcallback = classVideoCallback;
        PlayTimeTracker.INSTANCE.setTimeLimit(timeLimit);
    }

    /**
     * Forwards all four values unchanged, and does nothing when no callback has been set.
     */
    @Override
    public void onTongjiV1Listener(String userId, long currentTime, int totalLecture, int finishLecture) {
        if (videoTjcallback != null) videoTjcallback.onTongjiV1Listener(userId, currentTime, totalLecture, finishLecture);
    }

    /**
     * Posts VideoLockChangedEvent only when the value actually changes, so setting true twice
     * posts once. The event is sticky, so a subscriber that registers afterwards still receives
     * the latest one.
     */
    @Override
    public void setVideoHasLock(boolean hasLock) {
        VideoLockState instance = VideoLockState.instance;
        if (hasLock != instance.getVideoHasLock()) {
            instance.setVideoHasLock(hasLock);
            EventBusHelper.postSticky(new VideoLockChangedEvent());
        }
    }
}
