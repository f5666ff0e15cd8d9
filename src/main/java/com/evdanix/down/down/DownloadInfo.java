package com.evdanix.down.down;

/**
 * One video of the older download list: its title and picture, its download state (0 downloading, 1 paused,
 * 2 waiting, 3 processing), how far it is (percent) and its size in MB, and whether it is marked for deletion in the
 * list's edit mode.
 */
public class DownloadInfo {
    private String title;
    private String pictureUrl;
    private int state;
    private int progress;
    private int fileLength;
    private boolean toBeDelete;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isToBeDelete() {
        return toBeDelete;
    }

    public void setToBeDelete(boolean toBeDelete) {
        this.toBeDelete = toBeDelete;
    }
}
