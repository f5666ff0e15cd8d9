// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the Chinese-to-pinyin table
// contact search sorts by. It is made ready with the app's context.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public final class PinYin {
    private static Context context;

    private PinYin() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Whether init has been called. */
    public static boolean validate() {
        return context != null;
    }
}
