/*
 * Connects named socket events from a LiveSessionManager to listener callbacks, turning each
 * payload (a plain string or JSON text) into values or model objects before handing it on. Most
 * handlers post their callback to the shared main-looper Handler, so listener methods run on the
 * UI thread. The animation, draw and page-change handlers instead call their
 * DocumentChangeListener directly on the thread that delivers the socket event. Two methods emit
 * requests ("room_user_count", "room_teachers") on the same event names that
 * registerUserCountListener and registerRoomTeacherList listen on, and unregisterRoomTeachers
 * removes the "room_teachers" handlers.
 */
package com.bokecc.sdk.mobile.live.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.bokecc.sdk.mobile.live.session.LiveSessionManager;
import com.bokecc.sdk.mobile.live.socket.connection.EventCallback;
import com.bokecc.sdk.mobile.live.core.session.callback.ChatEventCallback;
import com.bokecc.sdk.mobile.live.core.session.callback.DocumentChangeListener;
import com.bokecc.sdk.mobile.live.core.session.callback.SettingController;
import com.bokecc.socket.emitter.Emitter;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocketRoomHandler {

    private final static String TAG = "SocketRoomHandler";
    /**
     * Passed as providerType to onSpeakSettingChanged: ENABLED only when the third-party provider
     * string matches the constant checked in registerRoomSetting, DISABLED otherwise.
     */
    private final static int FLAG_DISABLED = 0;
    private final static int FLAG_ENABLED = 1;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread, in the order it
     * was posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 注册底部公告监听事件
     */
    public void registerNotification(final DWLiveListener listener, LiveSessionManager sessionManager) {
        // Registration is skipped silently when either argument is null, so no handler is attached
        // for this event.
        if (listener == null || sessionManager == null) return;
        sessionManager.on("notification", new EventCallback() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The payload is cast rather than converted, so it must arrive as a
                        // String; registerInformation uses toString() instead and accepts any
                        // payload type.
                        listener.onNotification((String) args[0]);
                    }
                });
            }
        });
    }

    /**
     * 注册公告信息监听事件
     */
    public void registerInformation(final DWLiveListener listener, LiveSessionManager sessionManager) {
        if (listener == null || sessionManager == null) return;
        sessionManager.on("information", new EventCallback() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInformation(args[0].toString());
                    }
                });
            }
        });
    }

    /**
     * 注册用户进出房间人数监听事件
     */
    public void registerUserCountListener(final DWLiveListener listener, LiveSessionManager sessionManager) {
        if (listener == null || sessionManager == null) return;
        sessionManager.on("room_user_count", new EventCallback() {
            @Override
            public void call(final Object... args) {
                // A payload that does not parse as an integer is logged, and the listener still
                // receives 0; for example "abc" yields a count of 0.
                int cout = 0;
                try {
                    cout = Integer.parseInt(args[0].toString());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                final int count = cout;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserCountMessage(count);
                    }
                });
            }
        });
    }

    /**
     * 请求房间在线人数
     */
    public void requestUserCount(LiveSessionManager sessionManager) {
        // Sends the request with no arguments and no null check on sessionManager; the count comes
        // back on the "room_user_count" event that registerUserCountListener handles.
        sessionManager.emit("room_user_count");
    }

    /**
     * 请求房间老师列表
     */
    public void registerRoomTeacherCountListener(LiveSessionManager sessionManager) {
        // Only emits the "room_teachers" request; the teacher list itself arrives through the
        // handler that registerRoomTeacherList attaches.
        sessionManager.emit("room_teachers");
    }

    /**
     * 注册房间老师信息列表监听事件
     */
    public void registerRoomTeacherList(final DWLiveListener listener, LiveSessionManager sessionManager) {
        if (listener == null || sessionManager == null) return;
        sessionManager.on("room_teachers", new EventCallback() {
            @Override
            public void call(final Object... args) {
                try {
                    // Built before the "teachers" check, so a payload without that key still
                    // delivers an empty list to the listener.
                    final List<TeacherInfo> teacherInfos = new LinkedList<TeacherInfo>();
                    String value = args[0].toString();
                    JSONObject json = new JSONObject(value);
                    if (json.has("teachers")) {
                        JSONArray teachers = json.getJSONArray("teachers");
                        for (int i = 0; i < teachers.length(); i++) {
                            TeacherInfo teacherInfo = new TeacherInfo();
                            JSONObject teacherObject = teachers.getJSONObject(i);
                            // getString throws when "id" or "name" is missing; the exception drops
                            // the whole event, and nothing is posted to the listener.
                            teacherInfo.setId(teacherObject.getString("id"));
                            teacherInfo.setName(teacherObject.getString("name"));
                            teacherInfo.setRole("role");
                            teacherInfos.add(teacherInfo);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOnlineTeachers(teacherInfos);
                        }
                    });

                } catch (Exception e) {
                    Log.e(TAG, "registerRoomTeacherCountListener:" + e.getMessage());
                }
            }
        });
    }

    /**
     * 注册房间动画播放监听事件
     */
    public void registerAnimationChange(LiveSessionManager sessionManager, TemplateInfo templateInfo,
                                        final DocumentChangeListener listener) {
        if (sessionManager == null || templateInfo == null || listener == null) return;
        // Document events are bound only when the template has a document, so rooms without one
        // never receive these callbacks.
        if (!templateInfo.hasDoc()) return;
        sessionManager.on("animation_change", new EventCallback() {
            @Override
            public void call(final Object... args) {
                // A null payload is ignored; any other payload is forwarded as raw JSON text,
                // synchronously, on the socket's delivering thread.
                if (args[0] == null) return;
                String jsonStr = args[0].toString();
                listener.onAnimationChange(jsonStr);
            }
        });
    }

    /**
     * 注册房间画笔事件
     */
    public void registerDraw(LiveSessionManager sessionManager, TemplateInfo templateInfo,
                             final DocumentChangeListener listener) {
        if (sessionManager == null || templateInfo == null || listener == null) return;
        if (!templateInfo.hasDoc()) return;
        sessionManager.on("draw", new EventCallback() {
            @Override
            public void call(final Object... args) {
                // String.valueOf turns a null payload into the text "null" and forwards it instead
                // of skipping it, unlike the animation handler.
                String jsonStr = String.valueOf(args[0]);
                listener.onDraw(jsonStr);
            }
        });
    }

    /**
     * 注册房间设置事件
     */
    public void registerRoomSetting(final ChatEventCallback chatCallback, final SettingController settingController,
                                    final DWLiveListener listener, LiveSessionManager sessionManager) {
        if (chatCallback == null || settingController == null || listener == null || sessionManager == null)
            return;
        sessionManager.on("room_setting", new EventCallback() {
            @Override
            public void call(final Object... args) {
                if (args[0] == null) return;

                // Declared final and unassigned here so the posting Runnable can capture them;
                // each one is assigned inside the try block, and the catch block returns, so Java
                // sees them as definitely assigned when the Runnable is built.
                final SettingInfo info;
                final boolean isBan;
                final String banReason;
                final boolean videoMainEnabled;
                final boolean allowSpeakEnabled;
                final int providerType;
                final boolean hasSpeakSetting;

                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    info = new SettingInfo();
                    // Each key is copied only when present; absent keys leave the SettingInfo
                    // defaults unchanged.
                    if (jsonObject.has("source_type")) {
                        info.setSource_type(jsonObject.getString("source_type"));
                    }
                    if (jsonObject.has("allow_chat")) {
                        info.setAllow_chat(jsonObject.getBoolean("allow_chat"));
                    }
                    if (jsonObject.has("allow_question")) {
                        info.setAllow_question(jsonObject.getBoolean("allow_question"));
                    }
                    if (jsonObject.has("room_base_user_count")) {
                        info.setRoom_base_user_count(jsonObject.getString("room_base_user_count"));
                    }

                    boolean temp1 = false;
                    String temp2 = "";
                    if (jsonObject.has("is_ban")) {
                        temp1 = jsonObject.getBoolean("is_ban");
                        if (temp1) {
                            // ban_reason is read only when is_ban is true; if it is missing,
                            // getString throws JSONException, and the whole settings event is
                            // dropped.
                            temp2 = jsonObject.getString("ban_reason");
                        }
                    }
                    isBan = temp1;
                    banReason = temp2;

                    // If allow_speak_interaction is missing, only the speak setting callback is
                    // skipped; the other settings are still delivered.
                    hasSpeakSetting = jsonObject.has("allow_speak_interaction");
                    boolean temp;
                    // The video-main layout comes from an explicit "layout_video_main" string
                    // compared case-insensitively ("TRUE" gives true). Without that key, template
                    // type "4" or "5" gives false, any other type gives true, and a missing
                    // template gives false.
                    if (jsonObject.has("layout_video_main")) {
                        temp = "true".equalsIgnoreCase(jsonObject.getString("layout_video_main"));
                    } else if (DWLive.getInstance().getTemplateInfo() != null) {
                        String type = DWLive.getInstance().getTemplateInfo().getType();
                        switch (type) {
                            case "4":
                            case "5":
                                temp = false;
                                break;
                            default:
                                temp = true;
                                break;
                        }
                    } else {
                        temp = false;
                    }
                    videoMainEnabled = temp;

                    // optBoolean yields false when the key is absent, so the third-party branch
                    // below can still set the speak state.
                    boolean temp0 = jsonObject.optBoolean("allow_speak_interaction");
                    int temp3 = FLAG_DISABLED;
                    //未开始音视频但是开始第三方音视频，只有第三方音视频的状态
                    if (!temp0 && jsonObject.has("allow_speak_third_party")) {
                        JSONObject object = jsonObject.getJSONObject("allow_speak_third_party");
                        temp3 = "agora".equals(object.getString("provider")) ? FLAG_ENABLED : FLAG_DISABLED;
                        // The status comparison is case-sensitive, so "TRUE" leaves speaking
                        // disabled.
                        temp0 = "true".equals(object.getString("status"));
                    }
                    allowSpeakEnabled = temp0;
                    providerType = temp3;
                } catch (JSONException e) {
                    // Any JSONException during parsing aborts the event, so none of the callbacks
                    // below run for that payload.
                    Log.e(TAG, String.format("onRoomSetting:%s", e.toString()));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Callbacks fire in a fixed order on the UI thread: full settings first,
                        // then the chat ban, layout switch, speak setting, and finally the stream
                        // ban.
                        listener.onRoomSettingInfo(info);
                        if (!info.getAllow_chat()) {
                            // Sent whenever allow_chat is false, including when the key was absent
                            // and SettingInfo kept its default value.
                            listener.onBanChat(2);
                        }
                        // Always delivered, even when the payload carries no layout key, using the
                        // template-derived value computed above.
                        listener.onSwitchVideoDoc(videoMainEnabled);
                        if (hasSpeakSetting) {
                            // hasSpeakSetting tracks only the allow_speak_interaction key, so a
                            // payload that has only allow_speak_third_party never reaches the
                            // controller.
                            settingController.onSpeakSettingChanged(allowSpeakEnabled, providerType);
                        }
                        if (isBan) {
                            listener.onBanStream(banReason);
                            chatCallback.onStreamBanChanged(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 注册房间踢人处理事件
     */
    public void registerKickOut(final ChatEventCallback chatCallback, final DWLiveListener listener,
                                LiveSessionManager sessionManager) {
        if (chatCallback == null || listener == null || sessionManager == null) return;
        sessionManager.on("kick_out", new EventCallback() {
            @Override
            public void call(final Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // optString returns an empty string when kick_out_type is missing; that fails
                    // to parse below and falls back to type 20.
                    final String kickOutType = jsonObject.optString("kick_out_type");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int type;
                            try {
                                // Parsing happens inside the posted Runnable, on the UI thread; a
                                // value such as "12" is passed on as 12.
                                type = Integer.parseInt(kickOutType);
                            } catch (Exception e) {
                                e.printStackTrace();
                                type = 20;
                            }
                            // The chat callback is told about the kick-out before the public
                            // listener, on the same UI-thread pass.
                            chatCallback.onKickOut();
                            listener.onKickOut(type);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * 注册房间翻页事件
     */
    public void registerPageChange(LiveSessionManager sessionManager, TemplateInfo templateInfo,
                                   final DocumentChangeListener listener, final boolean flag) {
        if (sessionManager == null || templateInfo == null || listener == null) return;
        if (!templateInfo.hasDoc()) return;
        sessionManager.on("page_change", new EventCallback() {
            @Override
            public void call(final Object... args) {
                PageInfo pageInfo = null;
                try {
                    String json = args[0].toString();
                    // The flag given at registration is handed to every PageInfo built by this
                    // handler, and the raw JSON is stored alongside the parsed fields.
                    pageInfo = new PageInfo(json, flag);
                    pageInfo.setJsonString(json);
                } catch (Exception e) {
                    ELog.e(TAG, "registPageChangeListener" + e.getMessage());
                }
                if (pageInfo != null && listener != null) {
                    // Unlike most events here, page changes are not posted to the main Handler;
                    // they reach the listener on the delivering thread.
                    listener.onPageChange(pageInfo);
                }
            }
        });
    }

    /**
     * 注册禁止直播事件
     */
    public void registerBanStream(final ChatEventCallback chatCallback, final DWLiveListener listener,
                                  LiveSessionManager sessionManager) {
        if (chatCallback == null || listener == null || sessionManager == null) return;
        sessionManager.on("ban_stream", new EventCallback() {
            @Override
            public void call(final Object... args) {
                try {
                    // The shared RoomInfo is marked banned before the payload is parsed, so the
                    // flag stays set even when "reason" is missing and no callback is posted.
                    RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                    if (roomInfo != null) {
                        roomInfo.setIsBan(1);
                    }
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    final String reason = jsonObject.getString("reason");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanStream(reason);
                            chatCallback.onStreamBanChanged(true);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, String.format("onBanStreamListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * 注册取消禁止直播事件
     */
    public void registerUnbanStream(final ChatEventCallback chatCallback, final DWLiveListener listener,
                                    LiveSessionManager sessionManager) {
        if (chatCallback == null || listener == null || sessionManager == null) return;
        sessionManager.on("unban_stream", new EventCallback() {
            @Override
            public void call(final Object... args) {
                // No payload is read; the ban flag is cleared and both callbacks are posted for
                // every "unban_stream" event.
                RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                if (roomInfo != null) {
                    roomInfo.setIsBan(0);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUnbanStream();
                        chatCallback.onStreamBanChanged(false);
                    }
                });
            }
        });
    }

    /**
     * 注册切换直播源事件
     */
    public void registerSwitchSource(final DWLiveListener listener,
                                     LiveSessionManager sessionManager) {
        if (listener == null || sessionManager == null) return;
        sessionManager.on("switch_source", new EventCallback() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As with notifications, the payload must be a String because it is cast,
                        // not converted.
                        listener.onSwitchSource((String) args[0]);
                    }
                });
            }
        });
    }

    /**
     * 注册禁言广播事件
     */
    public void registerBanChatBroadcast(final DWLiveListener listener, LiveSessionManager sessionManager) {
        // Registered as an Emitter.Listener with no null guard on sessionManager; a null listener
        // is tolerated and only skips delivery.
        sessionManager.on("ban_chat_broadcast", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                BanChatBroadcast banChatBroadcast = null;
                try {
                    JSONObject object = new JSONObject(args[0].toString());
                    banChatBroadcast = new BanChatBroadcast();
                    // Each user field is copied only when its key is present, so absent fields
                    // keep the BanChatBroadcast defaults.
                    if (object.has("userId")) {
                        banChatBroadcast.setUserId(object.getString("userId"));
                    }
                    if (object.has("userName")) {
                        banChatBroadcast.setUserName(object.getString("userName"));
                    }
                    if (object.has("userRole")) {
                        banChatBroadcast.setUserRole(object.getString("userRole"));
                    }
                    if (object.has("userAvatar")) {
                        banChatBroadcast.setUserAvatar(object.getString("userAvatar"));
                    }
                    if (object.has("groupId")) {
                        banChatBroadcast.setGroupId(object.getString("groupId"));
                    }
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onKickOutListener:%s", e.toString()));
                }
                if (listener != null && banChatBroadcast != null) {
                    // Final copy for the Runnable; when parsing fails, banChatBroadcast stays null
                    // and nothing is posted.
                    final BanChatBroadcast banChatBroadcast1 = banChatBroadcast;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDBanChatBroadcastWithData(banChatBroadcast1);
                        }
                    });
                }

            }
        });

    }

    /**
     * 注册用户进入房间提醒
     */
    public void registerInRemind(final DWLiveListener listener, LiveSessionManager sessionManager) {
        sessionManager.on("in_remind", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String s = args[0].toString();
                try {
                    UserRedminAction userRemindAction = UserRedminAction.getUserRemindAction(new JSONObject(s));
                    // The listener is null-checked only after parsing, so a malformed payload is
                    // still parsed and logged when no listener exists.
                    if (listener == null || userRemindAction == null) return;
                    // The same listener method serves joins and leaves; this type is the only
                    // thing that tells a user-in reminder from a user-out one.
                    userRemindAction.setType(UserRedminAction.ActionType.HDUSER_IN_REMIND);
                    final UserRedminAction finalUserRemindAction = userRemindAction;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDUserRemindWithAction(finalUserRemindAction);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onUserInRemindListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * 注册用户离开房间提醒
     */
    public void registerOutRemind(final DWLiveListener listener, LiveSessionManager sessionManager) {
        sessionManager.on("out_remind", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String s = args[0].toString();
                try {
                    UserRedminAction userRemindAction = UserRedminAction.getUserRemindAction(new JSONObject(s));
                    if (listener == null || userRemindAction == null) return;
                    // Marks the action as a departure, in contrast with HDUSER_IN_REMIND set by
                    // registerInRemind.
                    userRemindAction.setType(UserRedminAction.ActionType.HDUSER_OUT_REMIND);
                    final UserRedminAction finalUserRemindAction = userRemindAction;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDUserRemindWithAction(finalUserRemindAction);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * 注册广播消息
     */
    public void registerBroadcastMsg(final DWLiveListener listener, LiveSessionManager sessionManager) {
        if (sessionManager == null)
            return;
        sessionManager.on("broadcast_msg", new EventCallback() {
            @Override
            public void call(final Object... args) {
                // Null or empty payloads are skipped before any JSON parsing is attempted.
                if (args[0] == null || args[0].toString().isEmpty())
                    return;
                String jsonStr = null;
                BroadCastMsg broadCastMsg = null;
                JSONObject object = null;
                try {
                    // The payload is nested: the outer object's "value" is itself JSON text and is
                    // parsed again. For example, {"value":"{\"content\":\"hi\"}"} yields "hi" as
                    // the content.
                    String value = new JSONObject(args[0].toString()).getString("value");
                    object = new JSONObject(value);
                    jsonStr = object.getString("content");
                    broadCastMsg = new BroadCastMsg(object);
                } catch (JSONException e) {
                    ELog.e(TAG, "onBroadcastMsgListener:" + e.toString());
                }
                // Delivery depends on the inner object parsing. If "content" is then missing,
                // jsonStr and broadCastMsg both stay null, and both callbacks receive null.
                if (listener != null && object != null) {
                    final String str = jsonStr;
                    final BroadCastMsg broadCastMsg_D = broadCastMsg;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both overloads are invoked on the same UI-thread pass: the plain
                            // content text first, then the parsed BroadCastMsg.
                            listener.onBroadcastMsg(str);

                            listener.onBroadcastMsg(broadCastMsg_D);
                        }
                    });

                }
            }
        });
    }

    /**
     * 注册广播动作事件
     */
    public void registerBroadcastAction(final DWLiveListener listener, LiveSessionManager sessionManager) {
        if (sessionManager == null)
            return;
        sessionManager.on("broadcast_action", new EventCallback() {
            @Override
            public void call(final Object... args) {
                if (args[0] == null || args[0].toString().isEmpty())
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // A JSONException thrown here or by the parse above is logged, and no action
                    // is posted.
                    final BroadCastAction bca = new BroadCastAction(jsonObject);
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBroadcastMsgAction(bca);
                            }
                        });
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, "registBroadcastMsgActionListener:" + e.toString());
                }
            }
        });
    }

    /**
     * 取消房间老师信息列表监听事件
     */
    public void unregisterRoomTeachers(LiveSessionManager sessionManager) {
        // Removes the handlers registered for "room_teachers"; there is no null check on
        // sessionManager here.
        sessionManager.off("room_teachers");
    }
}
