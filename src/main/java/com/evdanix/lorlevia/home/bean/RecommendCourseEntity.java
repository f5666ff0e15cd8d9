package com.evdanix.lorlevia.home.bean;

/**
 * A recommended video course of the home screen (home/getRecommendCourseList): type 0 is a plain course,
 * state 1 one that can be played; videaHistory is the "learnt up to" line filled in from the local record.
 */
public class RecommendCourseEntity {
    private long id;
    private String title;
    private String image;
    private int studentNum;
    private int chapterNum;
    private int lectureNum;
    private int type;
    private int state;
    private String videaHistory;
    // 1: a course the home list leaves out
    private int serverType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getLectureNum() {
        return lectureNum;
    }

    public void setLectureNum(int lectureNum) {
        this.lectureNum = lectureNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVideaHistory() {
        return videaHistory;
    }

    public void setVideaHistory(String videaHistory) {
        this.videaHistory = videaHistory;
    }

    public int getServerType() {
        return serverType;
    }
}
