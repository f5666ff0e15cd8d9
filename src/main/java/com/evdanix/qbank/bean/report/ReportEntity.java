/*
 * Serializable report of one handed-in paper, filled through setters and read through getters,
 * with five static nested types for its parts. Top-level counters and rates sit beside four lists:
 * correctArr holds Correc values for the rate history, answerSheetList reuses AnswerCardEntity
 * from the parent bean package, pointInfos is a tree of PointInfos nodes, and pointInfosForAi is a
 * flat list of PointInfoForAi rows. pointInfo is a single PointInfo. Every list starts empty,
 * while pointInfo and the string fields start null. No method computes or checks any value.
 */
package com.evdanix.qbank.bean.report;

import com.evdanix.qbank.bean.AnswerCardEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The report of a handed-in paper: counts, rate of correct answers (correct, a percentage or, for mock exams, the score), its history (correctArr), the answer sheet and the knowledge points.
 */
public class ReportEntity implements Serializable {
    /**
     * Both paper ids are Strings, while titleId below is a long.
     */
    private String id;
    private String userPaperId;
    private String name;
    private long titleId;
    private int status;
    private int code;
    private long recordTime;
    private int count;
    private int rightCount;
    private int errorCount;
    /**
     * This double holds either a percentage or, for mock exams, a score, per the class comment.
     * The field itself carries no unit or flag saying which one applies.
     */
    private double correct;
    private double maxCorrect;
    private double avgCorrect;
    private double overcome;
    private double score;
    /**
     * This difficulty is a float, while PointInfoForAi.difficulty is an int, so a value such as
     * 2.5f cast between them becomes 2.
     */
    private float difficulty;
    /**
     * The spelling totle is used as it stands in both the field and its accessors, as in
     * QbankTitleNumber.totleCount.
     */
    private int totleTime;
    private int totleNum;
    private int ranking;
    private int pointCount;
    private int pointLevel;
    /**
     * Each Correc wraps a float, so a double rate of 0.123456789 stored here comes back as about
     * 0.12345679, keeping roughly seven significant digits.
     */
    private List<Correc> correctArr = new ArrayList<>();
    private List<AnswerCardEntity> answerSheetList = new ArrayList<>();
    /**
     * Only the top-level nodes of the PointInfos tree are held here; each node carries its own
     * children list.
     */
    private List<PointInfos> pointInfos = new ArrayList<>();
    /**
     * A flat list, because PointInfoForAi has no children field.
     */
    private List<PointInfoForAi> pointInfosForAi = new ArrayList<>();
    /**
     * A single point rather than a list, so it stays null until set, unlike the lists above.
     */
    private PointInfo pointInfo;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTitleId() { return titleId; }
    public void setTitleId(long titleId) { this.titleId = titleId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public long getRecordTime() { return recordTime; }
    public void setRecordTime(long recordTime) { this.recordTime = recordTime; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getRightCount() { return rightCount; }
    public void setRightCount(int rightCount) { this.rightCount = rightCount; }
    public int getErrorCount() { return errorCount; }
    public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
    public double getCorrect() { return correct; }
    public void setCorrect(double correct) { this.correct = correct; }
    public double getMaxCorrect() { return maxCorrect; }
    public void setMaxCorrect(double maxCorrect) { this.maxCorrect = maxCorrect; }
    public double getAvgCorrect() { return avgCorrect; }
    public void setAvgCorrect(double avgCorrect) { this.avgCorrect = avgCorrect; }
    public double getOvercome() { return overcome; }
    public void setOvercome(double overcome) { this.overcome = overcome; }
    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }
    public float getDifficulty() { return difficulty; }
    public void setDifficulty(float difficulty) { this.difficulty = difficulty; }
    public int getTotleTime() { return totleTime; }
    public void setTotleTime(int totleTime) { this.totleTime = totleTime; }
    public int getTotleNum() { return totleNum; }
    public void setTotleNum(int totleNum) { this.totleNum = totleNum; }
    public int getRanking() { return ranking; }
    public void setRanking(int ranking) { this.ranking = ranking; }
    public int getPointCount() { return pointCount; }
    public void setPointCount(int pointCount) { this.pointCount = pointCount; }
    public int getPointLevel() { return pointLevel; }
    public void setPointLevel(int pointLevel) { this.pointLevel = pointLevel; }
    public List<Correc> getCorrectArr() { return correctArr; }
    public void setCorrectArr(List<Correc> correctArr) { this.correctArr = correctArr; }
    public List<AnswerCardEntity> getAnswerSheetList() { return answerSheetList; }
    public void setAnswerSheetList(List<AnswerCardEntity> answerSheetList) { this.answerSheetList = answerSheetList; }
    public List<PointInfos> getPointInfos() { return pointInfos; }
    public void setPointInfos(List<PointInfos> pointInfos) { this.pointInfos = pointInfos; }
    public List<PointInfoForAi> getPointInfosForAi() { return pointInfosForAi; }
    public void setPointInfosForAi(List<PointInfoForAi> pointInfosForAi) { this.pointInfosForAi = pointInfosForAi; }
    public PointInfo getPointInfo() { return pointInfo; }
    public void setPointInfo(PointInfo pointInfo) { this.pointInfo = pointInfo; }

    /**
     * Holds one float rate. A list of these, rather than a plain float list, keeps each element an
     * object with a correct property.
     */
    public static class Correc implements Serializable {
        private float correct;

        public float getCorrect() { return correct; }
        public void setCorrect(float correct) { this.correct = correct; }
    }

    /**
     * A tree node whose children list has the same type and starts empty. A leaf therefore has an
     * empty list, not null, and a recursive walk stops at empty children. Depth is not bounded
     * here.
     */
    public static class PointInfos implements Serializable {
        private long id;
        private String pointName;
        /**
         * An int stored beside the two rates; nothing in this class derives it from them.
         */
        private int fluctuate;
        /**
         * The before and after rates are floats, unlike the double rates of the outer report.
         */
        private float beforeAccuracRate;
        private float afterAccuracRate;
        /**
         * Despite its name, this field holds a QbankTitleNumber, not a Map: a question total and a
         * right count. It stays null until set.
         */
        private QbankTitleNumber hasNumberMap;
        private List<PointInfos> children = new ArrayList<>();

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getPointName() { return pointName; }
        public void setPointName(String pointName) { this.pointName = pointName; }
        public int getFluctuate() { return fluctuate; }
        public void setFluctuate(int fluctuate) { this.fluctuate = fluctuate; }
        public float getBeforeAccuracRate() { return beforeAccuracRate; }
        public void setBeforeAccuracRate(float beforeAccuracRate) { this.beforeAccuracRate = beforeAccuracRate; }
        public float getAfterAccuracRate() { return afterAccuracRate; }
        public void setAfterAccuracRate(float afterAccuracRate) { this.afterAccuracRate = afterAccuracRate; }
        public QbankTitleNumber getHasNumberMap() { return hasNumberMap; }
        public void setHasNumberMap(QbankTitleNumber hasNumberMap) { this.hasNumberMap = hasNumberMap; }
        public List<PointInfos> getChildren() { return children; }
        public void setChildren(List<PointInfos> children) { this.children = children; }
    }

    /**
     * Two plain counts with no computed rate; a caller dividing rightCount by totleCount must
     * handle a totleCount of 0.
     */
    public static class QbankTitleNumber implements Serializable {
        private int totleCount;
        private int rightCount;

        public int getTotleCount() { return totleCount; }
        public void setTotleCount(int totleCount) { this.totleCount = totleCount; }
        public int getRightCount() { return rightCount; }
        public void setRightCount(int rightCount) { this.rightCount = rightCount; }
    }

    /**
     * A flat row for one point: int stage, difficulty and nextDifficulty, a double portion, an int
     * smilingFace and one boolean.
     */
    public static class PointInfoForAi implements Serializable {
        private long id;
        private String pointName;
        private int stage;
        private int difficulty;
        private double portion;
        private int smilingFace;
        private int nextDifficulty;
        /**
         * This is a boolean field named isAllMaster, and its accessors are isAllMaster and
         * setAllMaster, so bean tools see a property named allMaster.
         */
        private boolean isAllMaster;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getPointName() { return pointName; }
        public void setPointName(String pointName) { this.pointName = pointName; }
        public int getStage() { return stage; }
        public int getDifficulty() { return difficulty; }
        public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
        public void setStage(int stage) { this.stage = stage; }
        public double getPortion() { return portion; }
        public void setPortion(double portion) { this.portion = portion; }
        public int getSmilingFace() { return smilingFace; }
        public void setSmilingFace(int smilingFace) { this.smilingFace = smilingFace; }
        public int getNextDifficulty() { return nextDifficulty; }
        public void setNextDifficulty(int nextDifficulty) { this.nextDifficulty = nextDifficulty; }
        public boolean isAllMaster() { return isAllMaster; }
        public void setAllMaster(boolean isAllMaster) { this.isAllMaster = isAllMaster; }
    }

    /**
     * The report's single point: a long id, a name, a double accuracy and the last attempt's int
     * status and String paper id.
     */
    public static class PointInfo implements Serializable {
        private long id;
        private String name;
        private double accuracy;
        private int lastDoStatus;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public double getAccuracy() { return accuracy; }
        public void setAccuracy(double accuracy) { this.accuracy = accuracy; }
        public int getLastDoStatus() { return lastDoStatus; }
        private String lastDoUserPaperId;
        public String getLastDoUserPaperId() { return lastDoUserPaperId; }
        public void setLastDoStatus(int lastDoStatus) { this.lastDoStatus = lastDoStatus; }
    }
}
