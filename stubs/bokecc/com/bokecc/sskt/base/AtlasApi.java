// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the requests to the CC media
// (Atlas) service: join, leave, live status, start and stop, and the publish/subscribe reports. That service can't be
// had from here, so each request fails at once: its callback (if any) hears onFailure.
package com.bokecc.sskt.base;

import com.bokecc.sskt.base.net.EasyCall;
import com.bokecc.sskt.base.net.EasyCallback;

import java.io.IOException;

public class AtlasApi {
    private static final AtlasApi INSTANCE = new AtlasApi();

    public static AtlasApi getInstance() {
        return INSTANCE;
    }

    public EasyCall requestJoin(String userAccount, String sessionId, EasyCallback callback) {
        return fail("join", callback);
    }

    public EasyCall requestLeave(String userId, String roomId, EasyCallback callback) {
        return fail("leave", callback);
    }

    public EasyCall requestLiveStatus(String roomId, EasyCallback callback) {
        return fail("live status", callback);
    }

    public EasyCall requestStartLive(String roomId, String userAccount, EasyCallback callback) {
        return fail("start live", callback);
    }

    public EasyCall requestStopLive(String roomId, String userAccount, EasyCallback callback) {
        return fail("stop live", callback);
    }

    public EasyCall reportPublish(String roomId, String userId, String streamId, int videoBitrate, int audioBitrate,
                                  long time, EasyCallback callback) {
        return fail("publish report", callback);
    }

    public EasyCall reportUnpublish(String roomId, String userId, String streamId, int videoBitrate, int audioBitrate,
                                    long time, EasyCallback callback) {
        return fail("unpublish report", callback);
    }

    public EasyCall reportSubscribe(String roomId, String userId, String streamId, int videoBitrate, int audioBitrate,
                                    long time, EasyCallback callback) {
        return fail("subscribe report", callback);
    }

    public EasyCall reportUnsubscribe(String roomId, String userId, String streamId, int videoBitrate, int audioBitrate,
                                      long time, EasyCallback callback) {
        return fail("unsubscribe report", callback);
    }

    private static EasyCall fail(String what, EasyCallback callback) {
        EasyCall call = new EasyCall();
        call.executed = true;
        if (callback != null) {
            callback.onFailure(call, new IOException("cannot reach the CC media service: " + what));
        }
        return call;
    }
}
