/*
 * Holds one lesson's watch progress, keyed by courseId, behind getters only, so its fields keep
 * their defaults of 0 or null unless reflection or Java deserialization fills them. Each field has
 * a twin in CourseBean with the same name and type, except oldDataStatus, which is an int here and
 * a String there.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CourseProgressListBean implements Serializable {

    private int courseId;
    private int oldDataStatus;
    private String videoTime;
    private String watchPercentage;
    private String watchProgress;
    private String watchTime;
    private String lWatchPercentage;
    private String lWatchTime;
    /**
     * The m and v percentages are int, while the plain, l and r percentages are String, so
     * arithmetic on the String ones needs parsing first: for example, Integer.parseInt("40") gives
     * 40.
     */
    private int mWatchPercentage;
    private String mWatchTime;
    private String rWatchPercentage;
    private String rWatchTime;
    private int vWatchPercentage;
    private String vWatchTime;

    public int getCourseId() {
        return courseId;
    }

    public int getOldDataStatus() {
        return oldDataStatus;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getWatchPercentage() {
        return watchPercentage;
    }

    public String getWatchProgress() {
        return watchProgress;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public String getlWatchPercentage() {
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

    public String getrWatchPercentage() {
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
