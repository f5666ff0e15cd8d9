package duia.cmic.sso.sdk.network;

import android.util.Log;

/** The one-key-login network code's debug log. */
class Logger {

    static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
