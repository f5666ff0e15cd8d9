/*
 * Carries one subject's report figures and maps them onto the SubjectCount_ResInfo table through
 * xUtils DbUtils annotations. Its columns match Tiku_ResInfo name for name and type for type,
 * including the embedded TikuSku, so a row of one can be copied into the other through the
 * setters. Statistics stay as Strings, while skuId, subjectId and id are ints. id is not
 * auto-assigned.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 科目报告
 */
@Table(name = "SubjectCount_ResInfo")
public class SubjectCount_ResInfo
{
    /**
     * 平均值
     */
    @Column(column = "averageScore")
    private String averageScore;
    
    /**
     * Same column name and String type as averageScoreRage in Tiku_ResInfo; the text is stored as
     * given.
     */
    @Column(column = "averageScoreRage")
    private String averageScoreRage;
    
    /**
     * 平均时间(完成试卷所用的时间)
     */
    @Column(column = "averageTime")
    private String averageTime;
    
    /**
     * Kept as text, so an average such as "12.5" is not rounded when stored, but it must be parsed
     * before any comparison.
     */
    @Column(column = "averageTitleNum")
    private String averageTitleNum;
    
    /**
     * 子科目ID集合
     */
    @Column(column = "childses_ids")
    private String childses_ids;
    
    /**
     * 科目名字(Android)
     */
    @Column(column = "dicName")
    private String dicName;
    
    /**
     * 顺序
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    
    /**
     * paperNum is a count held as a String. null and "" are both allowed by the type and are not
     * the same as "0".
     */
    @Column(column = "paperNum")
    private String paperNum;
    
    /**
     * sku版编码
     */
    @Column(column = "skuId")
    private int skuId;
    
    /**
     * 科目编码
     */
    @Column(column = "subjectId")
    private int subjectId;
    
    /**
     * 科目描述(Java)
     */
    @Column(column = "subjectName")
    private String subjectName;
    
    /**
     * 所属科目
     */
    @Column(column = "tikuSku")
    private TikuSku tikuSku;
    
    /**
     * 总题目数量
     */
    @Column(column = "titleNum")
    private String titleNum;
    
    /**
     * userAvgScore and userGradeAveg keep their column names exactly as spelled, and any raw query
     * against this table must repeat them.
     */
    @Column(column = "userAvgScore")
    private String userAvgScore;
    
    @Column(column = "userGradeAveg")
    private String userGradeAveg;
    
    @Column(column = "userNum")
    private String userNum;

    public String getAverageScore() {
        return averageScore;
    }

    public String getAverageScoreRage() {
        return averageScoreRage;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public String getAverageTitleNum() {
        return averageTitleNum;
    }

    public String getChildses_ids() {
        return childses_ids;
    }

    public String getDicName() {
        return dicName;
    }

    public int getId() {
        return id;
    }

    public String getPaperNum() {
        return paperNum;
    }

    /**
     * skuId and subjectId are ints, so an unset value reads as 0 and cannot be told apart from a
     * real code 0.
     */
    public int getSkuId() {
        return skuId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Returns the same TikuSku reference that setTikuSku stored, with no copy made, so changes to
     * it affect this object too.
     */
    public TikuSku getTikuSku() {
        return tikuSku;
    }

    public String getTitleNum() {
        return titleNum;
    }

    public String getUserAvgScore() {
        return userAvgScore;
    }

    public String getUserGradeAveg() {
        return userGradeAveg;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public void setAverageScoreRage(String averageScoreRage) {
        this.averageScoreRage = averageScoreRage;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public void setAverageTitleNum(String averageTitleNum) {
        this.averageTitleNum = averageTitleNum;
    }

    public void setChildses_ids(String childses_ids) {
        this.childses_ids = childses_ids;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaperNum(String paperNum) {
        this.paperNum = paperNum;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTikuSku(TikuSku tikuSku) {
        this.tikuSku = tikuSku;
    }

    public void setTitleNum(String titleNum) {
        this.titleNum = titleNum;
    }

    public void setUserAvgScore(String userAvgScore) {
        this.userAvgScore = userAvgScore;
    }

    public void setUserGradeAveg(String userGradeAveg) {
        this.userGradeAveg = userGradeAveg;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
    
    
    @Override
    public String toString() {
        // Debug dump labelled "AA [" that leaves out childses_ids and tikuSku, so those two never
        // appear in logs written through it.
        return "AA [averageScore=" + averageScore + ", averageScoreRage="
                + averageScoreRage + ", averageTime=" + averageTime
                + ", averageTitleNum=" + averageTitleNum + 
                ", id=" + id
                + ", paperNum=" + paperNum + ", skuId=" + skuId + ", subjectId="
                + subjectId + ", subjectName=" + subjectName 
                + ", titleNum="
                + titleNum + ", userAvgScore=" + userAvgScore
                + ", userGradeAveg=" + userGradeAveg + ", userNum=" + userNum
                + ", dicName=" + dicName + "]";
    }
}
