/*
 * Groups UserMsgKjbBean entries into two lists, weekList and moreList, as a Serializable holder
 * with no logic of its own.
 */
package com.evdanix.lorlevia.entity.business.user;

import java.io.Serializable;
import java.util.List;

public class UserMsgKjb implements Serializable{

	public UserMsgKjb() {
		super();
	}
	private List<UserMsgKjbBean> weekList;
	private List<UserMsgKjbBean> moreList;
	
	/**
	 * Both lists are stored by reference and may be null. The getters return them without copying.
	 */
	public UserMsgKjb(List<UserMsgKjbBean> weekList,
			List<UserMsgKjbBean> moreList) {
		super();
		this.weekList = weekList;
		this.moreList = moreList;
	}
	
	public List<UserMsgKjbBean> getMoreList() {
		return moreList;
	}
	public List<UserMsgKjbBean> getWeekList() {
		return weekList;
	}
	public void setMoreList(List<UserMsgKjbBean> moreList) {
		this.moreList = moreList;
	}
	public void setWeekList(List<UserMsgKjbBean> weekList) {
		this.weekList = weekList;
	}

	/**
	 * Each list prints through its own toString, which for standard lists shows every bean's
	 * toString in brackets.
	 */
	@Override
	public String toString() {
		return "UserMsgKjb{" +
				"weekList=" + weekList +
				", moreList=" + moreList +
				'}';
	}
}
