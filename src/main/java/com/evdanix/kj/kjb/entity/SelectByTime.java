/*
 * Holds one year choice with its group and category ids, mapped by xUtils DbUtils to the table
 * SelectByTime; the id is assigned by the caller, not the database.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * @description  时间选择的实体类
 */
@Table(name = "SelectByTime")
public class SelectByTime implements Serializable {

    /**
     * A year as a plain int; no range is checked.
     */
    @Column(column = "dateYear")
	private int dateYear;

	@NoAutoIncrement
    @Column(column = "id")
	private int id;

	@Column(column = "groupId")
	private int groupId;

    @Column(column = "categoryId")
	private int categoryId;

	public SelectByTime() {

	}

	/**
	 * Leaves groupId and categoryId at 0, so only the year and id are set.
	 */
	public SelectByTime(int dateYear, int id) {
		this.dateYear = dateYear;
		this.id = id;
	}

	/**
	 * Puts id last, after groupId and categoryId, while the two-argument form has it second. All
	 * four are ints, so a wrong order still compiles.
	 */
	public SelectByTime(int dateYear, int groupId, int categoryId, int id) {
		this.dateYear = dateYear;
		this.groupId = groupId;
		this.categoryId = categoryId;
		this.id = id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getDateYear() {
		return dateYear;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getId() {
		return id;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDateYear(int dateYear) {
		this.dateYear = dateYear;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "selectByTime{" +
				"dateYear=" + dateYear +
				", groupId=" + groupId +
                ", categoryId=" + categoryId +
				", id=" + id +
				'}';
	}
}
