/*
 * Serializable report built through setters: top-level totals, plus one PointInfos per knowledge
 * point, each with its own counts in a nested QbankTitleNumber. Nothing here computes correct from
 * rightCount and count, so all three are stored as given.
 */
package com.evdanix.qbank_transfer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The short report of a finished paper shown in the class schedule's pop-up: rate of correct answers, counts and the knowledge points with their counts and difficulty.
 */
public class ReportPopEntity implements Serializable {
    private double correct;
    private int count;
    private int rightCount;
    /**
     * Starts as an empty list, so a report with no points yields an empty list rather than null;
     * the setter can still replace it with null.
     */
    private List<PointInfos> pointInfos = new ArrayList<>();

    public double getCorrect() { return correct; }
    public void setCorrect(double correct) { this.correct = correct; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getRightCount() { return rightCount; }
    public void setRightCount(int rightCount) { this.rightCount = rightCount; }
    public List<PointInfos> getPointInfos() { return pointInfos; }
    public void setPointInfos(List<PointInfos> pointInfos) { this.pointInfos = pointInfos; }

    public static class PointInfos implements Serializable {
        private long id;
        private String pointName;
        private int difficulty;
        /**
         * A boxed Integer, unlike difficulty, so it can be null when no next level is set.
         */
        private Integer nextDifficulty;
        /**
         * May be null; a reader must check it before reading its counts.
         */
        private QbankTitleNumber hasNumberMap;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getPointName() { return pointName; }
        public void setPointName(String pointName) { this.pointName = pointName; }
        public int getDifficulty() { return difficulty; }
        public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
        public Integer getNextDifficulty() { return nextDifficulty; }
        public void setNextDifficulty(Integer nextDifficulty) { this.nextDifficulty = nextDifficulty; }
        public QbankTitleNumber getHasNumberMap() { return hasNumberMap; }
        public void setHasNumberMap(QbankTitleNumber hasNumberMap) { this.hasNumberMap = hasNumberMap; }
    }

    public static class QbankTitleNumber implements Serializable {
        /**
         * Both counts are boxed Integers and may be null; unboxing one straight into an int would
         * throw NullPointerException.
         */
        private Integer totleCount;
        private Integer rightCount;

        public Integer getTotleCount() { return totleCount; }
        public void setTotleCount(Integer totleCount) { this.totleCount = totleCount; }
        public Integer getRightCount() { return rightCount; }
        public void setRightCount(Integer rightCount) { this.rightCount = rightCount; }
    }
}
