/*
 * Maps one class record to the xUtils table Classes: identifiers for the class, its class type,
 * schedule, teacher and sku, date strings for its start, end, drop window and application, and int
 * state flags. Apart from ontimeCourse, which has no @Column and holds a single Lesson, every
 * field is annotated as a column. No accessor checks or converts its value.
 */
package com.evdanix.lorlevia.entity.business.classes;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 班级分类
 * 
 */
@Table(name = "Classes")
public class Classes extends BaseEntityNoAuto implements Serializable {

	/**
	 * Column names mix camelCase (appDate, dropEndDate) and snake_case (class_id, teacher_userId),
	 * and the snake_case ones differ from their Java field names, so a query on this table must
	 * use the column string, not the field name.
	 */
	@Column(column = "appDate")
	private String appDate;
	/**
	 * classId (column class_id) and classesId (column classes_id) are two separate ints; nothing
	 * here ties one to the other, so each must be set on its own.
	 */
	@Column(column = "class_id")
	private int classId;
	@Column(column = "class_name")
	private String className;
	@Column(column = "class_no")
	private String classNo;
	@Column(column = "class_state")
	private int classState;
	@Column(column = "class_type_name")
	private String classTypeName;
	@Column(column = "classes_id")
	private int classesId;
	/**
	 * All dates and times here are plain Strings with no parsing or validation, so their format is
	 * whatever the setter receives.
	 */
	@Column(column = "date")
	private String date;
	@Column(column = "dropEndDate")
	private String dropEndDate;
	@Column(column = "dropStartDate")
	private String dropStartDate;
	@Column(column = "enddate")
	private String enddate;
	/**
	 * isDrop and the dropStartDate and dropEndDate strings are stored independently; nothing here
	 * keeps them consistent.
	 */
	@Column(column = "isDrop")
	private int isDrop;
	@Column(column = "schedule_id")
	private int scheduleId;
	@Column(column = "schedule_name")
	private String scheduleName;
	@Column(column = "startdate")
	private String startdate;
	@Column(column = "teacher")
	private String teacher;
	@Column(column = "teacher_id")
	private int teacherId;
	@Column(column = "teacher_userId")
	private int teacherUserId;
	@Column(column = "time")
	private String time;
	@Column(column = "type")
	private int type;
	private Lesson ontimeCourse;
	
	public String getAppDate() {
		return appDate;
	}

	public int getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getClassNo() {
		return classNo;
	}

	public int getClassState() {
		return classState;
	}

	public String getClassTypeName() {
		return classTypeName;
	}

	public int getClassesId() {
		return classesId;
	}

	public String getDate() {
		return date;
	}

	public String getDropEndDate() {
		return dropEndDate;
	}

	public String getDropStartDate() {
		return dropStartDate;
	}

	public String getEnddate() {
		return enddate;
	}

	public int getIsDrop() {
		return isDrop;
	}

	public Lesson getOntimeCourse() {
		return ontimeCourse;
	}

	public int getScheduleId() {
		return scheduleId;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getTeacher() {
		return teacher;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public int getTeacherUserId() {
		return teacherUserId;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setAppDate(String appDate) {
		this.appDate = appDate;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassNo(String classNo) {
		this.classNo = classNo;
	}

	public void setClassState(int classState) {
		this.classState = classState;
	}

	public void setClassTypeName(String classTypeName) {
		this.classTypeName = classTypeName;
	}

	public void setClassesId(int classesId) {
		this.classesId = classesId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDropEndDate(String dropEndDate) {
		this.dropEndDate = dropEndDate;
	}

	public void setDropStartDate(String dropStartDate) {
		this.dropStartDate = dropStartDate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setIsDrop(int isDrop) {
		this.isDrop = isDrop;
	}

	public void setOntimeCourse(Lesson ontimeCourse) {
		this.ontimeCourse = ontimeCourse;
	}

	public void setScheduleId(int scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public void setTeacherUserId(int teacherUserId) {
		this.teacherUserId = teacherUserId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** 1: one of the user's own classes, 0: from another class type's list (ClassDao). */
	@Column(column = "obtainstyle")
	private int obtainstyle;
	/**
	 * classTypeId is a separate column from classTypeName; setting one does not update the other.
	 */
	@Column(column = "classTypeId")
	private int classTypeId;

	public int getObtainstyle() {
		return obtainstyle;
	}

	public void setObtainstyle(int obtainstyle) {
		this.obtainstyle = obtainstyle;
	}

	public int getClassTypeId() {
		return classTypeId;
	}

	public void setClassTypeId(int classTypeId) {
		this.classTypeId = classTypeId;
	}

	@Column(column = "skuId")
	private int skuId;

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}
}
