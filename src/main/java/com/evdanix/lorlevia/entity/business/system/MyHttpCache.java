/*
 * Stores an HTTP request URL together with the time its response was recorded, as a row of the
 * MyHttpCache table. Unlike the other tables, its fields carry no Column annotations.
 */
package com.evdanix.lorlevia.entity.business.system;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 自定义存储网络返回的数据
 */
@Table(name = "MyHttpCache")
public class MyHttpCache extends BaseEntityAuto {

	private String url;// http请求地址
	private String connectTime;// 存储http返回时间

	public MyHttpCache() {
		super();
	}

	/**
	 * Neither argument is checked, so a null URL or time is stored exactly as given.
	 */
	public MyHttpCache(String url, String connectTime) {
		super();
		this.url = url;
		this.connectTime = connectTime;
	}

	public String getConnectTime() {
		return connectTime;
	}

	public String getUrl() {
		return url;
	}

	public void setConnectTime(String connectTime) {
		this.connectTime = connectTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
