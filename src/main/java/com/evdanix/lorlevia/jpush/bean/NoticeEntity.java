package com.evdanix.lorlevia.jpush.bean;

/**
 * A notice pushed without a "type" (the JSON of JPush's extra), kept in the notice table: its id, kind (1 the
 * notice page, 2 a page address, 3 goods, 4 an exam's goods list, 5 a consultation), exam, title, content (the
 * kind's address or id) and picture, and when it ends; numbers come as text.
 */
public class NoticeEntity {

    private String id;
    private String type;
    private String sku;
    private String title;
    private String content;
    private String image;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
