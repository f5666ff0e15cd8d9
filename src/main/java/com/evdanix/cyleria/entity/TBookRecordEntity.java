/*
 * Mutable progress record for one study textbook. maxProgress is a String while progress and
 * totalLenght are ints, so comparing them needs parsing. studyTbookId is an Integer and may be
 * null.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TBookRecordEntity implements Serializable {

    private String maxProgress;
    private int progress;
    /**
     * Passing this null value to TBookUploadEntity.setStudyTbookId(int) unboxes it and throws
     * NullPointerException.
     */
    private Integer studyTbookId;
    private int totalLenght;

    public String getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(String maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Integer getStudyTbookId() {
        return studyTbookId;
    }

    public void setStudyTbookId(Integer studyTbookId) {
        this.studyTbookId = studyTbookId;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(int totalLenght) {
        this.totalLenght = totalLenght;
    }

}
