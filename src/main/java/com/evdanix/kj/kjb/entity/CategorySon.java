/*
 * Holds a sub-category's id, its name and the id of its group, as plain getters and setters for
 * the xUtils store.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A sub-category of a group's forum. */
public class CategorySon {
    /**
     * NoAutoIncrement: the store keeps the id as set rather than numbering rows.
     */
    @NoAutoIncrement
    private int id;
    private String category;
    private int groupId;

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
