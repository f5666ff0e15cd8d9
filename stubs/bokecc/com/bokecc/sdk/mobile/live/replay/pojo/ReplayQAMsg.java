// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a ReplayQAMsg of a recording.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQAMsg {
}
