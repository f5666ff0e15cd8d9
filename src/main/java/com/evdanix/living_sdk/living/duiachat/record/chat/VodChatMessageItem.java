package com.evdanix.living_sdk.living.duiachat.record.chat;

/**
 * One chat message of a replay: who sent it (name, picture), to whom, the text, the time into the
 * replay (ms, as text) and its kind.
 */
public class VodChatMessageItem {
    private String sender;
    private String sendHeadImg;
    private String msg;
    private String time;
    private int chatType;
    private String receiverName;

    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getSendHeadImg() { return sendHeadImg; }
    public void setSendHeadImg(String sendHeadImg) { this.sendHeadImg = sendHeadImg; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public String getReceiverName() { return receiverName; }
    public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
}
