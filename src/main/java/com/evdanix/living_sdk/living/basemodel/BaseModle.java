package com.evdanix.living_sdk.living.basemodel;

import com.evdanix.tool_core.net.BaseModel;

/**
 * The live service's answer under the live module's name: the same envelope (state, stateInfo,
 * resInfo) as the backend's BaseModel.
 */
public class BaseModle<T> extends BaseModel<T> {
}
