/*
 * Carries everything about one lesson in a single mutable object. Every field name of
 * CourseListBean, CourseProgressListBean and HomeWorkListBean appears here, so data that arrives
 * split across those beans can be copied into one instance through the setters. Each field has
 * only a getter and a setter; the class keeps no invariants between fields and checks no input, so
 * null strings and zero ints pass straight through. No serialVersionUID is declared, so Java
 * derives one from the class's shape, and adding or removing a field stops earlier serialized
 * copies from reading back.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CourseBean implements Serializable {

    /**
     * accuracy is text here, as it is in HomeWorkListBean, so it copies across without conversion.
     */
    private String accuracy;
    private int aiStatus;
    private int baseClassScheduleCourseId;
    /**
     * bigClassDataList reads null until set. hasBigClassData is a separate field, and no setter
     * keeps the two in step, so a reader of the list should check it for null rather than trust
     * the flag.
     */
    private List<CoursewareDownloadEntity> bigClassDataList;
    private int chapterId;
    /**
     * The boolean fields here have get-prefixed getters such as getChapterIsBuy and getHasPdf,
     * where CourseListBean uses is-prefixed ones. The JavaBeans rules accept either form for a
     * primitive boolean, so both name the same property.
     */
    private boolean chapterIsBuy;
    private String chapterName;
    private int chapterOrder;
    private int classId;
    private int classOrder;
    /**
     * Dates and times are kept as text, so String.compareTo orders them character by character:
     * "9:00" sorts after "10:00" because '9' is greater than '1'.
     */
    private String courseDate;
    private String courseEndTime;
    /**
     * courseId is the only field name that CourseListBean, CourseProgressListBean and
     * HomeWorkListBean all share, so it is the field that ties their entries to this lesson.
     */
    private int courseId;
    private boolean courseIsBuy;
    private String courseName;
    private String courseStartTime;
    private int courseStatus;
    private String courseUUID;
    /**
     * courseUnlock is a String here but an int in CourseListBean. Copying between the two needs
     * String.valueOf one way and Integer.parseInt the other, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String courseUnlock;
    private String courseVideoId;
    private String doTestPaperId;
    /**
     * doTestPaperStatus is a String here but an int in HomeWorkListBean; recite, further down, is
     * the reverse: an int here and a String there.
     */
    private String doTestPaperStatus;
    /**
     * down_state is a plain int with no named values in this class; a fresh instance reports 0
     * until setDown_state runs.
     */
    private int down_state;
    /** Download state of the course's handout (PDF), in the short codes of DownloadUtils.getShortStatusText. */
    private int pdf_down_state;
    private String examPoints;
    private int examPointsNum;
    private String extra;
    private String fileName;
    private String filePath;
    private String groupId;
    private boolean hasBigClassData;
    private int homeworkStatus;
    private int homeworkTime;
    /**
     * id is a boxed Long, unlike the int ids around it, so it reads null until set, and unboxing
     * that null into a long throws NullPointerException.
     */
    private Long id;
    private int lectureId;
    /**
     * oldDataStatus is a String here but an int in CourseProgressListBean, so copying it across
     * needs a conversion.
     */
    private String oldDataStatus;
    private String pdfUrl;
    private int playType;
    private String playerType;
    private int recite;
    private String testPaperId;
    private int type;
    private String videoLength;
    private String videoTime;
    /**
     * The watch fields come as a plain set and four prefixed sets. mWatchPercentage and
     * vWatchPercentage are int, while watchPercentage, lWatchPercentage and rWatchPercentage are
     * String, matching CourseProgressListBean field for field.
     */
    private String watchPercentage;
    private String watchProgress;
    private String watchTime;
    private String lWatchPercentage;
    private String lWatchTime;
    private int mWatchPercentage;
    private String mWatchTime;
    private String rWatchPercentage;
    private String rWatchTime;
    private int vWatchPercentage;
    private String vWatchTime;
    /**
     * classroomType and liveRoomId are Strings here and in CourseListBean but ints in
     * CourseVideoBean, so moving them to or from that bean needs Integer.parseInt or
     * String.valueOf.
     */
    private String classroomType;
    private int exampointStatus;
    private boolean hasReplayCourseVideo;
    /**
     * hasPdf is independent of pdfUrl and pdf_down_state; no setter updates one of them from
     * another.
     */
    private boolean hasPdf;
    private String liveRoomId;

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getBaseClassScheduleCourseId() {
        return baseClassScheduleCourseId;
    }

    public void setBaseClassScheduleCourseId(int baseClassScheduleCourseId) {
        this.baseClassScheduleCourseId = baseClassScheduleCourseId;
    }

    public List<CoursewareDownloadEntity> getBigClassDataList() {
        return bigClassDataList;
    }

    public void setBigClassDataList(List<CoursewareDownloadEntity> bigClassDataList) {
        this.bigClassDataList = bigClassDataList;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public boolean getChapterIsBuy() {
        return chapterIsBuy;
    }

    public void setChapterIsBuy(boolean chapterIsBuy) {
        this.chapterIsBuy = chapterIsBuy;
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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(int classOrder) {
        this.classOrder = classOrder;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean getCourseIsBuy() {
        return courseIsBuy;
    }

    public void setCourseIsBuy(boolean courseIsBuy) {
        this.courseIsBuy = courseIsBuy;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseUUID() {
        return courseUUID;
    }

    public void setCourseUUID(String courseUUID) {
        this.courseUUID = courseUUID;
    }

    public String getCourseUnlock() {
        return courseUnlock;
    }

    public void setCourseUnlock(String courseUnlock) {
        this.courseUnlock = courseUnlock;
    }

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public void setCourseVideoId(String courseVideoId) {
        this.courseVideoId = courseVideoId;
    }

    public String getDoTestPaperId() {
        return doTestPaperId;
    }

    public void setDoTestPaperId(String doTestPaperId) {
        this.doTestPaperId = doTestPaperId;
    }

    public String getDoTestPaperStatus() {
        return doTestPaperStatus;
    }

    public void setDoTestPaperStatus(String doTestPaperStatus) {
        this.doTestPaperStatus = doTestPaperStatus;
    }

    public int getDown_state() {
        return down_state;
    }

    public void setDown_state(int down_state) {
        this.down_state = down_state;
    }

    public int getPdf_down_state() {
        return pdf_down_state;
    }

    public void setPdf_down_state(int pdf_down_state) {
        this.pdf_down_state = pdf_down_state;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    public int getExamPointsNum() {
        return examPointsNum;
    }

    public void setExamPointsNum(int examPointsNum) {
        this.examPointsNum = examPointsNum;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean getHasBigClassData() {
        return hasBigClassData;
    }

    public void setHasBigClassData(boolean hasBigClassData) {
        this.hasBigClassData = hasBigClassData;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public int getHomeworkTime() {
        return homeworkTime;
    }

    public void setHomeworkTime(int homeworkTime) {
        this.homeworkTime = homeworkTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public String getOldDataStatus() {
        return oldDataStatus;
    }

    public void setOldDataStatus(String oldDataStatus) {
        this.oldDataStatus = oldDataStatus;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public int getRecite() {
        return recite;
    }

    public void setRecite(int recite) {
        this.recite = recite;
    }

    public String getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(String testPaperId) {
        this.testPaperId = testPaperId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getWatchPercentage() {
        return watchPercentage;
    }

    public void setWatchPercentage(String watchPercentage) {
        this.watchPercentage = watchPercentage;
    }

    public String getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    /**
     * Under JavaBeans naming, getlWatchPercentage yields the property lWatchPercentage, while the
     * upper-case twin yields LWatchPercentage, because Introspector.decapitalize leaves a name
     * alone when its first two letters are capitals. Both getters read the same field.
     */
    public String getlWatchPercentage() {
        return lWatchPercentage;
    }

    /** The same, under the name Kotlin reads as lWatchPercentage. */
    public String getLWatchPercentage() {
        return lWatchPercentage;
    }

    public void setlWatchPercentage(String lWatchPercentage) {
        this.lWatchPercentage = lWatchPercentage;
    }

    public String getlWatchTime() {
        return lWatchTime;
    }

    /** The same, under the name Kotlin reads as lWatchTime. */
    public String getLWatchTime() {
        return lWatchTime;
    }

    public void setlWatchTime(String lWatchTime) {
        this.lWatchTime = lWatchTime;
    }

    /**
     * The m and v watch fields have only lower-case-prefixed getters; unlike the l and r fields,
     * they have no upper-case twin.
     */
    public int getmWatchPercentage() {
        return mWatchPercentage;
    }

    public void setmWatchPercentage(int mWatchPercentage) {
        this.mWatchPercentage = mWatchPercentage;
    }

    public String getmWatchTime() {
        return mWatchTime;
    }

    public void setmWatchTime(String mWatchTime) {
        this.mWatchTime = mWatchTime;
    }

    public String getrWatchPercentage() {
        return rWatchPercentage;
    }

    /** The same, under the name Kotlin reads as rWatchPercentage. */
    public String getRWatchPercentage() {
        return rWatchPercentage;
    }

    public void setrWatchPercentage(String rWatchPercentage) {
        this.rWatchPercentage = rWatchPercentage;
    }

    public String getrWatchTime() {
        return rWatchTime;
    }

    /** The same, under the name Kotlin reads as rWatchTime. */
    public String getRWatchTime() {
        return rWatchTime;
    }

    public void setrWatchTime(String rWatchTime) {
        this.rWatchTime = rWatchTime;
    }

    public int getvWatchPercentage() {
        return vWatchPercentage;
    }

    public void setvWatchPercentage(int vWatchPercentage) {
        this.vWatchPercentage = vWatchPercentage;
    }

    public String getvWatchTime() {
        return vWatchTime;
    }

    public void setvWatchTime(String vWatchTime) {
        this.vWatchTime = vWatchTime;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public int getExampointStatus() {
        return exampointStatus;
    }

    public void setExampointStatus(int exampointStatus) {
        this.exampointStatus = exampointStatus;
    }

    public boolean getHasReplayCourseVideo() {
        return hasReplayCourseVideo;
    }

    public void setHasReplayCourseVideo(boolean hasReplayCourseVideo) {
        this.hasReplayCourseVideo = hasReplayCourseVideo;
    }

    public boolean getHasPdf() {
        return hasPdf;
    }

    public void setHasPdf(boolean hasPdf) {
        this.hasPdf = hasPdf;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

}
