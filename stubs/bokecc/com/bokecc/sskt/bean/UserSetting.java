// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): what a member is allowed (audio, video,
// chat, drawing) and whether their hand is up.
package com.bokecc.sskt.bean;

public class UserSetting {
    public boolean allowAudio;
    public boolean allowVideo;
    public boolean allowChat;
    public boolean allowDraw;
    public boolean handUp;

    public boolean isAllowAudio() {
        return allowAudio;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public boolean isAllowVideo() {
        return allowVideo;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public boolean isAllowChat() {
        return allowChat;
    }

    public void setAllowChat(boolean allowChat) {
        this.allowChat = allowChat;
    }

    public boolean isAllowDraw() {
        return allowDraw;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }

    public boolean isHandUp() {
        return handUp;
    }
}
