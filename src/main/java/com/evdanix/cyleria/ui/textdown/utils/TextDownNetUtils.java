package com.evdanix.cyleria.ui.textdown.utils;

import com.evdanix.duiadown.SPManager;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.helper.AppContext;

/**
 * Whether a textbook may be downloaded on the current network: on WiFi, or on a mobile network when
 * the download setting allows it (NET_ALLOW).
 */
public class TextDownNetUtils {

    public static boolean isWifiAllowed() {
        return NetworkUtils2.isWifiConnected(AppContext.getApplication())
                || SPManager.getInstance().getBooleanData(AppContext.getApplication(), "NET_ALLOW", false);
    }
}
