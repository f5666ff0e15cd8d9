/*
 * A plain holder with getters and setters only. It has no logic, validation or defaults of its
 * own. Unset int fields read 0, the String fields null, and score 0.0. The state and status fields
 * are numeric codes that nothing here interprets, so their meaning comes from whoever fills the
 * bean.
 */
package com.evdanix.mock.entity;

/**
 * A user's record of one mock exam: the paper done, its state and score (classMockExamId is the exam it belongs to).
 */
public class ClassMockExamRecordBean {
    private int id;
    /**
     * A record with no exam set reads 0 here, which cannot tell it apart from an exam whose id is
     * 0.
     */
    private int classMockExamId;
    private int mockId;
    /**
     * recordId and userPaperId are Strings while the other ids are ints, so compare them with
     * equals, not ==.
     */
    private String recordId;
    private String userPaperId;
    private int paperId;
    private String paperName;
    /**
     * Four separate codes, paperState, paperStatus, answerStatus and recordStatus; none is derived
     * from another, so setting one leaves the others unchanged.
     */
    private int paperState;
    private int paperStatus;
    private int answerStatus;
    private int recordStatus;
    private String recordType;
    /**
     * A double, so fractional scores keep their decimals.
     */
    private double score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassMockExamId() {
        return classMockExamId;
    }

    public void setClassMockExamId(int classMockExamId) {
        this.classMockExamId = classMockExamId;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getPaperState() {
        return paperState;
    }

    public void setPaperState(int paperState) {
        this.paperState = paperState;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
