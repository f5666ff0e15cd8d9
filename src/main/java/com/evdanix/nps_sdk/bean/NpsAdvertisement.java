package com.evdanix.nps_sdk.bean;

/** Posted when the stored survey may be offered again (show). */
public class NpsAdvertisement {

    private final boolean show;

    public NpsAdvertisement(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
