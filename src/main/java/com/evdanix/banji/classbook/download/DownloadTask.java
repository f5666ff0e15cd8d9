package com.evdanix.banji.classbook.download;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/** One book download: where from and to, its state, the bytes so far and in all, and its running handler. */
public class DownloadTask {

    private final String uid;
    private final String downloadUrl;
    private final String fileName;
    private final String fileSavePath;
    private final boolean autoResume;
    private final boolean autoRename;
    private HttpHandler.State state = HttpHandler.State.WAITING;
    private long progress;
    private long fileLength;
    private HttpHandler<File> handler;

    public DownloadTask(String uid, String downloadUrl, String fileName, String fileSavePath, boolean autoResume,
                        boolean autoRename) {
        this.uid = uid;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fileSavePath = fileSavePath;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
    }

    public String getUid() {
        return uid;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public HttpHandler.State getState() {
        return state;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }
}
