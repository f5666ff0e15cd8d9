// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what a request does with
// the server's answer.
package com.bokecc.common.http.listener;

import org.json.JSONObject;

public interface RequestListener {
    boolean onHandleCode(int code, String message, Object body);

    Object onParserBody(JSONObject jsonBody) throws Exception;

    void onRequestSuccess(Object response);

    void onRequestFailed(int code, String message);

    void onRequestCancel();
}
