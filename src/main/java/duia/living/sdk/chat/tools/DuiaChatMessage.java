package duia.living.sdk.chat.tools;

import android.text.SpannableStringBuilder;

/**
 * One message of the live or replay chat: who sent it (chat type, level, picture), its plain and
 * rich text as they came, the kind the chat tools found (0 text, 1 gift, 2 and 3 notices) with the
 * gift count, the text to show and its bullet-comment copy, and the row it shows in (-1 the notice,
 * -2 the handbook, otherwise a message).
 */
public class DuiaChatMessage {

    private int chatType;
    private int msgType;
    private String strText;
    private String strRich;
    private CharSequence message;
    private int giftNum;
    private int level;
    private String headImg;
    private SpannableStringBuilder danmuContent;
    private SpannableStringBuilder ssbContent;
    private int viewType;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getStrText() {
        return strText;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public String getStrRich() {
        return strRich;
    }

    public void setStrRich(String strRich) {
        this.strRich = strRich;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public SpannableStringBuilder getDanmuContent() {
        return danmuContent;
    }

    public void setDanmuContent(SpannableStringBuilder danmuContent) {
        this.danmuContent = danmuContent;
    }

    public SpannableStringBuilder getSSBContent() {
        return ssbContent;
    }

    public void setSSBContent(SpannableStringBuilder ssbContent) {
        this.ssbContent = ssbContent;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
