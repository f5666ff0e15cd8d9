/*
 * A serializable record mapped to the "UserResultInfo" table, holding one answer per row as an id,
 * a userPaperId, the answer text, the title id and type, and an isRight flag. Every member is a
 * plain field accessor, apart from the two constructors and toString.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 说明:   每题答案
 */
@Table(name = "UserResultInfo")
public class UserResultInfo implements Serializable{

	/**
	 * Not generated by the database, because of NoAutoIncrement. The caller sets it, and that
	 * value becomes the stored key.
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	@Column(column = "userPaperId")
	private int userPaperId;
	@Column(column = "answer")
	private String answer;
	@Column(column = "titleId")
	private int titleId;
	@Column(column = "titleType")
	private int titleType;
	@Column(column = "isRight")
	private int isRight;
	
/**
 * Leaves all ints at 0 and the answer null.
 */
public UserResultInfo(){
	
}
/**
 * Assigns each field directly, in the order they are declared. No values are checked.
 */
public UserResultInfo(int id, int userPaperId, String answer, int titleId,
		int titleType, int isRight) {
	super();
	this.id = id;
	this.userPaperId = userPaperId;
	this.answer = answer;
	this.titleId = titleId;
	this.titleType = titleType;
	this.isRight = isRight;
}

public String getAnswer() {
	return answer;
}
public int getId() {
	return id;
}
public int getIsRight() {
	return isRight;
}
public int getTitleId() {
	return titleId;
}
public int getTitleType() {
	return titleType;
}
public int getUserPaperId() {
	return userPaperId;
}
public void setAnswer(String answer) {
	this.answer = answer;
}
public void setId(int id) {
	this.id = id;
}
public void setIsRight(int isRight) {
	this.isRight = isRight;
}
public void setTitleId(int titleId) {
	this.titleId = titleId;
}
public void setTitleType(int titleType) {
	this.titleType = titleType;
}
public void setUserPaperId(int userPaperId) {
	this.userPaperId = userPaperId;
}
/**
 * Quotes only the answer string. The other fields print as raw ints.
 */
@Override
public String toString() {
	return "UserResultInfo{id=" + id + ", userPaperId=" + userPaperId
			+ ", answer='" + answer + "', titleId=" + titleId + ", titleType="
			+ titleType + ", isRight=" + isRight + "}";
}

}
