// Stand-in for the China Mobile one-key-login SDK's AuthnHelper (duia.cmic.sso, not served): holds the
// auth page's theme settings that the tree's widget/ClauseDialog reads, and answers the network query
// (app/quicklogin) from the device's own telephony and connectivity state. The sign-in service is not
// rebuilt.
package duia.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import duia.cmic.sso.sdk.AuthThemeConfig;

public class AuthnHelper {

    private static AuthnHelper instance;
    private AuthThemeConfig authThemeConfig = new AuthThemeConfig();

    private AuthnHelper() {
    }

    /** One helper per process; the context may be null once it exists. */
    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    /**
     * "operatorType": 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown (from the SIM's
     * MCC+MNC); "networkType": 0 none, 1 mobile data, 2 Wi-Fi, 3 both.
     */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("operatorType", String.valueOf(operatorOf(context)));
            json.put("networkType", String.valueOf(networkOf(context)));
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static int operatorOf(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    private static int networkOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null || cm.getActiveNetwork() == null ? null
                : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        boolean cell = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        boolean wifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        return cell && wifi ? 3 : wifi ? 2 : cell ? 1 : 0;
    }
}
