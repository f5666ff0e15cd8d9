/*
 * A plain bean for a forum category row. It holds an id, the category name, its type, the owning
 * group and sku ids, and an int flag for sub-categories. The id is marked NoAutoIncrement, so the
 * database keeps it as set instead of assigning one. There are only getters and setters; nothing
 * is validated.
 */
package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A forum category of a group (an exam's forum), with its type and whether it is a sub-category. */
public class CategoryAppType {
    /**
     * The database does not generate this key, so it must be set, and be unique per row, before
     * saving.
     */
    @NoAutoIncrement
    private int id;
    private String category;
    private int categoryType;
    private int duibaGroupId;
    private int skuId;
    /**
     * An int, not a boolean, so it is stored and compared as a number.
     */
    private int isSon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getDuibaGroupId() {
        return duibaGroupId;
    }

    public void setDuibaGroupId(int duibaGroupId) {
        this.duibaGroupId = duibaGroupId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getIsSon() {
        return isSon;
    }

    public void setIsSon(int isSon) {
        this.isSon = isSon;
    }
}
