/*
 * Holds one item of a PayList: an orderId, an item id and count, a name, cost and real prices, a
 * cover image URL, a type code and its own id. It is a Serializable value holder, filled by the
 * full constructor or by setters, with no logic beyond toString.
 */
package com.evdanix.lorlevia.entity.business.user;

import java.io.Serializable;

public class PodListPay implements Serializable{

	private int orderId;
	private int comId;
	private int comNum;
	/**
	 * Leaves the ints at 0, the doubles at 0.0 and the strings null, until setters fill them.
	 */
	public PodListPay() {
		super();
	}
	private String comName;
	/**
	 * The cost and real price are separate doubles, and nothing here relates them to each other or
	 * to comNum.
	 */
	private double comCostPrice;
	private double comRealPrice;
	private String comCoverUrl;
	/**
	 * comType is a raw int code with no enum or range check.
	 */
	private int comType;
	private int id;
	
	/**
	 * Takes its values in declaration order and stores them unchanged, with no checks.
	 */
	public PodListPay(int orderId, int comId, int comNum, String comName,
			double comCostPrice, double comRealPrice, String comCoverUrl,
			int comType, int id) {
		super();
		this.orderId = orderId;
		this.comId = comId;
		this.comNum = comNum;
		this.comName = comName;
		this.comCostPrice = comCostPrice;
		this.comRealPrice = comRealPrice;
		this.comCoverUrl = comCoverUrl;
		this.comType = comType;
		this.id = id;
	}
	public double getComCostPrice() {
		return comCostPrice;
	}
	public String getComCoverUrl() {
		return comCoverUrl;
	}

	public int getComId() {
		return comId;
	}

	public String getComName() {
		return comName;
	}

	public int getComNum() {
		return comNum;
	}

	public double getComRealPrice() {
		return comRealPrice;
	}

	public int getComType() {
		return comType;
	}

	public int getId() {
		return id;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setComCostPrice(double comCostPrice) {
		this.comCostPrice = comCostPrice;
	}

	public void setComCoverUrl(String comCoverUrl) {
		this.comCoverUrl = comCoverUrl;
	}

	public void setComId(int comId) {
		this.comId = comId;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public void setComNum(int comNum) {
		this.comNum = comNum;
	}

	public void setComRealPrice(double comRealPrice) {
		this.comRealPrice = comRealPrice;
	}

	public void setComType(int comType) {
		this.comType = comType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	/**
	 * Prints the fields in declaration order and quotes the strings, so an unset comName shows as
	 * comName='null'.
	 */
	@Override
	public String toString() {
		return "PodListPay{" +
				"orderId=" + orderId +
				", comId=" + comId +
				", comNum=" + comNum +
				", comName='" + comName + '\'' +
				", comCostPrice=" + comCostPrice +
				", comRealPrice=" + comRealPrice +
				", comCoverUrl='" + comCoverUrl + '\'' +
				", comType=" + comType +
				", id=" + id +
				'}';
	}
}
