/*
 * Holds one row of the user's finished-paper records, mapped by xUtils DbUtils onto the Records
 * table so the list can be cached locally. Each field carries a @Column annotation naming its
 * column. Every value except id is kept as a String, so whoever reads scores, counts and page
 * numbers must parse them. Besides the paper, chapter, subject, sku, user and score data, each row
 * also carries the paging values of the response page it belongs to. The class has only getters,
 * setters and a debug toString, and needs no particular order of calls.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 我完成的试卷记录:返回的数据
 * 
 */
@Table(name = "Records")
public class Records
{
    /**
     * 平均分
     */
    @Column(column = "avgScore")
    private String avgScore;
    /**
     * 章节编号
     */
    @Column(column = "chapterCode")
    private String chapterCode;
    /**
     * 排序
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    /**
     * 科目名字
     */
    @Column(column = "chapterName")
    private String chapterName;
    /**
     * 完成题目数量
     */
    @Column(column = "doneNum")
    private String doneNum;
    /**
     * 完成试卷数量
     */
    @Column(column = "donePaperNum")
    private String donePaperNum;
    /** 
     * 页面信息的第一条信息的索引，一般用于接口调用 
     */
    @Column(column = "firstIndex")
    private String firstIndex;
    /** 
     * 首页页号 
     */
    @Column(column = "firstPageNo")
    private String firstPageNo;
    /** 
     * 末页页号 
     */
    @Column(column = "lastPageNo")
    private String lastPageNo;
    /** 
     * 下一页页号 
     */
    @Column(column = "nextPageNo")
    private String nextPageNo;
    /**
     * 页号
     */
    @Column(column = "pageNo")
    private String pageNo;
    /**
     * 每页条数
     */
    @Column(column = "pageSize")
    private String pageSize;
    /**
     * 试卷ID
     */
    @Column(column = "paperId")
    private String paperId;
    /**
     * 试卷名字
     */
    @Column(column = "paperName")
    private String paperName;
    /** 
     * 前一页页号 
     */
    @Column(column = "previousPageNo")
    private String previousPageNo;
    /**
     * 最近分数总分
     */
    @Column(column = "relateScore")
    private String relateScore;
    /**
     * sku编号
     */
    @Column(column = "skuCode")
    private String skuCode;
    /**
     * 状态
     */
    @Column(column = "status")
    private String status;
    /**
     * 科目编号
     */
    @Column(column = "subjectCode")
    private String subjectCode;
    /**
     * 总页数
     */
    @Column(column = "totalPages")
    private String totalPages;
    /**
     * 总试卷数
     */
    @Column(column = "totalRecords")
    private String totalRecords;
    /**
     * 用户编号
     */
    @Column(column = "userId")
    private String userId;
    /**
     * 用户试卷ID
     */
    @Column(column = "userPaperId")
    private String userPaperId;

    /**
     * Returns the average score exactly as stored, for example "85.5". It is null if the field was
     * never filled, so parsing it can throw a NullPointerException, or a NumberFormatException on
     * blank text.
     */
    public String getAvgScore() {
        return avgScore;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getDoneNum() {
        return doneNum;
    }

    public String getDonePaperNum() {
        return donePaperNum;
    }

    /**
     * firstIndex, like the other paging getters below, only returns what was set on this object.
     * Nothing here computes it, so it is only as current as the last setter call or database load.
     */
    public String getFirstIndex() {
        return firstIndex;
    }

    public String getFirstPageNo() {
        return firstPageNo;
    }

    public int getId() {
        return id;
    }

    public String getLastPageNo() {
        return lastPageNo;
    }

    public String getNextPageNo() {
        return nextPageNo;
    }

    /**
     * Page numbers are text. Compared as Strings, "10" sorts before "9", so convert pageNo and
     * lastPageNo with Integer.parseInt before deciding whether a next page exists.
     */
    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPreviousPageNo() {
        return previousPageNo;
    }

    public String getRelateScore() {
        return relateScore;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getTotalPages() {
        return totalPages;
    }

    /**
     * totalRecords and totalPages are stored as received and never derived from each other or from
     * pageSize here. For example, 23 records with pageSize "10" read as totalPages "3" only if
     * that value was set.
     */
    public String getTotalRecords() {
        return totalRecords;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setDoneNum(String doneNum) {
        this.doneNum = doneNum;
    }

    public void setDonePaperNum(String donePaperNum) {
        this.donePaperNum = donePaperNum;
    }

    public void setFirstIndex(String firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setFirstPageNo(String firstPageNo) {
        this.firstPageNo = firstPageNo;
    }

    /**
     * Set id before saving if rows are to be told apart by it. With auto-increment off, two
     * records left at the default 0 carry the same id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastPageNo(String lastPageNo) {
        this.lastPageNo = lastPageNo;
    }

    public void setNextPageNo(String nextPageNo) {
        this.nextPageNo = nextPageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * pageSize accepts any String, including null or non-numeric text; no check is made here.
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPreviousPageNo(String previousPageNo) {
        this.previousPageNo = previousPageNo;
    }

    public void setRelateScore(String relateScore) {
        this.relateScore = relateScore;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    @Override
    public String toString() {
        // Builds a one-line debug dump of the 22 fields other than id, prefixed with "AA [" rather
        // than the class name. Null fields print as the word null through string concatenation.
        return "AA [avgScore=" + avgScore + ", chapterCode=" + chapterCode
                + ", chapterName=" + chapterName + ", doneNum=" + doneNum
                + ", donePaperNum=" + donePaperNum + ", firstIndex="
                + firstIndex + ", firstPageNo=" + firstPageNo
                + ", lastPageNo=" + lastPageNo + ", nextPageNo=" + nextPageNo
                + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", paperId="
                + paperId + ", paperName=" + paperName + ", previousPageNo="
                + previousPageNo + ", relateScore=" + relateScore
                + ", skuCode=" + skuCode + ", status=" + status
                + ", subjectCode=" + subjectCode + ", totalPages=" + totalPages
                + ", totalRecords=" + totalRecords + ", userId=" + userId
                + ", userPaperId=" + userPaperId + "]";
    }
    
}
