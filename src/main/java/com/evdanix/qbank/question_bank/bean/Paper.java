/*
 * A paper record that xUtils annotations map to the QbankPaper table, with one column per
 * annotated field. It packs several groups into one flat class: scores and progress, paging
 * values, video fields, live-class and schedule fields, audit fields, and nested Paper, UserPaper
 * and StaticPaper objects. Most accessors read or replace a single field. The exceptions are
 * setPaperId and setId, which each write both the String paperId and the int id, so whichever of
 * the two runs last sets both values.
 */
package com.evdanix.qbank.question_bank.bean;

import com.evdanix.qbank.question_bank.util.StringUtil;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "QbankPaper")
public class Paper{
	/**
	 * Scores, counts and most numeric-looking values here are Strings, so callers have to parse
	 * them and deal with null or non-numeric text.
	 */
	@Column(column = "exceedNum")
	private String exceedNum;
	
	/**
	 * myscore is a boxed Double and can be null, unlike paperType below, which is an int and reads
	 * 0 when unset.
	 */
	@Column(column = "myscore")
	private Double myscore;
	
	@Column(column = "paperType")
	private int paperType;
	
	@Column(column = "getScore")
	private String getScore;
	@Column(column = "titleCount")
	private String titleCount;
	@Column(column = "totalScore")
	private String totalScore;
	
	@Column(column = "spendTime")
	private String spendTime;
	@Column(column = "maxScore")
	private String maxScore;
	@Column(column = "paperStatus")
	private String paperStatus;
	/**
	 * The annotation value names the column, so renaming the field alone would keep the stored
	 * column as usrdNum.
	 */
	@Column(column = "usrdNum")
	private String usrdNum;
	/**
	 * paperId mirrors id as text; because both setters write the pair, the two are equal after any
	 * call through either setter.
	 */
	@Column(column = "paperId")
	private String paperId;
	@Column(column = "userPaperId")
	private String userPaperId;
	@Column(column = "chapterName")
	private String chapterName;
	@Column(column = "userId")
	private String userId;
	@Column(column = "paperName")
	private String paperName;
	@Column(column = "avgScore")
	private String avgScore;
	@Column(column = "relateScore")
	private String relateScore;
	@Column(column = "donePaperNum")
	private String donePaperNum;
	@Column(column = "doneNum")
	private String doneNum;
	/**
	 * The paging values, totalRecords through firstIndex, are stored as Strings on the paper
	 * itself, one set per row.
	 */
	@Column(column = "totalRecords")
	private String totalRecords;
	@Column(column = "pageSize")
	private String pageSize;
	@Column(column = "totalPages")
	private String totalPages;
	@Column(column = "pageNo")
	private String pageNo;
	@Column(column = "firstPageNo")
	private String firstPageNo;
	@Column(column = "lastPageNo")
	private String lastPageNo;
	@Column(column = "previousPageNo")
	private String previousPageNo;
	@Column(column = "nextPageNo")
	private String nextPageNo;
	@Column(column = "firstIndex")
	private String firstIndex;
	
	
	
	@Column(column = "videoStatus")
	private String videoStatus;
	@Column(column = "videoId")
	private String videoId;
	public String getVideoId() {
		return videoId;
	}
	
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	/**
	 * paper_id, userPaper_id and staticPaper_id are plain ints that sit beside the nested paper,
	 * userPaper and staticPaper objects; nothing in this class ties each id to its object.
	 */
	@Column(column = "paper_id")
	private int paper_id;
	@Column(column = "userPaper_id")
	private int userPaper_id;
	

	@Column(column = "staticPaper_id")
	private int staticPaper_id;

	@Column(column = "videoDate")
	private String videoDate;
	
	
	
	/**
	 * week is plain text in its own column; nothing here derives it from videoDate or classDate.
	 */
	@Column(column = "week") 
	private String week;
	
	/**
	 * A Paper can hold another Paper, so instances can nest; toString does not print these nested
	 * objects and so cannot loop through them.
	 */
	@Column(column = "paper")
	private Paper paper;
	@Column(column = "userPaper")
	private UserPaper userPaper;
	@Column(column = "staticPaper")
	private StaticPaper staticPaper;
	
