/*
 * Holds one paper as a serializable record: its ids, mode and type codes, timing and counts, the
 * total score, the last title reached, and the list of question types that in turn hold the
 * titles. Nothing here computes, so totalCount, errorCount and totalScore are not kept in step
 * with the titles by this class. Both lists start empty rather than null, so callers can iterate
 * them before any setter runs.
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A paper with its question types; status 100 is finished, -1 not done.
 */
public class PaperEntity implements Serializable {
    /**
     * userPaperId is kept as a String, separate from the numeric id; neither is derived from the
     * other here.
     */
    private String userPaperId;
    private long id;
    private String name;
    private int status;
    private int modelType;
    private int examType;
    private int type;
    /**
     * useTime is a long but totalTime is an int, and this class fixes no unit for either, so both
     * must stay in the unit the sender uses.
     */
    private long useTime;
    private int totalTime;
    private int totalCount;
    private int errorCount;
    private double totalScore;
    /**
     * lastDoTitleId defaults to 0 when unset; SubmitEntity carries a field of the same name and
     * type.
     */
    private long lastDoTitleId;
    private int noRemove;
    private List<TitleTypeEntity> titleTypes = new ArrayList<>();
    // the parts' descriptions shown by the type introduction page
    private List<String> typeScore = new ArrayList<>();

    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getModelType() { return modelType; }
    public void setModelType(int modelType) { this.modelType = modelType; }
    public int getExamType() { return examType; }
    public void setExamType(int examType) { this.examType = examType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getUseTime() { return useTime; }
    public void setUseTime(long useTime) { this.useTime = useTime; }
    public int getTotalTime() { return totalTime; }
    public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getErrorCount() { return errorCount; }
    public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
    public double getTotalScore() { return totalScore; }
    public void setTotalScore(double totalScore) { this.totalScore = totalScore; }
    public long getLastDoTitleId() { return lastDoTitleId; }
    public void setLastDoTitleId(long lastDoTitleId) { this.lastDoTitleId = lastDoTitleId; }
    public int getNoRemove() { return noRemove; }
    public void setNoRemove(int noRemove) { this.noRemove = noRemove; }
    public List<TitleTypeEntity> getTitleTypes() { return titleTypes; }
    /**
     * setTitleTypes stores the given list itself. Passing null replaces the empty default, so
     * getTitleTypes can then return null.
     */
    public void setTitleTypes(List<TitleTypeEntity> titleTypes) { this.titleTypes = titleTypes; }
    public List<String> getTypeScore() { return typeScore; }
    public void setTypeScore(List<String> typeScore) { this.typeScore = typeScore; }
}
