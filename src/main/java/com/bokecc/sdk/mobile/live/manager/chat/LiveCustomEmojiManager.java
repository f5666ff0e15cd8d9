/*
 * Live-room variant of the emoji manager. It requests the emoji list with the stored live id, user
 * id and token, and passes a non-empty result to downloadEmojis. It is enabled only when the room
 * template has chat and the digest's custom emoji switch equals 1. A single lazily created
 * instance is shared through getInstance.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.network.http.callback.RequestCallback;
import com.bokecc.sdk.mobile.live.network.http.request.live.LiveCustomEmojiRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;

import java.util.ArrayList;

public class LiveCustomEmojiManager extends BaseCustomEmojiManger {
    private LiveCustomEmojiRequest request;

    private String liveId;
    private String userId;
    private String token;

    private LiveCustomEmojiManager() {
    }

    /**
     * Must be called before loading starts, since fetchEmojiList reads these fields when it builds
     * the request.
     */
    public void setRequestParams(String liveId, String userId, String token) {
        this.liveId = liveId;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void fetchEmojiList() {
        // Cancels and drops any earlier request before building a new one.
        if (request != null) {
            request.cancleRequest();
            request = null;
        }
        request = new LiveCustomEmojiRequest(liveId, userId, token, new RequestCallback<ArrayList<CustomEmoji>>() {
            @Override
            public void onSuccess(ArrayList<CustomEmoji> customEmojis) {
                if (customEmojis == null || customEmojis.isEmpty()) {
                    ELog.i(logTag, "直播自定义表情列表为空");
                    // An empty or null list finishes the cycle at once with no emojis, so no
                    // download is started.
                    status = CustomEmojiStatus.COMPLETE;
                } else {
                    ELog.i(logTag, "直播自定义表情数量：" + customEmojis.size());
                    downloadEmojis(customEmojis);
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                ELog.i(logTag, "直播自定义表情列表onFailure " + errorCode);
                // Going back to IDLE lets the next isReady call retry the fetch.
                status = CustomEmojiStatus.IDLE;
            }
        });
    }

    /**
     * The holder class builds the instance on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final LiveCustomEmojiManager INSTANCE = new LiveCustomEmojiManager();
    }

    public static LiveCustomEmojiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        boolean has = false;
        DWLive instance = DWLive.getInstance();
        // Reports disabled until both the template and the digest info are available.
        if (instance != null && instance.getTemplateInfo() != null && instance.getLiveDigestInfo() != null) {

            has =  instance.getTemplateInfo().hasChat() && (instance.getLiveDigestInfo().getCustomEmojiSwitch() == 1);
        }

        return has;
    }

    @Override
    public void reset() {
        // Cancels the pending list request before the base reset clears the list and status.
        if (request != null) {
            request.cancleRequest();
            request = null;
        }

        super.reset();
    }
}