	public String getExceedNum() {
		return exceedNum;
	}
	public String getGetScore() {
		return getScore;
	}
	public String getTitleCount() {
		return titleCount;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public String getSpendTime() {
		return spendTime;
	}
	public String getMaxScore() {
		return maxScore;
	}
	public String getPaperStatus() {
		return paperStatus;
	}
	public String getUsrdNum() {
		return usrdNum;
	}
	public String getPaperId() {
		return paperId;
	}
	public String getUserPaperId() {
		return userPaperId;
	}
	public String getChapterName() {
		return chapterName;
	}
	public String getUserId() {
		return userId;
	}
	public String getPaperName() {
		return paperName;
	}
	public String getAvgScore() {
		return avgScore;
	}
	public String getRelateScore() {
		return relateScore;
	}
	public String getDonePaperNum() {
		return donePaperNum;
	}
	public String getDoneNum() {
		return doneNum;
	}
	public String getTotalRecords() {
		return totalRecords;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getTotalPages() {
		return totalPages;
	}
	public String getPageNo() {
		return pageNo;
	}
	public String getFirstPageNo() {
		return firstPageNo;
	}
	public String getLastPageNo() {
		return lastPageNo;
	}
	public String getPreviousPageNo() {
		return previousPageNo;
	}
	public String getNextPageNo() {
		return nextPageNo;
	}
	public String getFirstIndex() {
		return firstIndex;
	}
	
	public Paper getPaper() {
		return paper;
	}
	
	public UserPaper getUserPaper() {
		return userPaper;
	}

	public StaticPaper getStaticPaper() {
		return staticPaper;
	}
	public void setExceedNum(String exceedNum) {
		this.exceedNum = exceedNum;
	}
	public void setGetScore(String getScore) {
		this.getScore = getScore;
	}
	public void setTitleCount(String titleCount) {
		this.titleCount = titleCount;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public void setSpendTime(String spendTime) {
		this.spendTime = spendTime;
	}
	public void setMaxScore(String maxScore) {
		this.maxScore = maxScore;
	}
	public void setPaperStatus(String paperStatus) {
		this.paperStatus = paperStatus;
	}
	public void setUsrdNum(String usrdNum) {
		this.usrdNum = usrdNum;
	}
	// keeps paperId and id in sync; an empty paperId falls back to the current id
	public void setPaperId(String paperId) {
		// Example: with id 7, setPaperId(null) stores paperId "7" and leaves id at 7, while
		// setPaperId("123") stores "123" and sets id to 123. If paperId is not a decimal integer,
		// Integer.parseInt throws NumberFormatException after paperId has already been assigned,
		// leaving id unchanged.
		if(StringUtil.isEmpty(paperId)){
			paperId = String.valueOf(id);
		}
		this.paperId = paperId;
		this.id = Integer.parseInt(paperId);
	}
	public void setUserPaperId(String userPaperId) {
		this.userPaperId = userPaperId;
	}
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}
	public void setRelateScore(String relateScore) {
		this.relateScore = relateScore;
	}
	public void setDonePaperNum(String donePaperNum) {
		this.donePaperNum = donePaperNum;
	}
	public void setDoneNum(String doneNum) {
		this.doneNum = doneNum;
	}
	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public void setFirstPageNo(String firstPageNo) {
		this.firstPageNo = firstPageNo;
	}
	public void setLastPageNo(String lastPageNo) {
		this.lastPageNo = lastPageNo;
	}
	public void setPreviousPageNo(String previousPageNo) {
		this.previousPageNo = previousPageNo;
	}
	public void setNextPageNo(String nextPageNo) {
		this.nextPageNo = nextPageNo;
	}
	public void setFirstIndex(String firstIndex) {
		this.firstIndex = firstIndex;
	}
	
	public void setPaper(Paper paper) {
		this.paper = paper;
	}
	public void setUserPaper(UserPaper userPaper) {
		this.userPaper = userPaper;
	}
	
	public void setStaticPaper(StaticPaper staticPaper) {
		this.staticPaper = staticPaper;
	}
	
	public String getVideoStatus() {
		return videoStatus;
	}
	public void setVideoStatus(String videoStatus) {
		this.videoStatus = videoStatus;
	}

	
	public String getWeek() {
		return week;
	}
	
	public int getPaper_id() {
		return paper_id;
	}
	
	public int getUserPaper_id() {
		return userPaper_id;
	}
	
	public int getStaticPaper_id() {
		return staticPaper_id;
	}
	
	public void setWeek(String week) {
		this.week = week;
	}
	
	public void setPaper_id(int paper_id) {
		this.paper_id = paper_id;
	}
	
	public void setUserPaper_id(int userPaper_id) {
		this.userPaper_id = userPaper_id;
	}
	
	public void setStaticPaper_id(int staticPaper_id) {
		this.staticPaper_id = staticPaper_id;
	}
	
	public String getVideoDate() {
		return videoDate;
	}
	public void setVideoDate(String videoDate) {
		this.videoDate = videoDate;
	}

	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	/**
	 * name starts as an empty string, so getName returns "" rather than null unless setName is
	 * given null.
	 */
	@Column(column = "name")
	private String name="";
	@Column(column = "type")
	private Integer type;
	/**
	 * Time values come in two forms: startTime, updateTime, answerTime and checkTime are
	 * java.util.Date, while videoDate, pptDate, classDate and endTime are Strings.
	 */
	@Column(column ="startTime")
	private Date startTime;
	@Column(column = "status")
	private Integer status;
	@Column(column = "updateTime")
	private Date updateTime;
	/**
	 * Boxed fields such as type, status, duibaGroupId and totalCount read null when unset, while
	 * int fields such as skuCode and chapterCode read 0, so readers cannot treat the two kinds of
	 * default the same way.
	 */
	@Column(column = "duibaGroupId")
	private Integer duibaGroupId;
	/**
	 * skuCode is an int and sku, declared later, is a String; they are separate columns, and
	 * neither setter updates the other.
	 */
	@Column(column = "skuCode")
	private int skuCode;
	@Column(column = "subjectCode")
	private int subjectCode;
	/**
	 * answerDate is an Integer, not a Date, and stays null until it is set.
	 */
	@Column(column = "answerDate")
	private Integer answerDate;
	/**
	 * updator and checker are int values kept apart from the updatorUserName and checkerUserName
	 * text; nothing here keeps each pair consistent.
	 */
	@Column(column = "updator")
	private int updator;
	@Column(column = "answerTime")
	private Date answerTime;
	@Column(column = "chapterCode")
	private int chapterCode;
	@Column(column = "checker")
	private int checker;
	@Column(column = "checkTime")
	private Date checkTime;
	@Column(column = "updatorUserName")
	private String updatorUserName;
	@Column(column = "checkerUserName")
	private String checkerUserName;
	@Column(column = "totalCount")
	private Integer totalCount;
	
	
	/**
	 * The live-class and schedule fields from here through endTime are all Strings, and toString
	 * does not print any of them.
	 */
	@Column(column = "liveRoomId")
	private String liveRoomId;
	
	
	@Column(column ="classOrder")
	private String  classOrder;
	
	@Column(column ="pptDate")
	private String pptDate;
	
	
	@Column(column ="classDate")
	private String  classDate;
	
	@Column(column ="classScheduleId")
	private String  classScheduleId;
	
	@Column(column ="scheduleName")
	private String  scheduleName;
	
	@Column(column ="pptUrl")
	private String  pptUrl;
	
	@Column(column ="teacherUserId")
	private String  teacherUserId;
	
	@Column(column ="classId")
	private String  classId;
	
	@Column(column ="teacherId")
	private String  teacherId;
	
	@Column(column ="courseName")
	private String  courseName;
	
	/**
	 * myid2 is an int separate from id; no setter links it to id or paperId.
	 */
	@Column(column ="myid2")
	private int myid2;
	
	@Column(column ="chapterId")
	private String  chapterId;
	
	@Column(column ="typeCode")
	private int  typeCode;
	
	@Column(column ="sku")
	private String  sku;
	
	
	
	@Column(column ="sortData")
	private String  sortData;
	
	
	@Column(column ="totalStudent")
	private String  totalStudent;
	
	@Column(column ="endTime")
	private String  endTime;
	
	public int getMyid2() {
		return myid2;
	}

	public void setMyid2(int myid2) {
		this.myid2 = myid2;
	}



	public String getLiveRoomId() {
		return liveRoomId;
	}

	public void setLiveRoomId(String liveRoomId) {
		this.liveRoomId = liveRoomId;
	}

	public String getClassOrder() {
		return classOrder;
	}

	public void setClassOrder(String classOrder) {
		this.classOrder = classOrder;
	}

	public String getPptDate() {
		return pptDate;
	}

	public void setPptDate(String pptDate) {
		this.pptDate = pptDate;
	}

	public String getClassDate() {
		return classDate;
	}

	public void setClassDate(String classDate) {
		this.classDate = classDate;
	}

	public String getClassScheduleId() {
		return classScheduleId;
	}

	public void setClassScheduleId(String classScheduleId) {
		this.classScheduleId = classScheduleId;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getPptUrl() {
		return pptUrl;
	}

	public void setPptUrl(String pptUrl) {
		this.pptUrl = pptUrl;
	}

	public String getTeacherUserId() {
		return teacherUserId;
	}

	public void setTeacherUserId(String teacherUserId) {
		this.teacherUserId = teacherUserId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSortData() {
		return sortData;
	}

	public void setSortData(String sortData) {
		this.sortData = sortData;
	}

	public String getTotalStudent() {
		return totalStudent;
	}

	public void setTotalStudent(String totalStudent) {
		this.totalStudent = totalStudent;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * The public no-argument constructor leaves every field at its default, except name, which is
	 * "", so an instance built through reflection starts in that state.
	 */
	public Paper() {
		super();
	}

	public Integer getDuibaGroupId() {
		return duibaGroupId;
	}

	public void setDuibaGroupId(Integer duibaGroupId) {
		this.duibaGroupId = duibaGroupId;
	}

	public int getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(int skuCode) {
		this.skuCode = skuCode;
	}

	public int getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(int subjectCode) {
		this.subjectCode = subjectCode;
	}


	public int getUpdator() {
		return updator;
	}

	public void setUpdator(int updator) {
		this.updator = updator;
	}

	public int getChapterCode() {
		return chapterCode;
	}

	public void setChapterCode(int chapterCode) {
		this.chapterCode = chapterCode;
	}

	public int getChecker() {
		return checker;
	}

	public void setChecker(int checker) {
		this.checker = checker;
	}

	
	public String getUpdatorUserName() {
		return updatorUserName;
	}

	public void setUpdatorUserName(String updatorUserName) {
		this.updatorUserName = updatorUserName;
	}

	public String getCheckerUserName() {
		return checkerUserName;
	}

	public void setCheckerUserName(String checkerUserName) {
		this.checkerUserName = checkerUserName;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	public Integer getType() {
		return type;
	}
	public Date getStartTime() {
		return startTime;
	}
	public Integer getStatus() {
		return status;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	
	public Integer getAnswerDate() {
		return answerDate;
	}

	public Date getAnswerTime() {
		return answerTime;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	// keeps id and paperId in sync; an id of 0 falls back to the current paperId
	public void setId(int id) {
		// Example: with paperId "45", setId(0) sets id to 45 and paperId to "45"; setId(9) sets id
		// to 9 and overwrites paperId with "9"; setId(0) with an empty paperId leaves id at 0 and
		// paperId at "0". If paperId is non-empty and not numeric, setId(0) throws
		// NumberFormatException before either field changes.
		if(id == 0 && !StringUtil.isEmpty(paperId)){
			id = Integer.parseInt(paperId);
		}
		this.id = id;
		this.paperId = String.valueOf(id);
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
	public void setAnswerDate(Integer answerDate) {
		this.answerDate = answerDate;
	}

	public void setAnswerTime(Date answerTime) {
		this.answerTime = answerTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	
	public Double getMyscore() {
		return myscore;
	}
	public void setMyscore(Double myscore) {
		this.myscore = myscore;
	}
	public int getPaperType() {
		return paperType;
	}
	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}

	/**
	 * Prints the score, paging, audit and id fields, but leaves out the video, live-class and
	 * schedule fields, the nested objects and the paper_id-style ints, so it shows none of those
	 * values when debugging.
	 */
	@Override
	public String toString() {
		return "Paper{" +
				"myscore=" + myscore +
				", paperType=" + paperType +
				", myid2=" + myid2 +
				", typeCode=" + typeCode +
				", exceedNum='" + exceedNum + '\'' +
				", getScore='" + getScore + '\'' +
				", titleCount='" + titleCount + '\'' +
				", totalScore='" + totalScore + '\'' +
				", spendTime='" + spendTime + '\'' +
				", maxScore='" + maxScore + '\'' +
				", paperStatus='" + paperStatus + '\'' +
				", usrdNum='" + usrdNum + '\'' +
				", paperId='" + paperId + '\'' +
				", userPaperId='" + userPaperId + '\'' +
				", chapterName='" + chapterName + '\'' +
				", userId='" + userId + '\'' +
				", paperName='" + paperName + '\'' +
				", avgScore='" + avgScore + '\'' +
				", relateScore='" + relateScore + '\'' +
				", donePaperNum='" + donePaperNum + '\'' +
				", doneNum='" + doneNum + '\'' +
				", totalRecords='" + totalRecords + '\'' +
				", pageSize='" + pageSize + '\'' +
				", totalPages='" + totalPages + '\'' +
				", pageNo='" + pageNo + '\'' +
				", firstPageNo='" + firstPageNo + '\'' +
				", lastPageNo='" + lastPageNo + '\'' +
				", previousPageNo='" + previousPageNo + '\'' +
				", nextPageNo='" + nextPageNo + '\'' +
				", firstIndex='" + firstIndex + '\'' +
				", id=" + id +
				", name='" + name + '\'' +
				", type=" + type +
				", startTime=" + startTime +
				", status=" + status +
				", updateTime=" + updateTime +
				", duibaGroupId=" + duibaGroupId +
				", skuCode=" + skuCode +
				", subjectCode=" + subjectCode +
				", answerDate=" + answerDate +
				", updator=" + updator +
				", answerTime=" + answerTime +
				", chapterCode=" + chapterCode +
				", checker=" + checker +
				", checkTime=" + checkTime +
				", updatorUserName='" + updatorUserName + '\'' +
				", checkerUserName='" + checkerUserName + '\'' +
				", totalCount=" + totalCount +
				'}';
	}
}
