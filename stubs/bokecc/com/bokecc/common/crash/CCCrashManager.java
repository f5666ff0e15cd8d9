// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): which business
// (vod 1001, live 2001, push 2002, class 3001) the app runs and each SDK's version, for the reports.
package com.bokecc.common.crash;

public class CCCrashManager {

    private static final CCCrashManager INSTANCE = new CCCrashManager();

    private String business;
    private String vodSdkVersion = "";
    private String liveSdkVersion = "";
    private String pushSdkVersion = "";
    private String classSdkVersion = "";
    private String businessSdkVersion = "";

    public static CCCrashManager getInstance() {
        return INSTANCE;
    }

    public void init(String business, String sdkVersion) {
        this.business = business;
        if ("1001".equals(business)) {
            vodSdkVersion = sdkVersion;
        } else if ("2001".equals(business)) {
            liveSdkVersion = sdkVersion;
        } else if ("2002".equals(business)) {
            pushSdkVersion = sdkVersion;
        } else if ("3001".equals(business)) {
            classSdkVersion = sdkVersion;
        } else {
            businessSdkVersion = sdkVersion;
        }
    }

    public String getBusiness() {
        return business;
    }

    public String getVodSdkVersion() {
        return vodSdkVersion;
    }

    public String getLiveSdkVersion() {
        return liveSdkVersion;
    }

    public String getPushSdkVersion() {
        return pushSdkVersion;
    }

    public String getClassSdkVersion() {
        return classSdkVersion;
    }

    public String getBusinessSdkVersion() {
        return businessSdkVersion;
    }
}
