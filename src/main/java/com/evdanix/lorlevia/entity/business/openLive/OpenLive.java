/*
 * Maps one row of the xUtils table OpenLive to a bean, with each field bound to a column of the
 * same name, and extends BaseEntityNoAuto. It declares no constructor, so the implicit no-argument
 * one leaves Strings null and ints 0 until setters fill them. Getters return the fields unchanged.
 * Times and dates are Strings, and the state and type values are raw ints, with no conversion done
 * here. LivingArrys carries lists of these beans.
 */
package com.evdanix.lorlevia.entity.business.openLive;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "OpenLive")
public class OpenLive extends BaseEntityNoAuto implements Serializable  {
    /**
     * classesId, courseId and teacherId are int ids, and an unset one reads as 0, which cannot be
     * told apart from a stored 0.
     */
    @Column(column = "classesId")
    private int classesId;
    @Column(column = "courseId")
    private int courseId;
    @Column(column = "description")
    private String description;
    @Column(column = "endTime")
    private String endTime;
    /**
     * liveId is a String, unlike the int ids, so testing equality on it needs equals rather than
     * ==.
     */
    @Column(column = "liveId")
    private String liveId;
    @Column(column = "picMax")
    private String picMax;
    @Column(column = "picMin")
    private String picMin;
    @Column(column = "picTeacher")
    private String picTeacher;
    /**
     * startTime, endTime and rightDate are raw Strings, and no parsing is done here, nor any check
     * that start comes before end.
     */
    @Column(column = "rightDate")
    private String rightDate;
    @Column(column = "skuName")
    private String skuName;
    @Column(column = "startTime")
    private String startTime;
    /**
     * states has no range check, so any int passed to setStates is stored as is.
     */
    @Column(column = "states")
    private int states;
    @Column(column = "teacherId")
    private int teacherId;
    @Column(column = "teacherName")
    private String teacherName;
    @Column(column = "title")
    private String title;
    /**
     * type is a raw int with no mapping defined in this class, and it reads 0 until set.
     */
    @Column(column = "type")
    private int type;

    public int getClassesId() {
        return classesId;
    }

    public int getCourseId() {
        return courseId;
    }


    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getPicMax() {
        return picMax;
    }

    public String getPicMin() {
        return picMin;
    }

    public String getPicTeacher() {
        return picTeacher;
    }

    public String getRightDate() {
        return rightDate;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStates() {
        return states;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setClassesId(int classesId) {
        this.classesId = classesId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }



    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPicMax(String picMax) {
        this.picMax = picMax;
    }

    public void setPicMin(String picMin) {
        this.picMin = picMin;
    }

    public void setPicTeacher(String picTeacher) {
        this.picTeacher = picTeacher;
    }

    public void setRightDate(String rightDate) {
        this.rightDate = rightDate;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
