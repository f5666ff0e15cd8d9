/*
 * Holds one lecture download's record in the xUtils table BanjiDownloadInfo. Only the @Column
 * fields are stored. The download's state and its running HttpHandler are transient, so a new
 * instance starts CANCELLED with no handler until the download code sets them.
 */
package com.evdanix.banji_sdk.download;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * One lecture download of a class (classId, uid): where from and to, the bytes so far and in all (kept in the
 * database by {@link DownloadManager#backupDownloadInfoList()}), its state and its running handler.
 */
@Table(name = "BanjiDownloadInfo")
public class DownloadInfo extends BaseEntityAuto {
    /**
     * The class and lecture uid together name which lecture of which class this download is.
     */
    @Column(column = "classId")
    private String classId;
    @Column(column = "uid")
    private String uid;
    @Column(column = "downloadUrl")
    private String downloadUrl;
    @Column(column = "fileName")
    private String fileName;
    @Column(column = "fileSavePath")
    private String fileSavePath;
    /**
     * Flags for the xUtils download call (resume a partial file, rename from the response), stored
     * with the row.
     */
    @Column(column = "autoResume")
    private boolean autoResume;
    @Column(column = "autoRename")
    private boolean autoRename;
    /**
     * Bytes received so far and the file's total length; their ratio is the fraction done, so
     * 512000 of 2048000 is 25%.
     */
    @Column(column = "progress")
    private long progress;
    @Column(column = "fileLength")
    private long fileLength;
    /**
     * Not a column: a row read back from the table carries no live state, only this default.
     */
    private transient HttpHandler.State state = HttpHandler.State.CANCELLED;
    private transient HttpHandler<File> handler;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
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
