/*
 * Holds the title, text and picture address of one punch-card share, each stored as given and null
 * until set.
 */
package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * The text and picture of a punch-card share.
 */
public class DakaShareMsgEntity implements Serializable {
    private String title;
    private String content;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
