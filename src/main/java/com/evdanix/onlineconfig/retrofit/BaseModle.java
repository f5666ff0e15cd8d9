package com.evdanix.onlineconfig.retrofit;

import com.evdanix.tool_core.net.BaseModel;

/**
 * The backend envelope as the online-config requests name it: the app's BaseModel (state,
 * stateInfo, resInfo).
 */
public class BaseModle<T> extends BaseModel<T> {
}
