/*
 * Replay variant of the emoji manager. It requests the emoji list with the stored record id, user
 * id and token, and passes a non-empty result to downloadEmojis. Unlike the live variant, it is
 * enabled whenever the replay template has chat, with no extra switch. A single lazily created
 * instance is shared through getInstance.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import com.bokecc.sdk.mobile.live.network.http.request.replay.ReplayCustomEmojiRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import java.util.ArrayList;

public class ReplayCustomEmojiManager extends BaseCustomEmojiManger {
    private ReplayCustomEmojiRequest request;

    private String recordId;
    private String userId;
    private String token;

    private ReplayCustomEmojiManager() {
    }

    /**
     * Must be called before loading starts, since fetchEmojiList reads these fields when it builds
     * the request.
     */
    public void setRequestParams(String recordId, String userId, String token) {
        this.recordId = recordId;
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
        request = new ReplayCustomEmojiRequest(recordId, userId, token, new com.bokecc.sdk.mobile.live.network.http.callback.RequestCallback<ArrayList<CustomEmoji>>() {
            @Override
            public void onSuccess(ArrayList<CustomEmoji> customEmojis) {
                if (customEmojis == null || customEmojis.isEmpty()) {
                    ELog.i(logTag, "回放自定义表情列表为空");
                    // An empty or null list finishes the cycle at once with no emojis, so no
                    // download is started.
                    status = CustomEmojiStatus.COMPLETE;
                } else {
                    ELog.i(logTag, "回放自定义表情数量：" + customEmojis.size());
                    downloadEmojis(customEmojis);
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                ELog.e(logTag, "回放自定义表情列表onFailure " + errorCode);
                // Going back to IDLE lets the next isReady call retry the fetch.
                status = CustomEmojiStatus.IDLE;
            }
        });
    }

    private static class SingletonHolder {
        private static final ReplayCustomEmojiManager INSTANCE = new ReplayCustomEmojiManager();
    }

    public static ReplayCustomEmojiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        boolean has = false;
        DWLiveReplay instance = DWLiveReplay.getInstance();
        // Reports disabled while the replay instance or its template info is missing.
        if (instance != null && instance.getTemplateInfo() != null) {
            has = instance.getTemplateInfo().hasChat();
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
