// Stand-in for the CC (bokecc) live SDK's co-host (mic) client (not served): its listener, which the
// room hands to DWLive; no mic call can be made here, so it is never called.
package com.bokecc.sdk.mobile.live.rtc;

public class RtcClient {

    public interface RtcClientListener {
        void onEnterSpeak(String str);

        void onDisconnectSpeak();

        void onAllowSpeakStatus(boolean allowSpeak);

        void onSpeakError(Exception e);

        void onCameraOpen(int direction, int cameraId);
    }
}
