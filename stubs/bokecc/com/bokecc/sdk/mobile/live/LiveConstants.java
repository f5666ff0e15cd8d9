// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the address of the SDK's
// document page (a host under .example: the CC service can't be had).
package com.bokecc.sdk.mobile.live;

public class LiveConstants {
    public static final String DOC_DP_URL = "https://dp.csslcloud.example/dp.html?displayMode=";
}
