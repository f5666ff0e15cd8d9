// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the local document page's file names.
package com.bokecc.sdk.mobile.live.update;

public class DpConstants {
    public static final String DP_ZIP_NAME = "dp.zip";
}
