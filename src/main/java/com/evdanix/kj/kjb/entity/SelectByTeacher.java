package com.evdanix.kj.kjb.entity;

import java.io.Serializable;

/** A teacher the topic list's filter offers: the id sent as the filter, and the name shown. */
public class SelectByTeacher implements Serializable {
	private int id;
	private String teacherName;

	public int getId() {
		return id;
	}

	public String getTeacherName() {
		return teacherName;
	}
}
