/*
 * Holds one tree-node record as plain strings, with no table annotations, so it is not mapped to
 * the local database. Flag-like fields such as isLeaf, hasChildren, isexpand, showcheck and
 * checkstate are text, not booleans, so callers must compare their string values themselves.
 * childNodes is a single String, not a list of nodes, so nested children are not modelled as
 * objects here. Getters and setters pass values through unchanged, and toString prints every field
 * for logging.
 */
package com.evdanix.qbank.question_bank.bean;

public class ChildNodes {

	private String checkstate;
	private String childNodes;
	private String complete;
	private String hasChildren;
	private String id;
	private String isLeaf;
	private String isexpand;
	private String itemCode;
	private String itemName;
	private String parentId;
	private String showcheck;
	private String skuId;
	private String text;
	private String value;

	/**
	 * Every getter returns null for a field that was never set, because all fields are object
	 * Strings with no defaults.
	 */
	public String getCheckstate() {
		return checkstate;
	}

	public String getChildNodes() {
		return childNodes;
	}

	public String getComplete() {
		return complete;
	}

	public String getHasChildren() {
		return hasChildren;
	}

	public String getId() {
		return id;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	public String getIsexpand() {
		return isexpand;
	}

	public String getItemCode() {
		return itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public String getParentId() {
		return parentId;
	}

	public String getShowcheck() {
		return showcheck;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Setters accept any string, null included, without checking it against the other fields.
	 */
	public void setCheckstate(String checkstate) {
		this.checkstate = checkstate;
	}

	public void setChildNodes(String childNodes) {
		this.childNodes = childNodes;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public void setHasChildren(String hasChildren) {
		this.hasChildren = hasChildren;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public void setIsexpand(String isexpand) {
		this.isexpand = isexpand;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setShowcheck(String showcheck) {
		this.showcheck = showcheck;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// The log text starts with "fd [" instead of the class name and lists all fourteen fields
		// in declaration order.
		return "fd [checkstate=" + checkstate + ", childNodes="
				+ childNodes + ", complete=" + complete + ", hasChildren="
				+ hasChildren + ", id=" + id + ", isLeaf=" + isLeaf
				+ ", isexpand=" + isexpand + ", itemCode=" + itemCode
				+ ", itemName=" + itemName + ", parentId=" + parentId
				+ ", showcheck=" + showcheck + ", skuId=" + skuId + ", text="
				+ text + ", value=" + value + "]";
	}

}
