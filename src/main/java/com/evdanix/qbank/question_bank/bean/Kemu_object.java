/*
 * Holds a result made of a state code, a stateInfo description and a list of Kemu_ResInfo entries
 * named kemu_ResInfo; each accessor only reads or replaces its field.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.List;

public class Kemu_object {
	private String state;
	/**
	 * 成功与否的描述
	 */
	private String stateInfo;

	private List<Kemu_ResInfo> kemu_ResInfo;
	public List<Kemu_ResInfo> getKemu_ResInfo() {
		return kemu_ResInfo;
	}

	public String getState() {
		return state;
	}

	public String getStateInfo() {
		return stateInfo;
	}

	public void setKemu_ResInfo(List<Kemu_ResInfo> kemu_ResInfo) {
		this.kemu_ResInfo = kemu_ResInfo;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStateInfo(String stateInfo) {
		this.stateInfo = stateInfo;
	}

	/**
	 * Prints only state and stateInfo under the label AA and leaves out the kemu_ResInfo list.
	 */
	@Override
	public String toString() {
		return "AA [state=" + state + ", stateInfo=" + stateInfo + "]";
	}
}
