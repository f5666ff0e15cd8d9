// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a PracticeSubmitResultInfo as the room's server sends it.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeSubmitResultInfo {
}
