// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what the room's session tells the room of
// its stream, bans, announcements, sign-ins and nickname (the room socket's events, read by session.LiveSessionManager).
package com.bokecc.sdk.mobile.live.core.session.callback;

import com.bokecc.sdk.mobile.live.pojo.PunchAction;

public interface ChatEventCallback {
    void onAuthorized();

    void onPublishStream();

    void onEndStream(boolean endNormal);

    void onSwitchToSender();

    void onSwitchToReceiver();

    void onAnnouncement(boolean show, String announcement);

    void onStartPunch(PunchAction punchAction);

    void onStopPunch(PunchAction punchAction);

    void onNickNameChange(String nickName);

    void onStreamBanChanged(boolean banned);

    void onKickOut();
}
