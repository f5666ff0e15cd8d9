/*
 * Maps rows of the ItemConfig table for the xUtils database layer, one field per column of the
 * same name. Besides the codes, names and values, it keeps the flags checkstate, showcheck,
 * complete, isexpand and hasChildren, and the constructor fixes their starting values. After that,
 * the library or the setters fill the fields and the getters read them. No method links one entry
 * to another, even though each holds a parentId.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="ItemConfig")
public class ItemConfig {
	@Column(column="checkstate")
	private int checkstate;
	@Column(column="complete")
	private boolean complete;
	@Column(column="hasChildren")
	private boolean hasChildren;
	@NoAutoIncrement
	@Column(column="id")
	private int id;
	/**
	 * isLeaf is a boxed Integer rather than a boolean, so it can be null, and it is stored apart
	 * from hasChildren; setting one does not change the other.
	 */
	@Column(column="isLeaf")
	private Integer isLeaf;
	@Column(column="isexpand")
	private boolean isexpand;
	@Column(column="itemCode")
	private String itemCode;
	@Column(column="itemName")
	private String itemName;
	/**
	 * parentId and skuId are boxed Integers that stay null until set, unlike the primitive id,
	 * which reads 0.
	 */
	@Column(column="parentId")
	private Integer parentId;
	@Column(column="showcheck")
	private boolean showcheck;
	@Column(column="skuId")
	private Integer skuId;
	@Column(column="text")
	private String text;
	@Column(column="value")
	private String value;

	/**
	 * Sets checkstate to 0 and showcheck, isexpand and hasChildren to false, which are the Java
	 * defaults anyway. It sets complete to true, so a new object reports complete until
	 * setComplete(false) is called.
	 */
	public ItemConfig(){
		this.checkstate=0;
		this.showcheck=false;
		this.complete=true;
		this.isexpand=false;
		this.hasChildren=false;
	}
	public int getCheckstate(){
		return checkstate;
	}
	public int getId(){
		return id;
	}
	public Integer getIsLeaf(){
		return isLeaf;
	}
	public String getItemCode(){
		return itemCode;
	}
	public String getItemName(){
		return itemName;
	}
	public Integer getParentId(){
		return parentId;
	}
	public Integer getSkuId(){
		return skuId;
	}
	public String getText(){
		return text;
	}
	public String getValue(){
		return value;
	}
	public boolean isComplete(){
		return complete;
	}
	public boolean isHasChildren(){
		return hasChildren;
	}
	/**
	 * The field isexpand yields the getter isIsexpand, while isLeaf keeps a get prefix because it
	 * is an Integer rather than a boolean.
	 */
	public boolean isIsexpand(){
		return isexpand;
	}
	public boolean isShowcheck(){
		return showcheck;
	}
	public void setCheckstate(int checkstate){
		this.checkstate = checkstate;
	}
	public void setComplete(boolean complete){
		this.complete = complete;
	}
	public void setHasChildren(boolean hasChildren){
		this.hasChildren = hasChildren;
	}
	public void setId(int id){
		this.id = id;
	}
	public void setIsLeaf(Integer isLeaf){
		this.isLeaf = isLeaf;
	}
	public void setIsexpand(boolean isexpand){
		this.isexpand = isexpand;
	}
	public void setItemCode(String itemCode){
		this.itemCode = itemCode;
	}
	public void setItemName(String itemName){
		this.itemName = itemName;
	}
	public void setParentId(Integer parentId){
		this.parentId = parentId;
	}
	public void setShowcheck(boolean showcheck){
		this.showcheck = showcheck;
	}
	public void setSkuId(Integer skuId){
		this.skuId = skuId;
	}
	public void setText(String text){
		this.text = text;
	}
	public void setValue(String value){
		this.value = value;
	}



}
