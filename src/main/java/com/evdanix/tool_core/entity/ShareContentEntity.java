/*
 * Holds one share-content record as plain mutable fields: an id, the app, SKU and share-type ids,
 * the share type's display name, two groups of text and link fields (prefixed tx and weibo), and a
 * flag for carrying the user id. Each of the twelve fields is read and written through its own
 * getter and setter with no checks, and toString renders all of them on one line.
 */
package com.evdanix.tool_core.entity;

public class ShareContentEntity {

    /**
     * The numeric ids are primitive int, so an id that was never set reads as 0 rather than null,
     * and callers cannot tell it apart from a real 0.
     */
    private int id;
    private int appId;
    private int skuId;
    private int shareTypeId;
    /**
     * Text fields that are never set stay null.
     */
    private String txTitle;
    private String txContent;
    private String txLink;
    private String txUrl;
    private String weiboLink;
    private String weiboContent;
    private String shareTypeName;
    private int userOriLink;//是否带有用户id  1带  0不带

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getShareTypeId() {
        return shareTypeId;
    }

    public void setShareTypeId(int shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    public String getTxTitle() {
        return txTitle;
    }

    public void setTxTitle(String txTitle) {
        this.txTitle = txTitle;
    }

    public String getTxContent() {
        return txContent;
    }

    public void setTxContent(String txContent) {
        this.txContent = txContent;
    }

    public String getTxLink() {
        return txLink;
    }

    public void setTxLink(String txLink) {
        this.txLink = txLink;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    public String getWeiboLink() {
        return weiboLink;
    }

    public void setWeiboLink(String weiboLink) {
        this.weiboLink = weiboLink;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public int getUserOriLink() {
        return userOriLink;
    }

    /**
     * Stores any int as given; nothing limits it to the 0 and 1 values the field comment defines.
     */
    public void setUserOriLink(int userOriLink) {
        this.userOriLink = userOriLink;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers are not, and a null string prints
        // as the word null inside the quotes. For example, id 3 with no title gives
        // ShareContentEntity{id=3, appId=0, skuId=0, shareTypeId=0, txTitle='null', and so on.
        return "ShareContentEntity{"
                + "id="
                + id
                + ", appId="
                + appId
                + ", skuId="
                + skuId
                + ", shareTypeId="
                + shareTypeId
                + ", txTitle='"
                + txTitle
                + '\''
                + ", txContent='"
                + txContent
                + '\''
                + ", txLink='"
                + txLink
                + '\''
                + ", txUrl='"
                + txUrl
                + '\''
                + ", weiboLink='"
                + weiboLink
                + '\''
                + ", weiboContent='"
                + weiboContent
                + '\''
                + ", shareTypeName='"
                + shareTypeName
                + '\''
                + ", userOriLink="
                + userOriLink
                + '}';
    }
}
