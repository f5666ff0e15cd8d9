/*
 * Holds one lesson's schedule entry behind getters only. There are no setters or constructors, so
 * the fields are filled only through reflection or Java deserialization and otherwise keep their
 * defaults of 0, false or null. Every field name here also exists in CourseBean, so an entry can
 * be copied across field by field; courseUnlock is the one field whose type differs, an int here
 * and a String there.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CourseListBean implements Serializable {

    private int aiStatus;
    private int baseClassScheduleCourseId;
    /**
     * bigClassDataList stays null when nothing fills it, whatever hasBigClassData says, because
     * the two fields are read independently.
     */
    private List<CoursewareDownloadEntity> bigClassDataList;
    private int chapterId;
    private String chapterName;
    private int chapterOrder;
    private int classOrder;
    private String classroomType;
    private String courseDate;
    private String courseEndTime;
    private int courseId;
    private String courseName;
    private String courseStartTime;
    private int courseStatus;
    private String courseUUID;
    /**
     * courseUnlock is an int here, so copying it into CourseBean takes String.valueOf: for
     * example, 1 becomes "1".
     */
    private int courseUnlock;
    private String courseVideoId;
    private String examPoints;
    private int examPointsNum;
    private int exampointStatus;
    private String extra;
    private int lectureId;
    private String liveRoomId;
    private String pdfUrl;
    private int playType;
    private String playerType;
    private int type;
    private String videoLength;
    private boolean courseIsBuy;
    private boolean hasBigClassData;
    private boolean hasPdf;
    private boolean hasReplayCourseVideo;

    public int getAiStatus() {
        return aiStatus;
    }

    public int getBaseClassScheduleCourseId() {
        return baseClassScheduleCourseId;
    }

    public List<CoursewareDownloadEntity> getBigClassDataList() {
        return bigClassDataList;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public int getClassOrder() {
        return classOrder;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public String getCourseUUID() {
        return courseUUID;
    }

    public int getCourseUnlock() {
        return courseUnlock;
    }

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public int getExamPointsNum() {
        return examPointsNum;
    }

    public int getExampointStatus() {
        return exampointStatus;
    }

    public String getExtra() {
        return extra;
    }

    public int getLectureId() {
        return lectureId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public String getPlayerType() {
        return playerType;
    }

    public int getType() {
        return type;
    }

    public String getVideoLength() {
        return videoLength;
    }

    /**
     * The booleans use is-prefixed getters, which JavaBeans accepts for a primitive boolean, so
     * isCourseIsBuy names the property courseIsBuy.
     */
    public boolean isCourseIsBuy() {
        return courseIsBuy;
    }

    public boolean isHasBigClassData() {
        return hasBigClassData;
    }

    public boolean isHasPdf() {
        return hasPdf;
    }

    public boolean isHasReplayCourseVideo() {
        return hasReplayCourseVideo;
    }

}
