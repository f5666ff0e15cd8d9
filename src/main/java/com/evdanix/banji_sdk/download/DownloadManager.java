package com.evdanix.banji_sdk.download;

import android.content.Context;

import com.evdanix.banji_sdk.entity.BanjiDownLecture;
import com.evdanix.banji_sdk.entity.BanjiLecture;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The lecture module's downloads: each lecture of a class (classId, uid) is fetched to its file through xUtils;
 * the unfinished ones are kept in the database (backupDownloadInfoList) and read back on start. A finished one
 * marks its lecture row downloaded ("true") and leaves the list. The screen's own callback rides inside a
 * {@link ManagerCallBack}; the interface hears of every change.
 */
public class DownloadManager {

    /** Told of every change of a download, with the lecture it belongs to (null when not listed). */
    public interface Interface {
        void notifyBanjiLecturesChange(BanjiLecture banjilecture);
    }

    private final Context context;
    private final HttpUtils httpUtils = new HttpUtils();
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();
    private Interface anInterface;

    DownloadManager(Context context) {
        this.context = context;
        try {
            List<DownloadInfo> saved = DB.getDB(context).findAll(DownloadInfo.class);
            if (saved != null) {
                downloadInfoList.addAll(saved);
            }
        } catch (DbException ignored) {
        }
    }

    public void setInterface(Interface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * Adds and starts the download of a class's lecture: {1, id} when added, {2, id} when that lecture is
     * already in the list.
     */
    public int[] addNewDownload(String classId, String uid, String url, String fileName, String target,
                                boolean autoResume, boolean autoRename, RequestCallBack<File> callback) throws DbException {
        DownloadInfo known = getDownloadInfo(classId, uid);
        if (known != null) {
            return new int[]{2, known.getId()};
        }
        DownloadInfo info = new DownloadInfo();
        info.setClassId(classId);
        info.setUid(uid);
        info.setDownloadUrl(url);
        info.setFileName(fileName);
        info.setFileSavePath(target);
        info.setAutoResume(autoResume);
        info.setAutoRename(autoRename);
        DB.getDB(context).saveOrUpdate(info);
        downloadInfoList.add(info);
        start(info, callback);
        return new int[]{1, info.getId()};
    }

    public DownloadInfo getDownloadInfo(int id) {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    public DownloadInfo getDownloadInfo(String classId, String uid) {
        for (DownloadInfo info : downloadInfoList) {
            if (String.valueOf(info.getClassId()).equals(classId) && String.valueOf(info.getUid()).equals(uid)) {
                return info;
            }
        }
        return null;
    }

    /** The download now fetching bytes (started or loading), or null. */
    public DownloadInfo getRuningDInfo() {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() == HttpHandler.State.STARTED || info.getState() == HttpHandler.State.LOADING) {
                return info;
            }
        }
        return null;
    }

    /** The unfinished downloads, first added first. */
    public List<DownloadInfo> reloadList() {
        return downloadInfoList;
    }

    public void resumeDownload(DownloadInfo info, RequestCallBack<File> callback) throws DbException {
        start(info, callback);
    }

    public void stopAllDownload() throws DbException {
        for (DownloadInfo info : new ArrayList<>(downloadInfoList)) {
            HttpHandler<File> handler = info.getHandler();
            if (handler != null && !handler.isCancelled()) {
                handler.cancel();
            } else {
                info.setState(HttpHandler.State.CANCELLED);
            }
        }
        backupDownloadInfoList();
    }

    /** Keeps the unfinished downloads' bytes so far in the database. */
    public void backupDownloadInfoList() throws DbException {
        DB.getDB(context).saveOrUpdateAll(new ArrayList<>(downloadInfoList));
    }

    private void start(DownloadInfo info, RequestCallBack<File> callback) {
        ManagerCallBack managerCallBack;
        if (callback instanceof ManagerCallBack) {
            managerCallBack = (ManagerCallBack) callback;
            managerCallBack.info = info;
        } else {
            managerCallBack = new ManagerCallBack(info, callback);
        }
        info.setHandler(httpUtils.download(info.getDownloadUrl(), info.getFileSavePath(), null,
                info.isAutoResume(), info.isAutoRename(), managerCallBack));
    }

    private void finished(DownloadInfo info) {
        downloadInfoList.remove(info);
        try {
            DB.getDB(context).delete(info);
            BanjiDownLecture lecture = DB.getDB(context).findFirst(Selector.from(BanjiDownLecture.class)
                    .where("classesId", "=", info.getClassId()).and("uid", "=", info.getUid()));
            if (lecture != null) {
                lecture.setDownloadState("true");
                lecture.setFilePath(info.getFileSavePath());
                DB.getDB(context).saveOrUpdate(lecture);
            }
        } catch (DbException ignored) {
        }
    }

    private void changed(DownloadInfo info) {
        Interface listener = anInterface;
        if (listener == null) {
            return;
        }
        BanjiLecture lecture = null;
        try {
            lecture = DB.getDB(context).findFirst(Selector.from(BanjiLecture.class)
                    .where("classesId", "=", info.getClassId()).and("uid", "=", info.getUid()));
        } catch (DbException ignored) {
        }
        listener.notifyBanjiLecturesChange(lecture);
    }

    /** The callback of one download (see {@link ForwardingCallBack}); a finished download leaves the list. */
    public class ManagerCallBack extends ForwardingCallBack {
        private DownloadInfo info;

        ManagerCallBack(DownloadInfo info, RequestCallBack<File> baseCallBack) {
            super(baseCallBack);
            this.info = info;
        }

        @Override
        protected void keep(HttpHandler.State state, long total, long current) {
            info.setState(state);
            if (state == HttpHandler.State.LOADING) {
                info.setFileLength(total);
                info.setProgress(current);
            } else if (state == HttpHandler.State.SUCCESS) {
                finished(info);
            }
        }

        @Override
        protected void changed() {
            DownloadManager.this.changed(info);
        }
    }
}
