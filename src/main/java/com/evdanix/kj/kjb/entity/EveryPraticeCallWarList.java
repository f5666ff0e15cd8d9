/*
 * Holds one opponent entry of a duel call list: name, picture URL, VIP flag, duel count and id.
 * The name accessors replace a null or empty name with the id, or with a fixed string when the id
 * is 0.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class EveryPraticeCallWarList implements Serializable{
	private String username;//每日一练呼叫对决中对手的姓名
	private String pic_url;
	private int vip;
	private int duelNum;
	private int id;
	public EveryPraticeCallWarList(){}
	public EveryPraticeCallWarList(String username,String pic_url,int vip,int duelNum,int id){
		this.username = username;
		this.pic_url = pic_url;
		this.vip = vip;
		this.duelNum = duelNum;
		this.id = id;
	}
	public int getDuelNum() {
		return duelNum;
	}
	public int getId() {
		return id;
	}
	public String getPic_url() {
		return pic_url;
	}
	/**
	 * Applies the fallback on every read, so an instance built with a null username still returns
	 * a non-null string; for example, id 12 gives "12".
	 */
	public String getUsername() {
		String UserMe = "";
		if (!TextUtils.isEmpty(username)) {
			UserMe =  username;
		} else {
			if (getId() != 0) {
				UserMe =  String.valueOf(getId());
			} else {
				UserMe =  String.valueOf(110284);

			}
		}
		return UserMe;
	}
	public int getVip() {
		return vip;
	}
	public void setDuelNum(int duelNum) {
		this.duelNum = duelNum;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	/**
	 * Reads the current id, so call setId before setUsername. With id still 0, an empty name is
	 * stored as the fixed string and stays that way after setId.
	 */
	public void setUsername(String username) {
		if (!TextUtils.isEmpty(username)) {
			this.username =  username;
		} else {
			if (getId() != 0) {
				this.username = String.valueOf(getId());
			} else {
				this.username = String.valueOf(110284);
			}
		}

	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	@Override
	public String toString() {
		return "EveryPraticeCallWarList{" +
				"username='" + username + '\'' +
				", pic_url='" + pic_url + '\'' +
				", vip=" + vip +
				", duelNum=" + duelNum +
				", id=" + id +
				'}';
	}
}
