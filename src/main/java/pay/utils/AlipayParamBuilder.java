/*
 * Assembles the parameter map for Alipay's app payment call, renders it as a URL-encoded query
 * string, and produces the "sign=" part. Signing and the query use different rules. buildSign
 * sorts the keys and uses raw values, while buildQueryString keeps HashMap iteration order and
 * percent-encodes values. Both join entries with "&" and expect at least one entry.
 */
package pay.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.clientZfb.RsaSigner;
import pay.clientZfb.net.ServiceGenerator;

/**
 * 支付宝签名参数处理
 */

public class AlipayParamBuilder {

    /**
     * Writes key=value, percent-encoding the value as UTF-8 when asked, so "a b" becomes "a+b"; if
     * the charset is refused, the raw value is used instead.
     */
    private static String buildParam(String key, String value, boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("=");
        if (encode) {
            try {
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(value);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * The last key is handled outside the loop so no trailing "&" is written; an empty map makes
     * keys.get(-1) throw.
     */
    public static String buildQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        StringBuilder query = new StringBuilder();
        int count = keys.size();
        for (int i = 0; i < count - 1; i++) {
            String key = keys.get(i);
            query.append(buildParam(key, params.get(key), true));
            query.append("&");
        }
        String lastKey = keys.get(count - 1);
        query.append(buildParam(lastKey, params.get(lastKey), true));
        return query.toString();
    }

    public static Map<String, String> buildAlipayParams(String appId, boolean alipayRsa2, String subject, String body, String totalAmount, String outTradeNo, String hbNum, String hbFqSellerPercent) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        // The JSON is concatenated by hand, so only subject and body pass through escapeJson,
        // while the amount and trade number go in unchanged.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + totalAmount + "\",\"subject\":\"" + escapeJson(subject) + "\",\"body\":\"" + escapeJson(body) + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", alipayRsa2 ? "RSA2" : "RSA");
        params.put("timestamp", currentTimestamp());
        params.put("version", "1.0");
        params.put("notify_url", ServiceGenerator.getNotifyUrl());
        params.put("enable_pay_channels", "pcreditpayInstallment");
        // The installment count and seller percent are embedded as JSON strings even when numeric.
        params.put("extend_params", "{\"hb_fq_num\":\"" + hbNum + "\",\"hb_fq_seller_percent\":\"" + hbFqSellerPercent + "\"}");
        return params;
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String currentTimestamp() {
        // Uses SimpleDateFormat with the default time zone and locale, so the timestamp reflects
        // device settings.
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将时间戳转为字符串
     */
    public static String formatTime(long cc_time, String formatType) {
        Date date = new Date(cc_time);
        return formatDate(date, formatType);
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date, String pattern) {
        String tag = "";
        if (date != null && pattern != null) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern);
                tag = formatter.format(date);
                return tag;
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Joins the sorted keys with unencoded values and signs that text with RsaSigner, using RSA2
     * when the flag is set. The signature is then URL-encoded, and if encoding fails the result
     * degrades to "sign=".
     */
    public static String buildSign(Map<String, String> params, String privateKey, boolean alipayRsa2) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder query = new StringBuilder();
        int count = keys.size();
        for (int i = 0; i < count - 1; i++) {
            String key = keys.get(i);
            query.append(buildParam(key, params.get(key), false));
            query.append("&");
        }
        String lastKey = keys.get(count - 1);
        query.append(buildParam(lastKey, params.get(lastKey), false));
        String content = query.toString();
        String sign = RsaSigner.sign(content, privateKey, alipayRsa2);
        String value = "";
        try {
            value = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "sign=" + value;
    }
}
