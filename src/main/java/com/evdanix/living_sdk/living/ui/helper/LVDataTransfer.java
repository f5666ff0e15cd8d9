package com.evdanix.living_sdk.living.ui.helper;

/**
 * Hands the lesson that LivingVodHelper opens to the live and replay screens (one at a time).
 */
public class LVDataTransfer {

    private static final LVDataTransfer INSTANCE = new LVDataTransfer();

    public LivingVodBean lvData = new LivingVodBean();

    public static LVDataTransfer getInstance() {
        return INSTANCE;
    }

    public LivingVodBean getLvData() {
        return lvData;
    }

    public void setLvData(LivingVodBean lvData) {
        this.lvData = lvData;
    }

    public void resetLVData() {
        lvData = new LivingVodBean();
    }
}
