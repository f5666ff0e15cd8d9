/*
 * Plain in-memory holder for an id, two text values and a money amount. It is built either empty
 * and then filled through the setters, or in one step through the four-argument constructor. It
 * has no database annotations.
 */
package com.evdanix.qbank.question_bank.bean;

public class FenLuItem {
     private int id;
     private String jieDai;
     private String subjectName;
     /**
      * money is a boxed Double, so it can be null, and a caller that unboxes a null getMoney
      * result into a double gets a NullPointerException.
      */
     private Double money;
	public FenLuItem(){
		
	}
	public FenLuItem(int id, String jieDai, String subjectName, Double money) {
		super();
		this.id = id;
		this.jieDai = jieDai;
		this.subjectName = subjectName;
		this.money = money;
	}
	public int getId() {
		return id;
	}
	public String getJieDai() {
		return jieDai;
	}
	public Double getMoney() {
		return money;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJieDai(String jieDai) {
		this.jieDai = jieDai;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	@Override
	public String toString() {
		return "FenLuItem{" +
				"id=" + id +
				", jieDai='" + jieDai + '\'' +
				", subjectName='" + subjectName + '\'' +
				", money=" + money +
				'}';
	}
}
