// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room's mic call (连麦) and
// camera controls that session.LiveSessionManager registers. They run on the SDK's call engine (rtc.RtcClient),
// which joins no call here, and DWLiveListener tells the app of none of them: a plain stand-in that hears and
// sends nothing.
package com.bokecc.sdk.mobile.live.handler;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.session.LiveSessionManager;

import java.util.ArrayList;

public class ControlEventHandler {

    public void registerMicOpened(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerCameraOpened(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerSpeakTeacherId(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerCameraAuthorized(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerMicClosed(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerCameraClosed(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerCameraRender(DWLiveListener listener, LiveSessionManager manager, Viewer viewer) {
    }

    public void registerHandsUp(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerSpeakEvents(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerControlMessage(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerSpeakState(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void handleStateChanged(LiveSessionManager manager, int state) {
    }

    public void handleSpeakIds(LiveSessionManager manager, ArrayList<Integer> ids) {
    }

    public void handleRoomMessage(LiveSessionManager manager, String name, String value) {
    }
}
