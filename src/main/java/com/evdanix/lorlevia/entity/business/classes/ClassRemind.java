/*
 * Stores a class reminder row in the ClassRemind table through xUtils' @Table and @Column mapping,
 * extending BaseEntityAuto. It holds its counts and flags as ints, and the course name, week,
 * message and percentCompelet as Strings. No field is checked or derived from another.
 */
package com.evdanix.lorlevia.entity.business.classes;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 班级提醒
 * 
 */
@Table(name = "ClassRemind")
public class ClassRemind extends BaseEntityAuto implements Serializable{

	@Column(column = "status")
	private int status;
	@Column(column = "canUpgrade")
	private int canUpgrade;
	@Column(column = "noReady")
	private int noReady;
	@Column(column = "escape")
	private int escape;
	@Column(column = "vacate")
	private int vacate;
	@Column(column = "message")
	private String message;
	@Column(column = "classCount")
	private int classCount;
	@Column(column = "courseName")
	private String courseName;
	@Column(column = "week")
	private String week;
	/**
	 * Kept as text, so no number or range is enforced here; code that reads it must parse it
	 * itself, and the column string keeps the spelling as written.
	 */
	@Column(column = "percentCompelet")
	private String percentCompelet;
	@Column(column = "courseDay")
	private int courseDay;

	public int getCanUpgrade() {
		return canUpgrade;
	}

	public int getClassCount() {
		return classCount;
	}

	public int getCourseDay() {
		return courseDay;
	}

	public String getCourseName() {
		return courseName;
	}

	public int getEscape() {
		return escape;
	}

	public String getMessage() {
		return message;
	}

	public int getNoReady() {
		return noReady;
	}

	public String getPercentCompelet() {
		return percentCompelet;
	}

	public int getStatus() {
		return status;
	}

	public int getVacate() {
		return vacate;
	}

	public String getWeek() {
		return week;
	}

	public void setCanUpgrade(int canUpgrade) {
		this.canUpgrade = canUpgrade;
	}

	public void setClassCount(int classCount) {
		this.classCount = classCount;
	}

	public void setCourseDay(int courseDay) {
		this.courseDay = courseDay;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setEscape(int escape) {
		this.escape = escape;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNoReady(int noReady) {
		this.noReady = noReady;
	}

	public void setPercentCompelet(String percentCompelet) {
		this.percentCompelet = percentCompelet;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVacate(int vacate) {
		this.vacate = vacate;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
