/*
 * Holds a user's overall question-bank figures for one subject: the subject id, a correct rate, a
 * total count and a time length, each set through the constructor or setters with no checks or
 * derived logic.
 */
package com.evdanix.lorlevia.entity;

/**
 * 类说明   题库总体自己的信息
 */
public class TKStateEntity {

    /**
     * A boxed Long, so it stays null after the no-argument constructor, while the three int
     * figures default to 0.
     */
    private Long subjectId;
    private int userCorrectRate;//题目总正确率
    private int userTotalNum;
    private int userTimeLength;

    public TKStateEntity(Long subjectId, int userCorrectRate, int userTotalNum,
                         int userTimeLength) {
        this.subjectId = subjectId;
        this.userCorrectRate = userCorrectRate;
        this.userTotalNum = userTotalNum;
        this.userTimeLength = userTimeLength;
    }

    public TKStateEntity() {
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public int getUserCorrectRate() {
        return userCorrectRate;
    }

    public void setUserCorrectRate(int userCorrectRate) {
        this.userCorrectRate = userCorrectRate;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    public void setUserTotalNum(int userTotalNum) {
        this.userTotalNum = userTotalNum;
    }

    public int getUserTimeLength() {
        return userTimeLength;
    }

    public void setUserTimeLength(int userTimeLength) {
        this.userTimeLength = userTimeLength;
    }
}
