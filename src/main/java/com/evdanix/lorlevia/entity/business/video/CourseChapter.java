/*
 * Holds one chapter as a row of the CourseChapter table, tied to a course through courseId; the
 * getters and setters are plain field access. The lectures list has no column annotation and is
 * filled in only when a caller calls setLectures.
 */
package com.evdanix.lorlevia.entity.business.video;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**课程chapter,表实体类
 * @Column需要添加 column 属性
 */
@Table(name = "CourseChapter")
public class CourseChapter extends BaseEntityNoAuto implements Serializable{

	@Column(column = "chapterDesc")
	private String chapterDesc;
	@Column(column = "chapterName")
	private String chapterName;
	@Column(column = "chapterOrder")
	private int chapterOrder;
	@Column(column = "courseId")
	private int courseId;
	@Column(column = "lectureNum")
	private int lectureNum;
	@Column(column = "questions")
	private String questions;
	/**
	 * Serializing a chapter also writes this list, so the list and each Lecture in it must be
	 * Serializable or writeObject throws NotSerializableException. It stays null until setLectures
	 * is called.
	 */
	private List<Lecture> lectures;

	public String getChapterDesc() {
		return chapterDesc;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getChapterOrder() {
		return chapterOrder;
	}

	public int getCourseId() {
		return courseId;
	}

	public int getLectureNum() {
		return lectureNum;
	}

	public List<Lecture> getLectures() {
		return lectures;
	}

	public String getQuestions() {
		return questions;
	}

	public void setChapterDesc(String chapterDesc) {
		this.chapterDesc = chapterDesc;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setLectureNum(int lectureNum) {
		this.lectureNum = lectureNum;
	}

	/**
	 * The list is kept by reference, not copied, so later changes made by the caller show through
	 * getLectures.
	 */
	public void setLectures(List<Lecture> lectures) {
		this.lectures = lectures;
	}

	public void setQuestions(String questions) {
		this.questions = questions;
	}

}
