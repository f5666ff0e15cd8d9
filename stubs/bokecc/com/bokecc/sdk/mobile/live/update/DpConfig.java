// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the document page's settings:
// the online address the service names, whether the local copy is used, which of the three addresses is
// tried, and where the local copy is kept.
package com.bokecc.sdk.mobile.live.update;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DpConfig {

    private static final DpConfig INSTANCE = new DpConfig();

    public String onlineUrl;
    public final AtomicBoolean useLocal = new AtomicBoolean(false);
    public final AtomicInteger dpUrlLevel = new AtomicInteger(0);
    public String dirPath = "";

    public static DpConfig getInstance() {
        return INSTANCE;
    }
}
