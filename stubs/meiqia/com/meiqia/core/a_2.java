// Stand-in for the MeiQia customer-service SDK (not served; shrunk names as the program calls them): no MeiQia
// server can be reached here, so a request for messages reports failure to its callback.
// a_2 = MQManager: a(context) is getInstance, a(callback) asks for the unread messages.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.c.j;

public class a_2 {
    /** The failure code given when the MeiQia server can't be reached. */
    public static final int ERROR_NO_SERVER = -1;
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(j callback) {
        callback.a(ERROR_NO_SERVER, "no MeiQia server can be reached");
    }
}
