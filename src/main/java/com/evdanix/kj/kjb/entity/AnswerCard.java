/*
 * Holds one answered question as a row of the xUtils-mapped AnswerCard table: question id,
 * right-or-wrong state, knowledge-point id and exam type, all plain ints with matching getters and
 * setters, plus a toString for logging.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * * id 题目id ，states 题目的答对答错状态，aid 知识点id,ttype 考试类型（模拟考试和每日一练）
 */
@Table(name="AnswerCard")
public class AnswerCard implements Serializable{
    @Column(column="id")
	private int id;//题目id
    @Column(column="states")
	private int states;//答题状态，对还是错
    @Column(column="aid")
	private int aid;
    @Column(column="ttype")
	private int ttype;
	/**
	 * The empty constructor lets instances be created by reflection and then filled column by
	 * column.
	 */
	public AnswerCard(){}
	public AnswerCard(int id,int states,int aid,int ttype){
		this.id = id;
		this.states = states;
		this.aid = aid;
		this.ttype = ttype;
	}
	public int getAid() {
		return aid;
	}
	public int getId() {
		return id;
	}
	public int getStates() {
		return states;
	}
	public int getTtype() {
		return ttype;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public void setTtype(int ttype) {
		this.ttype = ttype;
	}
	@Override
	public String toString() {
		return "AnswerCard{" +
				"id=" + id +
				", states=" + states +
				", aid=" + aid +
				", ttype=" + ttype +
				'}';
	}
}
