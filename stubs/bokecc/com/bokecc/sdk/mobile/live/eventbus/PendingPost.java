// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): one queued event of the SDK's event bus.
package com.bokecc.sdk.mobile.live.eventbus;

final class PendingPost {
    Object event;
    PendingPost next;
}
