package com.evdanix.duiavideomiddle.cling.entity;

import com.evdanix.duiavideomiddle.cling.callback.CallbackResult;

import org.fourthline.cling.support.model.PositionInfo;

/** A position read from the chosen renderer, as the casting listeners receive it: its position info. */
public class ClingPositionResponse extends CallbackResult {

    public ClingPositionResponse(PositionInfo positionInfo) {
        super(positionInfo, null);
    }

    @Override
    public PositionInfo getResponse() {
        return (PositionInfo) super.getResponse();
    }
}
