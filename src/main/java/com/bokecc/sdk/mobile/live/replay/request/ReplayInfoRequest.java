/*
 * Loads replay metadata for a room and builds a ReplayMeta holding time-ordered broadcasts, page
 * changes and one merged drawing timeline. The constructor assembles the GET parameters and sends
 * at once, with the instance as its own listener. onParserBody reads the required meta object,
 * then the optional broadcast, pageChange and animation arrays. Page changes feed both the page
 * list and the drawing list, while animations feed only the drawing list, so that list is sorted
 * last, after both have been added. The result and any failure pass to the RequestCallback2, and
 * PatchProxy may replace any hook, each comparator included.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.core.http.base.BaseRequest2;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.roomdata.ReplayMeta;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayInfoRequest extends BaseRequest2<ReplayMeta> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * userId, roomId and liveId are always sent, even when null or empty; recordid is added only
     * when TextUtils.isEmpty finds it non-null and non-empty.
     */
    public ReplayInfoRequest(String userId, String roomId, String liveId, String recordId, RequestCallback2<ReplayMeta> callback) {
        super(callback);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", liveId);
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordid", recordId);
        }
        onGet("https://replay.streamhost.example/api/view/replay/v2/info", params, this);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object body) {
        return false;
    }

    @Override
    public ReplayMeta onParserBody(JSONObject jsonBody) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonBody}, this, changeQuickRedirect, false, 411, new Class[]{JSONObject.class}, ReplayMeta.class);
        if (proxy.isSupported) {
            return (ReplayMeta) proxy.result;
        }
        // getJSONObject throws when meta is missing, so the whole parse fails instead of returning
        // an empty ReplayMeta.
        JSONObject metaInfo = jsonBody.getJSONObject("meta");
        ReplayMeta meta = new ReplayMeta();

        // 解析广播
        if (metaInfo.has("broadcast")) {
            List<ReplayBroadCastMsg> broadCastMsgs = new ArrayList<>();
            JSONArray broadCastArray = metaInfo.getJSONArray("broadcast");
            for (int i = 0; i < broadCastArray.length(); i++) {
                broadCastMsgs.add(new ReplayBroadCastMsg(broadCastArray.getJSONObject(i)));
            }
            // Sorted ascending by time; Collections.sort is stable, so two broadcasts with the
            // same time keep server order, and times 30, 10, 20 become 10, 20, 30.
            Collections.sort(broadCastMsgs, new Comparator<ReplayBroadCastMsg>() {

                @Override
                public int compare(ReplayBroadCastMsg o1, ReplayBroadCastMsg o2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 414, new Class[]{ReplayBroadCastMsg.class, ReplayBroadCastMsg.class}, Integer.TYPE);
                    if (proxy.isSupported)
                        return ((Integer) proxy.result).intValue();
                    // Integer.compareTo gives the order without subtracting the times, which could
                    // overflow for values far apart.
                    return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                }

            });
            // Set only when the key exists; without it the broadcast list in ReplayMeta is left
            // untouched.
            meta.setBroadoastDatas(broadCastMsgs);
        }
        // Created before the optional sections so page changes and animations collect into one
        // list.
        List<ReplayDrawInterface> drawList = new ArrayList<>();

        // 解析翻页
        if (metaInfo.has("pageChange")) {
            List<ReplayPageInfo> pageList = new ArrayList<>();
            JSONArray pageArray = metaInfo.getJSONArray("pageChange");
            for (int i = 0; i < pageArray.length(); i++) {
                JSONObject pageInfo = pageArray.getJSONObject(i);
                // The same JSON entry is parsed twice: as a ReplayPageInfo for the page list and
                // as a ReplayPageChange, flagged true, for the drawing timeline.
                pageList.add(new ReplayPageInfo(pageInfo));
                drawList.add(new ReplayPageChange(pageInfo, true));
            }
            // Sorting pageList does not reorder drawList; that list gets its own sort below.
            Collections.sort(pageList, new Comparator<ReplayPageInfo>() {

                @Override
                public int compare(ReplayPageInfo o1, ReplayPageInfo o2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 415, new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, Integer.TYPE);
                    if (proxy.isSupported)
                        return ((Integer) proxy.result).intValue();
                    return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
                }

            });
            meta.setPageDatas(pageList);
        }

        // 解析动画
        if (metaInfo.has("animation")) {
            JSONArray animationArray = metaInfo.getJSONArray("animation");
            for (int i = 0; i < animationArray.length(); i++) {
                JSONObject pageInfo = animationArray.getJSONObject(i);
                // Animations go only into drawList and never into the page list.
                drawList.add(new ReplayPageAnimation(pageInfo));
            }
        }
        // This sort runs whether or not either array was present, so an empty list is still sorted
        // and set. Merging is by time alone: a page change at 10 and an animation at 5 come out
        // animation first. Because the sort is stable, entries with equal times keep insertion
        // order, which puts page changes before animations.
        Collections.sort(drawList, new Comparator<ReplayDrawInterface>() {

            @Override
            public int compare(ReplayDrawInterface o1, ReplayDrawInterface o2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 416, new Class[]{ReplayDrawInterface.class, ReplayDrawInterface.class}, Integer.TYPE);
                if (proxy.isSupported)
                    return ((Integer) proxy.result).intValue();
                return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
            }

        });
        // drawDatas is always set, unlike the broadcast and page lists.
        meta.setDrawDatas(drawList);
        return meta;
    }

    @Override
    public void onRequestSuccess(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 412, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // Cast back to ReplayMeta before handing it to the typed callback.
        ReplayMeta replayMeta = (ReplayMeta) response;
        callback.onSuccess(replayMeta);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 413, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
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
