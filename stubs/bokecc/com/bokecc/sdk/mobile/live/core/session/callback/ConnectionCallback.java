// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the room socket's connection states, as
// session.LiveSessionManager passes them on.
package com.bokecc.sdk.mobile.live.core.session.callback;

public interface ConnectionCallback {
    void onConnect();

    void onConnecting();

    void onDisconnect();

    void onReconnecting();

    void onReconnect();

    void onReconnectFailed();
}
