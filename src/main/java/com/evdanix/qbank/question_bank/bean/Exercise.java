/*
 * Maps rows of the Exercise table for the xUtils database layer, binding each field to the column
 * of the same name. Apart from the int id, every value is kept as a String, including counts,
 * scores, times and page numbers. Callers therefore parse these values themselves, and a value
 * that was never set comes back as null rather than 0. The class only stores and returns values,
 * and its toString lists every field except id.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "Exercise")
public class Exercise {

	/**
	 * avgScore, getScore, maxScore, relateScore and totalScore are text. Compared as strings, "9"
	 * sorts after "10", so convert them to numbers before comparing or adding them up.
	 */
	@Column(column = "avgScore")
	private String avgScore;

	@Column(column = "doneNum")
	private String doneNum;

	@Column(column = "exceedNum")
	private String exceedNum;

	@Column(column = "firstIndex")
	private String firstIndex;

	/**
	 * The paging fields (firstPageNo, lastPageNo, nextPageNo, previousPageNo, pageNo, pageSize,
	 * totalPages and totalRecords) are all text. Integer.parseInt on a null or empty one throws
	 * NumberFormatException, so check them before parsing.
	 */
	@Column(column = "firstPageNo")
	private String firstPageNo;

	/**
	 * A field named getScore produces the accessor pair getGetScore and setGetScore. Renaming the
	 * field means renaming both accessors, while the column string must stay the same if rows
	 * already saved are still to load.
	 */
	@Column(column = "getScore")
	private String getScore;

	@NoAutoIncrement
	@Column(column = "id")
	private int id;

	@Column(column = "lastPageNo")
	private String lastPageNo;

	@Column(column = "maxScore")
	private String maxScore;

	@Column(column = "nextPageNo")
	private String nextPageNo;

	@Column(column = "pageNo")
	private String pageNo;

	@Column(column = "pageSize")
	private String pageSize;

	@Column(column = "paperId")
	private String paperId;

	@Column(column = "paperName")
	private String paperName;

	@Column(column = "paperStatus")
	private String paperStatus;

	@Column(column = "previousPageNo")
	private String previousPageNo;

	@Column(column = "relateScore")
	private String relateScore;

	@Column(column = "skuCode")
	private String skuCode;

	/**
	 * spendTime is text with no unit given in this class, so its meaning depends on whoever fills
	 * it.
	 */
	@Column(column = "spendTime")
	private String spendTime;

	/**
	 * subjectCode is a String here but an Integer in Epds, so matching the two needs a conversion,
	 * for example Integer.valueOf("12") to compare with 12.
	 */
	@Column(column = "subjectCode")
	private String subjectCode;

	@Column(column = "titleCount")
	private String titleCount;

	@Column(column = "totalPages")
	private String totalPages;

	@Column(column = "totalRecords")
	private String totalRecords;

	@Column(column = "totalScore")
	private String totalScore;

	@Column(column = "typeCode")
	private String typeCode;

	@Column(column = "userId")
	private String userId;

	@Column(column = "userPaperId")
	private String userPaperId;

	/**
	 * The column string, not the field name, decides which table column is read and written, so
	 * changing usrdNum here would point at a column that rows already saved do not fill.
	 */
	@Column(column = "usrdNum")
	private String usrdNum;

	public String getAvgScore() {
		return avgScore;
	}

	public String getDoneNum() {
		return doneNum;
	}

	public String getExceedNum() {
		return exceedNum;
	}

	public String getFirstIndex() {
		return firstIndex;
	}

	public String getFirstPageNo() {
		return firstPageNo;
	}

	/**
	 * The getter name repeats "get" because the field itself is called getScore.
	 */
	public String getGetScore() {
		return getScore;
	}

	public int getId() {
		return id;
	}

	public String getLastPageNo() {
		return lastPageNo;
	}

	public String getMaxScore() {
		return maxScore;
	}

	public String getNextPageNo() {
		return nextPageNo;
	}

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

	public String getPaperStatus() {
		return paperStatus;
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

	public String getSpendTime() {
		return spendTime;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public String getTitleCount() {
		return titleCount;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public String getTotalRecords() {
		return totalRecords;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserPaperId() {
		return userPaperId;
	}

	public String getUsrdNum() {
		return usrdNum;
	}

	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}

	public void setDoneNum(String doneNum) {
		this.doneNum = doneNum;
	}

	public void setExceedNum(String exceedNum) {
		this.exceedNum = exceedNum;
	}

	public void setFirstIndex(String firstIndex) {
		this.firstIndex = firstIndex;
	}

	public void setFirstPageNo(String firstPageNo) {
		this.firstPageNo = firstPageNo;
	}

	public void setGetScore(String getScore) {
		this.getScore = getScore;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastPageNo(String lastPageNo) {
		this.lastPageNo = lastPageNo;
	}

	public void setMaxScore(String maxScore) {
		this.maxScore = maxScore;
	}

	public void setNextPageNo(String nextPageNo) {
		this.nextPageNo = nextPageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setPaperStatus(String paperStatus) {
		this.paperStatus = paperStatus;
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

	public void setSpendTime(String spendTime) {
		this.spendTime = spendTime;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public void setTitleCount(String titleCount) {
		this.titleCount = titleCount;
	}

	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}

	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPaperId(String userPaperId) {
		this.userPaperId = userPaperId;
	}

	public void setUsrdNum(String usrdNum) {
		this.usrdNum = usrdNum;
	}

	@Override
	public String toString() {
		// The label fd opens the text, and id is left out, so two rows that differ only in id
		// print identically.
		return "fd [avgScore=" + avgScore + ", doneNum=" + doneNum
				+ ", exceedNum=" + exceedNum + ", firstIndex=" + firstIndex
				+ ", firstPageNo=" + firstPageNo + ", getScore=" + getScore
				+ ", lastPageNo=" + lastPageNo + ", maxScore=" + maxScore
				+ ", nextPageNo=" + nextPageNo + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", paperId=" + paperId
				+ ", paperName=" + paperName + ", paperStatus=" + paperStatus
				+ ", previousPageNo=" + previousPageNo + ", relateScore="
				+ relateScore + ", skuCode=" + skuCode + ", spendTime="
				+ spendTime + ", subjectCode=" + subjectCode + ", titleCount="
				+ titleCount + ", totalPages=" + totalPages + ", totalRecords="
				+ totalRecords + ", totalScore=" + totalScore + ", typeCode="
				+ typeCode + ", userId=" + userId + ", userPaperId="
				+ userPaperId + ", usrdNum=" + usrdNum + "]";
	}

}
