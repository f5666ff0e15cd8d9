package com.evdanix.recruit.entity;

import java.io.Serializable;

/**
 * One choice of the job filters' demands (work years, education): its code, its text and whether it
 * is the chosen one.
 */
public class SelectorDemandEntity implements Serializable {

    private int id;
    private String content;
    private boolean select;

    public SelectorDemandEntity() {
    }

    public SelectorDemandEntity(int id, String content, boolean select) {
        this.id = id;
        this.content = content;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
