package com.evdanix.duiavideomiddle.cling.entity;

import com.evdanix.duiavideomiddle.cling.callback.CallbackResult;

import org.fourthline.cling.support.model.q_2;

/** A position read from the chosen renderer, as the casting listeners receive it: its position info. */
public class ClingPositionResponse extends CallbackResult {

    public ClingPositionResponse(q_2 positionInfo) {
        super(positionInfo, null);
    }

    @Override
    public q_2 getResponse() {
        return (q_2) super.getResponse();
    }
}
