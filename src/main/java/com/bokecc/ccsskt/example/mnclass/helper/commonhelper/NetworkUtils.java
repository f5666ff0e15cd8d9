package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import com.evdanix.library.duia_utils.NetworkUtils2;

/**
 * The mock-interview classroom's network check: whether the device has a connection now.
 */
public class NetworkUtils {

    public static boolean isConnected() {
        return NetworkUtils2.isConnected();
    }
}
