/*
 * Builds an authorization URL by appending an encrypted JSON payload of device and call parameters
 * to a base URL. It also builds a token string from a masked phone number and a token, or a random
 * one when either is empty. Both methods are static and share no state.
 */
package app.quicklogin.support;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.core.util.EncryptUtil;
import cc.quicklogin.core.util.HashUtil;
import cc.quicklogin.core.util.NumberEncoder;
import cc.quicklogin.core.util.SdkConfig;

import java.util.UUID;

import org.json.JSONObject;

public class AuthUrlBuilder {

    public static String buildAuthUrl(Context context, String baseUrl, String timeMills, String key, String value) {
        String authUrl = baseUrl;
        JSONObject json = new JSONObject();
        String sdkVersion = "1.0.32.1";
        try {
            String did = DeviceIdProvider.getDeviceId(context);
            json.put("did", did);
            json.put("sv", sdkVersion);
            json.put("oid", key);
            json.put("t", timeMills);
            json.put("p", "1");
            if (!TextUtils.isEmpty(value)) {
                json.put("a", value);
            }
            String encryOauth = EncryptUtil.encrypt(json.toString(), SdkConfig.getInstance(context).getEncryptKey());
            // The payload is joined with "&", so it follows whatever query the base URL already
            // carries. Any exception before this point returns baseUrl unchanged.
            authUrl = authUrl + "&" + encryOauth;
        } catch (Exception e) {
            // fall back to the plain base URL
        }
        return authUrl;
    }

    public static String generateToken(String token, String phoneNumber) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(phoneNumber)) {
            // With either input empty, the result is the uppercase hash of a random UUID plus "F",
            // so it differs on every call.
            return HashUtil.hash(UUID.randomUUID().toString()).toUpperCase() + "F";
        }
        // Removes the mask and parses the digits that remain, so "12****34" becomes 1234. Leftover
        // non-digits or a value beyond int range throw NumberFormatException to the caller.
        int rand = Integer.parseInt(phoneNumber.replace("****", ""));
        String radStr = NumberEncoder.encode(rand);
        String public_rand = radStr;
        if (radStr.length() == 4) {
            public_rand += "F";
        }
        return public_rand + token;
    }
}
