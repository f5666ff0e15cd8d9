/*
 * Resolves playback URLs for a recorded video and returns them as a ReplayUrlInfo, retrying failed
 * lookups against a rotating list of hosts. The constructor stores the four ids and sends the
 * first GET, and the same ids are reused for every retry. retryCount is the only state that
 * changes between attempts: it picks the host in pickHostUrl and caps retries in onRequestFailed.
 * Success goes to the callback as is, and a failure reaches it only when no retry is made.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CCUrlConstants;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ReplayUrlRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String logTag = ReplayUrlRequest.class.getSimpleName();
    private String userId;
    private String videoId;
    private String recordId;
    private String sessionId;
    /**
     * Counts retries already made; it starts at 0 and is incremented in onRequestFailed after each
     * resend.
     */
    private int retryCount = 0;

    public ReplayUrlRequest(String userId, String videoId, String recordId
            , String sessionId, RequestCallback2<ReplayUrlInfo> callback) {
        super(callback);
        this.userId = userId;
        this.videoId = videoId;
        this.recordId = recordId;
        this.sessionId = sessionId;
        requestReplayUrl(userId, videoId, recordId, sessionId);
    }

    /**
     * rnd gets a fresh value from 0 to 9999 on every attempt, and sessionId is sent under both
     * token and X-HD-Token. A timeout of 5000 is set before each send, retries included.
     */
    private void requestReplayUrl(String userId, String videoId, String recordId, String sessionId) {
        if (PatchProxy.proxy(new Object[]{userId, videoId, recordId, sessionId}, this, changeQuickRedirect, false, 400, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("accountId", userId);
        params.put("videoid", videoId);
        params.put("recordId", recordId);
        params.put("rnd", String.valueOf(new Random().nextInt(10000)));
        params.put("terminal", "4");
        params.put("mp4", "1");
        params.put("token",sessionId);
        params.put("X-HD-Token",sessionId);
        setTimeout(5 * 1000);
        // pickHostUrl reads retryCount before onRequestFailed increments it. With two hosts, the
        // first request and the first retry both use host 0, the second retry uses host 1 and the
        // third uses host 0 again.
        String url = pickHostUrl();
        ELog.i(logTag, "requestReplayUrl?url=" + url);
        onGet(url, params, this);
    }

    // Rotates through the configured replay hosts by retry count, falling back to the default host.
    private String pickHostUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 401, new Class[0], String.class);
        if (proxy.isSupported)
            return (String) proxy.result;
        // A new CCUrlConstants is built on each call; if its list is null or empty, the fixed
        // default URL is returned.
        ArrayList<String> hostList = new CCUrlConstants().getReplayPlayUrlHostList();
        if (hostList != null && hostList.size() > 0) {
            // The modulo keeps the index in range; for example, retryCount 4 with 3 hosts picks
            // index 1.
            int index = retryCount % hostList.size();
            if (hostList.size() > index)
                return hostList.get(index);
        }
        return "https://replay.streamhost.example/api/record/vod";
    }

    @Override
    public boolean
    onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject jsonBody) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonBody}, this, changeQuickRedirect, false, 402, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported)
            return proxy.result;
        // Every body is wrapped in a ReplayUrlInfo, and no field is checked here.
        return new ReplayUrlInfo(jsonBody);
    }

    @Override
    public void onRequestSuccess(Object response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 403, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported)
            return;
        callback.onSuccess(response);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 404, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        // retry for error code 3 or an HTTP 4xx/5xx status, at most three times
        boolean retry = false;
        if (code == 3) {
            retry = true;
        } else {
            // httpCode comes from the base request. A 503 gives "503", three digits starting with
            // 5, so it retries; a 0 gives "0", which is too short, so it does not.
            String httpCodeStr = String.valueOf(httpCode);
            if (!TextUtils.isEmpty(httpCodeStr) && httpCodeStr.length() == 3 && (httpCodeStr.startsWith("4") || httpCodeStr.startsWith("5")))
                retry = true;
        }
        // A retry also needs all four ids non-null and retryCount below 3, giving four attempts in
        // total; otherwise the failure goes to the callback.
        if (retry && userId != null && videoId != null && recordId != null && sessionId != null && retryCount < 3) {
            ELog.e(logTag, "onRequestFailed?errorCode=" + code + "&errorMsg=" + message + "&userId=" + userId + "&videoId=" + videoId + "&recordId=" + recordId + "&retryCount=" + retryCount);
            requestReplayUrl(userId, videoId, recordId, sessionId);
            retryCount++;
        } else
            callback.onFailure(code, message);
    }

    /**
     * Cancellation is swallowed: no retry is made and the callback is not told.
     */
    @Override
    public void onRequestCancel() {
    }

}
