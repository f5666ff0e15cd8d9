// Stand-in for JVerification (JiGuang one-key login, not served): no operator network can be reached here, so
// one-key login is never available and every call reports failure to its callback.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** A failure code: neither 6000 (token got) nor 7000 (number pre-fetched). */
    static final int FAILED = 6001;
    private static final String NO_OPERATOR = "no operator network to verify the number";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(FAILED, NO_OPERATOR);
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(FAILED, NO_OPERATOR);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(FAILED, NO_OPERATOR, null);
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        callback.onResult(FAILED, "no login page is shown");
    }
}
