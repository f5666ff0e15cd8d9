/*
 * A mutable node in a tree of dictionary-style entries. Each Links holds its own scalar fields
 * plus a childs list of Childs and a links list of more Links, so nesting can go to any depth.
 * Accessors only read or replace fields. Nothing here keeps parentId in step with where a node
 * sits in another node's lists.
 */
package com.evdanix.qbank.question_bank.bean;

import java.util.List;

public class Links{
	private String code;
	/**
	 * dicCode, id and parentId are primitive ints and read 0 when never set, while the other
	 * scalar fields are Strings and stay null.
	 */
	private int dicCode;
	private String dicImage;
	private String dicName;
	private String dicOrder;
	private String dicShort;
	private String dicType;
	private int id;
	private String isDefault;
	private int parentId;
	private String qqKey;
	private String studentsNum;
	private String validSign;
	private String vipSku;

	private List<Childs> childs;
	/**
	 * The list is typed as Links itself, which is what lets a node hold further nodes; it is null
	 * until setLinks is called.
	 */
	private List<Links> links;
	
	/**
	 * This is a raw List with no element type, so code reading it must cast each element itself.
	 */
	private List vipSkuList;
	
	
	
	public List<Childs> getChilds() {
		return childs;
	}
	public String getCode(){
		return code;
	}
	public int getDicCode(){
		return dicCode;
	}
	public String getDicImage(){
		return dicImage;
	}
	public String getDicName(){
		return dicName;
	}
	public String getDicOrder(){
		return dicOrder;
	}
	public String getDicShort(){
		return dicShort;
	}
	public String getDicType(){
		return dicType;
	}
	public int getId(){
		return id;
	}
	public String getIsDefault(){
		return isDefault;
	}
	public List<Links> getLinks() {
		return links;
	}
	public int getParentId(){
		return parentId;
	}
	public String getQqKey(){
		return qqKey;
	}
	public String getStudentsNum(){
		return studentsNum;
	}
	public String getValidSign(){
		return validSign;
	}
	public String getVipSku(){
		return vipSku;
	}
	
	
	
	public List getVipSkuList() {
		return vipSkuList;
	}
	public void setChilds(List<Childs> childs) {
		this.childs = childs;
	}
	public void setCode(String code){
		 this.code=code;
	}
	public void setDicCode(int dicCode){
		 this.dicCode=dicCode;
	}
	public void setDicImage(String dicImage){
		 this.dicImage=dicImage;
	}
	public void setDicName(String dicName){
		 this.dicName=dicName;
	}
	public void setDicOrder(String dicOrder){
		 this.dicOrder=dicOrder;
	}
	public void setDicShort(String dicShort){
		 this.dicShort=dicShort;
	}
	public void setDicType(String dicType){
		 this.dicType=dicType;
	}
	public void setId(int id){
		 this.id=id;
	}
	public void setIsDefault(String isDefault){
		 this.isDefault=isDefault;
	}
	public void setLinks(List<Links> links) {
		this.links = links;
	}
	public void setParentId(int parentId){
		 this.parentId=parentId;
	}
	public void setQqKey(String qqKey){
		 this.qqKey=qqKey;
	}
	public void setStudentsNum(String studentsNum){
		 this.studentsNum=studentsNum;
	}
	public void setValidSign(String validSign){
		 this.validSign=validSign;
	}
	public void setVipSku(String vipSku){
		 this.vipSku=vipSku;
	}
	
	
	
	public void setVipSkuList(List vipSkuList) {
		this.vipSkuList = vipSkuList;
	}
	/**
	 * Prints the scalar fields and vipSkuList under the label AA but not childs or links, so the
	 * output stays one level deep however large the tree is.
	 */
	@Override
	public String toString() {
		return "AA [code=" + code + ", dicCode=" + dicCode + ", dicImage="
				+ dicImage + ", dicName=" + dicName + ", dicOrder=" + dicOrder
				+ ", dicShort=" + dicShort + ", dicType=" + dicType + ", id="
				+ id + ", isDefault=" + isDefault + ", parentId=" + parentId
				+ ", qqKey=" + qqKey + ", studentsNum=" + studentsNum
				+ ", validSign=" + validSign + ", vipSku=" + vipSku
				+ ", vipSkuList=" + vipSkuList + "]";
	}
	
	
}
