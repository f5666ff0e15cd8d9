package com.evdanix.downtool.duia.entity;

/**
 * The state of one file download handed between a downloader and the task list: the file's name
 * (its key), URL, status (100 waiting, 200 downloading, 300 paused, 400 done, 500 failed), the bytes
 * done and in all, the progress in percent and the VOD id of a recording.
 */
public class DownloadInfo {
    private String fileName;
    private String downloadUrl;
    private int status;
    private long start;
    private long end;
    private int progress;
    private String vodId;
    private boolean netChangePause;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public boolean isNetChangePause() {
        return netChangePause;
    }

    public void setNetChangePause(boolean netChangePause) {
        this.netChangePause = netChangePause;
    }

    @Override
    public String toString() {
        return "DownloadInfo{fileName=" + fileName + ", downloadUrl=" + downloadUrl + ", status=" + status
                + ", start=" + start + ", end=" + end + "}";
    }
}
