// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): another member's stream that the
// room may subscribe, with its owner and what the owner is allowed (audio, video, drawing, a locked seat).
package com.bokecc.sskt;

import com.bokecc.sskt.base.CCStream;

public class SubscribeRemoteStream {
    private CCStream remoteStream;
    private String userId;
    private String userName;
    private int userRole;
    private boolean allowVideo;
    private boolean allowAudio;
    private boolean allowDraw;
    private boolean lock;

    public CCStream getRemoteStream() {
        return remoteStream;
    }

    public void setRemoteStream(CCStream remoteStream) {
        this.remoteStream = remoteStream;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
