// Stand-in for the carrier one-key login SDK's token request (sign-in through the phone operator;
// not served and not rebuilt): the operator's service can't be had here, so every token request
// answers "not available" (on the main thread), as onekey.OnekeyLoginManager does for set-up, and
// the app goes on with its own code and password login.
package authsdk;

import android.os.Handler;
import android.os.Looper;

import authlistener.AuthResultCallback;
import onekey.OnekeyLoginManager;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void requestLoginToken(AuthResultCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(
                    OnekeyLoginManager.CODE_NOT_AVAILABLE, OnekeyLoginManager.NOT_AVAILABLE));
        }
    }
}
