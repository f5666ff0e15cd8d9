// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): one playback line of a recording.
package com.bokecc.sdk.mobile.live.replay.entity;

public class ReplayLineParams {
}
