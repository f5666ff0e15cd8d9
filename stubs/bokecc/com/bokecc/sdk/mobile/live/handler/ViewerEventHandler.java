// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room's viewer list events
// (viewers coming, leaving, their list) that session.LiveSessionManager registers. DWLiveListener tells the app of
// none of them, so this plain stand-in hears nothing.
package com.bokecc.sdk.mobile.live.handler;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.session.LiveSessionManager;

import java.util.ArrayList;

public class ViewerEventHandler {

    public void registerViewerInfo(DWLiveListener listener, LiveSessionManager manager, Viewer viewer) {
    }

    public void registerViewerJoin(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void registerViewerLeave(DWLiveListener listener, LiveSessionManager manager) {
    }

    public void handleViewerJoin(DWLiveListener listener, Viewer viewer) {
    }

    public void handleViewerUpdate(Viewer viewer, DWLiveListener listener, String data) {
    }

    public void handleViewerLeft(Viewer viewer, DWLiveListener listener, String data) {
    }

    public void handleViewerList(Viewer viewer, DWLiveListener listener, String data, ArrayList<String> viewers) {
    }
}
