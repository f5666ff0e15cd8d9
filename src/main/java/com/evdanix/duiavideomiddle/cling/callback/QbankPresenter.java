/*
 * Handles events of a GENA subscription: it reads the event's current values and passes a "Volume"
 * entry that parses as an integer to ClingManager.notifyVolumeChanged, ignoring all other events.
 */
package com.evdanix.duiavideomiddle.cling.callback;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;

import java.util.Map;

/** The RenderingControl subscription RemoteRenderController keeps: a "Volume" in an event goes to ClingManager. */
public class QbankPresenter extends SubscriptionCallbackBase {
    public QbankPresenter(Service service, int requestedDurationSeconds) {
        super(service, requestedDurationSeconds);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void eventReceived(GENASubscription sub) {
        Map values = sub.getCurrentValues();
        if (values == null || !values.containsKey("Volume")) return;
        try {
            // A value such as "35" becomes 35; non-numeric text throws NumberFormatException,
            // which is swallowed so that event changes nothing.
            ClingManager.getInstance().notifyVolumeChanged(Integer.parseInt(values.get("Volume").toString()));
        } catch (NumberFormatException ignored) {
        }
    }
}
