package com.evdanix.duiavideomiddle.cling.callback;

/** Told of a value read from the chosen renderer (position, volume), besides how the read went. */
public interface ItemClickCallback extends HomeDataHelper {
    void receive(CallbackResult result);
}
