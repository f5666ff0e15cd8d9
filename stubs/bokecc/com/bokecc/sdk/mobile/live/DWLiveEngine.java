// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the SDK's engine, which the app
// starts with its context; it keeps that context for the SDK's parts. The X5 web engine is not used.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {

    private static final DWLiveEngine INSTANCE = new DWLiveEngine();

    private Context context;

    public static DWLiveEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnableX5() {
        return false;
    }
}
