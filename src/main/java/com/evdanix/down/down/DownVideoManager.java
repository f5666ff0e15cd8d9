package com.evdanix.down.down;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.Lecture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older download module's video downloads: the list of videos not yet finished (DownloadInfo, state 0
 * downloading, 1 paused, 2 waiting, 3 processing) and the list of finished ones, kept across starts in the module's
 * preferences. A lecture added is fetched from its address into the download folder (resuming a part already
 * there); when it is complete it moves to the finished list. Starting all puts every paused video back in the queue
 * and fetches it; stopping all pauses every one still downloading or waiting. One video is started (its screen's
 * callback kept in a ManagerCallBack), stopped or taken off its list (deleted, with its file) by itself too.
 */
public class DownVideoManager {
    private static final String PREFS = "down_video_list";
    private static final String KEY_LIST = "downloading";
    private static final String KEY_FINISHED = "finished";

    private final Context context;
    private final SharedPreferences prefs;
    private final List<DownloadInfo> downloadingList = new ArrayList<>();
    private final List<DownloadInfo> finishedList = new ArrayList<>();
    private final Map<Long, HttpHandler<File>> handlers = new HashMap<>();

    public DownVideoManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        read(KEY_LIST, downloadingList);
        read(KEY_FINISHED, finishedList);
        for (DownloadInfo info : downloadingList) {
            if (info.getState() == 0 || info.getState() == 2) {
                info.setState(1);
            }
        }
    }

    private void read(String key, List<DownloadInfo> into) {
        String saved = prefs.getString(key, null);
        if (saved != null) {
            List<DownloadInfo> list = new Gson().fromJson(saved, new TypeToken<List<DownloadInfo>>() {
            }.getType());
            if (list != null) {
                into.addAll(list);
            }
        }
    }

    public List<DownloadInfo> getDownloadingList() {
        return downloadingList;
    }

    /** Every video on either list by its lecture id. */
    public Map<Integer, DownloadInfo> getDownTotalMap() {
        Map<Integer, DownloadInfo> map = new HashMap<>();
        for (DownloadInfo info : downloadingList) {
            map.put(info.getLectureId(), info);
        }
        for (DownloadInfo info : finishedList) {
            map.put(info.getLectureId(), info);
        }
        return map;
    }

    /** The finished videos of a chapter of the course. */
    public List<DownloadInfo> getFinishListByChapterId(int chapterId, int courseId) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : finishedList) {
            if (info.getChapterId() == chapterId && info.getCourseId() == courseId) {
                list.add(info);
            }
        }
        return list;
    }

    /** Queues the lecture's video and starts fetching it; false when it has no address or is on a list already. */
    public boolean addDownload(Lecture lecture) {
        String url = lecture.getVideoUrl();
        if (url == null || url.isEmpty() || getDownTotalMap().containsKey(lecture.getId())) {
            return false;
        }
        DownloadInfo info = new DownloadInfo();
        info.setId(lecture.getId());
        info.setLectureId(lecture.getId());
        info.setChapterId(lecture.getChapterId());
        info.setCourseId(courseIdOf(lecture.getChapterId()));
        info.setTitle(lecture.getLectureName());
        info.setDownloadUrl(url);
        info.setState(2);
        downloadingList.add(info);
        save();
        download(info, null);
        return true;
    }

    private int courseIdOf(int chapterId) {
        try {
            CourseChapter chapter = DB.getDB().findById(CourseChapter.class, chapterId);
            return chapter == null ? 0 : chapter.getCourseId();
        } catch (DbException e) {
            return 0;
        }
    }

    private void download(DownloadInfo info, RequestCallBack<File> callBack) {
        ManagerCallBack managerCallBack = new ManagerCallBack(info);
        managerCallBack.setBaseCallBack(callBack);
        info.setCallback(managerCallBack);
        if (info.getDownloadUrl() == null) {
            return;
        }
        String root = DownFileUtils.downloadPath.isEmpty()
                ? context.getFilesDir().getAbsolutePath() + File.separator : DownFileUtils.downloadPath;
        info.setFileSavePath(root + "video_" + info.getLectureId() + ".mp4");
        info.setState(0);
        handlers.put(info.getId(), new HttpUtils().download(info.getDownloadUrl(), info.getFileSavePath(), null,
                true, false, managerCallBack));
    }

    public void startAllDown() {
        for (DownloadInfo info : downloadingList) {
            if (info.getState() == 1) {
                info.setState(2);
                download(info, null);
            }
        }
    }

    public void stopAllDownload() {
        for (DownloadInfo info : downloadingList) {
            if (info.getState() == 0 || info.getState() == 2) {
                stopDownload(info, 0);
            }
        }
    }

    /** Puts the paused video of that id back in the queue and fetches it; the callback (may be null) hears of it. */
    public void startDownload(long id, RequestCallBack<File> callBack) {
        for (DownloadInfo info : downloadingList) {
            if (info.getId() == id && info.getState() == 1) {
                info.setState(2);
                download(info, callBack);
            }
        }
    }

    /** Pauses the video (shown at that position of the list). */
    public void stopDownload(DownloadInfo info, int position) {
        info.setState(1);
        HttpHandler<File> handler = handlers.remove(info.getId());
        if (handler != null) {
            handler.cancel();
        }
    }

    public void deleteDownloading(DownloadInfo info) {
        stopDownload(info, 0);
        downloadingList.remove(info);
        deleteFile(info);
        save();
    }

    public void deleteDownLoadingList(List<DownloadInfo> list) {
        for (DownloadInfo info : new ArrayList<>(list)) {
            deleteDownloading(info);
        }
    }

    public void deleteFinishDownload(DownloadInfo info) {
        finishedList.remove(info);
        deleteFile(info);
        save();
    }

    private void deleteFile(DownloadInfo info) {
        if (info.getFileSavePath() != null) {
            new File(info.getFileSavePath()).delete();
        }
    }

    private void save() {
        prefs.edit().putString(KEY_LIST, new Gson().toJson(downloadingList))
                .putString(KEY_FINISHED, new Gson().toJson(finishedList)).apply();
    }

    /** Keeps the lists as they stand, for the next start. */
    public void backupDownloadInfoList() throws DbException {
        save();
    }

    /**
     * Follows one video's download (its progress in percent and size in MB; finished, it moves to the finished list;
     * failed, it is paused) and hands the events on to the screen's callback of the moment (set again as rows are
     * redrawn).
     */
    public class ManagerCallBack extends RequestCallBack<File> {
        private final DownloadInfo info;
        private RequestCallBack<File> baseCallBack;

        ManagerCallBack(DownloadInfo info) {
            this.info = info;
        }

        public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
            this.baseCallBack = baseCallBack;
        }

        @Override
        public void setUserTag(Object userTag) {
            super.setUserTag(userTag);
            if (baseCallBack != null) {
                baseCallBack.setUserTag(userTag);
            }
        }

        @Override
        public void onStart() {
            info.setState(0);
            if (baseCallBack != null) {
                baseCallBack.onStart();
            }
        }

        @Override
        public void onCancelled() {
            if (baseCallBack != null) {
                baseCallBack.onCancelled();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            if (total > 0) {
                info.setProgress((int) (current * 100 / total));
                info.setFileLength((int) (total / (1024 * 1024)));
            }
            if (baseCallBack != null) {
                baseCallBack.onLoading(total, current, isUploading);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            handlers.remove(info.getId());
            info.setProgress(100);
            info.setState(3);
            downloadingList.remove(info);
            finishedList.add(info);
            save();
            if (baseCallBack != null) {
                baseCallBack.onSuccess(responseInfo);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            handlers.remove(info.getId());
            info.setState(1);
            save();
            if (baseCallBack != null) {
                baseCallBack.onFailure(error, msg);
            }
        }
    }
}
