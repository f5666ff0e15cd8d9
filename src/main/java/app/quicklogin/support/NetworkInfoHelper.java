/*
 * Reads the operator and network type from the JSON returned by AuthnHelper's getNetworkType, with
 * each missing key defaulting to "0".
 */
package app.quicklogin.support;

import android.content.Context;

import cc.quicklogin.sdk.open.OperatorType;

import duia.cmic.sso.sdk.auth.AuthnHelper;

import org.json.JSONObject;

public class NetworkInfoHelper {

    public static OperatorType getOperator(Context context) {
        int type = 0;
        JSONObject jsonObject = AuthnHelper.getInstance(context).getNetworkType(context);
        String operatorCode = jsonObject.optString("operatorType", String.valueOf(type));
        try {
            // A non-numeric operator code lands in the catch and yields UNKNOWN, while 0 goes to
            // fromType like any other number.
            type = Integer.parseInt(operatorCode);
            return OperatorType.fromType(type);
        } catch (Exception e) {
            return OperatorType.UNKNOWN;
        }
    }

    public static String getNetworkTypeName(Context context) {
        JSONObject jsonObject = AuthnHelper.getInstance(context).getNetworkType(context);
        return jsonObject.optString("networkType", "0");
    }
}
