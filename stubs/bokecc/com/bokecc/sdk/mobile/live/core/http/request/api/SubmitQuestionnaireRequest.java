// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): submits the viewer's answers to a
// questionnaire; its result is the submit's id. The live service can't be had, so the request reports failure
// (BaseRequest2).
package com.bokecc.sdk.mobile.live.core.http.request.api;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubmitQuestionnaireRequest extends BaseRequest2<String> implements RequestListener {

    public SubmitQuestionnaireRequest(String questionnaireId, String roomId, String submitId, String userId, String userName, String answers,
                                      String sessionId, RequestCallback2<String> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("questionnaireId", questionnaireId);
        params.put("roomId", roomId);
        params.put("submitId", submitId);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("answers", answers);
        params.put("sessionId", sessionId);
        onPost("/api/questionnaire/submit", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        return jsonBody.getString("submitId");
    }

    @Override
    public void onRequestSuccess(Object response) {
        callback.onSuccess((String) response);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {
    }
}
