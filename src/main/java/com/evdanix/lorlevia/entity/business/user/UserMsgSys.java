/*
 * Groups UserMsgSysBean messages into two lists, weekList and moreList, as a Serializable holder
 * with no logic of its own.
 */
package com.evdanix.lorlevia.entity.business.user;

import java.io.Serializable;
import java.util.List;

public class UserMsgSys implements Serializable{

	public UserMsgSys() {
		super();
	}
	private List<UserMsgSysBean> weekList;
	private List<UserMsgSysBean> moreList;
	
	/**
	 * Both lists are stored by reference and may be null. The getters return them without copying.
	 */
	public UserMsgSys(List<UserMsgSysBean> weekList,
			List<UserMsgSysBean> moreList) {
		super();
		this.weekList = weekList;
		this.moreList = moreList;
	}
	
	public List<UserMsgSysBean> getMoreList() {
		return moreList;
	}
	public List<UserMsgSysBean> getWeekList() {
		return weekList;
	}
	public void setMoreList(List<UserMsgSysBean> moreList) {
		this.moreList = moreList;
	}
	public void setWeekList(List<UserMsgSysBean> weekList) {
		this.weekList = weekList;
	}

	/**
	 * Each list prints through its own toString, which for standard lists shows every message's
	 * toString in brackets.
	 */
	@Override
	public String toString() {
		return "UserMsgSys{" +
				"weekList=" + weekList +
				", moreList=" + moreList +
				'}';
	}
}
