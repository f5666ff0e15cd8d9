package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CourseBean implements Serializable {

    private String accuracy;
    private int aiStatus;
    private int baseClassScheduleCourseId;
    private List<CoursewareDownloadEntity> bigClassDataList;
    private int chapterId;
    private boolean chapterIsBuy;
    private String chapterName;
    private int chapterOrder;
    private int classId;
    private int classOrder;
    private String courseDate;
    private String courseEndTime;
    private int courseId;
    private boolean courseIsBuy;
    private String courseName;
    private String courseStartTime;
    private int courseStatus;
    private int courseUUID;
    private int courseUnlock;
    private String courseVideoId;
    private int doTestPaperId;
    private String doTestPaperStatus;
    private int down_state;
    private String examPoints;
    private int examPointsNum;
    private String extra;
    private String fileName;
    private String filePath;
    private String groupId;
    private boolean hasBigClassData;
    private int homeworkStatus;
    private int homeworkTime;
    private Long id;
    private int lectureId;
    private int oldDataStatus;
    private String pdfUrl;
    private int playType;
    private int playerType;
    private String recite;
    private int testPaperId;
    private int type;
    private int videoLength;
    private String videoTime;
    private int watchPercentage;
    private int watchProgress;
    private String watchTime;
    private int lWatchPercentage;
    private String lWatchTime;
    private int mWatchPercentage;
    private String mWatchTime;
    private int rWatchPercentage;
    private String rWatchTime;
    private int vWatchPercentage;
    private String vWatchTime;

    public String getAccuracy() {
        return accuracy;
    }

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

    public boolean getChapterIsBuy() {
        return chapterIsBuy;
    }

    public void setChapterIsBuy(boolean chapterIsBuy) {
        this.chapterIsBuy = chapterIsBuy;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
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

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public boolean getCourseIsBuy() {
        return courseIsBuy;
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

    public int getCourseUUID() {
        return courseUUID;
    }

    public int getCourseUnlock() {
        return courseUnlock;
    }

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public int getDoTestPaperId() {
        return doTestPaperId;
    }

    public String getDoTestPaperStatus() {
        return doTestPaperStatus;
    }

    public int getDown_state() {
        return down_state;
    }

    public void setDown_state(int down_state) {
        this.down_state = down_state;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public int getExamPointsNum() {
        return examPointsNum;
    }

    public String getExtra() {
        return extra;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean getHasBigClassData() {
        return hasBigClassData;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public int getHomeworkTime() {
        return homeworkTime;
    }

    public Long getId() {
        return id;
    }

    public int getLectureId() {
        return lectureId;
    }

    public int getOldDataStatus() {
        return oldDataStatus;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public String getRecite() {
        return recite;
    }

    public int getTestPaperId() {
        return testPaperId;
    }

    public int getType() {
        return type;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public int getWatchPercentage() {
        return watchPercentage;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public int getlWatchPercentage() {
        return lWatchPercentage;
    }

    public String getlWatchTime() {
        return lWatchTime;
    }

    public int getmWatchPercentage() {
        return mWatchPercentage;
    }

    public String getmWatchTime() {
        return mWatchTime;
    }

    public int getrWatchPercentage() {
        return rWatchPercentage;
    }

    public String getrWatchTime() {
        return rWatchTime;
    }

    public int getvWatchPercentage() {
        return vWatchPercentage;
    }

    public String getvWatchTime() {
        return vWatchTime;
    }

}
