/*
 * Mutable holder with only the default constructor, so the seven String fields start null, sku
 * starts at 0L and chatbot at 0 until they are set. Each field has exactly one getter and one
 * setter named after it, including the underscore in class_integral.
 */
package com.evdanix.lorlevia.home.bean;

public class SkuAllIdEntity {

    private String qqNum;
    private String wechat;
    private String class_integral;
    private String xiaoneng;
    private String groupId;
    private String function;
    private String meiQiaId;
    /**
     * The only long field; values beyond the int range fit here, so callers must not narrow it to
     * int.
     */
    private long sku;
    private int chatbot;

    public int getChatbot() {
        return chatbot;
    }

    /**
     * The accessor names keep the field's underscore, so renaming the field means renaming this
     * pair of methods too.
     */
    public String getClass_integral() {
        return class_integral;
    }

    public String getFunction() {
        return function;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMeiQiaId() {
        return meiQiaId;
    }

    public String getQqNum() {
        return qqNum;
    }

    public long getSku() {
        return sku;
    }

    public String getWechat() {
        return wechat;
    }

    public String getXiaoneng() {
        return xiaoneng;
    }

    public void setChatbot(int chatbot) {
        this.chatbot = chatbot;
    }

    public void setClass_integral(String class_integral) {
        this.class_integral = class_integral;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMeiQiaId(String meiQiaId) {
        this.meiQiaId = meiQiaId;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public void setSku(long sku) {
        this.sku = sku;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }
}
