/*
 * Holds one entry of the list that MockExamModelImpl.getSollezoList2 delivers: prices, integer
 * codes and counts, three long time values, a teacher list and tag ids, all filled through setters
 * and read through getters. Identity comes entirely from toString: equals compares the two
 * rendered strings through CommonUtils2.isSameString, and hashCode hashes the same string. Every
 * field therefore takes part in equality, including each teacher's own rendering and the order of
 * the tags. Any setter call changes the hash, so an instance should not be changed while it is an
 * element of a hash-based set or a map key.
 */
package com.evdanix.mock.entity;

import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

/**
 * 包班
 */

public class SollezoEntity {
    private long id;
    private String name;
    /**
     * Both prices start at 0.0f and are floats, so a decimal price such as 19.9 is stored
     * approximately, and toString prints the float's own digits, which is the text that equals
     * compares.
     */
    private float costPrice = 0.0f;
    private float realPrice = 0.0f;
    private int classTypeId;
    private String appCoverUrl;
    private int courseType;
    private int classCourseType;
    private int charge;
    private int activityType;
    private int respStuNum;
    private int enrollNum;
    private long classStart;
    private int zeroBuy;
    private int voucherAble;
    private long startDate;
    private long endDate;
    private int sales;
    private int maximum;
    private int activityStatus;
    /**
     * Each teacher is rendered by TeacherEntity.toString inside this entity's toString, so two
     * entities are equal only if their lists hold matching teachers in the same order; a null list
     * renders as null, which differs from an empty ArrayList rendering as [].
     */
    private List<TeacherEntity> teacherList;
    /**
     * Order matters for equality because the list is compared through its string form: [1, 2] and
     * [2, 1] make two otherwise identical entities unequal.
     */
    private List<Integer> tags;//标签

    /**
     * Returns false for null and for any object that is not a SollezoEntity; otherwise the result
     * depends only on the two toString outputs, so two separate instances holding the same field
     * values are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof SollezoEntity) {
            SollezoEntity sollezoEntity = (SollezoEntity) obj;
            return CommonUtils2.isSameString(sollezoEntity.toString(), this.toString());
        }
        return false;
    }

    /**
     * Hashes the same string that equals compares, so equal renderings give equal hashes, and the
     * hash moves whenever any field changes.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAppCoverUrl() {
        return appCoverUrl;
    }

    public int getCharge() {
        return charge;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public long getClassStart() {
        return classStart;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public long getId() {
        return id;
    }

    public int getMaximum() {
        return maximum;
    }

    public String getName() {
        return name;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public int getRespStuNum() {
        return respStuNum;
    }

    public int getSales() {
        return sales;
    }

    public long getStartDate() {
        return startDate;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public int getVoucherAble() {
        return voucherAble;
    }

    public int getZeroBuy() {
        return zeroBuy;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAppCoverUrl(String appCoverUrl) {
        this.appCoverUrl = appCoverUrl;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public void setClassStart(long classStart) {
        this.classStart = classStart;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setCostPrice(float costPrice) {
        this.costPrice = costPrice;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public void setRespStuNum(int respStuNum) {
        this.respStuNum = respStuNum;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list also change this
     * entity's toString, equality and hash.
     */
    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    /**
     * Keeps the caller's list object itself; changing that list, or any teacher in it, afterwards
     * changes this entity's equality and hash.
     */
    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    public void setVoucherAble(int voucherAble) {
        this.voucherAble = voucherAble;
    }

    public void setZeroBuy(int zeroBuy) {
        this.zeroBuy = zeroBuy;
    }

    /**
     * This text is the sole basis of equals and hashCode, so a field added to the class but left
     * out here is ignored by both. Example: two entities that differ only in sales, 3 against 4,
     * render ", sales=3" and ", sales=4" and are unequal.
     */
    @Override
    public String toString() {
        return "SollezoEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", costPrice=" + costPrice +
                ", realPrice=" + realPrice +
                ", classTypeId=" + classTypeId +
                ", appCoverUrl='" + appCoverUrl + '\'' +
                ", courseType=" + courseType +
                ", charge=" + charge +
                ", activityType=" + activityType +
                ", respStuNum=" + respStuNum +
                ", enrollNum=" + enrollNum +
                ", classStart=" + classStart +
                ", zeroBuy=" + zeroBuy +
                ", voucherAble=" + voucherAble +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", sales=" + sales +
                ", maximum=" + maximum +
                ", activityStatus=" + activityStatus +
                ", teacherList=" + teacherList +
                ", tags=" + tags +
                '}';
    }
}
