/*
 * Stores a student card row in the StudentCard table through xUtils' @Table and @Column, extending
 * BaseEntityAuto. It keeps the sku and class type names, class number, the user's name and contact
 * fields (mobile, email, qq), and ints for classesId, studentId and isDrop, with no checks on any
 * of them.
 */
package com.evdanix.lorlevia.entity.business.classes;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 学员证
 */
@Table(name = "StudentCard")
public class StudentCard extends BaseEntityAuto implements Serializable{

	/**
	 * Unlike Classes, which names this value's column classes_id, this table uses classesId, so a
	 * query on each table must use that table's own column string.
	 */
	@Column(column = "classesId")
	private int classesId;
	@Column(column = "skuName")
	private String skuName;
	@Column(column = "classNo")
	private String classNo;
	@Column(column = "userName")
	private String userName;
	@Column(column = "classTypeName")
	private String classTypeName;
	/**
	 * mobile, email and qq are free text with no format check here.
	 */
	@Column(column = "mobile")
	private String mobile;
	@Column(column = "email")
	private String email;
	@Column(column = "qq")
	private String qq;
	@Column(column = "studentId")
	private int studentId;
	@Column(column = "isDrop")
	private int isDrop;
	public String getClassNo() {
		return classNo;
	}
	public String getClassTypeName() {
		return classTypeName;
	}
	public int getClassesId() {
		return classesId;
	}
	public String getEmail() {
		return email;
	}
	public int getIsDrop() {
		return isDrop;
	}
	public String getMobile() {
		return mobile;
	}
	public String getQq() {
		return qq;
	}
	public String getSkuName() {
		return skuName;
	}

	public int getStudentId() {
		return studentId;
	}
	public String getUserName() {
		return userName;
	}
	public void setClassNo(String classNo) {
		this.classNo = classNo;
	}
	public void setClassTypeName(String classTypeName) {
		this.classTypeName = classTypeName;
	}
	public void setClassesId(int classesId) {
		this.classesId = classesId;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIsDrop(int isDrop) {
		this.isDrop = isDrop;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}


}
