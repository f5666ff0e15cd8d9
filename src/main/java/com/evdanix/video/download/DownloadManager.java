package com.evdanix.video.download;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.banji_sdk.download.ForwardingCallBack;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The older video module's lecture downloads: each lecture's video is fetched to its file through xUtils (resumed
 * from the bytes already there); the unfinished ones are kept in the database (backupDownloadInfoList) and read back
 * on start. A finished download leaves the list. The screen's own callback rides inside a
 * {@link DownloadRequestCallBack}, which keeps the download's state and bytes first.
 */
public class DownloadManager {

    private final Context context;
    private final DbUtils db;
    private final HttpUtils httpUtils = new HttpUtils();
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();

    DownloadManager(Context context) {
        this.context = context;
        db = DbUtils.create(context, "video_download");
        try {
            List<DownloadInfo> saved = db.findAll(DownloadInfo.class);
            if (saved != null) {
                downloadInfoList.addAll(saved);
            }
        } catch (DbException ignored) {
        }
    }

    /** 0 when the online "datares" value is empty or "0", else 1 (the video line the downloads start on). */
    public int getDataRes(Context context) {
        String value = OnlineConfigFetcher.getInstance().getConfigValue(context, "datares");
        return TextUtils.isEmpty(value) || "0".equals(value) ? 0 : 1;
    }

    public int getDownloadInfoListCount() {
        return downloadInfoList.size();
    }

    public DownloadInfo getDownloadInfo(int index) {
        return index >= 0 && index < downloadInfoList.size() ? downloadInfoList.get(index) : null;
    }

    public List<DownloadInfo> getDownloadInfoList() {
        return downloadInfoList;
    }

    /** The downloads not yet finished. */
    public List<DownloadInfo> getDownloadingList() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != HttpHandler.State.SUCCESS) {
                list.add(info);
            }
        }
        return list;
    }

    public void resumeDownload(DownloadInfo info, RequestCallBack<File> callback) throws DbException {
        DownloadRequestCallBack managerCallBack;
        if (callback instanceof DownloadRequestCallBack) {
            managerCallBack = (DownloadRequestCallBack) callback;
            managerCallBack.info = info;
        } else {
            managerCallBack = new DownloadRequestCallBack(info, callback);
        }
        info.setHandler(httpUtils.download(info.getDownloadUrl(), info.getFileSavePath(), null, true, false, managerCallBack));
        db.saveOrUpdate(info);
    }

    public void stopDownload(DownloadInfo info) throws DbException {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        } else {
            info.setState(HttpHandler.State.CANCELLED);
        }
        db.saveOrUpdate(info);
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

    public void removeDownload(DownloadInfo info) throws DbException {
        HttpHandler<File> handler = info.getHandler();
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        downloadInfoList.remove(info);
        db.delete(info);
    }

    /** Keeps the unfinished downloads' bytes so far in the database. */
    public void backupDownloadInfoList() throws DbException {
        for (DownloadInfo info : downloadInfoList) {
            HttpHandler<File> handler = info.getHandler();
            if (handler != null) {
                info.setState(handler.getState());
            }
        }
        db.saveOrUpdateAll(new ArrayList<>(downloadInfoList));
    }

    /**
     * The callback of one download (see {@link ForwardingCallBack}): keeps its state and bytes; a finished download
     * leaves the list, a failed or stopped one is kept in the database.
     */
    public class DownloadRequestCallBack extends ForwardingCallBack {
        private DownloadInfo info;

        private DownloadRequestCallBack(DownloadInfo info, RequestCallBack<File> baseCallBack) {
            super(baseCallBack);
            this.info = info;
        }

        @Override
        protected void keep(HttpHandler.State state, long total, long current) {
            info.setState(state);
            try {
                if (state == HttpHandler.State.LOADING) {
                    info.setFileLength(total);
                    info.setProgress(current);
                } else if (state == HttpHandler.State.SUCCESS) {
                    downloadInfoList.remove(info);
                    db.delete(info);
                } else if (state != HttpHandler.State.STARTED) {
                    db.saveOrUpdate(info);
                }
            } catch (DbException ignored) {
            }
        }

        @Override
        protected void changed() {
        }
    }
}
