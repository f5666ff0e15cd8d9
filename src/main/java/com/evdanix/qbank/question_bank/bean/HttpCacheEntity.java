/*
 * Maps rows of the HttpCacheEntity table for the xUtils database layer. Each row pairs a request
 * URL with text date and version values and a flag stored through setRequested and read through
 * isRequested.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="HttpCacheEntity")
public class HttpCacheEntity {
	@Column(column="date")
	private String date;
	@Column(column="id")
	private int id;
	@Column(column="isRequested")
	private boolean isRequested;//接口是否被请求过
	/**
	 * requestUrl is public, so other code can change it directly without going through
	 * setRequestUrl.
	 */
	@Column(column="requestUrl")
	public String requestUrl;
	@Column(column="version")
	private String version;
	public String getDate() {
		return date;
	}
	public int getId() {
		return id;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public String getVersion() {
		return version;
	}
	public boolean isRequested() {
		return isRequested;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public void setRequested(boolean isRequested) {
		this.isRequested = isRequested;
	}
	public void setVersion(String version) {
		this.version = version;
	}



}
