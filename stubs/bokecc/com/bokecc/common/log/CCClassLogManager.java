// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): the class business's
// log uploader (business 3001).
package com.bokecc.common.log;

public class CCClassLogManager extends CCLogManager {

    private static final CCClassLogManager INSTANCE = new CCClassLogManager();

    protected CCClassLogManager() {
        business = "3001";
    }

    public static CCClassLogManager getInstance() {
        return INSTANCE;
    }
}
