/*
 * Maps one row of the UserVip table through xUtils column annotations: a user id, a vip flag, and
 * add, start and end dates kept as strings. Nothing in the class compares endDate with the current
 * date, so it does not decide whether a membership is still active. Values pass through the
 * getters and setters unchanged.
 */
package com.evdanix.lorlevia.entity.business.user;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * VIP表
 */
@Table(name = "UserVip")
public class UserVip extends BaseEntityNoAuto {
	/**
	 * All three dates are text columns, so any ordering on them in a query compares strings, not
	 * dates.
	 */
	@Column(column = "add_time")
	private String addTime;
	@Column(column = "end_date")
	private String endDate;
	@Column(column = "start_date")
	private String startDate;
	@Column(column = "user_id")
	private int userId;
	@Column(column = "vip")
	private int vip;// VIP标志，1 为vip,0为非vip

	public String getAddTime() {
		return addTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public int getUserId() {
		return userId;
	}

	public int getVip() {
		return vip;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	/**
	 * The label is lower-case userVip, and unlike the other classes the date strings print without
	 * quotes, so an unset endDate shows as endDate=null.
	 */
	@Override
	public String toString() {
		return "userVip{" +
				"userId=" + userId +
				", vip=" + vip +
				", addTime=" + addTime +
				", startDate=" + startDate +
				", endDate=" + endDate +
				'}';
	}
}
