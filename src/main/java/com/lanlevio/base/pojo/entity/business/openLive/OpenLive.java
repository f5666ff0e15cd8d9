/*
 * Holds one public live class as a row of the OpenLive table, each field mapped to a same-named
 * column through xUtils annotations, with the rest of its entity behaviour inherited from
 * BaseEntityNoAuto. An instance is filled either by the long constructor or by the empty one
 * followed by setters. Because it is Serializable, it can be passed whole. The getters and setters
 * only read and write fields, with no checks or conversions.
 */
package com.lanlevio.base.pojo.entity.business.openLive;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 公开课
 */
@Table(name="OpenLive")
public class OpenLive extends BaseEntityNoAuto implements Serializable{
    //直播的课程类型
    @Column(column = "type")
    private int type;
    //直播课程简介
    @Column(column = "description")
    private String description;
    //直播开始时间
    @Column(column = "startTime")
    private String startTime;
    //直播结束时间
    @Column(column = "endTime")
    private String endTime;
    //关联录播课程ID
    @Column(column = "courseId")
    private int courseId;
    //直播标题
    @Column(column = "title")
    private String title;
    //课程状态
    @Column(column = "states")
    private int states;
    //创建时间
    @Column(column = "rightDate")
    private String rightDate;
    //直播课唯一标识
    @Column(column = "liveId")
    private String liveId;
    //老师姓名
    @Column(column = "teacherName")
    private String teacherName;
    //老师服务ID
    @Column(column = "skuId")
    private String skuId;
    //老师服务名称
    @Column(column = "skuName")
    private String skuName;
    //班级ID
    @Column(column = "classesId")
    private int classesId;
    //老师头像
    @Column(column = "picMin")
    private String picMin;
    //老师
    @Column(column = "picMax")
    private String picMax;
    //助教头像
    @Column(column = "picTeacher")
    private String picTeacher;
    //老师ID
    @Column(column = "teacherId")
    private int teacherId;

    //课程录播录音Room ID
    @Column(column = "recordRoomId")
    private String recordRoomId;
    //老师头像路径
    @Column(column = "teacherImg")
    private String teacherImg;

    /**
     * Stays null after either constructor until setRecordRoomId is called, because the long
     * constructor takes no room ID.
     */
    public String getRecordRoomId() {
        return recordRoomId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * An unset int field reads as 0, so a 0 here cannot be told apart from a class ID never
     * assigned; the same holds for course and teacher IDs.
     */
    public int getClassesId() {
        return classesId;
    }

    public void setClassesId(int classesId) {
        this.classesId = classesId;
    }

    public String getPicMin() {
        return picMin;
    }

    public void setPicMin(String picMin) {
        this.picMin = picMin;
    }

    public String getPicMax() {
        return picMax;
    }

    public void setPicMax(String picMax) {
        this.picMax = picMax;
    }

    public String getPicTeacher() {
        return picTeacher;
    }

    public void setPicTeacher(String picTeacher) {
        this.picTeacher = picTeacher;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted with no range check; the meaning of each type code lies outside this
     * class.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Times are kept as raw strings, so any ordering or duration work must parse them first;
     * nothing here checks their format.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    /**
     * The creation time is stored as an unparsed string, like the start and end times.
     */
    public String getRightDate() {
        return rightDate;
    }

    public void setRightDate(String rightDate) {
        this.rightDate = rightDate;
    }

    /**
     * Unlike the numeric course, class and teacher IDs, the live ID is a string, so compare it
     * with equals rather than ==.
     */
    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Argument order matters: skuName comes before skuId, and both are Strings, so swapping them
     * still compiles but stores each value in the other column.
     */
    public OpenLive(int type, String description, String startTime,
                    String endTime, int courseId, String title, int states,
                    String rightDate, String liveId, String teacherName,String skuName,
                    String skuId,int classesId,String picMin,String picMax,
                    String picTeacher,int teacherId,String teacherImg) {
        super();
        this.type = type;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.courseId = courseId;
        this.title = title;
        this.states = states;
        this.rightDate = rightDate;
        this.liveId = liveId;
        this.teacherName = teacherName;
        this.skuName = skuName;
        this.skuId = skuId;
        this.classesId = classesId;
        this.picMin = picMin;
        this.picMax = picMax;
        this.picTeacher = picTeacher;
        this.teacherId = teacherId;
        this.teacherImg = teacherImg;
    }

    /**
     * Leaves every field at its default, 0 or null, so the setters must fill it afterward.
     */
    public OpenLive() {
    }
}
