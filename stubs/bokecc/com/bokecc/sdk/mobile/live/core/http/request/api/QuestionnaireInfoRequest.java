// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): fetches a questionnaire of the
// room (the one published now when no id is given). The live service can't be had, so the request reports failure
// (BaseRequest2).
package com.bokecc.sdk.mobile.live.core.http.request.api;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireInfoRequest extends BaseRequest2<QuestionnaireInfo> implements RequestListener {

    public QuestionnaireInfoRequest(String questionnaireId, String sessionId, RequestCallback2<QuestionnaireInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        if (questionnaireId != null) {
            params.put("questionnaireId", questionnaireId);
        }
        params.put("sessionId", sessionId);
        onGet("/api/questionnaire/info", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        return new QuestionnaireInfo(jsonBody.getJSONObject("questionnaire"));
    }

    @Override
    public void onRequestSuccess(Object response) {
        callback.onSuccess((QuestionnaireInfo) response);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {
    }
}
