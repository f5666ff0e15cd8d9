// Stand-in for the Megvii liveness SDK's native delta codec (com.megvii.lv5.lib.jni, a JNI library,
// not served): the native encryption can't be had, so data passes through unencoded and the
// upload parts are joined as one JSON object.
package com.megvii.lv5.lib.jni;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class MegDelta {
    private MegDelta() {
    }

    public static byte[] encodeDelta(byte[] data) {
        return data;
    }

    public static byte[] decodeParameter(String key, byte[] data) {
        return data;
    }

    public static byte[] getDeltaWithoutVideo(String header, String result, String extra) {
        JSONObject delta = new JSONObject();
        try {
            delta.put("header", header);
            delta.put("result", result);
            delta.put("extra", extra);
        } catch (JSONException e) {
            return new byte[0];
        }
        return delta.toString().getBytes(StandardCharsets.UTF_8);
    }
}
