// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): the live business's
// log uploader (business 2001).
package com.bokecc.common.log;

public class CCLiveLogManager extends CCLogManager {

    private static final CCLiveLogManager INSTANCE = new CCLiveLogManager();

    protected CCLiveLogManager() {
        business = "2001";
    }

    public static CCLiveLogManager getInstance() {
        return INSTANCE;
    }
}
