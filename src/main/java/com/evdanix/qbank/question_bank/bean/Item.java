/*
 * Maps rows of the Item table for the xUtils database layer, one field per column of the same
 * name, with plain getters and setters and no other logic.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="Item")
public class Item {
	@Column(column="answer")
	private String answer;
	@NoAutoIncrement
	@Column(column="id")
	private int id;
	@Column(column="itemName")
	private String itemName;
	@Column(column="loanType")
	private String loanType;
	/**
	 * price is a primitive double and reads 0.0 when unset, while score is a boxed Double that can
	 * be null; unboxing a null score into a double throws NullPointerException.
	 */
	@Column(column="price")
	private double price;
	@Column(column="score")
	private Double score;
	/**
	 * sortNumber and titleId are boxed Integers, so null means never set, and any sort by
	 * sortNumber needs its own rule for nulls.
	 */
	@Column(column="sortNumber")
	private Integer sortNumber;
	@Column(column="titleId")
	private Integer titleId;
	public String getAnswer() {
		return answer;
	}
	public int getId() {
		return id;
	}
	public String getItemName() {
		return itemName;
	}
	public String getLoanType() {
		return loanType;
	}
	public double getPrice() {
		return price;
	}
	public Double getScore() {
		return score;
	}
	public Integer getSortNumber() {
		return sortNumber;
	}
	public Integer getTitleId() {
		return titleId;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public void setSortNumber(Integer sortNumber) {
		this.sortNumber = sortNumber;
	}
	public void setTitleId(Integer titleId) {
		this.titleId = titleId;
	}


}
