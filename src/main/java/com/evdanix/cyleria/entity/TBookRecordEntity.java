package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TBookRecordEntity implements Serializable {

    private String maxProgress;
    private int progress;
    private Integer studyTbookId;
    private int totalLenght;

    public String getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public Integer getStudyTbookId() {
        return studyTbookId;
    }

    public int getTotalLenght() {
        return totalLenght;
    }

}
