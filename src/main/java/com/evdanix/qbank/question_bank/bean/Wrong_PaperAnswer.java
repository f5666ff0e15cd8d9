/*
 * Maps one answer record into the Wrong_PaperAnswer table through xUtils annotations. Each row
 * links a userPaperId and titleId to the answer string, an isRight code, begin and end times, a
 * time used and a score. The id is assigned by callers rather than the database, and the full
 * constructor sets every column in one call.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "Wrong_PaperAnswer")
public class Wrong_PaperAnswer {

    /**
     * Primary key with auto-increment turned off, so each saved object needs its own distinct id
     * set beforehand.
     */
    @Column(column = "id")
    @NoAutoIncrement //不设置主键自增长
    private int id;
    @Column(column = "userPaperId")
    private Integer userPaperId;
    @Column(column = "titleId")
    private Integer titleId;
    @Column(column = "titleType")
    private Integer titleType;
    @Column(column = "answer")
    private String answer;
    @Column(column = "isRight")
    private Integer isRight;
    /**
     * Begin and end times are primitive longs, so they read as 0 when unset.
     */
    @Column(column = "beginTime")
    private long beginTime;
    @Column(column = "endTime")
    private long endTime;
    /**
     * Stored on its own and never derived from the two times here. Example: with begin 1000 and
     * end 4000 the gap is 3000, but useTime keeps whatever value the caller passed.
     */
    @Column(column = "useTime")
    private Integer useTime;
    /**
     * A boxed Double, so null (no score) differs from 0.0. Because the field name starts with get,
     * its accessor is getGetScore.
     */
    @Column(column = "getScore")
    private Double getScore;

    public Wrong_PaperAnswer(){

    }

    /**
     * Stores all ten arguments unchanged, and the boxed ones may be null.
     */
    public Wrong_PaperAnswer(int id, Integer userPaperId, Integer titleId, Integer titleType, String answer, Integer isRight, long beginTime, long endTime, Integer useTime, Double getScore) {
        this.id = id;
        this.userPaperId = userPaperId;
        this.titleId = titleId;
        this.titleType = titleType;
        this.answer = answer;
        this.isRight = isRight;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.useTime = useTime;
        this.getScore = getScore;
    }

    public String getAnswer() {
        return answer;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Double getGetScore() {
        return getScore;
    }

    public int getId() {
        return id;
    }

    public Integer getIsRight() {
        return isRight;
    }

    public Integer getTitleId() {
        return titleId;
    }

    public Integer getTitleType() {
        return titleType;
    }

    public Integer getUseTime() {
        return useTime;
    }

    public Integer getUserPaperId() {
        return userPaperId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGetScore(Double getScore) {
        this.getScore = getScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRight(Integer isRight) {
        this.isRight = isRight;
    }

    public void setTitleId(Integer titleId) {
        this.titleId = titleId;
    }

    public void setTitleType(Integer titleType) {
        this.titleType = titleType;
    }

    public void setUseTime(Integer useTime) {
        this.useTime = useTime;
    }

    public void setUserPaperId(Integer userPaperId) {
        this.userPaperId = userPaperId;
    }

    /**
     * The printed label is UserPaperAnswer rather than the class name, so log searches must use
     * that label.
     */
    @Override
    public String toString() {
        return "UserPaperAnswer{" +
                "id=" + id +
                ", userPaperId=" + userPaperId +
                ", titleId=" + titleId +
                ", titleType=" + titleType +
                ", answer='" + answer + '\'' +
                ", isRight=" + isRight +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", useTime=" + useTime +
                ", getScore=" + getScore +
                '}';
    }
}
