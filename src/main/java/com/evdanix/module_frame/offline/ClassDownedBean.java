/*
 * Plain holder of one finished download's fields, with getters and setters and no logic of its
 * own. HostOfflineCallBack reads it to play a cached lesson: the file name finds the download
 * task, and the download type and file path choose how the lesson is played.
 */
package com.evdanix.module_frame.offline;

/**
 * A finished download of a class lesson (video, audio or courseware), as the offline cache lists it
 * from its download tasks and as the class module plays it back.
 */
public class ClassDownedBean {
    /**
     * Kept as text, but HostOfflineCallBack.toRecord parses it with Integer.parseInt, so it must
     * hold a plain decimal integer or playing throws NumberFormatException.
     */
    private String classID;
    private String className;
    /**
     * Stored as a long but cast to int when a lesson is played, so a value beyond the int range
     * wraps to a different number.
     */
    private long skuId;
    private String skuName;
    /**
     * Also cast to int for playCourseRecord, with the same wrap-around on values beyond the int
     * range.
     */
    private long courseId;
    private String courseName;
    private int courseOrder;
    private long chapterId;
    private String chapterName;
    private int chapterOrder;
    /**
     * toRecord passes whether this equals 2 as the first flag of playCourseRecord; any other
     * value, 0 included, gives false.
     */
    private int classArg1;
    /**
     * Only 20 selects the CC path in toRecord: the file path is passed unchanged with play type 1,
     * while every other value gets play type 2 and a record.xml path.
     */
    private int downType;
    private int status;
    /**
     * Key for DuiaDownData.getDownEntity; when no task matches, toRecord plays without the chat
     * group and lesson extras, and toMockRecord returns without playing.
     */
    private String fileName;
    /**
     * A folder or a record.xml file. For non-CC rows, a path that does not contain "record.xml"
     * gets it appended after the separator, so "/x/lesson" becomes "/x/lesson/record.xml", while
     * "/x/lesson/record.xml" is passed unchanged.
     */
    private String filePath;
    private String downUrl;
    private String customJson;
    private String video_length;
    private String video_playertype;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getClassArg1() {
        return classArg1;
    }

    public void setClassArg1(int classArg1) {
        this.classArg1 = classArg1;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getVideo_playertype() {
        return video_playertype;
    }

    public void setVideo_playertype(String video_playertype) {
        this.video_playertype = video_playertype;
    }
}
