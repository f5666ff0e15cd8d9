// Stand-in for the China Telecom access-code SDK (com.ct.auth, not served; shrunk names as the program calls them):
// no operator service can be reached here, so an access-code request reports failure.
// b_2 = the SDK's entry: a(context) is its instance, j(callback, debug) sets it up, g(appId) asks for an access code.
package com.ct.auth.b;

import android.content.Context;

import accesscode.AccessCodeCallback;

public class b_2 {
    private static b_2 instance;
    private AccessCodeCallback callback;

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void j(AccessCodeCallback callback, boolean debug) {
        this.callback = callback;
    }

    public void g(String appId) {
        if (callback != null) {
            callback.onGetAccessCodeFail();
        }
    }
}
