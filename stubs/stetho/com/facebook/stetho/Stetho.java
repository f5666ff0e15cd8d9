// Stand-in for Stetho (Facebook debug bridge, not served): no debugger attaches here; requests pass through untouched.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
