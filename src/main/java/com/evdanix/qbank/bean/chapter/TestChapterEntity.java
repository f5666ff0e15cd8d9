/*
 * Describes a chapter and the practice papers inside it on two serializable levels: the outer
 * chapter and the nested PaperVoBean, which repeat the id, name, difficulty, count-string and
 * last-attempt fields. Only the paper level has lastAccuracy. Neither class derives anything, so
 * chapter values are not computed from its papers. The count is kept as a String, so it is shown
 * as received rather than summed.
 */
package com.evdanix.qbank.bean.chapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of the subject (or a sub-chapter) with its practice papers; doCountString is how many did it.
 */
public class TestChapterEntity implements Serializable {
    private long id;
    private String name;
    private double difficulty;
    private String doCountString;
    /**
     * lastDoStatus and lastDoUserPaperId together describe the last attempt. When nothing was
     * sent, the int status defaults to 0 and the id String to null.
     */
    private int lastDoStatus;
    private String lastDoUserPaperId;
    /**
     * paperList starts empty and holds only PaperVoBean items; this class has no list of
     * sub-chapters.
     */
    private List<PaperVoBean> paperList = new ArrayList<>();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public double getDifficulty() { return difficulty; }
    public void setDifficulty(double difficulty) { this.difficulty = difficulty; }
    public String getDoCountString() { return doCountString; }
    public void setDoCountString(String doCountString) { this.doCountString = doCountString; }
    public int getLastDoStatus() { return lastDoStatus; }
    public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
    public String getLastDoUserPaperId() { return lastDoUserPaperId; }
    public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
    public List<PaperVoBean> getPaperList() { return paperList; }
    public void setPaperList(List<PaperVoBean> paperList) { this.paperList = paperList; }

    public static class PaperVoBean implements Serializable {
        private long id;
        private String name;
        private double difficulty;
        private String doCountString;
        /**
         * lastAccuracy is a double with no range enforced here, so whether it is a fraction or a
         * percentage is up to the sender.
         */
        private double lastAccuracy;
        private int lastDoStatus;
        private String lastDoUserPaperId;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public double getDifficulty() { return difficulty; }
        public void setDifficulty(double difficulty) { this.difficulty = difficulty; }
        public String getDoCountString() { return doCountString; }
        public void setDoCountString(String doCountString) { this.doCountString = doCountString; }
        public double getLastAccuracy() { return lastAccuracy; }
        public void setLastAccuracy(double lastAccuracy) { this.lastAccuracy = lastAccuracy; }
        public int getLastDoStatus() { return lastDoStatus; }
        public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
        public String getLastDoUserPaperId() { return lastDoUserPaperId; }
        public void setLastDoUserPaperId(String lastDoUserPaperId) { this.lastDoUserPaperId = lastDoUserPaperId; }
    }
}
