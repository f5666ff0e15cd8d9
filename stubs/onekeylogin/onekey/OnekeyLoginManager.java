// Stand-in for the carrier one-key login SDK (sign-in through the phone operator's SSO; not served):
// it needs the operator's network and service, which can't be had here, so set-up and the phone-number
// pre-fetch both report "not available" (on the main thread) and the app goes on with its own code
// and password login.
package onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import onekeylistener.InitStatusCallback;
import onekeylistener.PhoneInfoCallback;

public class OnekeyLoginManager {
    /** The code both calls report: the operator's one-key login is not available on this device. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    public static final String NOT_AVAILABLE = "one-key login is not available";

    private static final OnekeyLoginManager INSTANCE = new OnekeyLoginManager();
    private boolean debug;

    public static OnekeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitStatusCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.getInitStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }

    public void setPhoneInfoCallback(PhoneInfoCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }
}
