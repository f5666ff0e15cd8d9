// Stand-in for the Umeng APM (efs) network monitor (not served): it records nothing and lets every request through.
package com.efs.sdk.net;

import okhttp3.EventListener;

public class OkHttpListener {
    public static EventListener.Factory get() {
        return call -> EventListener.NONE;
    }
}
