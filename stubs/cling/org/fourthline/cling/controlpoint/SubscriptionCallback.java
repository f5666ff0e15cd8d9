// Stand-in for Cling (UPnP/DLNA, the library is not served): a GENA event subscription to a device's service.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.gena.CancelReason;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class SubscriptionCallback {
    protected final Service service;
    protected final int requestedDurationSeconds;

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    /** The subscription is over; it was never established here. */
    public synchronized void end() {
        // Calls ended() with nulls every time; the library's end() does nothing when no
        // subscription was established.
        ended(null, null, null);
    }

    public Service getService() {
        return service;
    }

    @SuppressWarnings("rawtypes")
    protected abstract void established(GENASubscription subscription);

    @SuppressWarnings("rawtypes")
    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus);

    @SuppressWarnings("rawtypes")
    protected abstract void eventReceived(GENASubscription subscription);

    @SuppressWarnings("rawtypes")
    protected abstract void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);

    @SuppressWarnings("rawtypes")
    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg);
}
