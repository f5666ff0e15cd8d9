/*
 * Holds at most one AVTransport and one RenderingControl callback at a time and runs each on the
 * control point that ClingManager exposes. Each onDevice call ends the previous callback of its
 * kind before starting a new one for the given device and timeout, and destroy ends both.
 */
package com.evdanix.duiavideomiddle.cling;

import androidx.annotation.NonNull;

import com.evdanix.duiavideomiddle.cling.callback.QbankPresenter;
import com.evdanix.duiavideomiddle.cling.callback.SingleSkuCallback;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;

import video.cling.ClingDeviceListener;

public class RemoteRenderController implements ClingDeviceListener<Device> {

    private SingleSkuCallback avTransportAction;
    private QbankPresenter renderingControlAction;


    /**
     * The old callback is ended even when no control point is available, in which case none is
     * left running.
     */
    @Override
    public void onDeviceStatusChanged(@NonNull Device device, int timeout) {
        if (renderingControlAction != null) {
            renderingControlAction.end();
        }
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (controlPoint == null) {
            return;
        }
        renderingControlAction = new QbankPresenter(device.findService(ClingManager.RENDERING_CONTROL), timeout);
        controlPoint.execute(renderingControlAction);
    }

    @Override
    public void onDeviceActionResult(@NonNull Device device, int timeout) {
        if (avTransportAction != null) {
            avTransportAction.end();
        }
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (controlPoint == null) {
            return;
        }
        // The timeout is passed straight to the callback, with ClingManager using 7200 for both
        // kinds.
        avTransportAction = new SingleSkuCallback(device.findService(ClingManager.AV_TRANSPORT), timeout);
        controlPoint.execute(avTransportAction);
    }

    /**
     * Fields are cleared after end, so a second destroy, or a later onDevice call, does not end
     * the same callback twice.
     */
    @Override
    public void destroy() {
        if (avTransportAction != null) {
            avTransportAction.end();
            avTransportAction = null;
        }
        if (renderingControlAction != null) {
            renderingControlAction.end();
            renderingControlAction = null;
        }

    }
}
