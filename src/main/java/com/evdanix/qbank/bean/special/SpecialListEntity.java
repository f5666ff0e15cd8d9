/*
 * Serializable row for one special practice, set and read through plain accessors. It carries the
 * same pair of last-attempt fields as ReportEntity.PointInfo: lastDoStatus and lastDoUserPaperId.
 */
package com.evdanix.qbank.bean.special;

import java.io.Serializable;

/**
 * A special practice (one question type or topic): its share of the exam (proportion, per cent), how popular it is and the user's last result.
 */
public class SpecialListEntity implements Serializable {
    private long id;
    private String name;
    /**
     * A per-cent value held as a double, per the class comment, so 12.5 means 12.5 per cent, not a
     * 0 to 1 fraction.
     */
    private double proportion;
    private int hotDegree;
    private int doCount;
    /**
     * lastAccuracy is a double whose scale is not fixed by this class.
     */
    private double lastAccuracy;
    /**
     * The last attempt's int status goes with the paper id below; both keep their defaults, 0 and
     * null, until set.
     */
    private int lastDoStatus;
    private String lastDoUserPaperId;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getProportion() { return proportion; }
    public void setProportion(double proportion) { this.proportion = proportion; }
    public int getHotDegree() { return hotDegree; }
    public void setHotDegree(int hotDegree) { this.hotDegree = hotDegree; }
    public int getDoCount() { return doCount; }
    public void setDoCount(int doCount) { this.doCount = doCount; }
    public double getLastAccuracy() { return lastAccuracy; }
    public void setLastAccuracy(double lastAccuracy) { this.lastAccuracy = lastAccuracy; }
    public int getLastDoStatus() { return lastDoStatus; }
    public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
    public String getLastDoUserPaperId() { return lastDoUserPaperId; }
    public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
}
