// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): fetches a questionnaire's answer
// statistics. The live service can't be had, so the request reports failure (BaseRequest2).
package com.bokecc.sdk.mobile.live.core.http.request.api;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionnaireStatisRequest extends BaseRequest2<QuestionnaireStatisInfo> implements RequestListener {

    public QuestionnaireStatisRequest(String questionnaireId, String sessionId, RequestCallback2<QuestionnaireStatisInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("questionnaireId", questionnaireId);
        params.put("sessionId", sessionId);
        onGet("/api/questionnaire/statis", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        return new QuestionnaireStatisInfo(jsonBody.getJSONObject("questionnaire"));
    }

    @Override
    public void onRequestSuccess(Object response) {
        callback.onSuccess((QuestionnaireStatisInfo) response);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestCancel() {
    }
}
