/*
 * Bridges chat traffic between a socket session and a DWLiveListener: the nine handle methods each
 * register one event callback on a LiveSessionManager, and the three send methods emit outgoing
 * chat on it. An incoming event's first argument is turned into a string, parsed where the event
 * needs it, and then handed to the listener through mainHandler, so listener callbacks for
 * incoming events run on the main looper. Most callbacks, and all three send methods, consult
 * templateInfo.hasChat(); custom messages are the one incoming event that skips that check. The
 * handle methods only wire callbacks, so they must run on the session before the events arrive to
 * see them.
 */
package com.bokecc.sdk.mobile.live.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.session.LiveSessionManager;
import com.bokecc.sdk.mobile.live.socket.connection.EventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketChatHandler {
    /**
     * Patch redirect slot consulted by every PatchProxy.proxy call in this class; each anonymous
     * callback and runnable declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "SocketChatHandler";
    /**
     * Bound to the main looper when the handler object is created, so runs posted here reach the
     * listener on the main thread whichever thread delivers the socket event.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Notice passed to listener.onInformation by the three send methods when
     * templateInfo.hasChat() is false; nothing is emitted in that case.
     */
    private static final String NO_CHAT_PERMISSION_MESSAGE = "您没有聊天的权限";

    //聊天消息状态回调
    public void handleChatLogManage(final DWLiveListener listener,
                                    LiveSessionManager manager,
                                    final TemplateInfo templateInfo) {
        // When the patch proxy reports the call as supported, the method returns at once and none
        // of the code below runs; every method, callback and runnable here opens with the same
        // guard.
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 508, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener or a session there is nothing to wire, so no callback is registered;
        // templateInfo is not checked here and is first read when an event arrives.
        if (listener == null || manager == null) {
            return;
        }

        // The callback keeps the listener and templateInfo it was given here, so later calls with
        // other objects register separate callbacks rather than replacing this one.
        manager.on("chat_log_manage", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 521, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // hasChat() is read on every event, not once at registration, so events arriving
                // while it returns false are dropped and never reach the listener.
                if (!templateInfo.hasChat()) {
                    return;
                }
                // The first event argument must be present; its string form is forwarded unparsed,
                // so whatever text the server sends becomes the status message.
                final String message = params[0].toString();
                // Only the already-computed final string is captured by the runnable, so the
                // listener sees the value as it was when the event arrived.
                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 522, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        listener.onChatMessageStatus(message);
                    }
                });
            }
        });
    }

    //socket自定义消息回调
    public void handleCustomMessage(final DWLiveListener listener,
                                    LiveSessionManager manager) {
        if (PatchProxy.proxy(new Object[]{listener, manager}, this, changeQuickRedirect, false, 509, new Class[]{DWLiveListener.class, LiveSessionManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null) {
            return;
        }

        // Unlike the other incoming handlers, custom messages pass no templateInfo and skip the
        // hasChat() check, so they reach the listener even when chat is disabled.
        manager.on("custom_message", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 523, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // Parsing happens on the delivering thread before anything is posted; a parse
                // failure is logged and nothing is posted to the main thread.
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // A payload such as {"message":"hi"} yields onCustomMessage("hi"); a payload
                    // without a "message" key makes getString throw JSONException, which the catch
                    // below logs.
                    final String message = jsonObject.getString("message");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onCustomMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    // The failure is only logged; the listener is not told that a custom message
                    // was lost.
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    //公聊信息回调
    public void handlePublicChat(final DWLiveListener listener,
                                 LiveSessionManager manager,
                                 final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 507, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null) {
            return;
        }

        // Incoming public chat arrives under the same "chat_message" event name that
        // sendChatMessage and sendChatMessageToAll emit on.
        manager.on("chat_message", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 519, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // templateInfo is dereferenced here without the null check the later handlers
                // perform at registration.
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // The whole JSON object is handed to ChatMessage to build the message; if that
                    // constructor throws JSONException it is caught below, and nothing is posted.
                    final ChatMessage message = new ChatMessage(jsonObject, true);
                    // The ChatMessage is built before posting, so the main thread only delivers an
                    // already-parsed object.
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onPublicChatMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }


    //私聊回调
    public void handlePrivateChat(final DWLiveListener listener,
                                  LiveSessionManager manager,
                                  final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 510, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // From here on, each handler also refuses a null templateInfo at registration, so
        // hasChat() inside its callback has an object to call.
        if (listener == null || manager == null || templateInfo == null) {
            return;
        }

        // Listens on the same "private_chat" event name that sendPrivateChat emits on, and turns
        // each payload into a PrivateChatInfo for onPrivateChat.
        manager.on("private_chat", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 525, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // PrivateChatInfo is built from the parsed object; a JSONException from
                    // parsing or construction is logged and the message is dropped.
                    final PrivateChatInfo privateChatInfo = new PrivateChatInfo(jsonObject);
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 526, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onPrivateChat(privateChatInfo);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    //自己发出的私聊回调
    public void handlePrivateChatSelf(final DWLiveListener listener,
                                      LiveSessionManager manager,
                                      final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 511, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null || templateInfo == null) {
            return;
        }

        // Parses exactly like handlePrivateChat but listens on a separate event and reports
        // through onPrivateChatSelf, so the listener can tell these messages from the ones
        // handlePrivateChat delivers.
        manager.on("private_chat_self", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 527, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // Same construction as the private-chat handler; the two paths differ only in
                    // event name and listener method.
                    final PrivateChatInfo privateChatInfo = new PrivateChatInfo(jsonObject);
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 528, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onPrivateChatSelf(privateChatInfo);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    //被禁言用户的聊天消息回调
    public void handleSilenceUserChat(final DWLiveListener listener,
                                      LiveSessionManager manager,
                                      final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 512, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null || templateInfo == null) {
            return;
        }

        // Payloads are parsed into ChatMessage the same way as public chat but go to
        // onSilenceUserChatMessage instead of onPublicChatMessage.
        manager.on("silence_user_chat_message", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 529, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // Uses the same two-argument ChatMessage constructor as handlePublicChat, so
                    // both listener methods receive objects built the same way.
                    final ChatMessage message = new ChatMessage(jsonObject, true);
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 530, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onSilenceUserChatMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    //禁言
    public void handleBanChat(final DWLiveListener listener,
                              LiveSessionManager manager,
                              final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 513, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null || templateInfo == null) {
            return;
        }

        // The payload is reduced to the integer "mode" field before posting, and that number is
        // the only thing the listener gets.
        manager.on("ban_chat", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 531, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // For example, a payload of {"mode":2} posts a run that calls onBanChat(2); a
                    // payload without "mode" throws here and nothing is posted.
                    final int mode = jsonObject.getInt("mode");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 532, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    // Unlike the chat handlers, which log failures through ELog, this failure is
                    // only printed as a stack trace.
                    e.printStackTrace();
                }
            }
        });
    }

    //解禁
    public void handleUnbanChat(final DWLiveListener listener,
                                LiveSessionManager manager,
                                final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 514, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null || templateInfo == null) {
            return;
        }

        // Mirrors handleBanChat with the "unban_chat" event, and forwards the same "mode" field to
        // onUnBanChat.
        manager.on("unban_chat", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 533, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // {"mode":1} leads to onUnBanChat(1); a missing or non-integer "mode" raises
                    // JSONException, caught below, and the listener is not called.
                    final int mode = jsonObject.getInt("mode");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 534, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onUnBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //禁言并删除该用户聊天回调
    public void handleBanDeleteChat(final DWLiveListener listener,
                                    LiveSessionManager manager,
                                    final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo}, this, changeQuickRedirect, false, 515, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || manager == null || templateInfo == null) {
            return;
        }

        // Reports only the id of the affected viewer; callers of onBanDeleteChat get no message
        // content.
        manager.on("ban_delete_chat", new EventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 535, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(params[0].toString());
                    // A payload without "viewerId" is dropped quietly, so getString below only
                    // runs when the key exists.
                    if (!jsonObject.has("viewerId")) {
                        return;
                    }

                    // A present but null value can still make getString throw; that case goes to
                    // the catch and is printed, not posted.
                    final String viewerId = jsonObject.getString("viewerId");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 536, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onBanDeleteChat(viewerId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //发表文本聊天信息
    public void sendChatMessage(final DWLiveListener listener,
                                LiveSessionManager manager,
                                final TemplateInfo templateInfo,
                                String msgStr) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo, msgStr}, this, changeQuickRedirect, false, 517, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is allowed in the send methods; it only suppresses the permission
        // notice, while a null session or template stops the send.
        if (manager == null || templateInfo == null) {
            return;
        }
        // The permission notice is given synchronously on the calling thread, not through
        // mainHandler as the incoming callbacks are.
        if (!templateInfo.hasChat()) {
            if (listener != null) {
                listener.onInformation(NO_CHAT_PERMISSION_MESSAGE);
            }
            return;
        }

        // The raw string is passed through emitNoBuffer; sendChatMessageToAll differs only in
        // sending through emit with a one-element array.
        manager.emitNoBuffer("chat_message", msgStr);
    }

    //发表文本聊天信息
    public void sendChatMessageToAll(final DWLiveListener listener,
                                     LiveSessionManager manager,
                                     final TemplateInfo templateInfo,
                                     String msgStr) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo, msgStr}, this, changeQuickRedirect, false, 516, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same preconditions as sendChatMessage: a missing session or template returns without a
        // notice, and only disabled chat produces one.
        if (manager == null || templateInfo == null) {
            return;
        }
        if (!templateInfo.hasChat()) {
            if (listener != null) {
                listener.onInformation(NO_CHAT_PERMISSION_MESSAGE);
            }
            return;
        }

        // The message is wrapped in a one-element Object array as the event arguments and emitted
        // on "chat_message", the event handlePublicChat listens on.
        manager.emit("chat_message", new Object[]{msgStr});
    }

    //发私聊信息
    public void sendPrivateChat(final DWLiveListener listener,
                                LiveSessionManager manager,
                                final TemplateInfo templateInfo,
                                Viewer viewer,
                                String userId,
                                String privateMsg) {
        if (PatchProxy.proxy(new Object[]{listener, manager, templateInfo, viewer, userId, privateMsg}, this, changeQuickRedirect, false, 518, new Class[]{DWLiveListener.class, LiveSessionManager.class, TemplateInfo.class, Viewer.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The viewer supplies the sender fields, so a null viewer stops the send; userId and
        // privateMsg are not checked and are passed on as given.
        if (manager == null || templateInfo == null || viewer == null) {
            return;
        }
        if (!templateInfo.hasChat()) {
            if (listener != null) {
                listener.onInformation(NO_CHAT_PERMISSION_MESSAGE);
            }
            return;
        }

        // The outgoing message is assembled locally: sender id and name come from the viewer, the
        // role is fixed to "student", and the time is read when the message is built.
        PrivateChatInfo info = new PrivateChatInfo();
        info.setFromUserId(viewer.getId())
                .setFromUserName(viewer.getName())
                .setFromUserRole("student")
                .setToUserId(userId)
                .setMsg(privateMsg)
                .setTime(TimeUtil.getCurrentTime());
        // The built info is serialized by getPrivateChatJsonStr and emitted as the single argument
        // of "private_chat", the same event name handlePrivateChat listens on.
        manager.emit("private_chat", new Object[]{info.getPrivateChatJsonStr()});
    }
}
