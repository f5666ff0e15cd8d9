// Stand-in for a small xUtils-packaged helper under its shrunk name (the library is not served):
// shows a short toast.
package com.lidroid.xutils.util;

import android.content.Context;
import android.widget.Toast;

public class h_2 {
    public static void a(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
