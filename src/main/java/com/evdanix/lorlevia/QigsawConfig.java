/*
 * Compile-time constants for split loading: a mode flag, a build id, version strings and the names
 * of the dynamic feature modules; @Keep stops shrinkers from removing the class.
 */
package com.evdanix.lorlevia;

import androidx.annotation.Keep;

@Keep
public final class QigsawConfig {

    public static final boolean QIGSAW_MODE = true;
    public static final String QIGSAW_ID = "5.11.3_4b3d67f132";
    public static final String VERSION_NAME = "5.11.3";
    public static final String DEFAULT_SPLIT_INFO_VERSION = "5.11.3_1.0.0";

    public static final String[] DYNAMIC_FEATURES = new String[]{
            "CCRoomUI",
            "duia_AlivcPlayer",
            "duia_genseelib"
    };
}
