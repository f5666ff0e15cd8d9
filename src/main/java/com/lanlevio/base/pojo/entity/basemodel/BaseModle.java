package com.lanlevio.base.pojo.entity.basemodel;

import com.evdanix.tool_core.net.BaseModel;

/** The entity module's name for the server's answer shape (state, stateInfo, resInfo). */
public class BaseModle<T> extends BaseModel<T> {
}
