// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the SDK's start, which keeps the
// application context that the room session works in.
package com.bokecc.sskt;

import android.content.Context;

public class CCInteractSDK {
    private static CCInteractSDK instance;
    private final Context context;

    private CCInteractSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CCInteractSDK(context);
        }
    }

    public static CCInteractSDK getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
