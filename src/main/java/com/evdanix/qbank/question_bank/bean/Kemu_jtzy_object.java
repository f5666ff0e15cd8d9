/*
 * Holds a result made of a state code, a stateInfo description and a list of Kemu_jtzy_ResInfo
 * entries; each accessor only reads or replaces its field, so resInfo stays null until set.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.List;

public class Kemu_jtzy_object {
	private String state;
	/**
	 * 成功与否的描述
	 */
	private String stateInfo;

	private List<Kemu_jtzy_ResInfo> resInfo;

	public List<Kemu_jtzy_ResInfo> getResInfo() {
		return resInfo;
	}

	public String getState() {
		return state;
	}

	public String getStateInfo() {
		return stateInfo;
	}

	public void setResInfo(List<Kemu_jtzy_ResInfo> resInfo) {
		this.resInfo = resInfo;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStateInfo(String stateInfo) {
		this.stateInfo = stateInfo;
	}

}
