/*
 * Immutable pairing of a parent title id with the titles grouped under it; the list is held as
 * passed in, not copied.
 */
package com.example.duia.olqbank.bean;

import java.util.ArrayList;

/** The sub-titles of one parent title. */
public class BmList {
    private final int parentId;
    private final ArrayList<Title> list;

    public BmList(int parentId, ArrayList<Title> list) {
        this.parentId = parentId;
        this.list = list;
    }

    public int getParentId() {
        return parentId;
    }

    public ArrayList<Title> getList() {
        return list;
    }
}
