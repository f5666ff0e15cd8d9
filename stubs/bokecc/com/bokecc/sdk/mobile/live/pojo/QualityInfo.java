// Stand-in for the CC (bokecc) live SDK (not served): one picture quality a live room offers.
package com.bokecc.sdk.mobile.live.pojo;

public class QualityInfo {
}
