/*
 * Maps one attempt at a paper to the xUtils table "UserPaper". The record holds the sku, subject
 * and paper it belongs to, the user, the begin and end times, and the time used. It also holds the
 * total and earned scores and the total and correct title counts. Records are built either with
 * the empty constructor and setters, or in one step with the 15-argument constructor. The
 * getPreScore column is declared after the methods and is set only through its own setter.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/*
 * UserPaper Table
 */
@Table(name = "UserPaper")
public class UserPaper {
    /**
     * The key is not generated by the database, so the caller must assign it before the row is
     * saved.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    @Column(column = "skuId")
    private Integer skuId;

    @Column(column = "subject")
    private String subject;

    @Column(column = "subjectCode")
    private Integer subjectCode;

    @Column(column = "paperId")
    private Integer paperId;

    @Column(column = "userid")
    private Integer userid;

    /**
     * beginTime and endTime are primitive longs, so both read as 0 when unset and can never be
     * null. The unset case therefore looks the same as a stored value of 0.
     */
    @Column(column = "beginTime")
    private long beginTime;

    @Column(column = "endTime")
    private long endTime;

    /**
     * useTime is stored as its own column and is not computed from beginTime and endTime here. A
     * caller that changes either time must keep useTime consistent itself.
     */
    @Column(column = "useTime")
    private Integer useTime;

    /**
     * The score fields are Double and the count fields are Integer, so each one may be null.
     * Unboxing any of them without a null check throws a NullPointerException.
     */
    @Column(column = "allScore")
    private Double allScore;

    @Column(column = "allTitlesNumber")
    private Integer allTitlesNumber;

    @Column(column = "getScore")
    private Double getScore;

    @Column(column = "rightTitlesNumber")
    private Integer rightTitlesNumber;

    @Column(column = "status")
    private Integer status;

    private int duibaGroupId;

    /**
     * Kept so that instances can be created without arguments, which reflective mappers such as
     * xUtils rely on when they load rows.
     */
    public UserPaper() {
    }

    /**
     * Copies the 15 values in the order of the parameter list. Several neighbouring parameters
     * share a type, such as allScore and getScore, so swapping two arguments still compiles.
     * getPreScore is not a parameter and stays null after this call.
     */
    public UserPaper(int id, Integer skuId, String subject, Integer subjectCode, Integer paperId, Integer userid, long beginTime, long endTime, Integer useTime, Double allScore, Integer allTitlesNumber, Double getScore, Integer rightTitlesNumber, Integer status, int duibaGroupId) {
        this.id = id;
        this.skuId = skuId;
        this.subject = subject;
        this.subjectCode = subjectCode;
        this.paperId = paperId;
        this.userid = userid;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.useTime = useTime;
        this.allScore = allScore;
        this.allTitlesNumber = allTitlesNumber;
        this.getScore = getScore;
        this.rightTitlesNumber = rightTitlesNumber;
        this.status = status;
        this.duibaGroupId = duibaGroupId;
    }

    public Double getAllScore() {
        return allScore;
    }

    public Integer getAllTitlesNumber() {
        return allTitlesNumber;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getDuibaGroupId() {
        return duibaGroupId;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns null unless setGetPreScore has been called, because neither constructor assigns this
     * field.
     */
    public Double getGetPreScore() {
        return getPreScore;
    }

    /**
     * The doubled "Get" comes from the field being named getScore. Any reflective mapping that
     * derives names from accessors depends on this exact spelling.
     */
    public Double getGetScore() {
        return getScore;
    }

    public int getId() {
        return id;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public Integer getRightTitlesNumber() {
        return rightTitlesNumber;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getSubjectCode() {
        return subjectCode;
    }

    public Integer getUseTime() {
        return useTime;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setAllScore(Double allScore) {
        this.allScore = allScore;
    }

    public void setAllTitlesNumber(Integer allTitlesNumber) {
        this.allTitlesNumber = allTitlesNumber;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDuibaGroupId(int duibaGroupId) {
        this.duibaGroupId = duibaGroupId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGetPreScore(Double getPreScore) {
        this.getPreScore = getPreScore;
    }

    public void setGetScore(Double getScore) {
        this.getScore = getScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setRightTitlesNumber(Integer rightTitlesNumber) {
        this.rightTitlesNumber = rightTitlesNumber;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints every field except getPreScore, so a log line gives no sign of that column's
        // value.
        return "UserPaper{" +
                "id=" + id +
                ", skuId=" + skuId +
                ", subject='" + subject + '\'' +
                ", subjectCode=" + subjectCode +
                ", paperId=" + paperId +
                ", userid=" + userid +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", useTime=" + useTime +
                ", allScore=" + allScore +
                ", allTitlesNumber=" + allTitlesNumber +
                ", getScore=" + getScore +
                ", rightTitlesNumber=" + rightTitlesNumber +
                ", status=" + status +
                ", duibaGroupId=" + duibaGroupId +
                '}';
    }

    /**
     * Declared after the methods, but the annotation maps it to a column like the fields at the
     * top of the class.
     */
    @Column(column = "getPreScore")
    private Double getPreScore;
}
