/*
 * Holds one watch record in the shape UploadBeanDao reads and writes. The DAO fills statement
 * bindings and loads cursor rows through the getters and setters, column for column in the order
 * the fields are declared here. The id stays null until the row is inserted and is then set to the
 * row id.
 */
package com.evdanix.duiavideomiddle.bean;

/** A lecture watch record of a user, kept in table UPLOAD_BEAN of videodata1.0.db until uploaded (isUpdate). */
public class UploadBean {
    /**
     * This is boxed so that null can mean "not stored yet"; UploadBeanDao.hasKey tests for that,
     * and updateKeyAfterInsert fills it in.
     */
    private Long id;
    private long lectureId;
    private int courseId;
    private int userId;
    private int skuId;
    private int appType;
    private int chapterOrder;
    private int lectureOrder;
    private String chapterName;
    private String lectureName;
    private String title;
    /**
     * This is an int, not a boolean, because its column IS_FINISH is INTEGER NOT NULL.
     */
    private int isFinish;
    /**
     * This text may be null; the DAO then binds nothing, and the value reads back as null.
     */
    private String watchDate;
    /**
     * This field is public, unlike the others, yet the DAO still reads and writes it through
     * getVideoLength and setVideoLength.
     */
    public String videoLength;
    /**
     * This is a primitive long, so a record that never had it set stores 0 in its NOT NULL column.
     */
    private long updateTime;
    /**
     * timeProgress and progress are kept as text rather than numbers, and this class gives them no
     * format.
     */
    private String timeProgress;
    private String progress;
    /**
     * Stored in IS_UPDATE; it is 0 in a newly built record until setIsUpdate changes it.
     */
    private int isUpdate;

    /**
     * UploadBeanDao.readEntity calls this before it sets every field from the cursor.
     */
    public UploadBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTimeProgress() {
        return timeProgress;
    }

    public void setTimeProgress(String timeProgress) {
        this.timeProgress = timeProgress;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
