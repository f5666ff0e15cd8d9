// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): reads an answer of the media
// service as a JSON object (a text that is not one throws).
package com.bokecc.sskt.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    public static JSONObject parse(String response) throws JSONException {
        return new JSONObject(response);
    }
}
