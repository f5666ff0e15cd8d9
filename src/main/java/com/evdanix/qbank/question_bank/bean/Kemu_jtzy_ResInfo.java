/*
 * Maps rows of the table named Kemu_jtzy_ResInfo_1 for the xUtils database layer. Each row stores
 * the int values userid, skuid and tscid, the text value courseListid, a Tsc object and a list of
 * Paper, plus an id set by the caller. Getters and setters read and write each field on its own.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

@Table(name = "Kemu_jtzy_ResInfo_1")
public class Kemu_jtzy_ResInfo {
	@Column(column = "userid")
	private int userid;
	@Column(column = "skuid")
	private int skuid;
	/**
	 * tscid and courseListid sit beside the tsc object and the courseList. Each has its own
	 * setter, so changing tsc leaves tscid as it was, and keeping the two in step is up to the
	 * caller.
	 */
	@Column(column = "tscid")
	private int tscid;
	@Column(column = "courseListid")
	private String  courseListid;

	@Column(column = "tsc")
	private Tsc tsc;
	@Column(column = "courseList")
	private List<Paper> courseList;

	@NoAutoIncrement
	@Column(column = "id")
	private int id;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getSkuid() {
		return skuid;
	}

	public void setSkuid(int skuid) {
		this.skuid = skuid;
	}

	public int getTscid() {
		return tscid;
	}

	public void setTscid(int tscid) {
		this.tscid = tscid;
	}

	public String  getCourseListid() {
		return courseListid;
	}

	public void setCourseListid(String  courseListid) {
		this.courseListid = courseListid;
	}

	public Tsc getTsc() {
		return tsc;
	}

	public void setTsc(Tsc tsc) {
		this.tsc = tsc;
	}

	public List<Paper> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<Paper> courseList) {
		this.courseList = courseList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
