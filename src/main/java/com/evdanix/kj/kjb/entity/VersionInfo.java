/*
 * Entity mapped by the xUtils database annotations to the VersionInfo table, with columns id,
 * app_type, app_name and isAlone, on top of BaseEntityNoAuto.
 */
package com.evdanix.kj.kjb.entity;

import com.evdanix.kj.kjb.db.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "VersionInfo")
public class VersionInfo extends BaseEntityNoAuto implements Serializable {
    @Column(column = "id")
	private int id;
	@Column(column = "app_type")
	private int app_type = 1;
	@Column(column = "app_name")
	private String app_name;
	@Column(column = "isAlone")
	private boolean isAlone;

	public VersionInfo() {}
	public VersionInfo(String app_name, int app_type, boolean isAlone) {
		this.app_name = app_name;
		this.app_type = app_type;
		this.isAlone = isAlone;
	}

	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public int getApp_type() {
		return app_type;
	}
	public void setApp_type(int app_type) {
		this.app_type = app_type;
	}
	public boolean isAlone() {
		return isAlone;
	}
	public void setAlone(boolean isAlone) {
		this.isAlone = isAlone;
	}
	@Override
	public String toString() {
		// id is not included in this text.
		return "VersionInfo{" +
				"app_name='" + app_name + '\'' +
				", app_type=" + app_type +
				", isAlone=" + isAlone +
				'}';
	}
}
