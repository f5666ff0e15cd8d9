/*
 * Describes one lesson of a class with its course id and name, the chapter and class it belongs
 * to, its date, start and end time strings, state ints, and links for live, replay, video, slides
 * and exam. It has no table mapping and no logic; it is carried in ClassChapterDetail's lesson
 * list and as Classes.ontimeCourse, and it implements Serializable like both of them.
 */
package com.evdanix.lorlevia.entity.business.classes;

import java.io.Serializable;

/**
 * 课程
 * 
 */
public class Lesson implements Serializable {
	/**
	 * afterDay, afterTime and beforeTime are bare ints; no unit or range is fixed here, and no
	 * check relates them to startTime or endTime.
	 */
	private int afterDay;// 转播是否开启条件

	private int afterTime;// 课程开始开启转播时长

	private int appState;// 预约状态
	private int beforeTime;// 可预约的开始时长
	/**
	 * buy, chapterName and chapterOrder repeat the fields of the same names on ClassChapter and
	 * ClassChapterDetail; each object keeps its own copy, so changing the chapter does not change
	 * its lessons.
	 */
	private int buy;
	private int chapterId;// 所属章节
	private String chapterName;

	private int chapterOrder;

	private int classId;// 班级id
	private int courseId;// 课程编号
	private String courseName;// 课程名称
	/**
	 * courseOrder is a plain int; this class does not sort by it or check it against other
	 * lessons.
	 */
	private int courseOrder;

	/**
	 * date, startTime and endTime are unparsed Strings, so whatever format the source sends is
	 * kept as is, and comparing them as times needs parsing elsewhere.
	 */
	private String date;// 日期

	private String endTime;// 课程结束时间
	/**
	 * escape and vacate are ints with the same names as the ClassRemind counts; nothing here links
	 * a lesson's values to a reminder's.
	 */
	private int escape;
	private String examUrl;// 考试链接
	private String liveUrl;// 直播地址
	private int onTime;// 默认是否开启转播

	/**
	 * paperId and userPaperId are independent ints, and each is zero when no value has been set.
	 */
	private int paperId;// 试卷Id

	private String ppt;// ppt 地址
	private String startTime;// 课程开始时间
	private int status;// 课程状态
	private int userPaperId;// 考试结果id

	private int vacate;
	private String vedioUrl;// 回放地址
	private String video;// 播放地址
	private String week;// 星期几

	public int getAfterDay() {
		return afterDay;
	}

	public int getAfterTime() {
		return afterTime;
	}

	public int getAppState() {
		return appState;
	}

	public int getBeforeTime() {
		return beforeTime;
	}

	public int getBuy() {
		return buy;
	}


	public int getChapterId() {
		return chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getChapterOrder() {
		return chapterOrder;
	}

	public int getClassId() {
		return classId;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public int getCourseOrder() {
		return courseOrder;
	}

	public String getDate() {
		return date;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getEscape() {
		return escape;
	}

	public String getExamUrl() {
		return examUrl;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public int getOnTime() {
		return onTime;
	}

	public int getPaperId() {
		return paperId;
	}

	public String getPpt() {
		return ppt;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public int getUserPaperId() {
		return userPaperId;
	}

	public int getVacate() {
		return vacate;
	}

	public String getVedioUrl() {
		return vedioUrl;
	}

	public String getVideo() {
		return video;
	}

	public String getWeek() {
		return week;
	}

	public void setAfterDay(int afterDay) {
		this.afterDay = afterDay;
	}

	public void setAfterTime(int afterTime) {
		this.afterTime = afterTime;
	}

	public void setAppState(int appState) {
		this.appState = appState;
	}

	public void setBeforeTime(int beforeTime) {
		this.beforeTime = beforeTime;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}


	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseOrder(int courseOrder) {
		this.courseOrder = courseOrder;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEscape(int escape) {
		this.escape = escape;
	}

	public void setExamUrl(String examUrl) {
		this.examUrl = examUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setOnTime(int onTime) {
		this.onTime = onTime;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setPpt(String ppt) {
		this.ppt = ppt;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserPaperId(int userPaperId) {
		this.userPaperId = userPaperId;
	}

	public void setVacate(int vacate) {
		this.vacate = vacate;
	}

	public void setVedioUrl(String vedioUrl) {
		this.vedioUrl = vedioUrl;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
