/*
 * Stores per-paper statistics (average and previous scores, question and participant counts) in
 * the StaticPaper table through xUtils DbUtils annotations. All figures are Strings, so arithmetic
 * needs parsing first. For example, a correct rate from userCommitNum "18" over totalTitle "20"
 * gives 0.9 only after both are converted to numbers. id is the only int and is not auto-assigned.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "StaticPaper")
public class StaticPaper {
	/**
	 * 平均成绩
	 */
	@Column(column = "averageScore")
	private String averageScore;
	/**
	 * 顺序
	 */
	@Column(column = "id")
	@NoAutoIncrement
    private int id;
	/**
	 * 试卷编号
	 */
	@Column(column = "paperId")
	private String paperId;
	/**
	 * 前一次成绩
	 */
	@Column(column = "preavgscore")
	private String preavgscore;
	/**
	 * sku编号
	 */
	@Column(column = "skuId")
	private String skuId;
	/**
	 * 科目名字
	 */
	@Column(column = "subject")
	private String subject;
	/**
	 * 科目编号
	 */
	@Column(column = "subjectCode")
	private String subjectCode;
	/**
	 * 总试题数
	 */
	@Column(column = "totalTitle")
	private String totalTitle;
	/**
	 * 用户答对题总数
	 */
	@Column(column = "userCommitNum")
	private String userCommitNum;
	/**
	 * 提交答案人数
	 */
	@Column(column = "userNum")
	private String userNum;
	/**
	 * 平均分
	 */
	public String getAverageScore() {
		// Returns the stored text unchanged; null until setAverageScore or a database load fills
		// it.
		return averageScore;
	}
	public int getId() {
		return id;
	}
	
	public String getPaperId() {
		return paperId;
	}
	
	/**
	 * preavgscore maps to a lower-case column of the same name, so any raw query must use that
	 * exact spelling.
	 */
	public String getPreavgscore() {
		return preavgscore;
	}
	
	public String getSkuId() {
		return skuId;
	}
	
	public String getSubject() {
		return subject;
	}
	
	public String getSubjectCode() {
		return subjectCode;
	}
	
	public String getTotalTitle() {
		return totalTitle;
	}
	public String getUserCommitNum() {
		return userCommitNum;
	}
	public String getUserNum() {
		return userNum;
	}
	
	public void setAverageScore(String averageScore) {
		this.averageScore = averageScore;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
	public void setPreavgscore(String preavgscore) {
		this.preavgscore = preavgscore;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	public void setTotalTitle(String totalTitle) {
		this.totalTitle = totalTitle;
	}
	public void setUserCommitNum(String userCommitNum) {
		this.userCommitNum = userCommitNum;
	}
	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}
	@Override
	public String toString() {
		// Debug dump of all ten fields under the label "fd ["; null values print as null.
		return "fd [averageScore=" + averageScore + ", id=" + id
				+ ", paperId=" + paperId + ", preavgscore=" + preavgscore
				+ ", skuId=" + skuId + ", subject=" + subject
				+ ", subjectCode=" + subjectCode + ", totalTitle=" + totalTitle
				+ ", userCommitNum=" + userCommitNum + ", userNum=" + userNum
				+ "]";
	}
}
