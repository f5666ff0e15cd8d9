package com.bokecc.ccsskt.example;

import android.app.Application;

import com.bokecc.ccsskt.example.mnclass.core.net.NetworkWatcher;

/**
 * The small-class module's start (MNLivingCreater.init): it begins watching the network, whose
 * state the module's screens and requests read (NetworkWatcher.netType); the module reaches the
 * app through ApplicationsHelper.
 */
public class CCMNInitializer {

    public static void initCCMN(Application application) {
        NetworkWatcher.getInstance();
    }
}
