/*
 * Holds one row of the Childs table for the xUtils database layer. @Table binds the class to that
 * table, and each @Column binds a field to the column of the same name. Instances are plain
 * holders: the library or the setters fill them, the getters read them back, and toString prints
 * every field for logging. Nothing is validated or derived on the way in or out.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

@Table(name="Childs")
public class Childs {
	@Column(column="childs")
	private String childs;
	@Column(column="code")
	private String code;
	/**
	 * dicCode, dicOrder, parentId, studentsNum and validSign are primitive ints, so a value that
	 * was never set reads as 0 rather than null, and 0 cannot be told apart from a stored zero.
	 */
	@Column(column="dicCode")
	private int dicCode;
	@Column(column="dicImage")
	private String dicImage;
	@Column(column="dicName")
	private String dicName;
	@Column(column="dicOrder")
	private int dicOrder;
	@Column(column="dicShort")
	private String dicShort;
	@Column(column="dicType")
	private String dicType;
	@NoAutoIncrement
	@Column(column="id")
	private int id;
	/**
	 * isDefault is held as text rather than a boolean, so any check on it has to compare string
	 * content.
	 */
	@Column(column="isDefault")
	private String isDefault;
	@Column(column="links")
	private String links;
	@Column(column="parentId")
	private int parentId;
	@Column(column="qqKey")
	private String qqKey;
	@Column(column="studentsNum")
	private int studentsNum;
	@Column(column="validSign")
	private int validSign;
	@Column(column="vipSku")
	private String vipSku;
	/**
	 * A raw List with no element type: getVipSkuList returns it uncast, and the caller must know
	 * what its elements are.
	 */
	@Column(column="vipSkuList")
	private List vipSkuList;


	public String getChilds() {
		return childs;
	}
	public String getCode() {
		return code;
	}
	public int getDicCode() {
		return dicCode;
	}
	public String getDicImage() {
		return dicImage;
	}
	public String getDicName() {
		return dicName;
	}
	public int getDicOrder() {
		return dicOrder;
	}
	public String getDicShort() {
		return dicShort;
	}
	public String getDicType() {
		return dicType;
	}
	public int getId() {
		return id;
	}
	public String getIsDefault() {
		return isDefault;
	}
	public String getLinks() {
		return links;
	}
	public int getParentId() {
		return parentId;
	}
	public String getQqKey() {
		return qqKey;
	}
	public int getStudentsNum() {
		return studentsNum;
	}
	public int getValidSign() {
		return validSign;
	}
	public String getVipSku() {
		return vipSku;
	}
	/**
	 * Returns the held list itself rather than a copy, so changes the caller makes to it show up
	 * in this object.
	 */
	public List getVipSkuList() {
		return vipSkuList;
	}
	public void setChilds(String childs) {
		this.childs = childs;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDicCode(int dicCode) {
		this.dicCode = dicCode;
	}
	public void setDicImage(String dicImage) {
		this.dicImage = dicImage;
	}
	public void setDicName(String dicName) {
		this.dicName = dicName;
	}
	public void setDicOrder(int dicOrder) {
		this.dicOrder = dicOrder;
	}
	public void setDicShort(String dicShort) {
		this.dicShort = dicShort;
	}
	public void setDicType(String dicType) {
		this.dicType = dicType;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	public void setLinks(String links) {
		this.links = links;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setQqKey(String qqKey) {
		this.qqKey = qqKey;
	}
	public void setStudentsNum(int studentsNum) {
		this.studentsNum = studentsNum;
	}
	public void setValidSign(int validSign) {
		this.validSign = validSign;
	}
	public void setVipSku(String vipSku) {
		this.vipSku = vipSku;
	}
	public void setVipSkuList(List vipSkuList) {
		this.vipSkuList = vipSkuList;
	}
	@Override
	public String toString() {
		// Concatenates every field in declaration order. Null strings print as null, and the list
		// prints through its own toString.
		return "AA [childs=" + childs + ", code=" + code + ", dicCode="
				+ dicCode + ", dicImage=" + dicImage + ", dicName=" + dicName
				+ ", dicOrder=" + dicOrder + ", dicShort=" + dicShort
				+ ", dicType=" + dicType + ", id=" + id + ", isDefault="
				+ isDefault + ", links=" + links + ", parentId=" + parentId
				+ ", qqKey=" + qqKey + ", studentsNum=" + studentsNum
				+ ", validSign=" + validSign + ", vipSku=" + vipSku
				+ ", vipSkuList=" + vipSkuList + "]";
	}


}
