// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a handler of one room socket event.
package com.bokecc.sdk.mobile.live.socket.connection;

public interface EventCallback {
    void call(Object... args);
}
