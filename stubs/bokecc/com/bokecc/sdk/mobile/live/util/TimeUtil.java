// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the time a chat message is sent at.
package com.bokecc.sdk.mobile.live.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** The local time now, e.g. "09:05:30". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
