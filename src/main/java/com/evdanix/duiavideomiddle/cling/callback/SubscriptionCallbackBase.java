/*
 * Base class for Cling subscription callbacks. It gives established, eventsMissed, failed and
 * ended empty bodies, so a subclass only has to implement eventReceived. Subscription failures,
 * missed events and endings are ignored without logging unless a subclass overrides them.
 */
package com.evdanix.duiavideomiddle.cling.callback;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.CancelReason;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class SubscriptionCallbackBase extends SubscriptionCallback {
	

	private static final String TAG = "b";

	/**
	 * Package-private, so only classes in this package can extend it; requestedDurationSeconds
	 * goes straight to Cling's SubscriptionCallback.
	 */
	SubscriptionCallbackBase(Service service, int requestedDurationSeconds) {
		super(service, requestedDurationSeconds);
	}
	@SuppressWarnings("rawtypes")
	@Override
	protected void established(GENASubscription sub) {
	}
	@SuppressWarnings("rawtypes")
	@Override
	protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
	}
	@SuppressWarnings("rawtypes")
	@Override
	protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
	}
	@SuppressWarnings("rawtypes")
	@Override
	protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
	}
	
}
