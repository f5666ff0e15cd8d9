// Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk.app, not served): neither the Alipay
// app nor its pay service can be had here, so every payment ends unpaid: resultStatus 4000 (order
// pay failed), in the Map form of payV2 and the "key={value};" string form of pay.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String FAILED = "4000";
    static final String MEMO = "Alipay is not available";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", FAILED);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + FAILED + "};memo={" + MEMO + "};result={}";
    }
}
