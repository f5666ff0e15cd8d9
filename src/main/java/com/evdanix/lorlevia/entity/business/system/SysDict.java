/*
 * Maps one row of the SysDict table through xUtils column annotations. The column names are
 * snake_case while the fields are camelCase, so a query against the table must say dic_type, not
 * dicType. Each entry pairs a string dicType with an int dicCode and a display name, plus
 * ordering, parent, default, validity and visibility values that are plain ints with no checks.
 * toString prints every field for logging.
 */
package com.evdanix.lorlevia.entity.business.system;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 数据字典表
 */
@Table(name = "SysDict")
public class SysDict extends BaseEntityNoAuto {
	@Column(column = "dic_code")
	private int dicCode;

	@Column(column = "dic_image")
	private String dicImage;

	@Column(column = "dic_name")
	private String dicName;

	@Column(column = "dic_order")
	private int dicOrder;

	@Column(column = "dic_short")
	private String dicShort;

	@Column(column = "dic_type")
	private String dicType;

	/**
	 * isDefault, validSign and visible are ints rather than booleans, and nothing here restricts
	 * them to 0 or 1.
	 */
	@Column(column = "is_default")
	private int isDefault;
	
	/**
	 * An unset parentId reads as 0, the same as an explicit 0.
	 */
	@Column(column = "parent_id")
	private int parentId;
	@Column(column = "sku_name")
	private String skuName;
	@Column(column = "valid_sign")
	private int validSign;

	@Column(column = "visible")
	private int visible;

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

	public int getIsDefault() {
		return isDefault;
	}

	public int getParentId() {
		return parentId;
	}

	public String getSkuName() {
		return skuName;
	}

	public int getValidSign() {
		return validSign;
	}

	public int getVisible() {
		return visible;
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

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public void setValidSign(int validSign) {
		this.validSign = validSign;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	/**
	 * Fields print in a different order from their declarations, with dicType first. String fields
	 * are wrapped in quotes, so an unset dicName prints as dicName='null'.
	 */
	@Override
	public String toString() {
		return "SysDict{" +
				"dicType='" + dicType + '\'' +
				", dicCode=" + dicCode +
				", dicName='" + dicName + '\'' +
				", dicOrder=" + dicOrder +
				", validSign=" + validSign +
				", isDefault=" + isDefault +
				", dicShort='" + dicShort + '\'' +
				", skuName='" + skuName + '\'' +
				", parentId=" + parentId +
				", dicImage='" + dicImage + '\'' +
				", visible=" + visible +
				'}';
	}
}
