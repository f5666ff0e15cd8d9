// Stand-in for the XiaoNeng (Ntalker) customer-service SDK (not served): a_2 = the SDK's settings made from the app
// context; a(context) makes them, for cn.xiaoneng.m.b_2 to keep.
package com.mitenia;

import android.content.Context;

public class a_2 {
    public final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
