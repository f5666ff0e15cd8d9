/*
 * Holds a class's summary values as private fields that only getters expose. The class declares no
 * setters or constructors, so its fields change only through reflection or Java deserialization;
 * otherwise they keep their defaults of 0 or null.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassShortInfo implements Serializable {

    private int allowGua;
    private int burse;
    private int classCourseType;
    /**
     * The time and deadline fields are long, so values past int's limit of 2,147,483,647 fit; the
     * count and flag fields stay int.
     */
    private long classEnd;
    private int classForum;
    /**
     * classNo is text here, as it is in CoursewareRecordBean and LearnParamBean, so matching a
     * class across these beans compares strings with equals rather than ==.
     */
    private String classNo;
    private long classStartTime;
    private long classStopTime;
    private String classTypeTitle;
    private long deadLine;
    /**
     * downloadInterval is an int here and in LearnParamBean, so it copies between the two without
     * conversion.
     */
    private int downloadInterval;
    private String duibaGroupId;
    private int employmentAgreementTemplateId;
    private long firstDelay;
    private long orderDeadLine;
    private String studyQrImgs;
    private int userShare;

    public int getAllowGua() {
        return allowGua;
    }

    public int getBurse() {
        return burse;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public long getClassEnd() {
        return classEnd;
    }

    public int getClassForum() {
        return classForum;
    }

    public String getClassNo() {
        return classNo;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public long getClassStopTime() {
        return classStopTime;
    }

    public String getClassTypeTitle() {
        return classTypeTitle;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public int getDownloadInterval() {
        return downloadInterval;
    }

    public String getDuibaGroupId() {
        return duibaGroupId;
    }

    public int getEmploymentAgreementTemplateId() {
        return employmentAgreementTemplateId;
    }

    public long getFirstDelay() {
        return firstDelay;
    }

    public long getOrderDeadLine() {
        return orderDeadLine;
    }

    public String getStudyQrImgs() {
        return studyQrImgs;
    }

    public int getUserShare() {
        return userShare;
    }

}
