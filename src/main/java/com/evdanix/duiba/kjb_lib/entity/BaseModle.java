package com.evdanix.duiba.kjb_lib.entity;

import com.evdanix.tool_core.net.BaseModel;

/** The server's answer envelope (state, message, payload) as the old forum pages name it. */
public class BaseModle<T> extends BaseModel<T> {

    public BaseModle() {
    }

    public BaseModle(BaseModel<T> model) {
        setState(model.getState());
        setStateInfo(model.getStateInfo());
        setResInfo(model.getResInfo());
    }
}
