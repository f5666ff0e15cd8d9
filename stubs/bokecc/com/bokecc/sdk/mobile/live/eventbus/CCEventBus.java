// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the SDK's own event bus (a copy of
// greenrobot's EventBus); it hands on to a greenrobot EventBus of its own.
package com.bokecc.sdk.mobile.live.eventbus;

import org.greenrobot.eventbus.EventBus;

public class CCEventBus {

    private static final CCEventBus INSTANCE = new CCEventBus();

    private final EventBus bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();

    public static CCEventBus getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
