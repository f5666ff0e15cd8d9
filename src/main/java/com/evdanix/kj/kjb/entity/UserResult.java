/*
 * A serializable record mapped to the "UserResult" table through xUtils annotations, holding one
 * result row as plain ints and strings. The caller supplies the key because the id is not
 * generated. Every accessor reads or writes its field directly except the duName pair, which fills
 * an empty name from duId or from a fixed value. The setter and the getter apply the same
 * fallback, so a name read back is never empty.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "UserResult")
public class UserResult implements Serializable{
	/**
	 * Marked NoAutoIncrement, so the value set here is what gets written as the key. It must be
	 * assigned before the row is saved.
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	@Column(column = "staTimeYM")
	private String staTimeYM;
	@Column(column = "paperName")
	private String paperName;
	@Column(column = "userId")
	private int userId;
	@Column(column = "upre")
	private int upre;
	@Column(column = "upUseTime")
	private int upUseTime;
	@Column(column = "duStatus")
	private int duStatus;
	@Column(column = "duId")
	private int duId;
	@Column(column = "duName")
	private String duName;
	@Column(column = "pic_url")
	private String pic_url;
	@Column(column = "dupre")
	private int dupre;
	@Column(column = "updUseTime")
	private int updUseTime;
	@Column(column = "win")
	private int win;
	@Column(column = "appStatus")
	private int appStatus;
	@Column(column = "doNum")
	private int doNum;
	@Column(column = "sortNum")
	private int sortNum;
	@Column(column = "ansTimeHM")
	private String ansTimeHM;
	@Column(column = "groupId")
	private String groupId;
	@Column(column = "staTimeYMD")
	private String staTimeYMD;	
	@Column(column = "duelId")
	private int duelId;
	@Column(column = "passed")
	private int passed;

/**
 * Leaves every int at 0 and every string null, including duName. getDuName still returns a
 * fallback for that null.
 */
public UserResult(){
	
}
/**
 * Parameters follow the field order. duName is assigned as given, so the fallback of setDuName is
 * not applied here. An empty name stays empty in the field until it is read through getDuName.
 */
public UserResult(int id, String staTimeYM, String paperName, int userId,
		int upre, int upUseTime, int duStatus, int duId, String duName,
		String pic_url, int dupre, int updUseTime, int win, int appStatus,
		int doNum, int sortNum, String ansTimeHM, String groupId, String staTimeYMD,int duelId,int passed) {
	super();
	this.id = id;
	this.staTimeYM = staTimeYM;
	this.paperName = paperName;
	this.userId = userId;
	this.upre = upre;
	this.upUseTime = upUseTime;
	this.duStatus = duStatus;
	this.duId = duId;
	this.duName = duName;
	this.pic_url = pic_url;
	this.dupre = dupre;
	this.updUseTime = updUseTime;
	this.win = win;
	this.appStatus = appStatus;
	this.doNum = doNum;
	this.sortNum = sortNum;
	this.ansTimeHM = ansTimeHM;
	this.groupId = groupId;
	this.staTimeYMD = staTimeYMD;
	this.duelId = duelId;
	this.passed = passed;
}


public String getAnsTimeHM() {
	return ansTimeHM;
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
 * Substitutes on read when duName is null or empty. For example, with duId 57 the result is "57",
 * and with duId 0 it is "129300". The field itself is not changed.
 */
public String getDuName() {
	if(TextUtils.isEmpty(duName))
		return getDuId()!=0?String.valueOf(getDuId()):"129300";
	else
		return duName;
}
public int getDuStatus() {
	return duStatus;
}
public int getDuelId() {
	return duelId;
}
public int getDupre() {
	return dupre;
}
public String getGroupId() {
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
public String getStaTimeYM() {
	return staTimeYM;
}
public String getStaTimeYMD() {
	return staTimeYMD;
}
public int getUpUseTime() {
	return upUseTime;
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
public int getWin() {
	return win;
}
public void setAnsTimeHM(String ansTimeHM) {
	this.ansTimeHM = ansTimeHM;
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
 * Stores the fallback instead of an empty value, using duId as it is at call time. Call setDuId
 * first: setDuName("") with duId still 0 stores "129300", and a later setDuId(12) does not replace
 * it.
 */
public void setDuName(String duName) {
	if(!TextUtils.isEmpty(duName))
		this.duName = duName;
	else
		if(getDuId()!=0)
			this.duName = String.valueOf(getDuId());
		else
			this.duName = String.valueOf(129300);			
}
public void setDuStatus(int duStatus) {
	this.duStatus = duStatus;
}
public void setDuelId(int duelId) {
	this.duelId = duelId;
}
public void setDupre(int dupre) {
	this.dupre = dupre;
}
public void setGroupId(String groupId) {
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
public void setStaTimeYM(String staTimeYM) {
	this.staTimeYM = staTimeYM;
}
public void setStaTimeYMD(String staTimeYMD) {
	this.staTimeYMD = staTimeYMD;
}
public void setUpUseTime(int upUseTime) {
	this.upUseTime = upUseTime;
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
public void setWin(int win) {
	this.win = win;
}
/**
 * Reads duName from the field, not through getDuName, so a null name prints as null. paper_id is
 * not included.
 */
@Override
public String toString() {
	return "UserResult{id=" + id + ", staTimeYM='" + staTimeYM
			+ "', paperName='" + paperName + "', userId=" + userId + ", upre="
			+ upre + ", upUseTime=" + upUseTime + ", duStatus=" + duStatus
			+ ", duId=" + duId + ", duName='" + duName + "', pic_url='" + pic_url
			+ "', dupre=" + dupre + ", updUseTime=" + updUseTime + ", win="
			+ win + ", appStatus=" + appStatus + ", doNum=" + doNum
			+ ", sortNum=" + sortNum + ", ansTimeHM='" + ansTimeHM
			+ "', groupId='" + groupId + "', staTimeYMD='" + staTimeYMD
			+ "', duelId=" + duelId + ", passed=" + passed + "}";
}



/** The paper the result is of. */
private int paper_id;

/**
 * Plain read of paper_id, which neither constructor assigns.
 */
public int getPaper_id() {
	return paper_id;
}
}
