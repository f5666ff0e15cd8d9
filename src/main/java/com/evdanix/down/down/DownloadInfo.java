package com.evdanix.down.down;

/**
 * One video of the older download list (by id): its lecture, chapter and course, its title and picture, its address
 * and the file it is saved to, its download state (0 downloading, 1 paused, 2 waiting, 3 processing; 3 also once it is
 * finished), how far it is (percent) and its size in MB, whether it has been played, and whether it is marked for
 * deletion in the list's edit mode.
 */
public class DownloadInfo {
    private long id;
    private int lectureId;
    private int chapterId;
    private int courseId;
    private String downloadUrl;
    private String fileSavePath;
    private boolean played;
    private String title;
    private String pictureUrl;
    private int state;
    private int progress;
    private int fileLength;
    private boolean toBeDelete;
    /** The manager's callback of the running download (none when the video is not started in this run). */
    private transient DownVideoManager.ManagerCallBack callback;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public DownVideoManager.ManagerCallBack getCallback() {
        return callback;
    }

    public void setCallback(DownVideoManager.ManagerCallBack callback) {
        this.callback = callback;
    }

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
