/*
 * Holds a single homework record: its course, status, accuracy, ids, paper id and timing fields.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/** One homework record of the learning report (LearnListAdapter, ReportPresenter2). */
public class ClassLearnHWorkBean implements Serializable {
    private String courseName;
    private int status;
    /**
     * The accuracy is a double, unlike the float scores in ClassLearnTkuBean.
     */
    private double accuracy;
    /**
     * Both ids are long and the paper id is a string, so each is kept at the width it arrives in.
     */
    private long courseId;
    private long currentLectureId;
    private String userPaperId;
    private String doTitleTime;
    /**
     * aItype and dotime are the only fields with setters, so a caller can mark a record's kind and
     * time after it has been read.
     */
    private boolean aItype;
    private long dotime;

    public String getCourseName() {
        return courseName;
    }

    public int getStatus() {
        return status;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getCurrentLectureId() {
        return currentLectureId;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public String getDoTitleTime() {
        return doTitleTime;
    }

    public boolean isAItype() {
        return aItype;
    }

    public void setAItype(boolean aItype) {
        this.aItype = aItype;
    }

    public long getDotime() {
        return dotime;
    }

    public void setDotime(long dotime) {
        this.dotime = dotime;
    }
}
