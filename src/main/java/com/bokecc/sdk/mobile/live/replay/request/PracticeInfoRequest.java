/*
 * Fetches one practice by practiceId and sessionId with a GET to a relative API path and turns the
 * answer into a PracticeInfo for a RequestCallback2. The constructor both builds and sends the
 * request and registers the object itself as the RequestListener. As a result, parsing and the
 * success and failure hooks all run on this instance and forward to the callback passed in. Each
 * overridden hook first asks PatchProxy, and when the proxy reports isSupported its result
 * replaces the method's own body.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PracticeInfoRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = PracticeInfoRequest.class.getSimpleName();

    /**
     * Sending happens here, so no separate start call is needed; null ids go into the map as they
     * are.
     */
    public PracticeInfoRequest(String practiceId, String sessionId, RequestCallback2<PracticeInfo> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("practiceId", practiceId);
        params.put("sessionId", sessionId);
        onGet("/api/practice/info", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonBody}, this, changeQuickRedirect, false, 417, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported)
            return proxy.result;
        // getInt throws if isExist is absent or not numeric, which fails the parse; any value
        // other than 1, such as 0, returns null instead of a PracticeInfo.
        int isExist = jsonBody.getInt("isExist");
        if (1 == isExist) {
            JSONObject practice = jsonBody.getJSONObject("practice");
            return new PracticeInfo(practice);
        }
        return null;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 418, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // The response is forwarded untyped, since this class extends BaseRequest2 without a type
        // argument.
        callback.onSuccess(response);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 419, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        callback.onFailure(code, message);
    }

    /**
     * Cancellation is swallowed: the callback hears neither success nor failure.
     */
    @Override
    public void onRequestCancel() {

    }

}
