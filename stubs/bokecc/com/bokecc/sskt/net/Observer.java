// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): told when the network changes.
package com.bokecc.sskt.net;

public abstract class Observer {
    public abstract void update();
}
