package com.evdanix.living_sdk.living.ui.view.reference;

/** Keeps the room's coupon and material pop-ups and shows one of them on request. */
public interface RelBaseObservable {
    void push(int type);

    void register(RelCommonObserver observer, int type);
}
