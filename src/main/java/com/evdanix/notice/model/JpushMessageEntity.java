/*
 * Row object for the message table. The full constructor takes every column in field order, and
 * the empty one leaves the Java defaults: id null, numbers 0, isShow false.
 */
package com.evdanix.notice.model;

/**
 * A push message kept for the message list and the home pop-up (table JPUSH_MESSAGE_ENTITY): isShow is set
 * once the user has seen it, notificationId is the system notification that showed it (-1 none).
 */
public class JpushMessageEntity {
    /**
     * Boxed so it can be null before the row has a key.
     */
    private Long id;
    private int type;
    private int position;
    private int sku;
    private int appType;
    private String title;
    private String typeContent;
    private String image;
    private int publishType;
    private long publishTime;
    private int viewNum;
    private long createTime;
    private long endTime;
    private String params;
    private int tagType;
    private int order;
    /**
     * Read and written through getIsShow and setIsShow rather than an isShow getter.
     */
    private boolean isShow;
    /**
     * The empty constructor leaves this at 0, not -1, so code that builds a message that way must
     * set -1 itself when no notification showed it.
     */
    private int notificationId;

    /**
     * The arguments must follow the field order exactly. Swapping two of the same type, such as
     * publishTime, createTime and endTime or any pair of the int columns, still compiles and
     * stores wrong values silently.
     */
    public JpushMessageEntity(Long id, int type, int position, int sku, int appType, String title, String typeContent, String image, int publishType, long publishTime, int viewNum, long createTime, long endTime, String params, int tagType, int order, boolean isShow, int notificationId) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.sku = sku;
        this.appType = appType;
        this.title = title;
        this.typeContent = typeContent;
        this.image = image;
        this.publishType = publishType;
        this.publishTime = publishTime;
        this.viewNum = viewNum;
        this.createTime = createTime;
        this.endTime = endTime;
        this.params = params;
        this.tagType = tagType;
        this.order = order;
        this.isShow = isShow;
        this.notificationId = notificationId;
    }

    /**
     * Leaves every field at its default, for callers that fill the message through the setters.
     */
    public JpushMessageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSku() {
        return this.sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeContent() {
        return this.typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPublishType() {
        return this.publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public long getPublishTime() {
        return this.publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getViewNum() {
        return this.viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getParams() {
        return this.params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getTagType() {
        return this.tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns the stored flag; a message built with the empty constructor reads false until
     * setIsShow(true).
     */
    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    /**
     * Any int is accepted as is; nothing here checks the value against the -1 meaning none.
     */
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
