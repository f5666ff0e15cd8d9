/*
 * Plain holder that groups lists of Chapts and Paper objects with one DoneFlag and one Tsc, with a
 * getter and a setter for each. It has no database annotations.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.List;

public class Kemu_ResInfo {

	private List<Chapts> chapts;

	private DoneFlag doneFlag;

	/**
	 * exercise and courseList share the element type Paper. The setters store the given lists
	 * without copying, so later changes the caller makes show through the getters.
	 */
	private List<Paper> exercise;



	private Tsc tsc;

	private List<Paper> courseList;

	public List<Chapts> getChapts() {
		return this.chapts;
	}

	public List<Paper> getCourseList() {
		return this.courseList;
	}

	public DoneFlag getDoneFlag() {
		return this.doneFlag;
	}

	public List<Paper> getExercise() {
		return this.exercise;
	}




	public Tsc getTsc() {
		return this.tsc;
	}

	public void setChapts(List<Chapts> chapts) {
		this.chapts = chapts;
	}

	public void setCourseList(List<Paper> courseList) {
		this.courseList = courseList;
	}

	public void setDoneFlag(DoneFlag doneFlag) {
		this.doneFlag = doneFlag;
	}

	public void setExercise(List<Paper> exercise) {
		this.exercise = exercise;
	}



	public void setTsc(Tsc tsc) {
		this.tsc = tsc;
	}

}
