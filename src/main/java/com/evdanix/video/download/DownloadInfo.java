package com.evdanix.video.download;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * One lecture download of the older video module: the lecture (videoId) and exam (skuId), where from and to, the
 * bytes so far and in all (kept by {@link DownloadManager#backupDownloadInfoList()}), the video line it is
 * fetched from (currentNode, 1 or 2) and whether a failed download has tried the other line (switchNode),
 * whether the screen's edit mode has it selected (1), its state and running handler.
 */
@Table(name = "VideoDownloadInfo")
public class DownloadInfo {
    private int id;
    @Column(column = "videoId")
    private String videoId;
    @Column(column = "skuId")
    private int skuId;
    @Column(column = "downloadUrl")
    private String downloadUrl;
    @Column(column = "fileName")
    private String fileName;
    @Column(column = "fileSavePath")
    private String fileSavePath;
    @Column(column = "progress")
    private long progress;
    @Column(column = "fileLength")
    private long fileLength;
    @Column(column = "currentNode")
    private int currentNode = 1;
    @Column(column = "switchNode")
    private int switchNode;
    private transient int selected;
    private transient HttpHandler.State state = HttpHandler.State.CANCELLED;
    private transient HttpHandler<File> handler;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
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

    public int getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
    }

    public int isSwitchNode() {
        return switchNode;
    }

    public void setSwitchNode(int switchNode) {
        this.switchNode = switchNode;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public HttpHandler.State getState() {
        return state;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }
}
