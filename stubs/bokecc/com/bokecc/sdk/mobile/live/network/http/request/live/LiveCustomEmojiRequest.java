// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the request for a live room's custom
// chat emoji. The CC service can't be had from here, so the request fails: the callback hears onFailure on
// the main thread (unless the request was cancelled first).
package com.bokecc.sdk.mobile.live.network.http.request.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.network.http.callback.RequestCallback;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;

import java.util.ArrayList;

public class LiveCustomEmojiRequest {

    public static final int CODE_NO_SERVICE = -1;

    private volatile boolean cancelled;

    public LiveCustomEmojiRequest(final String liveId, String userId, String token,
                                final RequestCallback<ArrayList<CustomEmoji>> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                callback.onFailure(CODE_NO_SERVICE, "the live service is not reachable: emoji of " + liveId);
            }
        });
    }

    public void cancleRequest() {
        cancelled = true;
    }
}
