package com.evdanix.module_frame.cyleria;

/**
 * An exam point of a lesson, as the lesson's examPoints JSON lists them.
 */
public class ExamPointsEntity {
    private long epId;
    private String epName;

    public long getEpId() {
        return epId;
    }

    public void setEpId(long epId) {
        this.epId = epId;
    }

    public String getEpName() {
        return epName;
    }

    public void setEpName(String epName) {
        this.epName = epName;
    }
}
