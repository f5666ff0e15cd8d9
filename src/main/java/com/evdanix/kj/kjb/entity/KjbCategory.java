/*
 * Holds one forum category: its id, name, type, the id of its group and an isSon flag, as plain
 * getters and setters for the xUtils store.
 */
package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A forum category of a group (an exam's forum), with its type and whether it is a sub-category. */
public class KjbCategory {
    /**
     * NoAutoIncrement: the store takes the id as it is set instead of numbering rows itself.
     */
    @NoAutoIncrement
    private int id;
    private String category;
    private int type;
    private int groupId;
    /**
     * isSon is kept as an int, not a boolean, and nothing here limits its values.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIsSon() {
        return isSon;
    }

    public void setIsSon(int isSon) {
        this.isSon = isSon;
    }
}
