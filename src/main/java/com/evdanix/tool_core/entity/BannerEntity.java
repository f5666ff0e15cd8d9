/*
 * Holds one banner as five fields, set one at a time with no checks; Serializable lets it travel
 * whole by Java serialization.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * A banner: its picture, where it leads and its order.
 */
public class BannerEntity implements Serializable {
    private int id;
    private String image;
    private String url;
    /**
     * type and sort are plain ints: nothing here orders banners by sort or acts on type.
     */
    private int type;
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
