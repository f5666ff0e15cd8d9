/*
 * Holds one question row mapped by xUtils DbUtils to the table Question: its text, four option
 * strings, answer, score, analysis text, voice and video references, and the user's answer state.
 * Every field is a @Column, so a save or query through DbUtils moves all of them together, and the
 * class has no logic beyond plain accessors. Being Serializable, a whole instance can be written
 * through Java serialization. The public no-argument constructor lets a reflection-based mapper
 * build instances from rows.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * @description  问题的实体类
 */
@Table(name = "Question")
public class Question implements Serializable {

	@NoAutoIncrement
    @Column(column = "id")
	private int id;

	@Column(column = "typeCode")
	private int typeCode;

    @Column(column = "paperId")
	private int paperId;

	/**
	 * Kept in a separate column from selectAnswer. No code here ties answer or selectAnswer to the
	 * values of itemA to itemD.
	 */
	@Column(column = "answer")
	private String answer;

	@Column(column = "score")
	private int score;

	@Column(column = "des")
	private String des;

	@Column(column = "itemA")
	private String itemA;

	@Column(column = "itemB")
	private String itemB;

	@Column(column = "itemC")
	private String itemC;

	@Column(column = "itemD")
	private String itemD;

	@Column(column = "analyzeText")
	private String analyzeText;

	@Column(column = "analyzeVoiceUrl")
	private String analyzeVoiceUrl;

    @Column(column = "groupId")
    private int groupId;

	@Column(column = "selectAnswer")
	private String selectAnswer;

	@Column(column = "analyzeVideoLocalAddress")
	private String analyzeVideoLocalAddress;

	/**
	 * A String, not a date type, so whatever format the caller writes is stored and returned
	 * unparsed.
	 */
	@Column(column = "startTime")
	private String startTime;//开始答题的时间

	/**
	 * A plain int with no unit or bound enforced here.
	 */
	@Column(column = "answerTime")
	private int answerTime;//答题的耗时

	/**
	 * An int flag rather than a boolean; any int is accepted, and nothing here limits it to 0 and
	 * 1.
	 */
	@Column(column = "isSubmit")
	private int isSubmit;//答题是否提交了

	public Question() {

	}

    /**
     * Arguments are positional and follow the field order. Several neighbours share a type (itemA
     * to itemD, answerTime and isSubmit), so a swapped pair still compiles and only shows up in
     * the stored data.
     */
    public Question(int id, int typeCode, int paperId, String answer, int score, String des, String itemA,
					String itemB, String itemC, String itemD, String analyzeText, String analyzeVoiceUrl,
					int groupId, String selectAnswer, String analyzeVideoLocalAddress,String startTime, int answerTime,int isSubmit) {
		this.id = id;
		this.typeCode = typeCode;
		this.paperId = paperId;
		this.answer = answer;
		this.score = score;
		this.des = des;
		this.itemA = itemA;
		this.itemB = itemB;
		this.itemC = itemC;
		this.itemD = itemD;
		this.analyzeText = analyzeText;
		this.analyzeVoiceUrl = analyzeVoiceUrl;
        this.groupId = groupId;
        this.selectAnswer = selectAnswer;
		this.analyzeVideoLocalAddress = analyzeVideoLocalAddress;
		this.startTime = startTime;
		this.answerTime = answerTime;
		this.isSubmit = isSubmit;
	}

	public String getAnalyzeText() {
		return analyzeText;
	}

	public String getAnalyzeVideoLocalAddress() {
		return analyzeVideoLocalAddress;
	}

	public String getAnalyzeVoiceUrl() {
		return analyzeVoiceUrl;
	}

	public String getAnswer() {
		return answer;
	}

	public int getAnswerTime() {
		return answerTime;
	}

	public String getDes() {
		return des;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getId() {
		return id;
	}

	public int getIsSubmit() {
		return isSubmit;
	}

	public String getItemA() {
		return itemA;
	}

	public String getItemB() {
		return itemB;
	}

	public String getItemC() {
		return itemC;
	}

	public String getItemD() {
		return itemD;
	}

	public int getPaperId() {
		return paperId;
	}

	public int getScore() {
		return score;
	}

	public String getSelectAnswer() {
		return selectAnswer;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setAnalyzeText(String analyzeText) {
		this.analyzeText = analyzeText;
	}

	public void setAnalyzeVideoLocalAddress(String analyzeVideoLocalAddress) {
		this.analyzeVideoLocalAddress = analyzeVideoLocalAddress;
	}

	public void setAnalyzeVoiceUrl(String analyzeVoiceUrl) {
		this.analyzeVoiceUrl = analyzeVoiceUrl;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswerTime(int answerTime) {
		this.answerTime = answerTime;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}

	public void setItemA(String itemA) {
		this.itemA = itemA;
	}

	public void setItemB(String itemB) {
		this.itemB = itemB;
	}

	public void setItemC(String itemC) {
		this.itemC = itemC;
	}

	public void setItemD(String itemD) {
		this.itemD = itemD;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSelectAnswer(String selectAnswer) {
		this.selectAnswer = selectAnswer;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * Prints every field, answer and selectAnswer included, so the output carries all stored
	 * content of the question.
	 */
	@Override
	public String toString() {
		return "Question{" +
				"id=" + id +
				", typeCode=" + typeCode +
				", paperId=" + paperId +
				", answer='" + answer + '\'' +
				", score=" + score +
				", des='" + des + '\'' +
				", itemA='" + itemA + '\'' +
				", itemB='" + itemB + '\'' +
				", itemC='" + itemC + '\'' +
				", itemD='" + itemD + '\'' +
				", analyzeText='" + analyzeText + '\'' +
				", analyzeVoiceUrl='" + analyzeVoiceUrl + '\'' +
				", groupId=" + groupId +
				", selectAnswer='" + selectAnswer + '\'' +
				", analyzeVideoLocalAddress='" + analyzeVideoLocalAddress + '\'' +
				", startTime='" + startTime + '\'' +
				", answerTime=" + answerTime +
				", isSubmit=" + isSubmit +
				'}';
	}
}
