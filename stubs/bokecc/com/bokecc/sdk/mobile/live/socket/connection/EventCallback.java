// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a handler of one room socket event.
package com.bokecc.sdk.mobile.live.socket.connection;

import com.bokecc.socket.emitter.Emitter;

public interface EventCallback extends Emitter.Listener {
}
