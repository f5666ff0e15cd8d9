/*
 * Maps one question record to the xUtils table "Titles", with one annotated field per column. The
 * record holds its type code, status, score, correct answer and four option texts. It also holds
 * text, voice and video analysis links, and who created, updated and audited it and when. The
 * class is Serializable, so a whole record can be passed between components. No method checks or
 * converts anything: each getter and setter passes its field straight through, and toString prints
 * all 22 fields for logging.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "Titles")
public class Titles implements Serializable {

    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    /**
     * The numeric columns use Integer rather than int, so a row with no value in a column loads as
     * null. Callers that unbox these values must check for null first.
     */
    @Column(column = "typeCode")
    private Integer typeCode;
    @Column(column = "status")
    private Integer status;
    @Column(column = "createTime")
    private Date createTime;
    @Column(column = "creator")
    private Integer creator;
    @Column(column = "paperId")
    private Integer paperId;
    /**
     * Score is a primitive double, so it can never be null and reads as 0.0 when unset. This
     * differs from the Integer columns around it.
     */
    @Column(column = "score")
    private double score;
    @Column(column = "parentId")
    private Integer parentId;
    @Column(column = "answer")
    private String answer;
    @Column(column = "updateTime")
    private Date updateTime;
    @Column(column = "analyzeVoiceUrl")
    private String analyzeVoiceUrl;

    @Column(column = "des")
    private String des;

    @Column(column = "updator")
    private Integer updator;

    /**
     * The four option texts are stored as four separate columns rather than as a list. Adding a
     * fifth option means adding a new column and field.
     */
    @Column(column = "itemA")
    private String itemA;
    @Column(column = "itemB")
    private String itemB;
    @Column(column = "itemC")
    private String itemC;
    @Column(column = "itemD")
    private String itemD;
    @Column(column = "diffcultyLevel")
    private Integer diffcultyLevel;
    @Column(column = "analyzeText")
    private String analyzeText;
    @Column(column = "analyzeVideoUrl")
    private String analyzeVideoUrl;
    @Column(column = "auditor")
    private Integer auditor;
    @Column(column = "auditTime")
    private Date auditTime;

    public String getAnalyzeText() {
        return analyzeText;
    }

    public String getAnalyzeVideoUrl() {
        return analyzeVideoUrl;
    }

    public String getAnalyzeVoiceUrl() {
        return analyzeVoiceUrl;
    }

    public String getAnswer() {
        return answer;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public Integer getAuditor() {
        return auditor;
    }

    /**
     * The Date getters and setters store and return the same object the caller passed in, with no
     * copy. Mutating a returned Date therefore changes this record's value as well.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Integer getCreator() {
        return creator;
    }

    public String getDes() {
        return des;
    }

    public Integer getDiffcultyLevel() {
        return diffcultyLevel;
    }

    public int getId() {
        return id;
    }

    public String getItemA() {
        return itemA;
    }

    public String getItemB() {
        return itemB;
    }

    public String getItemC() {
        return itemC;
    }

    public String getItemD() {
        return itemD;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Returns the primitive score, so a missing value cannot be told apart from a real score of
     * 0.0.
     */
    public double getScore() {
        return score;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTypeCode() {
        return typeCode;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getUpdator() {
        return updator;
    }

    public void setAnalyzeText(String analyzeText) {
        this.analyzeText = analyzeText;
    }

    public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
        this.analyzeVideoUrl = analyzeVideoUrl;
    }

    public void setAnalyzeVoiceUrl(String analyzeVoiceUrl) {
        this.analyzeVoiceUrl = analyzeVoiceUrl;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditor(Integer auditor) {
        this.auditor = auditor;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDiffcultyLevel(Integer diffcultyLevel) {
        this.diffcultyLevel = diffcultyLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemA(String itemA) {
        this.itemA = itemA;
    }

    public void setItemB(String itemB) {
        this.itemB = itemB;
    }

    public void setItemC(String itemC) {
        this.itemC = itemC;
    }

    public void setItemD(String itemD) {
        this.itemD = itemD;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdator(Integer updator) {
        this.updator = updator;
    }

    @Override
    public String toString() {
        // Strings are printed inside single quotes and the other fields are printed bare. A null
        // answer therefore appears as answer='null', while a null status appears as status=null.
        return "Titles{" +
                "id=" + id +
                ", typeCode=" + typeCode +
                ", status=" + status +
                ", createTime=" + createTime +
                ", creator=" + creator +
                ", paperId=" + paperId +
                ", score=" + score +
                ", parentId=" + parentId +
                ", answer='" + answer + '\'' +
                ", updateTime=" + updateTime +
                ", analyzeVoiceUrl='" + analyzeVoiceUrl + '\'' +
                ", des='" + des + '\'' +
                ", updator=" + updator +
                ", itemA='" + itemA + '\'' +
                ", itemB='" + itemB + '\'' +
                ", itemC='" + itemC + '\'' +
                ", itemD='" + itemD + '\'' +
                ", diffcultyLevel=" + diffcultyLevel +
                ", analyzeText='" + analyzeText + '\'' +
                ", analyzeVideoUrl='" + analyzeVideoUrl + '\'' +
                ", auditor=" + auditor +
                ", auditTime=" + auditTime +
                '}';
    }
}
