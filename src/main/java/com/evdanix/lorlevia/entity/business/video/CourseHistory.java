/*
 * Records a history entry for a lecture of a course as a row of the CourseHistory table, holding
 * courseId, lectureId and userId along with progress, time and sync columns. The fields after the
 * unannotated block (title, course, chapterName, chapterOrder, lectureName, coverUrl,
 * lectureOrder) have no column annotation and carry display data that callers set beside the
 * stored columns. Every method is plain field access with no checks.
 */
package com.evdanix.lorlevia.entity.business.video;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**课程历史记录,表实体类
 * @Column需要添加 column 属性
 */
@Table(name = "CourseHistory")
public class CourseHistory  extends BaseEntityNoAuto implements Serializable{

	@Column(column = "courseId")
	private int courseId;
	@Column(column = "lectureId")
	private int lectureId;
	/**
	 * progress and timeProgress are Strings kept as set; nothing here parses them into numbers or
	 * bounds them.
	 */
	@Column(column = "progress")
	private String progress;
	@Column(column = "timeProgress")
	private String timeProgress;
	@Column(column = "visitTime")
	private String visitTime;
	@Column(column = "userId")
	private int userId;
	@Column(column = "studyNum")
	private int studyNum;
	@Column(column = "type")
	private int type;
	/**
	 * updateTime and syncTime are longs while visitTime is a String, so a caller comparing the two
	 * kinds of time must convert visitTime first.
	 */
	@Column(column = "update_time")
	private long updateTime;
	@Column(column = "studyState")
	private int  studyState;
	/**
	 * sync and isDel are plain ints; a new record holds 0 in each, as in every int column here.
	 */
	@Column(column = "sync")
	private int  sync;
	@Column(column = "sync_time")
	private long syncTime;
	@Column(column = "is_del")
	private int isDel;
	
	//不存入数据库的字段
	private String title;
	/**
	 * Serializing a history also serializes this nested Course. Course has only primitive and
	 * String fields, so that step succeeds.
	 */
	private Course course;
	private String chapterName;
	private int chapterOrder;
	private String lectureName;
	private String coverUrl;
	private int lectureOrder;
	


	public String getChapterName() {
		return chapterName;
	}
	public int getChapterOrder() {
		return chapterOrder;
	}
	public Course getCourse() {
		return course;
	}
	public int getCourseId() {
		return courseId;
	}
	public String getCoverUrl() {
		return coverUrl;
	}

	public int getIsDel() {
		return isDel;
	}

	public int getLectureId() {
		return lectureId;
	}
	public String getLectureName() {
		return lectureName;
	}
	public int getLectureOrder() {
		return lectureOrder;
	}
	public String getProgress() {
		return progress;
	}

	public int getStudyNum() {
		return studyNum;
	}
	public int getStudyState() {
		return studyState;
	}
	public int getSync() {
		return sync;
	}
	public long getSyncTime() {
		return syncTime;
	}
	public String getTimeProgress() {
		return timeProgress;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public int getUserId() {
		return userId;
	}
	public String getVisitTime() {
		return visitTime;
	}
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}
	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}
	/**
	 * Only the reference is stored; courseId is not updated from the Course, so the two can
	 * disagree unless the caller sets both.
	 */
	public void setCourse(Course course) {
		this.course = course;
	}
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	public void setLectureId(int lectureId) {
		this.lectureId = lectureId;
	}
	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}
	public void setLectureOrder(int lectureOrder) {
		this.lectureOrder = lectureOrder;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}
	public void setStudyNum(int studyNum) {
		this.studyNum = studyNum;
	}
	public void setStudyState(int studyState) {
		this.studyState = studyState;
	}
	public void setSync(int sync) {
		this.sync = sync;
	}
	public void setSyncTime(long syncTime) {
		this.syncTime = syncTime;
	}
	public void setTimeProgress(String timeProgress) {
		this.timeProgress = timeProgress;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

}
