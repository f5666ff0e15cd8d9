/*
 * Holds one duel record for the xUtils EveryPraticeCallWarFirst table: paper, user, opponent,
 * result and timing values as plain fields. Most accessors only read or write their field. The
 * exception is the opponent name: getDuName and setDuName replace a null or empty name with the
 * opponent id, or with a fixed string when that id is 0. Because setDuName reads duId, callers
 * that fill an instance field by field should set duId first.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="EveryPraticeCallWarFirst")
public class EveryPraticeCallWarFirst implements Serializable{
    /**
     * String fields start as empty strings, so a fresh instance returns "" rather than null from
     * their getters until a setter or the constructor stores null.
     */
    @Column(column="paperName")
	private String paperName = "";//智课考试，每日一练试卷名称
    @Column(column="pic_url")
	private String pic_url = "";
    @Column(column="ansTimeHM")
	private String ansTimeHM = "";
    @Column(column="ansTimeYMDHM")
	private String ansTimeYMDHM = "";
    @Column(column="staTimeYMD")
	private String staTimeYMD = "";
    @Column(column="staTimeYM")
	private String staTimeYM = "";
    @Column(column="staTimeD")
	private String staTimeD = "";
    @Column(column="staTimeYMDHM")
	private String staTimeYMDHM = "";
    @Column(column="duName")
	private String duName = "";
    @Column(column="id")
    @NoAutoIncrement
	private int id;//智课考试，每日一练中，主键id
    @Column(column="userId")
	private int userId;
    @Column(column="vip")
	private int vip;
    @Column(column="doNum")
	private int doNum;
    @Column(column="groupId")
	private int groupId;
    @Column(column="passed")
	private int passed;
    @Column(column="waitNum")
	private int waitNum;
    @Column(column="duId")
	private int duId;
    @Column(column="duelId")
	private int duelId;
    @Column(column="upId;")
	private int upId;
    @Column(column="userStatus")
	private int userStatus;
    @Column(column="sortNum")
	private int sortNum;
    @Column(column="win")
	private int win;

    @Column(column="updId")
	private int updId;
    @Column(column="upUseTime")
	private int upUseTime;
    @Column(column="updUseTime")
	private int updUseTime;
    @Column(column="appStatus")
	private int appStatus;
    @Column(column="udId")
	private int udId;
    @Column(column="upre")
	private int upre;
    @Column(column="dupre")
	private int dupre;
    /**
     * The long times are independent of the formatted string fields above. Nothing in this class
     * derives one from the other, so whoever fills an instance must keep them consistent.
     */
    @Column(column="ansTime")
	private long ansTime;
    @Column(column="staTime")
	private long staTime;


	public EveryPraticeCallWarFirst(){}
	/**
	 * Assigns every field directly, including duName, so the empty-name fallback of setDuName is
	 * not applied here. getDuName still applies it when the name is read.
	 */
	public EveryPraticeCallWarFirst(int id,String paperName,String pic_url,String ansTimeHM,String ansTimeYMDHM,
									String staTimeYMD,String staTimeYM,String staTimeD,String staTimeYMDHM,
									String duName,int userId,int vip,int doNum,int groupId,int passed,int waitNum,int duId,
									int duelId,int upId,int userStatus,int sortNum,int win,int updId,int upUseTime,int updUseTime,
									int appStatus,int udId,int upre,int dupre,long ansTime,long staTime){
		this.id = id;
		this.paperName = paperName;
		this.pic_url = pic_url;
		this.ansTimeHM = ansTimeHM;
		this.ansTimeYMDHM = ansTimeYMDHM;
		this.staTimeYMD = staTimeYMD;
		this.staTimeYM = staTimeYM;
		this.staTimeD = staTimeD;
		this.staTimeYMDHM = staTimeYMDHM;

		this.duName = duName;
		this.userId = userId;
		this.vip = vip;
		this.doNum = doNum;
		this.groupId = groupId;
		this.passed = passed;
		this.waitNum = waitNum;
		this.duId = duId;
		this.duelId = duelId;
		this.upId = upId;
		this.userStatus = userStatus;
		this.sortNum = sortNum;
		this.win = win;

		this.updId = updId;
		this.upUseTime = upUseTime;
		this.updUseTime = updUseTime;
		this.appStatus = appStatus;
		this.udId = udId;
		this.upre = upre;
		this.dupre = dupre;
		this.ansTime = ansTime;
		this.staTime = staTime;
	}
	public long getAnsTime() {
		return ansTime;
	}
	public String getAnsTimeHM() {
		return ansTimeHM;
	}
	public String getAnsTimeYMDHM() {
		return ansTimeYMDHM;
	}
	public int getAppStatus() {
		return appStatus;
	}
	public int getDoNum() {
		return doNum;
	}
	public int getDuId() {
		return duId;
	}
	/**
	 * Resolves the display name at read time: a non-empty duName wins, else the decimal duId, else
	 * a fixed string. For example, duName "" with duId 57 returns "57", and duName null with duId
	 * 0 returns "103723".
	 */
	public String getDuName() {
		String duMe = "";
		if (!TextUtils.isEmpty(duName)) {
			duMe = duName;
		} else {
			if (getDuId() != 0) {
				duMe = String.valueOf(getDuId());
			} else {
				duMe = String.valueOf(103723);
			}
		}
		return duMe;
	}
	public int getDuelId() {
		return duelId;
	}
	public int getDupre() {
		return dupre;
	}
	public int getGroupId() {
		return groupId;
	}
	public int getId() {
		return id;
	}
	public String getPaperName() {
		return paperName;
	}
	public int getPassed() {
		return passed;
	}
	public String getPic_url() {
		return pic_url;
	}
	public int getSortNum() {
		return sortNum;
	}
	public long getStaTime() {
		return staTime;
	}
	public String getStaTimeD() {
		return staTimeD;
	}
	public String getStaTimeYM() {
		return staTimeYM;
	}
	public String getStaTimeYMD() {
		return staTimeYMD;
	}
	public String getStaTimeYMDHM() {
		return staTimeYMDHM;
	}
	public int getUdId() {
		return udId;
	}
	public int getUpId() {
		return upId;
	}

	public int getUpUseTime() {
		return upUseTime;
	}
	public int getUpdId() {
		return updId;
	}
	public int getUpdUseTime() {
		return updUseTime;
	}
	public int getUpre() {
		return upre;
	}
	public int getUserId() {
		return userId;
	}
	public int getUserStatus() {
		return userStatus;
	}
	public int getVip() {
		return vip;
	}
	public int getWaitNum() {
		return waitNum;
	}
	public int getWin() {
		return win;
	}
	public void setAnsTime(long ansTime) {
		this.ansTime = ansTime;
	}
	public void setAnsTimeHM(String ansTimeHM) {
		this.ansTimeHM = ansTimeHM;
	}
	public void setAnsTimeYMDHM(String ansTimeYMDHM) {
		this.ansTimeYMDHM = ansTimeYMDHM;
	}
	public void setAppStatus(int appStatus) {
		this.appStatus = appStatus;
	}
	public void setDoNum(int doNum) {
		this.doNum = doNum;
	}
	public void setDuId(int duId) {
		this.duId = duId;
	}
	/**
	 * Stores a fallback instead of an empty name, using the current duId, so the result depends on
	 * call order. With duId still 0, setDuName("") stores the fixed string, and a later
	 * setDuId(57) does not change it, so getDuName keeps returning that string.
	 */
	public void setDuName(String duName) {
		if (TextUtils.isEmpty(duName)) {
			if (getDuId() != 0) {
				this.duName = String.valueOf(getDuId());
			} else {
				this.duName = String.valueOf(103723);
			}
		} else {
			this.duName = duName;
		}

	}
	public void setDuelId(int duelId) {
		this.duelId = duelId;
	}
	public void setDupre(int dupre) {
		this.dupre = dupre;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public void setPassed(int passed) {
		this.passed = passed;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
	public void setStaTime(long staTime) {
		this.staTime = staTime;
	}
	public void setStaTimeD(String staTimeD) {
		this.staTimeD = staTimeD;
	}
	public void setStaTimeYM(String staTimeYM) {
		this.staTimeYM = staTimeYM;
	}
	public void setStaTimeYMD(String staTimeYMD) {
		this.staTimeYMD = staTimeYMD;
	}
	public void setStaTimeYMDHM(String staTimeYMDHM) {
		this.staTimeYMDHM = staTimeYMDHM;
	}
	public void setUdId(int udId) {
		this.udId = udId;
	}
	public void setUpId(int upId) {
		this.upId = upId;
	}
	public void setUpUseTime(int upUseTime) {
		this.upUseTime = upUseTime;
	}
	public void setUpdId(int updId) {
		this.updId = updId;
	}
	public void setUpdUseTime(int updUseTime) {
		this.updUseTime = updUseTime;
	}
	public void setUpre(int upre) {
		this.upre = upre;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public void setWaitNum(int waitNum) {
		this.waitNum = waitNum;
	}
	public void setWin(int win) {
		this.win = win;
	}

	/**
	 * Prints the raw duName field, so an empty name appears as '' here even though getDuName would
	 * return a fallback.
	 */
	@Override
	public String toString() {
		return "EveryPraticeCallWarFirst{" +
				"id=" + id +
				", paperName='" + paperName + '\'' +
				", pic_url='" + pic_url + '\'' +
				", ansTimeHM='" + ansTimeHM + '\'' +
				", ansTimeYMDHM='" + ansTimeYMDHM + '\'' +
				", staTimeYMD='" + staTimeYMD + '\'' +
				", staTimeYM='" + staTimeYM + '\'' +
				", staTimeD='" + staTimeD + '\'' +
				", staTimeYMDHM='" + staTimeYMDHM + '\'' +
				", duName='" + duName + '\'' +
				", userId=" + userId +
				", vip=" + vip +
				", doNum=" + doNum +
				", groupId=" + groupId +
				", passed=" + passed +
				", waitNum=" + waitNum +
				", duId=" + duId +
				", duelId=" + duelId +
				", upId=" + upId +
				", userStatus=" + userStatus +
				", sortNum=" + sortNum +
				", win=" + win +
				", updId=" + updId +
				", upUseTime=" + upUseTime +
				", updUseTime=" + updUseTime +
				", appStatus=" + appStatus +
				", udId=" + udId +
				", upre=" + upre +
				", dupre=" + dupre +
				", ansTime=" + ansTime +
				", staTime=" + staTime +
				'}';
	}
}
