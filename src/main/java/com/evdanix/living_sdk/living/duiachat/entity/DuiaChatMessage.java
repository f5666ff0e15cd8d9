/*
 * Mutable holder for one chat message, received or sent, with its type, sender id and role, name,
 * avatar, time and two forms of body text. ChatKitTools.onHaveMessage rewrites the avatar and both
 * bodies in place before the message is shown.
 */
package com.evdanix.living_sdk.living.duiachat.entity;

/**
 * function:统一的消息实体
 * 包括接收到的和发送的（发送的 有的便于交互方便）
 */
public class DuiaChatMessage {

    private int chatType;   //消息类型
    /** The sender's viewer id and role in a CC room ("publisher" for the teacher). */
    private String viewerId;
    private String userRole;

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    private String headImg;    //头像地址
    private String sendName; //发送人名字
    private String sendTime; //发送时间
    /**
     * onHaveMessage replaces this with only the text after the last '/>：</span>' marker.
     */
    private String str_text;   //聊天内容，已经去除噪音头 ，用于本地显示
    /**
     * onHaveMessage keeps '</span>', the last seven characters of that marker, in front of the
     * message here.
     */
    private String str_rich; //富聊内容 ，进行转化，用于本地显示


    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getStr_text() {
        return str_text;
    }

    public void setStr_text(String str_text) {
        this.str_text = str_text;
    }

    public String getStr_rich() {
        return str_rich;
    }

    public void setStr_rich(String str_rich) {
        this.str_rich = str_rich;
    }

    /**
     * Leaves out chatType, viewerId, userRole and sendTime.
     */
    @Override
    public String toString() {
        return "DuiaChatMessage{" +
                "sendName='" + sendName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", str_text='" + str_text + '\'' +
                ", str_rich='" + str_rich + '\'' +
                '}';
    }
}
