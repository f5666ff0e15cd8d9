package com.evdanix.tool_core.waplogin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The page's bridge object: the page calls interactiveFun with {"type": id, "data": ...}; a call
 * without data goes to handleJs(id), one with data to handleJs(id, json). Returns what the handler
 * returns ("" for null).
 */
public abstract class BaseSupportJs {

    public abstract String handleJs(int id);

    public abstract String handleJs(int id, JSONObject json);

    @JavascriptInterface
    public String interactiveFun(String param) {
        JSONObject message = JSON.parseObject(param);
        int type = message.getIntValue("type");
        Object data = message.get("data");
        String result;
        if (data == null) {
            result = handleJs(type);
        } else {
            JSONObject json = data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(data.toString());
            result = handleJs(type, json);
        }
        return result == null ? "" : result;
    }
}
