/*
 * Produces a request signature by sorting parameters by key, joining them as key=value pairs with
 * ampersands, adding a fixed secret and hashing the result with MD5.
 */
package com.example.duia_customerService.network;

import com.evdanix.signature.MD5;
import com.evdanix.tool_core.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpTool {


    private static String signSecret = "YOUR_SIGN_SECRET";

    /**
     * A null map is treated as empty, so only the secret is hashed. For example, {b=2, a=1}
     * becomes "a=1&b=2" before the secret is added.
     */
    public static String signature(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        Set keySet = params.keySet();
        List<String> keyList = new ArrayList(keySet);
        Collections.sort(keyList);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {
            if (i > 0) {
                stringBuffer.append("&");
            }
            stringBuffer.append(keyList.get(i));
            stringBuffer.append("=");
            // Values are written through StringBuffer.append(Object), so a null value becomes the
            // text "null".
            stringBuffer.append(params.get(keyList.get(i)));
        }
        // logged before the secret is appended so it never reaches the log
        Logger.debugTag("HttpTool",stringBuffer.toString());
        stringBuffer.append(signSecret);
        return MD5.GetMD5Code(stringBuffer.toString());
    }


}
