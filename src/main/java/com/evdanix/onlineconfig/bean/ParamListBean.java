package com.evdanix.onlineconfig.bean;

/**
 * One online parameter of appBack/getParamList: its key and value, and the app type it is for.
 */
public class ParamListBean {
    private int appType;
    private String paramKey;
    private String paramValue;

    public int getAppType() {
        return appType;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }
}
