/*
 * Maps one row of the AdvData table for the xUtils database layer: the Table annotation names the
 * table and each Column annotation names a field's column, so the library reads and writes rows
 * through these fields. No getter or setter checks or converts a value. Numeric fields read 0 and
 * text fields read null until set. The class is Serializable, so a whole row can travel as one
 * object.
 */
package com.evdanix.lorlevia.entity.business.other;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 广告表
 * 
 */
@Table(name = "AdvData")
public class AdvData extends BaseEntityNoAuto implements Serializable {
	/**
	 * The annotation fixes the column name, so renaming a Java field keeps its column, while
	 * changing the annotation string points the field at a different column.
	 */
	@Column(column = "click")
	private int click;
	@Column(column = "description")
	private String description;
	@Column(column = "linkUrl")
	private String linkUrl;
	@Column(column = "picName")
	private String picName;

	@Column(column = "picOrder")
	private int picOrder;
	@Column(column = "picUrlApp")
	private String picUrlApp;

	/**
	 * publishFlag, status and type are raw int codes, and nothing here limits their range.
	 */
	@Column(column = "publishFlag")
	private int publishFlag;
	@Column(column = "status")
	private int status;

	@Column(column = "type")
	private int type;
	/**
	 * updateTime is kept as text, so any database ordering on it compares strings, not dates.
	 */
	@Column(column = "updateTime")
	private String updateTime;

	@Column(column = "updator")
	private String updator;

	public int getClick() {
		return click;
	}

	public String getDescription() {
		return description;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicName() {
		return picName;
	}

	public int getPicOrder() {
		return picOrder;
	}

	public String getPicUrlApp() {
		return picUrlApp;
	}

	public int getPublishFlag() {
		return publishFlag;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUpdator() {
		return updator;
	}

	public void setClick(int click) {
		this.click = click;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public void setPicOrder(int picOrder) {
		this.picOrder = picOrder;
	}

	public void setPicUrlApp(String picUrlApp) {
		this.picUrlApp = picUrlApp;
	}

	public void setPublishFlag(int publishFlag) {
		this.publishFlag = publishFlag;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

}
