/*
 * Maps one row of the local "Chapts" table through xUtils column annotations. Apart from the int
 * id and the Paper list, every field is a String, including counts, scores and paging values, so
 * callers must parse them before doing any arithmetic. Accessors store and return values
 * unchanged, and toString builds a single-line dump for logging.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**
 * The table and every column name equal the field names, so renaming a field's column string
 * changes the stored schema.
 */
@Table(name = "Chapts")
public class Chapts {

	/**
	 * Numeric-looking values such as averageScore, collectNum and paperNum are kept as text
	 * exactly as received.
	 */
	@Column(column = "averageScore")
	private String averageScore;
	@Column(column = "chapterId")
	private String chapterId;
	@Column(column = "collectNum")
	private String collectNum;
	@Column(column = "donePaperNum")
	private String donePaperNum;
	@Column(column = "doneStuNum")
	private String doneStuNum;
	@Column(column = "fesName")
	private String fesName;
	@Column(column = "firstIndex")
	private String firstIndex;
	@Column(column = "firstPageNo")
	private String firstPageNo;

	/**
	 * With NoAutoIncrement the id is not generated on insert, so it must be set before saving, and
	 * rows with the same id collide.
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	/**
	 * The paging columns from lastPageNo to totalRecords are also strings; for example, a pageNo
	 * of "2" must be parsed before it can be compared with totalPages.
	 */
	@Column(column = "lastPageNo")
	private String lastPageNo;
	@Column(column = "name")
	private String name;
	@Column(column = "nextPageNo")
	private String nextPageNo;
	@Column(column = "pageNo")
	private String pageNo;
	@Column(column = "pageSize")
	private String pageSize;
	@Column(column = "paperNum")
	private String paperNum;
	@Column(column = "parentId")
	private String parentId;
	@Column(column = "pauseNum")
	private String pauseNum;
	@Column(column = "previousPageNo")
	private String previousPageNo;
	@Column(column = "serName")
	private String serName;
	@Column(column = "skuCode")
	private String skuCode;
	@Column(column = "subjectCode")
	private String subjectCode;
	@Column(column = "totalPages")
	private String totalPages;
	@Column(column = "totalRecords")
	private String totalRecords;
	@Column(column = "type")
	private String type;
	@Column(column = "typeCode")
	private String typeCode;

	@Column(column = "paperIdList")
	private String paperIdList;// 收藏的试卷的集合
	@Column(column = "userId")
	private String userId;

	/**
	 * Declared as a column although its type is a List of Paper objects.
	 */
	@Column(column = "records")
	private List<Paper> records;

	@Column(column = "wrongNum")
	private String wrongNum;// 错题数目

	/**
	 * None of the getters converts or validates: an unset String column returns null and an unset
	 * id returns 0.
	 */
	public String getAverageScore() {
		return averageScore;
	}

	public String getChapterId() {
		return chapterId;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public String getDonePaperNum() {
		return donePaperNum;
	}

	public String getDoneStuNum() {
		return doneStuNum;
	}

	public String getFesName() {
		return fesName;
	}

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

	public String getName() {
		return name;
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

	public String getPaperIdList() {
		return paperIdList;
	}

	public String getPaperNum() {
		return paperNum;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPauseNum() {
		return pauseNum;
	}

	public String getPreviousPageNo() {
		return previousPageNo;
	}

	public List<Paper> getRecords() {
		return records;
	}

	public String getSerName() {
		return serName;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public String getTotalRecords() {
		return totalRecords;
	}

	public String getType() {
		return type;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getUserId() {
		return userId;
	}

	public String getWrongNum() {
		return wrongNum;
	}

	/**
	 * Setters store their argument as given, null included, with no parsing or trimming.
	 */
	public void setAverageScore(String averageScore) {
		this.averageScore = averageScore;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public void setDonePaperNum(String donePaperNum) {
		this.donePaperNum = donePaperNum;
	}

	public void setDoneStuNum(String doneStuNum) {
		this.doneStuNum = doneStuNum;
	}

	public void setFesName(String fesName) {
		this.fesName = fesName;
	}

	public void setFirstIndex(String firstIndex) {
		this.firstIndex = firstIndex;
	}

	public void setFirstPageNo(String firstPageNo) {
		this.firstPageNo = firstPageNo;
	}

	/**
	 * Must be called before an insert, since the id is not assigned automatically.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setLastPageNo(String lastPageNo) {
		this.lastPageNo = lastPageNo;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setPaperIdList(String paperIdList) {
		this.paperIdList = paperIdList;
	}

	public void setPaperNum(String paperNum) {
		this.paperNum = paperNum;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPauseNum(String pauseNum) {
		this.pauseNum = pauseNum;
	}

	public void setPreviousPageNo(String previousPageNo) {
		this.previousPageNo = previousPageNo;
	}

	public void setRecords(List<Paper> records) {
		this.records = records;
	}

	public void setSerName(String serName) {
		this.serName = serName;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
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

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWrongNum(String wrongNum) {
		this.wrongNum = wrongNum;
	}

	@Override
	public String toString() {
		// The output begins with "AA [" rather than the class name, and records is printed through
		// the Paper list's own toString after "records======".
		return "AA [averageScore=" + averageScore + ", chapterId="
				+ chapterId + ", collectNum=" + collectNum + ", donePaperNum="
				+ donePaperNum + ", doneStuNum=" + doneStuNum + ", fesName="
				+ fesName + ", firstIndex=" + firstIndex + ", firstPageNo="
				+ firstPageNo + ", lastPageNo=" + lastPageNo + ", name="
				+ name + ", nextPageNo=" + nextPageNo + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", paperNum=" + paperNum
				+ ", parentId=" + parentId + ", pauseNum=" + pauseNum
				+ ", previousPageNo=" + previousPageNo + ", serName=" + serName
				+ ", skuCode=" + skuCode + ", subjectCode=" + subjectCode
				+ ", totalPages=" + totalPages + ", totalRecords="
				+ totalRecords + ", type=" + type + ", typeCode=" + typeCode
				+ ", paperIdList=" + paperIdList + ", userId=" + userId
				+ ", records======" + records + ", wrongNum="
				+ wrongNum + "]";
	}

}
