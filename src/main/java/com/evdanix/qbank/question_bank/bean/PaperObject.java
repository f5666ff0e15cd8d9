/*
 * A Serializable response holder that pairs a state code and a stateInfo description with a list
 * of PaperResInfo entries, each of which carries Paper and ItemConfig lists; accessors only read
 * or replace fields.
 */
package com.evdanix.qbank.question_bank.bean;

import java.io.Serializable;
import java.util.List;

public class PaperObject implements Serializable{
	private String state;
	/**
	 * 成功与否的描述
	 */
	private String stateInfo;

	private List<PaperResInfo> resInfo;

	public List<PaperResInfo> getResInfo() {
		return resInfo;
	}

	public String getState() {
		return state;
	}

	public String getStateInfo() {
		return stateInfo;
	}

	public void setResInfo(List<PaperResInfo> resInfo) {
		this.resInfo = resInfo;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStateInfo(String stateInfo) {
		this.stateInfo = stateInfo;
	}

	/**
	 * Prints state and stateInfo twice, once directly and once through their getters, plus the
	 * class, the hash code and Object's default text; resInfo is left out.
	 */
	@Override
	public String toString() {
		return "fd [state=" + state + ", stateInfo=" + stateInfo + ", getState()=" + getState() + ", getStateInfo()=" + getStateInfo() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
	}

}
