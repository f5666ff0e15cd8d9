// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): one step of a recording's
// document drawing (a page turn or an animation), at its time (seconds).
package com.bokecc.sdk.mobile.live.replay.pojo;

public interface ReplayDrawInterface {
    int getTime();
}
