package com.evdanix.duiavideomiddle.cling.callback;

import org.fourthline.cling.model.meta.Service;

/** The AVTransport subscription RemoteRenderController keeps on the chosen renderer. */
public class SingleSkuCallback extends AvTransportCallback {
    public SingleSkuCallback(Service service, int requestedDurationSeconds) {
        super(service, requestedDurationSeconds);
    }
}
