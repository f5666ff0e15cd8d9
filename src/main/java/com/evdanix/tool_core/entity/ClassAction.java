/*
 * Holds one class activity's id, title and address, each set and read as given with no checks.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * A class activity of the activity list.
 */
public class ClassAction implements Serializable {
    /**
     * A long, so ids past the int range fit.
     */
    private long id;
    private String title;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
