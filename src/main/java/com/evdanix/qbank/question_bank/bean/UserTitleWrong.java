/*
 * Maps one row of the UserTitleWrong table through xUtils annotations, with each field bound to
 * the column named in its @Column. Each record ties a titleId and titleType to a user, paper, sku
 * and subject, and holds a stored answer, a status code, a sync flag and the time it was added.
 * The id is not generated by the database, so callers must fill it in through the full constructor
 * or setId before saving. The empty constructor lets the library create instances when it reads
 * rows back.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "UserTitleWrong")
public class UserTitleWrong {
    @Column(column = "id")
    @NoAutoIncrement //不设置主键自增长
    private int id;
    /**
     * The Integer columns are boxed, so null (no value) stays distinct from 0.
     */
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
    @Column(column = "titleId")
    private Integer titleId;
    @Column(column = "titleType")
    private Integer titleType;
    /**
     * Primitive long, so an unset time reads as 0 rather than null, unlike the Integer columns
     * around it.
     */
    @Column(column = "joinTime")
    private long joinTime;
    @Column(column = "answer")
    private String answer;
    @Column(column = "status")
    private Integer status;
    /**
     * Not set by the full constructor, so it stays null until setIsSyn is called.
     */
    @Column(column = "isSyn")
    private Integer isSyn;

    /**
     * Left empty so the persistence library can build an object by reflection and then fill its
     * fields.
     */
    public UserTitleWrong(){

    }

    /**
     * Sets every mapped field except isSyn and stores the boxed arguments unchanged, nulls
     * included. The caller chooses id, because the key does not auto-increment.
     */
    public UserTitleWrong(int id, Integer skuId, String subject, Integer subjectCode, Integer paperId, Integer userid, Integer titleId, Integer titleType, long joinTime, String answer, Integer status) {
        this.id = id;
        this.skuId = skuId;
        this.subject = subject;
        this.subjectCode = subjectCode;
        this.paperId = paperId;
        this.userid = userid;
        this.titleId = titleId;
        this.titleType = titleType;
        this.joinTime = joinTime;
        this.answer = answer;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getSubjectCode() {
        return subjectCode;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public Integer getUserid() {
        return userid;
    }

    public Integer getTitleId() {
        return titleId;
    }

    public Integer getTitleType() {
        return titleType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setTitleId(Integer titleId) {
        this.titleId = titleId;
    }

    public void setTitleType(Integer titleType) {
        this.titleType = titleType;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsSyn() {
        return isSyn;
    }

    public void setIsSyn(Integer isSyn) {
        this.isSyn = isSyn;
    }

    /**
     * Builds a debug string from eleven of the twelve fields; isSyn does not appear in it. Subject
     * and answer are wrapped in single quotes, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserTitleWrong{" +
                "id=" + id +
                ", skuId=" + skuId +
                ", subject='" + subject + '\'' +
                ", subjectCode=" + subjectCode +
                ", paperId=" + paperId +
                ", userid=" + userid +
                ", titleId=" + titleId +
                ", titleType=" + titleType +
                ", joinTime=" + joinTime +
                ", answer='" + answer + '\'' +
                ", status=" + status +
                '}';
    }
}
