/*
 * Logger for business code "2002", built on CCLogManager as a lazily created singleton. init
 * stores the SDK version and pins the business to "2002" whatever code is passed. Each log
 * overload overwrites an existing "business" entry in params with "2002", then builds a LogRequest
 * from that code, the stored version, the inherited baseParams and the params.
 */
package com.bokecc.common.log;

import com.bokecc.common.log.request.LogRequest;

import java.util.HashMap;

public class CCPushLogManager extends CCLogManager {

    /**
     * Stays null until an init method runs, so logging before init passes a null version to
     * LogRequest.
     */
    private String sdkVer;

    protected CCPushLogManager() {
    }

    public static CCPushLogManager getInstance() {
        return CCPushLogManager.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM's class initialization
     * creates the single instance exactly once.
     */
    private static class InstanceHolder {
        private static final CCPushLogManager INSTANCE = new CCPushLogManager();
    }

    public void init(String sdkVer){
        init("2002",sdkVer);
    }

    @Override
    public void log(HashMap<String, Object> params) {
       if (params != null && !params.isEmpty()){
           // The key is only replaced, never added; params without "business" are sent as given.
           if (params.containsKey("business")){
               params.put("business","2002");
           }
       }
        new LogRequest("2002", sdkVer, baseParams, params,null);
    }

    @Override
    public void init(String business, String mSdkver) {
        this.business = "2002";
        this.sdkVer = mSdkver;
    }

    @Override
    public void log(HashMap<String, Object> params, int platform) {
        if (params != null && !params.isEmpty()){
            if (params.containsKey("business")){
                params.put("business","2002");
            }
        }
        new LogRequest(platform, "2002", sdkVer, baseParams, params,null);
    }

    @Override
    public void log(HashMap<String, Object> params, int platform, String tag) {
        if (params != null && !params.isEmpty()){
            if (params.containsKey("business")){
                params.put("business","2002");
            }
        }
        new LogRequest(tag, platform, "2002", sdkVer, baseParams, params,null);
    }
}
