package duia.living.sdk.core.helper.common;

import android.content.Intent;

/**
 * The live SDK's side of the host's login: the host hands over (through APPReflect, by reflection)
 * the login it has after a sign-in or sign-out, and the live screens read it from here.
 */
public class LivingLoginHelper {

    private static boolean loggedIn;
    private static String token = "";
    private static boolean vip;
    private static int skuId;
    private static String qqGroup = "";
    private static String link = "";

    /** A sign-in reported by the host's login-success broadcast. */
    public static void livingToLoginSuccess(Intent intent, boolean isVip, int skuId, String qqGroup, String link) {
        livingToLoginSuccess(false, intent != null ? intent.getStringExtra("token") : null, isVip, skuId, qqGroup, link);
    }

    /** A sign-in, or a sign-out when isLoginOut, with the user's token. */
    public static synchronized void livingToLoginSuccess(boolean isLoginOut, String token, boolean isVip, int skuId, String qqGroup, String link) {
        LivingLoginHelper.loggedIn = !isLoginOut;
        LivingLoginHelper.token = isLoginOut || token == null ? "" : token;
        LivingLoginHelper.vip = !isLoginOut && isVip;
        LivingLoginHelper.skuId = skuId;
        LivingLoginHelper.qqGroup = qqGroup == null ? "" : qqGroup;
        LivingLoginHelper.link = link == null ? "" : link;
    }
}
