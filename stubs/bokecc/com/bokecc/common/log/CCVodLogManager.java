// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): the vod business's
// log uploader (business 1001).
package com.bokecc.common.log;

public class CCVodLogManager extends CCLogManager {

    private static final CCVodLogManager INSTANCE = new CCVodLogManager();

    protected CCVodLogManager() {
        business = "1001";
    }

    public static CCVodLogManager getInstance() {
        return INSTANCE;
    }
}
