/*
 * Represents one class with its class id, student name, image path, drop and visitor flags, sku,
 * and the list of ClassChapter entries that opens onto its chapter, detail and lesson tree.
 */
package com.evdanix.lorlevia.entity.business.classes;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的班级
 * 
 * 
 */
public class MyClass extends BaseEntityNoAuto implements Serializable {

	private int classId;// 对应（课程）班级编号
	private String classStudentName; // 班级学生名称
	private String imagePath;
	private int isDrop;
	private int visitor;
	private int sku; // 产品编号
	/**
	 * Held by reference: getShowDTOs returns this list and setShowDTOs stores the caller's list,
	 * and it is null until set.
	 */
	private ArrayList<ClassChapter> showDTOs;

	public int getClassId() {
		return classId;
	}

	public String getClassStudentName() {
		return classStudentName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getIsDrop() {
		return isDrop;
	}

	public ArrayList<ClassChapter> getShowDTOs() {
		return showDTOs;
	}

	public int getSku() {
		return sku;
	}

	public int getVisitor() {
		return visitor;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setClassStudentName(String classStudentName) {
		this.classStudentName = classStudentName;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setIsDrop(int isDrop) {
		this.isDrop = isDrop;
	}

	public void setShowDTOs(ArrayList<ClassChapter> showDTOs) {
		this.showDTOs = showDTOs;
	}

	public void setSku(int sku) {
		this.sku = sku;
	}

	public void setVisitor(int visitor) {
		this.visitor = visitor;
	}

}
