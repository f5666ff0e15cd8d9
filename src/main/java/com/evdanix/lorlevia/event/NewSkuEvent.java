package com.evdanix.lorlevia.event;

/** A push names an exam to switch to: the exam choice selects it when its list is shown next. */
public class NewSkuEvent {
    private final long newSkuId;

    public NewSkuEvent(long newSkuId) {
        this.newSkuId = newSkuId;
    }

    public long getNewSkuId() {
        return newSkuId;
    }
}
