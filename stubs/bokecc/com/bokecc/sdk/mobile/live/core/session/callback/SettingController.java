// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room's mic call (连麦) messages and its
// speak setting, as the room socket sends them.
package com.bokecc.sdk.mobile.live.core.session.callback;

public interface SettingController {
    void onAcceptSpeak(String data);

    void onSpeakPeerList(String data);

    void onSpeakMessage(String data);

    void onSpeakDisconnect(String data);

    void onSpeakDisconnectThirdParty(String data);

    void onSpeakSettingChanged(boolean allowSpeak, int providerType);
}
