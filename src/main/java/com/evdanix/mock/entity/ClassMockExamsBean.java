/*
 * Carries one mock exam as plain fields, each with a getter that returns the field and a setter
 * that stores the given value as it is, null included, with no checks or derived values.
 * ClassMockExam extends it with the user's sign-up state and the count signed up. Fields never set
 * keep Java's defaults: 0 for numbers, and null for strings, the record and the poster list, so
 * readers must handle both.
 */
package com.evdanix.mock.entity;

import com.evdanix.posters.model.PosterBean;

import java.util.List;

/**
 * One mock exam of a class or an open mock contest: its paper, exam and report times, the live class after it,
 * and the user's record once joined to it.
 */
public class ClassMockExamsBean {
    /**
     * An id left unset reads as 0, which a caller cannot tell apart from a real 0.
     */
    private int id;
    private int classId;
    private String name;
    private int paperId;
    /**
     * The exam window, the class date and the report time are longs, while the class's own start
     * and end times are strings, so the two kinds need different handling when compared or shown.
     */
    private long examStartTime;
    private long examEndTime;
    private long classDate;
    private String classStartTime;
    private String classEndTime;
    private long reportTime;
    private int authorityUserId;
    private int type;
    private String genseeId;
    private String ccRoomId;
    private String videoId;
    /**
     * Null until a record is set, so callers reading the record's fields need a null check first.
     */
    private ClassMockExamRecordBean classMockExamRecordBean;
    private int states;
    private int openMockExamId;
    private String pptUrl;
    private int redpackNotice;
    private String teacherName;
    private String liveRoomSignature;
    private int ccLiveId;
    private int talkType;
    private String playPass;//cc播放秘钥
    /** Posters of the list's header row; only the header item (index 0) carries them. */
    private List<PosterBean> adDate;

    /**
     * Returns the stored record itself, so changes made to it show in this bean.
     */
    public ClassMockExamRecordBean getClassMockExamRecordBean() {
        return classMockExamRecordBean;
    }

    public void setClassMockExamRecordBean(ClassMockExamRecordBean classMockExamRecordBean) {
        this.classMockExamRecordBean = classMockExamRecordBean;
    }

    public String getPlayPass() {
        return playPass;
    }

    /**
     * Stored and returned as given; nothing here checks its format.
     */
    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public long getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(long examEndTime) {
        this.examEndTime = examEndTime;
    }

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    /**
     * A String held as sent, so comparing two start times needs parsing first.
     */
    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    /**
     * A raw int with no range check; any value the caller sets is kept.
     */
    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getOpenMockExamId() {
        return openMockExamId;
    }

    public void setOpenMockExamId(int openMockExamId) {
        this.openMockExamId = openMockExamId;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    /**
     * Kept as given; nothing here limits it to a set of values.
     */
    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public int getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(int ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public int getTalkType() {
        return talkType;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean; it is null
     * when never set.
     */
    public List<PosterBean> getAdDate() {
        return adDate;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setAdDate(List<PosterBean> adDate) {
        this.adDate = adDate;
    }
}
