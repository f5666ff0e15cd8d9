package com.evdanix.lorlevia.event;

/** An open class was subscribed (true) or its subscription cancelled (false). */
public class SubscribeEvent {
    private final long id;
    private final boolean subscribed;

    public SubscribeEvent(long id, boolean subscribed) {
        this.id = id;
        this.subscribed = subscribed;
    }

    public long getId() {
        return id;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
