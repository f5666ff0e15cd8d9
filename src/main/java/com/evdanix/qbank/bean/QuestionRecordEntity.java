/*
 * Groups three things for one history row: which paper it is, which attempt and when it was made,
 * and how it went. Serializable lets it go into an Intent or Bundle.
 */
package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * A paper in the practice history: what it is (type, id), its state (doStatus 100 finished, else saved for later) and the counts.
 */
public class QuestionRecordEntity implements Serializable {
    private long id;
    private int type;
    private int modelType;
    private int doStatus;
    /**
     * The attempt has a String id, while the paper id is a long.
     */
    private String doUserPaperId;
    /**
     * doTime is kept as a String and is not parsed into a date here.
     */
    private String doTime;
    private String paperName;
    private String paperTypeName;
    /**
     * Both counts are ints that default to 0, so a record without them reads as 0 errors out of 0.
     */
    private int totalNums;
    private int errorNums;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getModelType() { return modelType; }
    public void setModelType(int modelType) { this.modelType = modelType; }
    public int getDoStatus() { return doStatus; }
    public void setDoStatus(int doStatus) { this.doStatus = doStatus; }
    public String getDoUserPaperId() { return doUserPaperId; }
    public void setDoUserPaperId(String doUserPaperId) { this.doUserPaperId = doUserPaperId; }
    public String getDoTime() { return doTime; }
    public void setDoTime(String doTime) { this.doTime = doTime; }
    public String getPaperName() { return paperName; }
    public void setPaperName(String paperName) { this.paperName = paperName; }
    public String getPaperTypeName() { return paperTypeName; }
    public void setPaperTypeName(String paperTypeName) { this.paperTypeName = paperTypeName; }
    public int getTotalNums() { return totalNums; }
    public void setTotalNums(int totalNums) { this.totalNums = totalNums; }
    public int getErrorNums() { return errorNums; }
    public void setErrorNums(int errorNums) { this.errorNums = errorNums; }
}
