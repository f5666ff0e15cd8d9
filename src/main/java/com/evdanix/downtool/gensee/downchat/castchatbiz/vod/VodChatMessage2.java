package com.evdanix.downtool.gensee.downchat.castchatbiz.vod;

/**
 * One chat message of a recorded live lesson: who sent it, its text (HTML spans), when (milliseconds; made relative to
 * the recording's start by ChatBizModel.formatMessages) and its kind (0 chat).
 */
public class VodChatMessage2 {
    private String senderId;
    private String sender;
    private String msg;
    private String time;
    private int chatType;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
