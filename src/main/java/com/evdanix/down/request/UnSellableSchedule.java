package com.evdanix.down.request;

/** The failure of ChooseCourseRequest.request when no class schedule is on sale for the asked sku. */
public class UnSellableSchedule extends Exception {
    public UnSellableSchedule(String message) {
        super(message);
    }
}
