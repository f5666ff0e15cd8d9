// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): a business's log
// uploader: its business code and the parameters every log carries; each log is one LogRequest.
package com.bokecc.common.log;

import com.bokecc.common.log.request.LogRequest;

import java.util.HashMap;

public abstract class CCLogManager {

    protected String business;
    protected String sdkVer;
    protected final HashMap<String, Object> baseParams = new HashMap<>();

    public void init(String business, String sdkVer) {
        this.business = business;
        this.sdkVer = sdkVer;
    }

    public void log(HashMap<String, Object> params) {
        new LogRequest(business, sdkVer, baseParams, params, null);
    }

    public void log(HashMap<String, Object> params, int platform) {
        new LogRequest(platform, business, sdkVer, baseParams, params, null);
    }

    public void log(HashMap<String, Object> params, int platform, String tag) {
        new LogRequest(tag, platform, business, sdkVer, baseParams, params, null);
    }
}
