package com.evdanix.qbank.bean.event;

/**
 * The answer page's skin (day or night) changed: pages open behind it redraw.
 */
public class DayNightEntity {
    private final int skinType;

    public DayNightEntity(int skinType) {
        this.skinType = skinType;
    }

    public int getSkinType() {
        return skinType;
    }
}
