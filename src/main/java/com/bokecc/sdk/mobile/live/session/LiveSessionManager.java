/*
 * Runs one shared socket session for a live room. initSession stores the room, template and viewer
 * data and opens a connection when none is live. onInit then binds named socket events to local
 * callbacks and builds per-area handler objects that register the remaining events, passing each
 * one the listener and callback values held at that moment. Lifecycle hooks are forwarded to a
 * ConnectionCallback, and event callbacks parse JSON payloads and forward the results to
 * ChatEventCallback or SettingController. The notify methods hand local actions to the handler
 * objects and do nothing until onInit has created them, while a per-event-name counter map is
 * filled by configuration events and advanced by onMessage.
 */
package com.bokecc.sdk.mobile.live.session;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.core.session.callback.ChatEventCallback;
import com.bokecc.sdk.mobile.live.core.session.callback.ConnectionCallback;
import com.bokecc.sdk.mobile.live.core.session.callback.DocumentChangeListener;
import com.bokecc.sdk.mobile.live.core.session.callback.SettingController;
import com.bokecc.sdk.mobile.live.socket.connection.BaseSocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.EventCallback;
import com.bokecc.sdk.mobile.live.handler.ControlEventHandler;
import com.bokecc.sdk.mobile.live.handler.QuestionnaireHandler;
import com.bokecc.sdk.mobile.live.handler.SocketChatHandler;
import com.bokecc.sdk.mobile.live.handler.SocketQaHandler;
import com.bokecc.sdk.mobile.live.handler.SocketRoomHandler;
import com.bokecc.sdk.mobile.live.handler.ViewerEventHandler;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSessionManager extends BaseSocketClient {
    /**
     * Passed to every PatchProxy.proxy call in this class, including the calls inside the
     * anonymous event callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = LiveSessionManager.class.getSimpleName();

    /**
     * Set by initSession and cleared by release2. initHandlers passes it to almost every
     * registration, so its value at onInit time is what those registrations receive.
     */
    private DWLiveListener listener;
    /**
     * When this is null at initHandlers time, the draw, page-change and animation registrations
     * are skipped entirely, not registered with a null callback.
     */
    private DocumentChangeListener liveStatusCallback;
    private RoomInfo roomInfo;                                  // 房间信息

    /**
     * Like the other handler fields below, this stays null until initHandlers runs; each notify
     * method checks for null and does nothing before then.
     */
    private SocketChatHandler roomHandler;                      // 聊天事件回调句柄
    private ControlEventHandler controlHandler;                 // 控制事件回调句柄
    private SocketQaHandler publishHandler;                     // 问答事件回调句柄
    private QuestionnaireHandler questionnaireHandler;          // 问卷事件回调句柄
    private ViewerEventHandler viewerHandler;                   // 用户事件回调句柄
    /**
     * Receives the room-level registrations in initHandlers and is also used by bindRegistry and
     * unbindRegistry.
     */
    private SocketRoomHandler registry;

    /**
     * Starts true and is set true again by initSession, while restartConnection sets it false.
     * While it is false, onInit registers no events and builds no handlers.
     */
    private boolean enabled = true;
    /**
     * Passed to the page-change registration and to three of the questionnaire registrations.
     */
    private boolean authorized;
    private Viewer viewer;
    private int userType;
    private String roomKey;
    private String userKey;
    private String roomPassword;
    /**
     * Read on each lifecycle hook rather than captured, so replacing it takes effect on the next
     * hook.
     */
    private ConnectionCallback connectionCallback;
    /**
     * The anonymous event callbacks read this field when an event fires. initHandlers instead
     * passes its current value into several registrations.
     */
    private ChatEventCallback chatCallback;
    /**
     * Read at event time by the speak callbacks, and passed by value to registerRoomSetting in
     * initHandlers.
     */
    private SettingController speakCallback;
    private TemplateInfo templateInfo;

    /**
     * Keys are the event names listed by the last configuration event, and each value starts at 0.
     * Only names already present as keys are counted; any other message is ignored.
     */
    private HashMap<String, Integer> receivingCounts = new HashMap<>(); // 消息数量统计

    @Override
    public void onInit() {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body. Most methods below open with the same check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (enabled) {

            // Every direct binding here pairs one event name with one of the callback fields
            // declared at the end of the class.
            on("authorized", authorizedHandler);
            on("publish_stream", publishStreamHandler);
            on("end_stream", endStreamHandler);
            on("hd-rebroadcast-change-to-sender", hdSenderChangeHandler);
            on("hd-rebroadcast-change-to-receiver", hdReceiverChangeHandler);
            on("announcement", announcementHandler);
            on("change_nickname", nickNameChangeHandler);

            // 签到
            on("start_punch", startPunchHandler);
            on("stop_punch", stopPunchHandler);

            // 连麦
            on("accept_speak", acceptSpeakHandler);
            on("speak_peer_list", speakPeerListHandler);
            on("speak_message", speakMessageHandler);
            on("speak_disconnect", speakDisconnectHandler);
            on("speak_disconnect_third_party", speakDisconnectThirdPartyHandler);

            on("configuration", configurationHandler);

            // Runs after the direct bindings and only on the enabled path, so a disabled session
            // keeps its old handler objects or none at all.
            initHandlers();
        }
    }

    @Override
    public void onConnect() {
        // Forwards to connectionCallback only when one is set; with none set, the event is
        // silently dropped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectionCallback != null) {
            connectionCallback.onConnect();
        }
    }

    @Override
    public void onConnectError() {

    }

    @Override
    public void onConnectTimeout() {

    }

    @Override
    public void onConnecting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectionCallback != null) {
            connectionCallback.onConnecting();
        }
    }

    @Override
    public void onDisconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectionCallback != null) {
            connectionCallback.onDisconnect();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectionCallback != null) {
            connectionCallback.onReconnect();
        }
    }

    @Override
    public void onReconnectAttempt() {

    }

    @Override
    public void onReconnectError() {

    }

    @Override
    public void onReconnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectionCallback != null) {
            connectionCallback.onReconnectFailed();
        }
    }

    @Override
    public void onReconnecting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectionCallback != null) {
            connectionCallback.onReconnecting();
        }
    }

    @Override
    public void onMessage(String message) {
        // Checked before counting, so a supported proxy result skips the count as well.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 464, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The whole message string is used as the lookup key into receivingCounts.
        countReceivedMessage(message);
    }

    /**
     * The holder class is initialised only on first access, so the single instance is created
     * lazily, and the JVM makes that initialisation thread-safe.
     */
    private static class InstanceHolder {
        private static LiveSessionManager instance = new LiveSessionManager();
    }

    /**
     * Returns the proxy result when the proxy reports supported, and the holder's shared instance
     * otherwise.
     */
    public static LiveSessionManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 438, new Class[0], LiveSessionManager.class);
        return proxy.isSupported ? (LiveSessionManager) proxy.result : InstanceHolder.instance;
    }

    /**
     * Re-enables the session and replaces all stored room and viewer state before deciding whether
     * to connect.
     */
    public void initSession(String socketUrl, DWLiveListener dWLiveListener, RoomInfo roomInfo, TemplateInfo templateInfo, Viewer viewer, boolean authorized, int userType, String roomKey, String userKey, String roomPassword) throws Exception {
        if (PatchProxy.proxy(new Object[]{socketUrl, dWLiveListener, roomInfo, templateInfo, viewer, Byte.valueOf(authorized ? (byte) 1 : (byte) 0), Integer.valueOf(userType), roomKey, userKey, roomPassword}, this, changeQuickRedirect, false, 440, new Class[]{String.class, DWLiveListener.class, RoomInfo.class, TemplateInfo.class, Viewer.class, Boolean.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.enabled = true;
        this.listener = dWLiveListener;
        this.templateInfo = templateInfo;
        this.viewer = viewer;
        this.authorized = authorized;
        this.roomInfo = roomInfo;
        this.userType = userType;
        this.roomKey = roomKey;
        this.userKey = userKey;
        this.roomPassword = roomPassword;
        // When there is no socket or it reports not connected, the counters are reset and a new
        // connection is opened. Otherwise the fields above are still replaced, but the live
        // connection is kept and only a log line is written.
        if (this.socket == null || !this.socket.connected()) {
            registerEventListeners();
            connect(socketUrl);
            return;
        }
        ELog.i("--socket--", "connect is alive");
    }

    /**
     * Increments only keys that already exist. For example, with {"chat_message": 2} a message
     * equal to "chat_message" gives 3, and any other string leaves the map unchanged.
     */
    private void countReceivedMessage(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 466, new Class[]{String.class}, Void.TYPE).isSupported && this.receivingCounts.containsKey(message)) {
            this.receivingCounts.put(message, Integer.valueOf(this.receivingCounts.get(message).intValue() + 1));
        }
    }

    /**
     * Unlike initSession, this disables the session first. A later onInit therefore binds no
     * events and builds no handlers. No stored room or viewer field is changed.
     */
    public void restartConnection(String socketUrl) throws Exception {
        if (PatchProxy.proxy(new Object[]{socketUrl}, this, changeQuickRedirect, false, 439, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.enabled = false;
        registerEventListeners();
        connect(socketUrl);
    }

    /**
     * Zeroes every count and then removes all keys, so the map ends empty. Counting resumes only
     * after a configuration event supplies names again.
     */
    public void registerEventListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Map.Entry<String, Integer> entry : this.receivingCounts.entrySet()) {
            entry.setValue(0);
        }
        this.receivingCounts.clear();
    }

    /**
     * Returns the url field inherited from BaseSocketClient.
     */
    public String getChannel() {
        return this.url;
    }

    /**
     * Drops the listener, document callback, template and viewer. roomInfo, the other callbacks,
     * the handler objects and the connection are left as they are. Handlers built earlier keep
     * whatever references they were given.
     */
    public void release2() {
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.liveStatusCallback != null) {
            this.liveStatusCallback = null;
        }
        this.templateInfo = null;
        this.viewer = null;
    }

    /**
     * Creates fresh handler objects on each call, replacing any from an earlier session. The order
     * below only groups registrations by area.
     */
    private void initHandlers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.roomHandler = new SocketChatHandler();
        this.controlHandler = new ControlEventHandler();
        this.publishHandler = new SocketQaHandler();
        this.questionnaireHandler = new QuestionnaireHandler();
        this.viewerHandler = new ViewerEventHandler();
        this.registry = new SocketRoomHandler();

        // 房间事件
        this.registry.registerUserCountListener(this.listener, this);
        this.registry.registerRoomTeacherList(this.listener, this);
        this.registry.registerInformation(this.listener, this);
        this.registry.registerNotification(this.listener, this);
        this.registry.registerBanStream(this.chatCallback, this.listener, this);
        this.registry.registerUnbanStream(this.chatCallback, this.listener, this);

        // 文档
        if (this.liveStatusCallback != null) {
            this.registry.registerDraw(this, this.templateInfo, this.liveStatusCallback);
            this.registry.registerPageChange(this, this.templateInfo,  this.liveStatusCallback, this.authorized);
            this.registry.registerAnimationChange(this, this.templateInfo, this.liveStatusCallback);
        }

        this.registry.registerKickOut(this.chatCallback, this.listener, this);
        this.registry.registerBroadcastMsg(this.listener, this);
        this.registry.registerBroadcastAction(this.listener, this);
        this.registry.registerSwitchSource(this.listener, this);
        this.registry.registerRoomSetting(this.chatCallback, this.speakCallback, this.listener, this);
        this.registry.registerBanChatBroadcast(this.listener, this);
        this.registry.registerInRemind(this.listener, this);
        this.registry.registerOutRemind(this.listener, this);

        // 问答
        this.publishHandler.registerQuestion(this.listener, this, this.templateInfo);
        this.publishHandler.registerPublishQuestion(this.listener, this, this.templateInfo);
        this.publishHandler.registerAnswer(this.listener, this, this.templateInfo, this.viewer);

        // 公聊
        this.roomHandler.handlePublicChat(this.listener, this, this.templateInfo);
        this.roomHandler.handleChatLogManage(this.listener, this, this.templateInfo);
        this.roomHandler.handleCustomMessage(this.listener, this);
        this.roomHandler.handlePrivateChatSelf(this.listener, this, this.templateInfo);
        this.roomHandler.handleSilenceUserChat(this.listener, this, this.templateInfo);

        // 禁言
        this.roomHandler.handleBanChat(this.listener, this, this.templateInfo);
        this.roomHandler.handleUnbanChat(this.listener, this, this.templateInfo);
        this.roomHandler.handleBanDeleteChat(this.listener, this, this.templateInfo);

        // 私聊
        if (this.roomInfo != null && this.roomInfo.getPrivateChat().equals("1")) {
            this.roomHandler.handlePrivateChat(this.listener, this, this.templateInfo);
            ELog.i(this.tag, "private chat is open");
        } else {
            ELog.i(this.tag, "private chat is close");
        }

        // 控制事件
        this.controlHandler.registerMicOpened(this.listener, this);
        this.controlHandler.registerCameraOpened(this.listener, this);
        this.controlHandler.registerSpeakTeacherId(this.listener, this);
        this.controlHandler.registerCameraAuthorized(this.listener, this);
        this.controlHandler.registerMicClosed(this.listener, this);
        this.controlHandler.registerCameraClosed(this.listener, this);
        this.controlHandler.registerCameraRender(this.listener, this, this.viewer);
        this.controlHandler.registerHandsUp(this.listener, this);
        this.controlHandler.registerSpeakEvents(this.listener, this);
        this.controlHandler.registerControlMessage(this.listener, this);
        this.controlHandler.registerSpeakState(this.listener, this);

        // 问卷
        this.questionnaireHandler.registerQuestionnairePublish(this.listener, this, this.authorized, this.viewer);
        this.questionnaireHandler.registerQuestionnaireStop(this.listener, this);
        this.questionnaireHandler.registerExternalQuestionnairePublish(this.listener, this, this.authorized, this.viewer);
        this.questionnaireHandler.registerQuestionnaireStatis(this.listener, this, this.authorized, this.viewer);

        // 用户列表事件
        this.viewerHandler.registerViewerInfo(this.listener, this, this.viewer);
        this.viewerHandler.registerViewerJoin(this.listener, this);
        this.viewerHandler.registerViewerLeave(this.listener, this);
    }

    /**
     * Forwards to the chat handler's sendChatMessage with this session. Before initHandlers has
     * run, nothing happens.
     */
    public void notifyRoomInfo(DWLiveListener dWLiveListener, TemplateInfo templateInfo, String data) {
        if (!PatchProxy.proxy(new Object[]{dWLiveListener, templateInfo, data}, this, changeQuickRedirect, false, 459, new Class[]{DWLiveListener.class, TemplateInfo.class, String.class}, Void.TYPE).isSupported && this.roomHandler != null) {
            this.roomHandler.sendChatMessage(dWLiveListener, this, templateInfo, data);
        }
    }

    /**
     * Hands the state value to the control handler. Before initHandlers has run, nothing happens.
     */
    public void notifyStateChanged(int state) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 455, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.controlHandler != null) {
            this.controlHandler.handleStateChanged(this, state);
        }
    }

    /**
     * Passes the given listener and viewer to the viewer handler rather than the stored fields.
     */
    public void notifyViewerJoin(DWLiveListener dWLiveListener, Viewer viewer) {
        if (!PatchProxy.proxy(new Object[]{dWLiveListener, viewer}, this, changeQuickRedirect, false, 452, new Class[]{DWLiveListener.class, Viewer.class}, Void.TYPE).isSupported && this.viewerHandler != null) {
            this.viewerHandler.handleViewerJoin(dWLiveListener, viewer);
        }
    }

    /**
     * Uses the viewer and listener given by the caller, not the stored fields.
     */
    public void notifyViewerUpdate(Viewer viewer, DWLiveListener dWLiveListener, String data) {
        if (!PatchProxy.proxy(new Object[]{viewer, dWLiveListener, data}, this, changeQuickRedirect, false, 449, new Class[]{Viewer.class, DWLiveListener.class, String.class}, Void.TYPE).isSupported && this.viewerHandler != null) {
            this.viewerHandler.handleViewerUpdate(viewer, dWLiveListener, data);
        }
    }

    /**
     * Forwards to handleViewerLeft on the viewer handler; a no-op before initHandlers.
     */
    public void notifyViewerLeft(Viewer viewer, DWLiveListener dWLiveListener, String data) {
        if (!PatchProxy.proxy(new Object[]{viewer, dWLiveListener, data}, this, changeQuickRedirect, false, 451, new Class[]{Viewer.class, DWLiveListener.class, String.class}, Void.TYPE).isSupported && this.viewerHandler != null) {
            this.viewerHandler.handleViewerLeft(viewer, dWLiveListener, data);
        }
    }

    /**
     * Calls fetchQuestionnaire on the questionnaire handler with the given flag and viewer.
     */
    public void notifyViewerSpeak(DWLiveListener dWLiveListener, boolean flag, Viewer viewer) {
        if (!PatchProxy.proxy(new Object[]{dWLiveListener, Byte.valueOf(flag ? (byte) 1 : (byte) 0), viewer}, this, changeQuickRedirect, false, 453, new Class[]{DWLiveListener.class, Boolean.TYPE, Viewer.class}, Void.TYPE).isSupported && this.questionnaireHandler != null) {
            this.questionnaireHandler.fetchQuestionnaire(dWLiveListener, flag, viewer);
        }
    }

    /**
     * All seven arguments are passed through unchanged to submitQuestionnaire.
     */
    public void notifyQuestionnaire(SocketQuestionnaireHandler.QuestionnaireListener questionnaireListener, Viewer viewer, RoomInfo roomInfo, boolean flag, String data, String extra, String extraData) {
        if (!PatchProxy.proxy(new Object[]{questionnaireListener, viewer, roomInfo, Byte.valueOf(flag ? (byte) 1 : (byte) 0), data, extra, extraData}, this, changeQuickRedirect, false, 454, new Class[]{SocketQuestionnaireHandler.QuestionnaireListener.class, Viewer.class, RoomInfo.class, Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported && this.questionnaireHandler != null) {
            this.questionnaireHandler.submitQuestionnaire(questionnaireListener, viewer, roomInfo, flag, data, extra, extraData);
        }
    }

    /**
     * Forwards to sendChatMessageToAll on the chat handler, with this session as the sender
     * context.
     */
    public void notifyConfigChanged(DWLiveListener dWLiveListener, TemplateInfo templateInfo, String data) {
        if (!PatchProxy.proxy(new Object[]{dWLiveListener, templateInfo, data}, this, changeQuickRedirect, false, 460, new Class[]{DWLiveListener.class, TemplateInfo.class, String.class}, Void.TYPE).isSupported && this.roomHandler != null) {
            this.roomHandler.sendChatMessageToAll(dWLiveListener, this, templateInfo, data);
        }
    }

    /**
     * The list argument is passed through as given to handleViewerList.
     */
    public void notifyViewerList(Viewer viewer, DWLiveListener dWLiveListener, String data, ArrayList<String> arrayList) {
        if (!PatchProxy.proxy(new Object[]{viewer, dWLiveListener, data, arrayList}, this, changeQuickRedirect, false, 450, new Class[]{Viewer.class, DWLiveListener.class, String.class, ArrayList.class}, Void.TYPE).isSupported && this.viewerHandler != null) {
            this.viewerHandler.handleViewerList(viewer, dWLiveListener, data, arrayList);
        }
    }

    /**
     * Forwards the id list to the control handler together with this session.
     */
    public void notifySpeakIds(ArrayList<Integer> arrayList) {
        if (!PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 456, new Class[]{ArrayList.class}, Void.TYPE).isSupported && this.controlHandler != null) {
            this.controlHandler.handleSpeakIds(this, arrayList);
        }
    }

    /**
     * Forwards the name and value pair to the control handler's handleRoomMessage.
     */
    public void notifyRoomMessage(String name, String value) {
        if (PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 457, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.controlHandler != null) {
            this.controlHandler.handleRoomMessage(this, name, value);
        }
    }

    /**
     * Any JSONException thrown by sendQuestion propagates to the caller.
     */
    public void notifyPublishStart(DWLiveListener dWLiveListener, TemplateInfo templateInfo, Viewer viewer, String data) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{dWLiveListener, templateInfo, viewer, data}, this, changeQuickRedirect, false, 461, new Class[]{DWLiveListener.class, TemplateInfo.class, Viewer.class, String.class}, Void.TYPE).isSupported && this.publishHandler != null) {
            this.publishHandler.sendQuestion(dWLiveListener, this, templateInfo, viewer, data);
        }
    }

    /**
     * Forwards to sendPrivateChat on the chat handler, passing both data strings.
     */
    public void notifyPlayback(DWLiveListener dWLiveListener, TemplateInfo templateInfo, Viewer viewer, String data, String extra) {
        if (PatchProxy.proxy(new Object[]{dWLiveListener, templateInfo, viewer, data, extra}, this, changeQuickRedirect, false, 458, new Class[]{DWLiveListener.class, TemplateInfo.class, Viewer.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.roomHandler != null) {
            this.roomHandler.sendPrivateChat(dWLiveListener, this, templateInfo, viewer, data, extra);
        }
    }

    /**
     * Effective only after initHandlers has created the registry; earlier calls do nothing.
     */
    public void bindRegistry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.registry != null) {
            this.registry.registerRoomTeacherCountListener(this);
        }
    }

    /**
     * Counterpart of bindRegistry. It also needs the registry to exist and does nothing otherwise.
     */
    public void unbindRegistry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.registry != null) {
            this.registry.unregisterRoomTeachers(this);
        }
    }

    /**
     * 身份验证事件回调
     */
    private final EventCallback authorizedHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // The proxy target here is the anonymous callback, not the session. chatCallback is
            // read when the event fires, so a callback set after onInit still receives it.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 467, new Class[]{Object[].class}, Void.TYPE).isSupported && chatCallback != null) {
                chatCallback.onAuthorized();
            }
        }
    };

    /**
     * 开始推流事件回调
     */
    private final EventCallback publishStreamHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Carries no payload handling and only signals chatCallback.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 474, new Class[]{Object[].class}, Void.TYPE).isSupported && chatCallback != null) {
                chatCallback.onPublishStream();
            }
        }
    };

    /**
     * 结束推流事件回调
     */
    private final EventCallback endStreamHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 475, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                // The payload is expected as a JSON string in the first argument. A null or empty
                // one is logged and the event is dropped.
                Object arg = args[0];
                if (arg == null) {
                    ELog.e(LiveSessionManager.this.tag, "onEndStream args is null ");
                    return;
                }

                String json = (String) arg;
                if (TextUtils.isEmpty(json)) {
                    ELog.i(LiveSessionManager.this.tag, "onEndStream jsonString is null");
                    return;
                }

                // The default is never delivered, because getBoolean throws when the key is absent
                // and that path returns early. For example, {"value":{"endNormal":false}} gives
                // onEndStream(false).
                boolean endNormal = true;
                try {
                    JSONObject jsonObject = (new JSONObject(json)).getJSONObject("value");
                    endNormal = jsonObject.getBoolean("endNormal");
                } catch (JSONException e) {
                    ELog.e(LiveSessionManager.this.tag, String.format("onEndStream %s", e.toString()));
                    return;
                }

                if (chatCallback != null) {
                    chatCallback.onEndStream(endNormal);
                }
            }
        }
    };

    /**
     * 切换为转播发送端
     */
    private final EventCallback hdSenderChangeHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Ignores the arguments and only signals chatCallback.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 476, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                if (chatCallback != null) {
                    chatCallback.onSwitchToSender();
                }
            }
        }
    };

    /**
     * 切换为转播接收端
     */
    private final EventCallback hdReceiverChangeHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Like the sender switch, this carries no payload and only signals chatCallback.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 477, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                if (chatCallback != null) {
                    chatCallback.onSwitchToReceiver();
                }
            }
        }
    };

    /**
     * 配置下发，重置需要统计数量的消息类型
     */
    private final EventCallback configurationHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 478, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                try {
                    // For example, {"report":{"receiving":["a","b"]}} leaves receivingCounts as
                    // {a:0, b:0}. A null payload leaves the map untouched.
                    String json = (String) args[0];
                    if (json != null) {
                        // Clearing happens before parsing, so a malformed payload or a missing
                        // report object leaves the map empty. The failure is caught below and
                        // printed.
                        receivingCounts.clear();
                        JSONObject object = new JSONObject(json);
                        JSONArray receivingArray = object.optJSONObject("report").optJSONArray("receiving");
                        for (int i = 0; i < receivingArray.length(); i++) {
                            String receiving = receivingArray.optString(i);
                            receivingCounts.put(receiving, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 公告事件监听
     */
    private final EventCallback announcementHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 479, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                Object arg = args[0];
                if (arg == null) {
                    ELog.e(LiveSessionManager.this.tag, "onAnnouncement args is null ");
                    return;
                }

                String json = (String) arg;
                if (TextUtils.isEmpty(json)) {
                    ELog.i(LiveSessionManager.this.tag, "onAnnouncement jsonString is null");
                    return;
                }

                // Defaults to show true with empty text. Only when action is "release" does show
                // become false and the text get read. For example,
                // {"action":"release","announcement":"Hi"} gives (false, "Hi"), and any other
                // action gives (true, "").
                boolean show = true;
                String announcement = "";       // 公告消息

                try {
                    JSONObject object = new JSONObject(json);
                    // getString throws when action is absent, so such a payload is logged and
                    // dropped.
                    if ("release".equals(object.getString("action"))) {
                        show = false;
                        announcement = object.getString("announcement");
                    }
                } catch (JSONException e) {
                    ELog.e(LiveSessionManager.this.tag, String.format("onAnnouncement %s", e.toString()));
                    return;
                }

                if (chatCallback != null) {
                    chatCallback.onAnnouncement(show, announcement);
                }
            }
        }
    };

    /**
     * 发起签到事件监听
     */
    private final EventCallback startPunchHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 480, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                Object arg = args[0];
                if (arg == null) {
                    ELog.e(LiveSessionManager.this.tag, "onStartPunch args is null ");
                    return;
                }

                String json = (String) arg;
                if (TextUtils.isEmpty(json)) {
                    ELog.i(LiveSessionManager.this.tag, "onStartPunch jsonString is null");
                    return;
                }

                // Each field is set only when its key is present. A present remainDuration that is
                // not an integer makes getInt throw, and then the whole event is dropped.
                PunchAction punchAction;
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    punchAction = new PunchAction();
                    if (jsonObject.has("punchId")) {
                        punchAction.setId(jsonObject.getString("punchId"));
                    }

                    if (jsonObject.has("expireTime")) {
                        punchAction.setExpireTime(jsonObject.getString("expireTime"));
                    }

                    if (jsonObject.has("remainDuration")) {
                        punchAction.setRemainDuration(jsonObject.getInt("remainDuration"));
                    }

                    if (jsonObject.has("tips")) {
                        punchAction.setTips(jsonObject.getString("tips"));
                    }

                    // The type is set last, after every optional field has parsed.
                    punchAction.setType(PunchAction.Action.START_PUNCH);
                } catch (JSONException e) {
                    ELog.e(LiveSessionManager.this.tag, String.format("onStartPunch %s", e.toString()));
                    return;
                }

                if (chatCallback != null) {
                    chatCallback.onStartPunch(punchAction);
                }
            }
        }
    };

    /**
     * 结束签到事件监听
     */
    private final EventCallback stopPunchHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 481, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                Object arg = args[0];
                if (arg == null) {
                    ELog.e(LiveSessionManager.this.tag, "onStopPunch args is null ");
                    return;
                }

                String json = (String) arg;
                if (TextUtils.isEmpty(json)) {
                    ELog.i(LiveSessionManager.this.tag, "onStopPunch jsonString is null");
                    return;
                }

                // Same parsing as the start event, except that tips are not read and the type is
                // STOP_PUNCH.
                PunchAction punchAction;
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    punchAction = new PunchAction();
                    if (jsonObject.has("punchId")) {
                        punchAction.setId(jsonObject.getString("punchId"));
                    }

                    if (jsonObject.has("expireTime")) {
                        punchAction.setExpireTime(jsonObject.getString("expireTime"));
                    }

                    if (jsonObject.has("remainDuration")) {
                        punchAction.setRemainDuration(jsonObject.getInt("remainDuration"));
                    }

                    punchAction.setType(PunchAction.Action.STOP_PUNCH);
                } catch (JSONException e) {
                    ELog.e(LiveSessionManager.this.tag, String.format("onStopPunch %s", e.toString()));
                    return;
                }

                if (chatCallback != null) {
                    chatCallback.onStopPunch(punchAction);
                }
            }
        }
    };

    /**
     * 修改昵称事件回调
     */
    private final EventCallback nickNameChangeHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 468, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                Object arg = args[0];
                if (arg == null) {
                    ELog.e(LiveSessionManager.this.tag, "onNickNameChange args is null ");
                    return;
                }

                // The argument is used as plain text, not parsed as JSON. An empty name is logged
                // and not forwarded.
                String nickName = arg.toString();
                if (nickName.length() > 0) {
                    if (chatCallback != null) {
                        chatCallback.onNickNameChange(nickName);
                    }
                } else {
                    ELog.e(LiveSessionManager.this.tag, "onNickNameChange length is 0");
                }
            }
        }
    };

    /**
     * 接受连麦事件监听
     */
    private final EventCallback acceptSpeakHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 469, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                // The speak callbacks pass the first argument's string form through unparsed, and
                // only when speakCallback is set.
                if (speakCallback != null) {
                    String data = args[0].toString();
                    speakCallback.onAcceptSpeak(data);
                }
            }
        }
    };

    /**
     * 连麦用户列表返回
     */
    private final EventCallback speakPeerListHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Like acceptSpeakHandler, this forwards the raw text to onSpeakPeerList.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 470, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                if (speakCallback != null) {
                    String data = args[0].toString();
                    speakCallback.onSpeakPeerList(data);
                }
            }
        }
    };

    /**
     * 连麦消息监听
     */
    private final EventCallback speakMessageHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Forwards the raw first argument to onSpeakMessage.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 471, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                if (speakCallback != null) {
                    String data = args[0].toString();
                    speakCallback.onSpeakMessage(data);
                }
            }
        }
    };

    /**
     * 连麦断开监听
     */
    private final EventCallback speakDisconnectHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Forwards the raw first argument to onSpeakDisconnect.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 472, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                if (speakCallback != null) {
                    String data = args[0].toString();
                    speakCallback.onSpeakDisconnect(data);
                }
            }
        }
    };

    /**
     * 第三方连麦断开监听
     */
    private final EventCallback speakDisconnectThirdPartyHandler = new EventCallback() {
        @Override
        public void call(Object... args) {
            // Forwards the raw first argument to onSpeakDisconnectThirdParty.
            if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 473, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                if (speakCallback != null) {
                    String data = args[0].toString();
                    speakCallback.onSpeakDisconnectThirdParty(data);
                }
            }
        }
    };

    /**
     * Returns the live map itself, so callers see later counts and any change they make affects
     * counting.
     */
    public HashMap<String, Integer> getReceivingCounts() {
        return this.receivingCounts;
    }

    /**
     * Must be set before onInit for the document registrations in initHandlers to be made.
     */
    public void setLiveStatusCallback(DocumentChangeListener documentChangeListener) {
        this.liveStatusCallback = documentChangeListener;
    }

    /**
     * The speak callbacks pick up a new value at once, but registerRoomSetting keeps the value
     * passed during initHandlers.
     */
    public void setSpeakCallback(SettingController settingController) {
        this.speakCallback = settingController;
    }

    /**
     * Takes effect on the next lifecycle hook.
     */
    public void setConnectionCallback(ConnectionCallback connectionCallback2) {
        this.connectionCallback = connectionCallback2;
    }

    /**
     * The anonymous callbacks use the new value immediately. Registrations made in initHandlers
     * keep the value they were given.
     */
    public void setChatCallback(ChatEventCallback chatEventCallback) {
        this.chatCallback = chatEventCallback;
    }
}
