/*
 * Downloads replay drawing data from a caller-supplied URL and hands it to a RequestCallback2 as a
 * List of ReplayDrawData. The constructor sends the GET at once with no query parameters and
 * registers the instance as its own listener. onParserBody converts the body into the list, and
 * the success and failure hooks pass the outcome straight to the callback. Every hook lets
 * PatchProxy take over first when it reports isSupported.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayDrawDataRequest extends BaseRequest2<List<ReplayDrawData>> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = ReplayDrawDataRequest.class.getSimpleName();

    /**
     * The url is used whole, so any query string must already be part of it.
     */
    public ReplayDrawDataRequest(String url, RequestCallback2<List<ReplayDrawData>> callback) {
        super(callback);
        onGet(url, null, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
       return false;
    }

    @Override
    public List<ReplayDrawData> onParserBody(JSONObject jsonBody) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonBody}, this, changeQuickRedirect, false, 423, new Class[]{JSONObject.class}, List.class);
        if (proxy.isSupported)
            return (List) proxy.result;
        // A null body, or one whose text is empty, gives null rather than an empty list.
        if (null == jsonBody || TextUtils.isEmpty(jsonBody.toString())) return null;
        List<ReplayDrawData> replayDrawDataList = new ArrayList<>();
        // The body's text is parsed again as a JSON array, and each element becomes one
        // ReplayDrawData kept in array order with no sorting; an element that is not an object
        // makes getJSONObject throw.
        JSONArray array = new JSONArray(jsonBody.toString());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ReplayDrawData replayDrawData = new ReplayDrawData(object);
            replayDrawDataList.add(replayDrawData);
        }
        return replayDrawDataList;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 424, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // A raw cast to List, so the element type is not checked here.
        callback.onSuccess((List) response);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 425, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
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
