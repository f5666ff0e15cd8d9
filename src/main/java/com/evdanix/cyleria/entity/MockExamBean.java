/*
 * Describes one mock exam together with the class session it belongs to: room and video
 * identifiers, teacher, paper and timing values. Most fields are read-only. Setters exist only for
 * the class times, classId, id, name and the attached MockExamRecordBean, so a caller can adjust
 * or enrich a bean after it is built. MockExamPackBean carries exams and records as two separate
 * lists, and setClassMockExamRecordBean is how a record can be hung on its exam.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MockExamBean implements Serializable {

    private int authorityUserId;
    private String ccLiveId;
    private String ccRoomId;
    /**
     * classDate is a long, while classStartTime and classEndTime are strings. Code that combines
     * the date with a clock time has to convert one side first.
     */
    private long classDate;
    private String classEndTime;
    private int classId;
    /**
     * Stays null until setClassMockExamRecordBean is called or a value is filled in another way.
     * Callers must null-check it before reading the score or status.
     */
    private MockExamRecordBean classMockExamRecordBean;
    private String classStartTime;
    /**
     * Exam start and end are longs that read 0 when absent. A check such as "now between start and
     * end" is therefore false for an unset pair.
     */
    private long examEndTime;
    private long examStartTime;
    private String genseeId;
    private int id;
    private String liveRoomId;
    private String liveRoomSignature;
    private String name;
    /**
     * An int, while TikuRecordBeanV3 keys its records by a long mockId. Comparing the two widens
     * this value to long.
     */
    private int paperId;
    private String playPass;
    private String pptUrl;
    private int redpackNotice;
    private long reportTime;
    /**
     * Plain int status codes with no checks. An absent value reads as 0, which callers cannot tell
     * apart from a real code 0.
     */
    private int states;
    private String teacherName;
    private int type;
    private String videoId;

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public long getClassDate() {
        return classDate;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public MockExamRecordBean getClassMockExamRecordBean() {
        return classMockExamRecordBean;
    }

    public void setClassMockExamRecordBean(MockExamRecordBean classMockExamRecordBean) {
        this.classMockExamRecordBean = classMockExamRecordBean;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public long getExamEndTime() {
        return examEndTime;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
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

    public String getPlayPass() {
        return playPass;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getStates() {
        return states;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

}
