// Stand-in for Walle (Meituan channel packaging, not served): this build's APK carries no channel block, so no
// channel is read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
