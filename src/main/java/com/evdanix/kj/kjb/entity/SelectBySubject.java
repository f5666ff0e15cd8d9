/*
 * Holds one subject choice, a named entry with group and category ids, mapped by xUtils DbUtils to
 * the table SelectBySubject with a caller-assigned id.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * @description  科目选择的实体类
 */
@Table(name = "SelectBySubject")
public class SelectBySubject implements Serializable{

	@NoAutoIncrement
	@Column(column = "id")
	private int id;

	@Column(column = "sysDicName")
	private String sysDicName;

	@Column(column = "groupId")
	private int groupId;

    @Column(column = "categoryId")
	private int categoryId;

	public SelectBySubject() {

	}

	public SelectBySubject(int id,String sysDicName, int groupId, int categoryId) {
		this.id = id;
		this.sysDicName = sysDicName;
		this.groupId = groupId;
		this.categoryId = categoryId;
	}

	/**
	 * Takes the name first and the id second, the reverse of the four-argument form, and leaves
	 * groupId and categoryId at 0.
	 */
	public SelectBySubject(String sysDicName, int id) {
		this.sysDicName = sysDicName;
		this.id = id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getId() {
		return id;
	}

	public String getSysDicName() {
		return sysDicName;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSysDicName(String sysDicName) {
		this.sysDicName = sysDicName;
	}

	@Override
	public String toString() {
		return "selectBySubject{" +
				"id=" + id +
				", sysDicName='" + sysDicName + '\'' +
				", groupId=" + groupId +
                ", categoryId=" + categoryId +
				'}';
	}
}
