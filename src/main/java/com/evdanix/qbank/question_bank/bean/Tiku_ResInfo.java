/*
 * Caches the subjects the user has practised in the Tiku_ResInfo table through xUtils DbUtils
 * annotations, one row per subject. Each row pairs the subject's identity (skuId, subjectId,
 * names, child ids) with group and personal statistics, all held as Strings. It also embeds the
 * related TikuSku. Tiku_object carries a list of these rows. id is not auto-assigned.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 我做过题的科目列表
 * 
 */
@Table(name = "Tiku_ResInfo")
public class Tiku_ResInfo
{
    /** 
     * 平均分 
     */  
    @Column(column = "averageScore")
    private String averageScore;   
    /** 
     * 分差 
     */  
    @Column(column = "averageScoreRage")
    private String averageScoreRage;   
    /** 
     * 平均时间 
     */  
    @Column(column = "averageTime")
    private String averageTime;   
    /** 
     * 平均题目数量 
     */  
    @Column(column = "averageTitleNum")
    private String averageTitleNum;   
    /** 
     * 子目录 
     */  
    @Column(column = "childses_ids")
    private String childses_ids;   
    /** 
     * 科目描述(Android)     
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
     * 本科目做的试卷数量 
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
     * Holds the TikuSku this subject belongs to. The setter keeps the caller's reference, so later
     * changes made to that object show through getTikuSku.
     */
    @Column(column = "tikuSku")
    private TikuSku tikuSku;   
    /** 
     * 总题目数量 
     */  
    @Column(column = "titleNum")
    private String titleNum;   
    /** 
     * 我的平均成绩 
     */  
    @Column(column = "userAvgScore")
    private String userAvgScore;   
    /** 
     * 分差 
     */  
    @Column(column = "userGradeAveg")
    private String userGradeAveg;   
    /** 
     * 本科目做记录条数
     */  
    @Column(column = "userNum")
    private String userNum;
    
    
    public String getAverageScore()
    {
        return averageScore;
    }
    public String getAverageScoreRage()
    {
        return averageScoreRage;
    }
    public String getAverageTime()
    {
        return averageTime;
    }
    public String getAverageTitleNum()
    {
        return averageTitleNum;
    }
    /**
     * childses_ids holds the child subject ids as one String; splitting it into separate ids is
     * left to the reader.
     */
    public String getChildses_ids()
    {
        return childses_ids;
    }
    public String getDicName()
    {
        return dicName;
    }
    public int getId()
    {
        return id;
    }
    public String getPaperNum()
    {
        return paperNum;
    }
    /**
     * skuId and subjectId are ints, so a row that never had them set reports 0 for both.
     */
    public int getSkuId()
    {
        return skuId;
    }
    public int getSubjectId()
    {
        return subjectId;
    }
    public String getSubjectName()
    {
        return subjectName;
    }
    public TikuSku getTikuSku()
    {
        return tikuSku;
    }
    public String getTitleNum()
    {
        return titleNum;
    }
    /**
     * userAvgScore and averageScore are separate texts. Comparing the user's result with the
     * average, for example "78" against "80", needs both parsed to numbers first.
     */
    public String getUserAvgScore()
    {
        return userAvgScore;
    }
    public String getUserGradeAveg()
    {
        return userGradeAveg;
    }
    public String getUserNum()
    {
        return userNum;
    }
    public void setAverageScore(String averageScore)
    {
        this.averageScore = averageScore;
    }
    public void setAverageScoreRage(String averageScoreRage)
    {
        this.averageScoreRage = averageScoreRage;
    }
    public void setAverageTime(String averageTime)
    {
        this.averageTime = averageTime;
    }
    public void setAverageTitleNum(String averageTitleNum)
    {
        this.averageTitleNum = averageTitleNum;
    }
    public void setChildses_ids(String childses_ids)
    {
        this.childses_ids = childses_ids;
    }
    public void setDicName(String dicName)
    {
        this.dicName = dicName;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    public void setPaperNum(String paperNum)
    {
        this.paperNum = paperNum;
    }
    public void setSkuId(int skuId)
    {
        this.skuId = skuId;
    }
    public void setSubjectId(int subjectId)
    {
        this.subjectId = subjectId;
    }
    public void setSubjectName(String subjectName)
    {
        this.subjectName = subjectName;
    }
    /**
     * Stores the reference as given; passing null clears the link to the sku.
     */
    public void setTikuSku(TikuSku tikuSku)
    {
        this.tikuSku = tikuSku;
    }
    public void setTitleNum(String titleNum)
    {
        this.titleNum = titleNum;
    }
    public void setUserAvgScore(String userAvgScore)
    {
        this.userAvgScore = userAvgScore;
    }
    public void setUserGradeAveg(String userGradeAveg)
    {
        this.userGradeAveg = userGradeAveg;
    }
    public void setUserNum(String userNum)
    {
        this.userNum = userNum;
    }
    @Override
    public String toString() {
        // Debug dump labelled "AA [" that leaves out childses_ids and tikuSku; null values print
        // as null.
        return "AA [averageScore=" + averageScore + ", averageScoreRage="
                + averageScoreRage + ", averageTime=" + averageTime
                + ", averageTitleNum=" + averageTitleNum + ", id=" + id
                + ", paperNum=" + paperNum + ", skuId=" + skuId + ", subjectId="
                + subjectId + ", subjectName=" + subjectName + ", titleNum="
                + titleNum + ", userAvgScore=" + userAvgScore
                + ", userGradeAveg=" + userGradeAveg + ", userNum=" + userNum
                + ", dicName=" + dicName + "]";
    }
}
