package com.evdanix.living_sdk.living.util;

import com.evdanix.living_sdk.R;

/**
 * The picture of a chat sender who has none: the default picture (an app resource, as an address
 * Fresco loads).
 */
public class HeadViewMap {

    private static final HeadViewMap INSTANCE = new HeadViewMap();

    public static HeadViewMap getInstence() {
        return INSTANCE;
    }

    public String getImage(String name) {
        return "res:///" + R.drawable.headmoren;
    }
}
