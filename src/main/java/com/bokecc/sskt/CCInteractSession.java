/*
 * Runs one client's side of an interactive live classroom, normally reached through a lazily
 * created shared instance. It logs in over HTTP, joins a media session through CCAtlasClient,
 * opens the room socket inherited from SocketEvent, and turns socket events and media-client
 * callbacks into calls on the registered listeners. Join, publish, unpublish, external outputs and
 * leave are queued to RoomHandler on a background thread, while whiteboard drawing is posted to
 * DrawHandler on the main thread. The paths share interactBean (set after a join succeeds and
 * cleared on leave), roomContext with its online users, and five stream lists. The expected order
 * is SDK init, login, joinRoom, then initCameraStream and publish; many getters throw
 * InitializeException until a join has filled interactBean.
 */
package com.bokecc.sskt;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sskt.base.CCAtlasCallBack;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.CCBaseBean;
import com.bokecc.sskt.base.CCStream;
import com.bokecc.sskt.base.ConnectionStatsWrapper;
import com.bokecc.sskt.base.LocalStreamConfig;
import com.bokecc.sskt.base.exception.StreamException;
import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.bokecc.sskt.base.socket.SocketEvent;
import com.bokecc.sskt.base.socket.SocketManager;
import com.bokecc.sskt.bean.Announcement;
import com.bokecc.sskt.bean.CCInteractBean;
import com.bokecc.sskt.bean.ChatMsg;
import com.bokecc.sskt.bean.ChatPublic;
import com.bokecc.sskt.bean.Count;
import com.bokecc.sskt.bean.NamedInfo;
import com.bokecc.sskt.bean.NamedResult;
import com.bokecc.sskt.bean.PicToken;
import com.bokecc.sskt.bean.Room;
import com.bokecc.sskt.bean.RoomContext;
import com.bokecc.sskt.bean.SpeakRotate;
import com.bokecc.sskt.bean.User;
import com.bokecc.sskt.bean.UserSettingResult;
import com.bokecc.sskt.bean.Vote;
import com.bokecc.sskt.bean.VoteResult;
import com.bokecc.sskt.doc.DocInfo;
import com.bokecc.sskt.doc.LinePoint;
import com.bokecc.sskt.doc.PageInfo;
import com.bokecc.sskt.doc.RoomDocs;
import com.bokecc.sskt.exception.ApiException;
import com.bokecc.sskt.exception.ChatMsgIllegalException;
import com.bokecc.sskt.exception.InitializeException;
import com.bokecc.sskt.net.NetStatusReceive;
import com.bokecc.sskt.net.Observer;
import com.bokecc.sskt.util.JsonUtil;
import com.bokecc.sskt.util.LogUtil;
import com.intel.webrtc.base.LocalCameraStreamParameters;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

@NBSInstrumented
public class CCInteractSession extends SocketEvent {

    private static final String TAG = CCInteractSession.class.getSimpleName();

    /**
     * Source-only annotation that limits int arguments to PRESENTER, TALKER or AUDITOR. The role
     * field is compared against these names, and several checks use the literal 0 instead, which
     * is the same value as PRESENTER.
     */
    @IntDef({PRESENTER, TALKER, AUDITOR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
    }

    public static final int PRESENTER = 0;
    public static final int TALKER = 1;
    public static final int AUDITOR = 2;

    @IntDef({PC, MOBILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatForm {
    }

    public static final int PC = 0;
    public static final int MOBILE = 1;
    /**
     * The PLATFORM_* values double as disconnect sources: 1 is sent by the network observer, 2 by
     * the media-client observer and 3 by the socket disconnect listener. PLATFORM_ATLAS and
     * PLATFORM_PUSHER also pick the branch in addRemoteStream and removeRemoteStream, and
     * PLATFORM_ATLAS is the platform query value in the chat URL.
     */
    public static final int PLATFORM_NETWORK = 1;
    public static final int PLATFORM_ATLAS = 2;
    public static final int PLATFORM_PUSHER = 3;

    @IntDef({PLATFORM_NETWORK, PLATFORM_ATLAS, PLATFORM_PUSHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisconnectSrc {
    }

    @IntDef({MEDIA_MODE_AUDIO, MEDIA_MODE_BOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaMode {
    }

    public static final int MEDIA_MODE_AUDIO = 0;
    public static final int MEDIA_MODE_BOTH = 1;

    @IntDef({LIANMAI_MODE_FREE, LIANMAI_MODE_NAMED, LIANMAI_MODE_AUTO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LianmaiMode {
    }

    public static final int LIANMAI_MODE_FREE = 0;
    public static final int LIANMAI_MODE_NAMED = 1;
    /**
     * LIANMAI_MODE_AUTO is 3, not 2. handup is accepted only in this mode, while invite,
     * certainHandup, accept and refuse are rejected only when the mode is LIANMAI_MODE_FREE.
     */
    public static final int LIANMAI_MODE_AUTO = 3;

    @IntDef({LIANMAI_STATUS_IDLE, LIANMAI_STATUS_IN_MAI, LIANMAI_STATUS_UP_MAI, LIANMAI_STATUS_MAI_ING, LIANMAI_STATUS_INVITE_MAI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LianmaiStatus {
    }

    /**
     * Each user carries a current and a previous lianmai status. RoomContextListener and
     * QueueMaiListener compare the pair to detect invite, up-mai and down-mai transitions, and
     * only users in MAI_ING have their streams paired into subscription wrappers.
     */
    public static final int LIANMAI_STATUS_IDLE = 0;
    public static final int LIANMAI_STATUS_IN_MAI = 1;
    public static final int LIANMAI_STATUS_UP_MAI = 2; // 上麦中
    public static final int LIANMAI_STATUS_MAI_ING = 3; // 流上来时
    public static final int LIANMAI_STATUS_INVITE_MAI = 4; // 邀请上麦

    @IntDef({ROTATE_STATUS_OPEN, ROTATE_STATUS_CLOSE, ROTATE_STATUS_MODIFY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RotateStatus {
    }

    public static final int ROTATE_STATUS_OPEN = 1;
    public static final int ROTATE_STATUS_CLOSE = 0;
    public static final int ROTATE_STATUS_MODIFY = 2;

    @IntDef({TEMPLATE_SPEAK, TEMPLATE_SINGLE, TEMPLATE_TILE, TEMPLATE_DOUBLE_TEACHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Template {
    }

    /**
     * Template values are distinct bits (1, 2, 4, 16). Within this class only TEMPLATE_SINGLE is
     * tested, in changeMainStreamInSigleTemplate; the rest pass through to the server and to
     * templateTypeListener.
     */
    public static final int TEMPLATE_SPEAK = 1;
    public static final int TEMPLATE_SINGLE = 2;
    public static final int TEMPLATE_TILE = 4;
    public static final int TEMPLATE_DOUBLE_TEACHER = 16;

    @IntDef({Bitrate_Level1, Bitrate_Level2, Bitrate_Level3, Bitrate_Level4, Bitrate_Level5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BitrateLevel {
    }

    /**
     * Passed unchanged to the server by changeRoomStudentBitrate and changeRoomTeacherBitrate and
     * cached in interactBean once the server accepts. initCameraStream later reads the cached
     * value for the local role as the video bitrate.
     */
    public static final int Bitrate_Level1 = 100;
    public static final int Bitrate_Level2 = 200;
    public static final int Bitrate_Level3 = 300;
    public static final int Bitrate_Level4 = 500;
    public static final int Bitrate_Level5 = 1000;

    /**
     * volatile so the double-checked lock in getInstance never hands out a reference to a
     * half-built session.
     */
    private static volatile CCInteractSession instance;
    /**
     * Read and written only in presenter paths: a successful publish sets 1, unpublish sets 2
     * before any request is made, a failed unpublish sets 3, and onStreamRemoved sets 0 after
     * sending the teacher self-down warning. The warning is skipped while the value is 2, so a
     * deliberate unpublish does not announce a teacher drop.
     */
    private int publishState = 0;
    /**
     * Keeps onInvite from firing more than once while the local user stays in INVITE_MAI.
     * QueueMaiListener clears it whenever the local user's status is anything else, so a later
     * invite is reported again.
     */
    private boolean inviteNotified = false;
    /**
     * Set when this client changes its own audio or video and tells the server. The next
     * user-setting echo for the local user is then swallowed once by syncAudioSetting or
     * syncVideoSetting, which clears the flag instead of toggling the stream and listener a second
     * time.
     */
    private boolean settingAudioChanging = false;
    private boolean settingVideoChanging = false;
    /**
     * True only while RoomSettingListener applies a room-wide allow_audio change.
     * setLocalMediaState passes isFromReset false to listeners during that window and true at all
     * other times.
     */
    private boolean audioSettingFromServer = false;
    private LocalCameraStreamParameters.CameraType cameraType =
            LocalCameraStreamParameters.CameraType.FRONT;
    /**
     * Camera preferences read by initCameraStream. setFps and setResolution clamp them, and
     * resetRoomState restores these defaults together with the front camera on every leave.
     */
    private int fps = 15;
    private int resolution = 1;
    /**
     * Set by leaveRoom and cleared by joinRoom. While true, losing the media server does not raise
     * onDisconnect(2), because the disconnect is expected.
     */
    private boolean leaving = false;

    /**
     * roomHandler runs on the Room Thread started in the constructor; drawHandler runs on the main
     * looper so docView is drawn on the UI thread.
     */
    private RoomHandler roomHandler;
    private DrawHandler drawHandler;

    private OnChatListener chatListener; // 聊天回调
    private OnAnnouncementListener announcementListener; // 公告回调
    private OnUserCountUpdateListener userCountListener;
    private OnUserListUpdateListener userListListener; // 房间用户列表回调
    private OnGagOneListener gagOneListener;
    private OnHandupListener handupListener; // 举手回调
    private OnLockListener lockListener; // 锁定设置回调
    private OnAuthDrawListener authDrawListener; // 授权画笔回调
    private OnAudioListener audioListener; // 音频设置回调
    private OnVideoListener videoListener; // 视频设置回调
    private OnGagAllListener gagAllListener; // 全体禁言回调
    private OnKickOutListener kickOutListener; // 踢出回调
    private OnQueueMaiUpdateListener queueMaiUpdateListener; // 排麦回调
    private OnNotifyMaiStatusLisnter notifyMaiStatusListener; // 上下麦回调
    private OnNotifyStreamListener notifyStreamListener; // 流状态回调
    private OnClassStatusListener classStatusListener;
    private OnNotifyInviteListener notifyInviteListener;
    private OnMediaModeUpdateListener mediaModeListener; // 音视频模式改变回调
    private OnLianmaiModeUpdateListener lianmaiModeListener; // 连麦模式改变回调
    private OnFollowUpdateListener followListener;
    private OnTemplateTypeUpdateListener templateTypeListener;
    private OnAnswerNamedListener answerNamedListener;
    private OnTeacherDownListener teacherDownListener;
    private OnRoomTimerListener roomTimerListener;
    private OnRollCallListener rollCallListener;
    private OnReceiveNamedListener receiveNamedListener;
    private OnStartNamedListener startNamedListener;
    private OnServerListener serverListener;
    private OnRecivePublishError recivePublishErrorListener;
    private OnVideoControlListener videoControlListener;
    private OnInterludeMediaListener interludeMediaListener;

    /**
     * 1 means live, as tested by isRoomLive. It is taken from the join data, set to 1 and 0 by the
     * start and stop socket events, and set to 0 by a successful sendStopCommand.
     */
    private int liveStatus; // 直播状态
    private int role;
    /**
     * Set when a publish succeeds. The first transition of the local non-presenter user from
     * MAI_ING to IDLE then raises onDownMai once and clears it, so later idle updates stay silent
     * until the next publish.
     */
    private boolean waitingDownMai;
    private boolean receiverRegistered = false;

    private IDocView docView;
    private Context mContext;
    private String accountId;
    private String roomId;
    private String sessionToken;
    /**
     * Null until the first room-context event. It is replaced only when an event's timestamp is
     * newer than lastTimestamp, and QueueMaiListener merges user lists into it.
     */
    private RoomContext roomContext; // 房间上下文信息
    /**
     * Reset to -1 on login and leave, so the first room-context event, whatever its timestamp, is
     * accepted.
     */
    private long lastTimestamp; // 时间戳
    /**
     * Parsed from the join response on the room thread. It is null before joining and after
     * leaving, and that null is what the repeated InitializeException checks test.
     */
    private CCInteractBean interactBean;
    /**
     * User ids muted through gagOne during this session. It only serves isAuditorGag locally and
     * is emptied on leave.
     */
    private ArrayList<String> gagList;
    /**
     * Stored when a publish is queued and completed later, either by the local-stream echo in
     * onStreamAdded or by a publish failure. A second publish overwrites it, so only the newest
     * caller hears the result.
     */
    private AtlasCallBack<Void> publishCallBack;
    private CCStream localStream;
    /**
     * Remote streams that were subscribed successfully: SubscribeCallBack adds them,
     * UnsubscribeCallBack removes them, subscribe refuses any stream already here, and
     * setSubStreamAudio toggles audio on each of them.
     */
    private CopyOnWriteArrayList<CCStream> publishedStreams;
    /**
     * Every remote stream reported by the media client except mixed streams and our own echo. The
     * PUSHER branch of addRemoteStream searches here to pair a MAI_ING user with a stream that
     * arrived earlier.
     */
    private CopyOnWriteArrayList<CCStream> remoteStreams;
    /**
     * Every stream the media client reported removed, including our own. It is only emptied on
     * login or leave, so subscribe and SubscribeCallBack refuse any stream id recorded here.
     */
    private CopyOnWriteArrayList<CCStream> removedStreams;
    /**
     * Wrappers that have been announced through notifyStreamListener.onStreamAdded. Each removal
     * from this list is paired with onStreamRemoved, and a stream id already present here blocks a
     * second announcement.
     */
    private CopyOnWriteArrayList<SubscribeRemoteStream> subscribedStreams;
    /**
     * Wrappers available for subscription, returned by getSubscribeRemoteStreams. A successful
     * subscribe removes the wrapper and hands it to the caller, and a successful unsubscribe
     * builds a fresh one so the stream can be subscribed again.
     */
    private CopyOnWriteArrayList<SubscribeRemoteStream> subscribeRemoteStreams;
    private long publishTime;
    private NetStatusReceive netStatusReceiver;

    private EglBase eglBase;

    /**
     * Used as the user id and name of the wrapper built for a screen-share stream, since no room
     * user owns that stream.
     */
    public final static String SHARE_SCREEN_STREAM_ID = "isScreen";
    public final static String SHARE_SCREEN_STREAM_NAME = "共享桌面";

    private CCAtlasClient atlasClient;
    /**
     * One pending callback per output kind. A second add or remove call before the first completes
     * replaces the stored callback, and the earlier caller is never answered.
     */
    private AtlasCallBack<Void> addOutputCallBack;
    private AtlasCallBack<Void> removeOutputCallBack;

    /**
     * The last roll call started by the room, or null after the class stops. studentNamed needs it
     * to answer.
     */
    private NamedInfo namedInfo;
    /**
     * Ids that answered the current roll call, in arrival order. It is emptied when a roll-call
     * list event arrives, and getStudentNamedList returns this same list, not a copy.
     */
    private ArrayList<String> studentNamedList = new ArrayList<>();

    /**
     * Set when an unpublish succeeds and cleared when a publish succeeds. While set, removal of
     * our own stream is handled like a remote removal instead of as a lost media connection.
     */
    private boolean unpublishing = false;

    /**
     * Any notification from the network receiver is reported as onDisconnect(1); the observer does
     * not look at the connectivity state itself.
     */
    private Observer netStatusObserver = new Observer() {
        @Override
        public void update() {
            if (serverListener != null) {
                serverListener.onDisconnect(1);
            }
        }
    };

    /**
     * Receives media-client events. Remote streams are sorted into screen shares, lianmai streams
     * and the echo of our own publish, and removals are routed to either cleanup or disconnect
     * handling.
     */
    private CCAtlasClient.AtlasClientObserver atlasObserver = new CCAtlasClient.AtlasClientObserver() {
        @Override
        public void onServerDisconnected() {
            // The room socket is closed together with the media connection so the client does not
            // stay half connected.
            releaseSocket();
            if (!leaving && serverListener != null) {
                serverListener.onDisconnect(2);
            }
        }

        @Override
        public void onStreamAdded(CCStream stream) {
            LogUtil.i(TAG, "onStreamAdded");
            // Type 2 is logged as a mixed stream and otherwise ignored; it never enters
            // remoteStreams. Type 3 is handled below as a screen share.
            if (stream.getStreamType() == 2) {
                LogUtil.i(TAG, "current RemoteStream is RemoteMixedStream");
            } else if (stream.isRemoteIsLocal()) {
                LogUtil.i(TAG, "current RemoteStream is local stream");
                updateStreamPublishState("1", localStream.getStreamId(), publishCallBack, "");
            } else {
                // Recorded before the type check so both screen shares and lianmai streams can be
                // found later by removeRemoteStream and by the PUSHER pairing.
                remoteStreams.add(stream);
                if (stream.getStreamType() == 3) {
                    LogUtil.i(TAG, "current RemoteStream is screen stream [ " + stream.getStreamId() + " ]");
                    // A screen share has no owning room user, so the wrapper gets the fixed id and
                    // name, the TALKER role and full permissions, and is announced at once without
                    // waiting for a user list.
                    SubscribeRemoteStream screenStream = new SubscribeRemoteStream();
                    screenStream.setRemoteStream(stream);
                    screenStream.setUserRole(TALKER);
                    screenStream.setUserId(SHARE_SCREEN_STREAM_ID);
                    screenStream.setUserName(SHARE_SCREEN_STREAM_NAME);
                    screenStream.setAllowVideo(true);
                    screenStream.setAllowAudio(true);
                    subscribedStreams.add(screenStream);
                    subscribeRemoteStreams.add(screenStream);
                    if (notifyStreamListener != null) {
                        LogUtil.i(TAG, "notify from atlas");
                        notifyStreamListener.onStreamAdded(screenStream);
                    }
                } else {
                    LogUtil.i(TAG, "onStreamAdded current RemoteStream is lianmai stream [ " + stream.getStreamId() + " ]");
                    // Lianmai streams are announced only once an online user with the same stream
                    // id exists; if none does yet, a later user-list update pairs them through the
                    // PUSHER branch.
                    addRemoteStream(PLATFORM_ATLAS, stream, null);
                }
            }
        }

        @Override
        public void onStreamRemoved(CCStream stream) {
            LogUtil.i(TAG, "onStreamRemoved current RemoteStream is lianmai stream [ " + stream.getStreamId() + " ]");
            // Every removal is recorded, including our own stream, so later subscribe attempts on
            // the same stream object are refused.
            removedStreams.add(stream);
            // A remote stream, or our own stream after a deliberate unpublish, is cleaned up here.
            // Any other loss of our own stream is treated as a media failure: lianmai is stopped,
            // the socket released and onDisconnect(2) raised.
            if (!stream.isRemoteIsLocal() || unpublishing) {
                for (SubscribeRemoteStream subscribeRemoteStream : subscribedStreams) {
                    if (subscribeRemoteStream.getRemoteStream().getStreamId().equals(stream.getStreamId())) {
                        // When a presenter's stream vanishes without a deliberate unpublish
                        // (publishState not 2), the room is warned with a teacher self-down event
                        // and publishState goes back to 0.
                        if (subscribeRemoteStream.getUserRole() == PRESENTER) {
                            try {
                                if (publishState != 2) {
                                    emitTeacherSelfDown(subscribeRemoteStream.getUserId());
                                    publishState = 0;
                                }
                            } catch (JSONException ignore) {
                            }
                        }
                        // kickUserFromLianmai acts only when this client is the presenter; for
                        // other roles it fails with a permission message, which goes nowhere here
                        // because the callback is null.
                        kickUserFromLianmai(subscribeRemoteStream.getUserId(), null);
                        break;
                    }
                }
                // Runs whether or not a matching wrapper was found, so remoteStreams and
                // subscribeRemoteStreams are purged even for streams never announced.
                removeRemoteStream(PLATFORM_ATLAS, stream, null);
                return;
            }
            LogUtil.i(TAG, "current RemoteStream is local stream");
            stopLianMai(null);
            releaseSocket();
            if (serverListener != null) {
                serverListener.onDisconnect(2);
            }
        }

        @Override
        public void onStreamError(String streamId, String msg) {
            // Only errors on our own local stream reach the listener; errors on other stream ids
            // are dropped.
            if (localStream != null && localStream.getStreamId().equals(streamId) && notifyStreamListener != null) {
                notifyStreamListener.onStreamError();
            }
        }
    };

    public CCInteractSession() {
        // Runs before anything is built, so a missing SDK init throws before a media client or
        // thread exists. The stream lists are created once here and later cleared, never replaced,
        // so references handed out stay valid.
        checkInitialized();
        this.mContext = CCInteractSDK.getInstance().getContext();
        this.gagList = new ArrayList<>();
        this.atlasClient = new CCAtlasClient(mContext);
        atlasClient.addAtlasObserver(atlasObserver);
        // The EGL base belongs to this client; joinRoom fetches it again whenever it has to build
        // a new client.
        this.eglBase = atlasClient.getEglBase();
        // The Room Thread is started here and serves every RoomHandler message for the life of
        // this object.
        HandlerThread roomThread = new HandlerThread("Room Thread");
        roomThread.start();
        roomHandler = new RoomHandler(roomThread.getLooper());
        drawHandler = new DrawHandler(Looper.getMainLooper());
        publishedStreams = new CopyOnWriteArrayList<>();
        remoteStreams = new CopyOnWriteArrayList<>();
        removedStreams = new CopyOnWriteArrayList<>();
        subscribedStreams = new CopyOnWriteArrayList<>();
        subscribeRemoteStreams = new CopyOnWriteArrayList<>();
    }

    /**
     * Socket lifecycle events are forwarded to serverListener unchanged.
     */
    @Override
    protected void onConnet() {
        if (serverListener != null) serverListener.onConnect();
    }

    @Override
    protected void onReconnecting() {
        if (serverListener != null) serverListener.onReconnecting();
    }

    @Override
    protected void onReconnect() {
        if (serverListener != null) serverListener.onReconnect();
    }

    /**
     * isSelf is worked out by comparing the sender's user id with the local user id, so
     * interactBean must be set. A parse failure is handed to onError with the parser's message.
     */
    @Override
    protected void chatmessagelistener(String message) {
        try {
            ChatPublic chatPublic = JsonUtil.parseChatMsg(message);
            if (null != chatListener) {
                chatListener.onReceived(chatPublic.getFrom(), chatPublic.getMsg(), chatPublic.getFrom().getUserId().equals(interactBean.getUserId()));
            }
        } catch (JSONException e) {
            if (null != chatListener) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    @Override
    protected void chatimagelistener(String message) {
        try {
            ChatPublic chatPublic = JsonUtil.parseChatImageMessage(message);
            if (null != chatListener) {
                chatListener.onReceived(chatPublic.getFrom(), chatPublic.getMsg(), chatPublic.getFrom().getUserId().equals(interactBean.getUserId()));
            }
        } catch (JSONException e) {
            if (null != chatListener) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Repeated start events while already live are ignored. The first stamps LiveTime with the
     * local clock in milliseconds as a decimal string, which docPageChange and the draw emitters
     * subtract from the current time to get elapsed seconds.
     */
    @Override
    protected void startlivelistener(String message) {
        if (liveStatus != 1) {
            interactBean.setLiveTime(System.currentTimeMillis() + "");
            liveStatus = 1;
            if (classStatusListener != null) {
                classStatusListener.onStart();
            }
        }
    }

    /**
     * Acts only on a transition out of live: it drops any pending roll call, notifies the class
     * and timer listeners, then gives audio and video back to every online user and to the local
     * user.
     */
    @Override
    protected void stoplistener(String message) {
        if (liveStatus != 0) {
            namedInfo = null;
            liveStatus = 0;
            if (classStatusListener != null) {
                classStatusListener.onStop();
            }
            if (roomTimerListener != null) {
                roomTimerListener.onStop();
            }
            // Permissions are kept in two places, interactBean for getters and the user record for
            // the user list, so both must be updated.
            interactBean.getUserSetting().setAllowAudio(true);
            interactBean.getUserSetting().setAllowVideo(true);
            // Only the local user's entry also re-enables the camera stream and tells the audio
            // and video listeners, with isFromReset true.
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                for (User user : roomContext.getOnLineUsers()) {
                    user.getUserSetting().setAllowAudio(true);
                    user.getUserSetting().setAllowVideo(true);
                    if (user.getUserId().equals(interactBean.getUserId())) {
                        if (localStream != null) {
                            localStream.enableVideo();
                            localStream.enableAudio();
                        }
                        if (audioListener != null) {
                            audioListener.onAudio(user.getUserId(), true, true);
                        }
                        if (videoListener != null) {
                            videoListener.onVideo(user.getUserId(), true, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parse failures are only printed; the listener is not told.
     */
    @Override
    protected void roomusercountlistener(String message) {
        try {
            Count count = JsonUtil.parseUserCount(message);
            if (userCountListener != null) {
                userCountListener.onUpdate(count.getClassCount(), count.getAudienceCount());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void AnnouncementListener(String message) {
        try {
            Announcement announcement = JsonUtil.parseAnnouncement(message);
            if (announcementListener != null) {
                announcementListener.onAnnouncement(announcement);
            }
        } catch (JSONException e) {
            if (null != announcementListener) {
                announcementListener.onError(e.getMessage());
            }
        }
    }

    /**
     * parseChangeAction lists the changed keys, and parseSetting writes every new value into
     * interactBean before the loop, so each case reads values that are already updated.
     */
    @Override
    protected void RoomSettingListener(String message) {
        try {
            ArrayList<String> keyList = JsonUtil.parseChangeAction(message);
            JsonUtil.parseSetting(message, interactBean);
            for (String key : keyList) {
                switch (key) {
                    case "allow_chat":
                        if (gagAllListener != null) {
                            gagAllListener.onGag(interactBean.isAollowChat());
                        }
                        break;
                    case "allow_audio":
                        // The presenter's own stream is never toggled by a room-wide audio change.
                        if (role == PRESENTER) {
                            return;
                        }
                        // The flag brackets the call so setLocalMediaState reports isFromReset
                        // false. enableAudio(true) and disableAudio(true) also set
                        // settingAudioChanging, so the server echo of the resulting permission
                        // change is swallowed.
                        audioSettingFromServer = true;
                        if (interactBean.isAllAllowAudio()) {
                            enableAudio(true);
                        } else {
                            disableAudio(true);
                        }
                        audioSettingFromServer = false;
                        break;
                    // Bitrate keys need no action here; parseSetting has already stored the values
                    // that initCameraStream reads.
                    case "talker_bitrate":
                    case "publisher_bitrate":
                        break;
                    case "video_mode":
                        if (mediaModeListener != null) {
                            mediaModeListener.onUpdate(interactBean.getMediaMode());
                        }
                        break;
                    case "classtype":
                        if (lianmaiModeListener != null) {
                            lianmaiModeListener.onUpdate(interactBean.getLianmaiMode());
                        }
                        break;
                    case "is_follow":
                        if (followListener != null) {
                            followListener.onFollow(interactBean.getFollowId());
                        }
                        break;
                    case "templatetype":
                        if (templateTypeListener != null) {
                            templateTypeListener.onTemplateUpdate(interactBean.getTemplate());
                        }
                        break;
                    case "allow_speak":
                        // 修改的时候触发下麦事件
                        if (roomContext == null || roomContext.getOnLineUsers() == null) {
                            return;
                        }
                        // Only the local user, and only while in MAI_ING, is told to go down.
                        for (User user : roomContext.getOnLineUsers()) {
                            if (interactBean.getUserId().equals(user.getUserId())) {
                                if (user.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING && notifyMaiStatusListener != null) {
                                    notifyMaiStatusListener.onDownMai();
                                }
                            }
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void RoomContextListener(String message) {
        try {
            ArrayList<User> lastOnLineUsers = null;
            if (roomContext != null) {
                lastOnLineUsers = roomContext.getOnLineUsers();
            }
            // Events whose timestamp is not newer are dropped, so out-of-order events cannot roll
            // the user list back. Example: lastTimestamp 100, an event at 100 is ignored, one at
            // 101 is applied and lastTimestamp becomes 101.
            if (JsonUtil.parseTimestamp(message) > lastTimestamp) {
                roomContext = JsonUtil.parseRoomContext(message, roomContext, interactBean);
                lastTimestamp = JsonUtil.parseTimestamp(message);
                removeStaleSubscriptions(lastOnLineUsers);
                for (User user : roomContext.getOnLineUsers()) {
                    // onUpMai fires for the local non-presenter user whose status became UP_MAI
                    // from IDLE, IN_MAI or INVITE_MAI, unless the user record already reports
                    // isUpmai; the previous status is passed on.
                    if (user.getUserRole() != PRESENTER && user.getUserId().equals(interactBean.getUserId()) && user.getLianmaiStatus() == LIANMAI_STATUS_UP_MAI
                            && (user.getLianmaiStatusPre() == LIANMAI_STATUS_IDLE || user.getLianmaiStatusPre() == LIANMAI_STATUS_IN_MAI || user.getLianmaiStatusPre() == LIANMAI_STATUS_INVITE_MAI)) {
                        if (notifyMaiStatusListener != null && !user.isUpmai()) {
                            notifyMaiStatusListener.onUpMai(user.getLianmaiStatusPre());
                        }
                    }
                    if (user.getUserRole() != PRESENTER && user.getUserId().equals(interactBean.getUserId())
                            && user.getLianmaiStatus() == LIANMAI_STATUS_IDLE) {
                        // onDownMai here needs the MAI_ING to IDLE step and a pending
                        // waitingDownMai, which a successful publish sets; the flag is cleared
                        // before the call so it fires once.
                        if (user.getLianmaiStatusPre() == LIANMAI_STATUS_MAI_ING) {
                            if (waitingDownMai) {
                                if (notifyMaiStatusListener != null) {
                                    waitingDownMai = false;
                                    notifyMaiStatusListener.onDownMai();
                                }
                            }
                        }
                    }
                    // addRemoteStream returns early when the user has no stream id, is already
                    // announced, or has no matching stream in remoteStreams yet, so calling it on
                    // each update is harmless.
                    if (user.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        addRemoteStream(PLATFORM_PUSHER, null, user);
                    }
                }
                if (userListListener != null) {
                    userListListener.onUpdate(roomContext.getOnLineUsers());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any kick_out event with a non-empty user id triggers leaveRoom. kickOutListener is told only
     * after the queued leave succeeds; a failed leave is not reported.
     */
    @Override
    protected void KickOutListener(String message) {
        try {
            String userId = JsonUtil.parseUserId(message);
            if (!TextUtils.isEmpty(userId)) {
                leaveRoom(new AtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (kickOutListener != null) {
                            kickOutListener.onKickOut();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a room context exists. Unlike RoomContextListener there is no timestamp
     * comparison: the event is always merged and then walked user by user for transitions.
     */
    @Override
    protected void QueueMaiListener(String message) {
        try {
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                ArrayList<User> lastOnLineUsers = roomContext.getOnLineUsers();
                // Overwritten unconditionally, so a later room-context event must carry a newer
                // timestamp than this queue update to be applied.
                lastTimestamp = JsonUtil.parseTimestamp(message);
                ArrayList<User> onLineUsers = JsonUtil.parseOnLineUsers(message, roomContext.getOnLineUsers());
                roomContext.setOnLineUsers(onLineUsers);
                // The previous list was captured before setOnLineUsers so departed MAI_ING users
                // can still be found and their wrappers removed.
                removeStaleSubscriptions(lastOnLineUsers);
                for (User user : onLineUsers) {
                    if (user.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        // 加入上麦用户
                        addRemoteStream(PLATFORM_PUSHER, null, user);
                    }
                    // Leaving INVITE_MAI re-arms the invite notice for a future invite.
                    if (user.getUserId().equals(interactBean.getUserId()) && user.getLianmaiStatus() != LIANMAI_STATUS_INVITE_MAI) {
                        inviteNotified = false;
                    }
                    // An IDLE to INVITE_MAI step for the local user raises onInvite once;
                    // inviteNotified blocks repeats while the invite stays open.
                    if (user.getLianmaiStatusPre() == LIANMAI_STATUS_IDLE && user.getLianmaiStatus() == LIANMAI_STATUS_INVITE_MAI) {
                        if (user.getUserId().equals(interactBean.getUserId()) && !inviteNotified) {
                            inviteNotified = true;
                            if (notifyInviteListener != null) {
                                notifyInviteListener.onInvite();
                            }
                        }
                    }
                    // An INVITE_MAI to IDLE step for the local user means the invite was withdrawn
                    // or refused.
                    if (user.getLianmaiStatusPre() == LIANMAI_STATUS_INVITE_MAI && user.getLianmaiStatus() == LIANMAI_STATUS_IDLE) {
                        if (user.getUserId().equals(interactBean.getUserId())) {
                            if (notifyInviteListener != null) {
                                notifyInviteListener.onCancel();
                            }
                        }
                    }
                    // Any user, not only the local one, going from MAI_ING to IDLE loses the
                    // stream wrapper, which removeRemoteStream finds through subscribedStreams.
                    if (user.getLianmaiStatusPre() == LIANMAI_STATUS_MAI_ING && user.getLianmaiStatus() == LIANMAI_STATUS_IDLE) {
                        // 学生下麦
                        removeRemoteStream(PLATFORM_PUSHER, null, user);
                    }
                    if (user.getUserRole() != PRESENTER && user.getUserId().equals(interactBean.getUserId()) && user.getLianmaiStatus() == LIANMAI_STATUS_UP_MAI
                            && (user.getLianmaiStatusPre() == LIANMAI_STATUS_IDLE || user.getLianmaiStatusPre() == LIANMAI_STATUS_IN_MAI || user.getLianmaiStatusPre() == LIANMAI_STATUS_INVITE_MAI)) {
                        if (notifyMaiStatusListener != null && !user.isUpmai()) {
                            notifyMaiStatusListener.onUpMai(user.getLianmaiStatusPre());
                        }
                    }
                    if (user.getUserRole() != PRESENTER && user.getUserId().equals(interactBean.getUserId())
                            && user.getLianmaiStatus() == LIANMAI_STATUS_IDLE) {
                        if (user.getLianmaiStatusPre() == LIANMAI_STATUS_MAI_ING) {
                            if (waitingDownMai) {
                                if (notifyMaiStatusListener != null) {
                                    waitingDownMai = false;
                                    notifyMaiStatusListener.onDownMai();
                                }
                            }
                        }
                    }
                }
                if (queueMaiUpdateListener != null) {
                    queueMaiUpdateListener.onUpdate(onLineUsers);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * namedInfo is kept for every role so studentNamed can answer, but only talkers are told a
     * roll call began.
     */
    @Override
    protected void StartRollCallListener(String message) {
        try {
            namedInfo = JsonUtil.parseNamedInfo(message);
            if (role == TALKER) {
                if (receiveNamedListener != null) {
                    receiveNamedListener.onReceived(namedInfo.getDuration());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer list is emptied on every roll-call list event, so answers gathered by
     * AnswerRollCallListener start fresh.
     */
    @Override
    protected void RollCallListListener(String message) {
        try {
            studentNamedList.clear();
            NamedResult namedResult = JsonUtil.parseNamedResult(message);
            if (role == PRESENTER) {
                if (mRollCallListListener != null) {
                    startNamedListener.onStartNamedResult(namedResult.isAllow(), namedResult.getNamedids());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicate answers are ignored. The listener sees the list before the new id is appended:
     * with [a] stored and b answering, it gets (b, [a]) and the list becomes [a, b]; a second b
     * does nothing.
     */
    @Override
    protected void AnswerRollCallListener(String message) {
        try {
            String userid = JsonUtil.parseUserId(message);
            if (!studentNamedList.contains(userid)) {
                if (answerNamedListener != null) {
                    answerNamedListener.onAnswered(userid, studentNamedList);
                }
                studentNamedList.add(userid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page payload sits under "value"; without a docView the event is dropped, and the current
     * page is fetched again through setDocView's history replay.
     */
    @Override
    protected void PageChangeListener(String message) {
        try {
            if (docView != null) {
                LogUtil.e(TAG, message);
                JSONObject jsonObject = new JSONObject(message);
                JSONObject valueObject = jsonObject.getJSONObject("value");
                PageInfo pageInfo = new PageInfo(valueObject);
                docView.setDocBackground(pageInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the nested value.data object is passed on. DrawHandler picks the drawing overload by
     * the object's type, not by what, so the what value plays no part.
     */
    @Override
    protected void drawlistenerlistener(String message) {
        try {
            LogUtil.e(TAG, message);
            if (docView != null) {
                Message msg = new Message();
                msg.obj = new JSONObject(message).getJSONObject("value").getJSONObject("data");
                msg.what = 1;
                drawHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new setting replaces the matching online user's record and, if it concerns us,
     * interactBean's, before the change is dispatched by key.
     */
    @Override
    protected void usersettinglistener(String message) {
        try {
            UserSettingResult userSettingResult = JsonUtil.parseUserSetting(message);
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                for (User user : roomContext.getOnLineUsers()) {
                    if (user.getUserId().equals(userSettingResult.getUserId())) {
                        // 记录旧的聊天与画笔权限，reset 时恢复
                        boolean oldUnionAllAllow = user.getUserSetting().isAllowChat();
                        boolean oldUnionAllAllowWB = user.getUserSetting().isAllowDraw();
                        user.setUserSetting(userSettingResult.getUserSetting());
                        // A reset keeps chat and draw permission: the old values were read before
                        // the record was replaced and are written back here, while audio and video
                        // take the reset values.
                        if (userSettingResult.getChanged().equals("reset")) {
                            user.getUserSetting().setAllowChat(oldUnionAllAllow);
                            user.getUserSetting().setAllowDraw(oldUnionAllAllowWB);
                        }
                        break;
                    }
                }
            }
            // The local copy in interactBean is what isAllowAudio, isGag and the other getters
            // read, so it is updated separately from the user list.
            if (interactBean.getUserId().equals(userSettingResult.getUserId())) {
                // 记录旧的聊天与画笔权限，reset 时恢复
                boolean oldUnionAllAllow = interactBean.getUserSetting().isAllowChat();
                boolean oldUnionAllowWB = interactBean.getUserSetting().isAllowDraw();
                interactBean.setUserSetting(userSettingResult.getUserSetting());
                if (userSettingResult.getChanged().equals("reset")) {
                    interactBean.getUserSetting().setAllowChat(oldUnionAllAllow);
                    interactBean.getUserSetting().setAllowDraw(oldUnionAllowWB);
                }
            }
            // Audio and video changes also drive the local stream through the sync helpers; a
            // reset runs both with isFromReset true.
            switch (userSettingResult.getChanged()) {
                case "allow_video":
                    syncVideoSetting(userSettingResult, false);
                    break;
                case "allow_audio":
                    syncAudioSetting(userSettingResult, false);
                    break;
                case "allow_chat":
                    if (gagOneListener != null) {
                        gagOneListener.onGagOne(userSettingResult.getUserId(), userSettingResult.getUserSetting().isAllowChat());
                    }
                    break;
                case "hand_up":
                    if (handupListener != null) {
                        handupListener.onHandup(userSettingResult.getUserId(), userSettingResult.getUserSetting().isHandUp());
                    }
                    break;
                case "allow_draw":
                    if (authDrawListener != null) {
                        authDrawListener.onAuth(userSettingResult.getUserId(), userSettingResult.getUserSetting().isAllowDraw());
                    }
                    break;
                case "reset":
                    syncAudioSetting(userSettingResult, true);
                    syncVideoSetting(userSettingResult, true);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void teatcherdownlistener() {
        if (teacherDownListener != null) {
            teacherDownListener.onTeacherDown();
        }
    }

    /**
     * parseRoomTimer yields two values; a negative second value means stop, otherwise both go to
     * onTimer as (downTime, upTime).
     */
    @Override
    protected void roomtimerlistener(String message) {
        try {
            long[] downUpTime = JsonUtil.parseRoomTimer(message);
            if (roomTimerListener != null) {
                if (downUpTime[1] < 0) {
                    roomTimerListener.onStop();
                } else {
                    roomTimerListener.onTimer(downUpTime[0], downUpTime[1]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void startanswerlistener(String message) {
        try {
            Vote vote = JsonUtil.parseVote(message);
            if (rollCallListener != null) {
                rollCallListener.onStart(vote);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void stopanswerlister(String message) {
        try {
            String id = JsonUtil.parseVoteId(message);
            if (rollCallListener != null) {
                rollCallListener.onStop(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void answerresultlistener(String message) {
        try {
            VoteResult result = JsonUtil.parseVoteResult(message);
            if (rollCallListener != null) {
                rollCallListener.onResult(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener hears the change before the cached lock flags on interactBean and the user list
     * are updated.
     */
    @Override
    protected void locklistener(String message) {
        try {
            JSONObject jsonObject = JsonUtil.parseLockData(message);
            String userId = jsonObject.getString("id");
            boolean isLock = jsonObject.getBoolean("lock");
            if (lockListener != null) {
                lockListener.onLock(userId, isLock);
            }
            if (interactBean.getUserId().equals(userId)) {
                interactBean.setLock(isLock);
            }
            for (User user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(userId)) {
                    user.setLock(isLock);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Reports another user's publish device failure with that user's id and name; parse errors are
     * dropped.
     */
    @Override
    protected void devicefaillistener(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (recivePublishErrorListener != null) {
                recivePublishErrorListener.onError(jsonObject.getString("userid"), jsonObject.getString("name"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Dispatches on the router action. Any exception, including a missing field, is only logged,
     * and unknown actions are ignored.
     */
    @Override
    protected void routerlistener(String message) {
        try {
            JSONObject msg = new JSONObject(message);
            switch (JsonUtil.parseRouterAction(message)) {
                case "avMedia":
                    JSONObject interObject = new JSONObject();
                    interObject.put("type", msg.getString("type"));
                    interObject.put("handler", msg.getString("handler"));
                    // A missing msg or the literal string "null" is put as a null JSONObject,
                    // which leaves no msg entry in the forwarded object; otherwise the nested
                    // object is copied.
                    if (!msg.has("msg")) {
                        interObject.put("msg", (JSONObject) null);
                    } else {
                        if (msg.getString("msg").equals("null")) {
                            interObject.put("msg", (JSONObject) null);
                        } else {
                            interObject.put("msg", msg.getJSONObject("msg"));
                        }
                    }
                    if (interludeMediaListener != null) {
                        interludeMediaListener.onInterlude(interObject);
                    }
                    break;
                // The stream id is translated into the owning online user's id; with no room
                // context or no owner, the listener is not called.
                case "video_scale":
                    JSONObject videoObject = new JSONObject();
                    videoObject.put("type", msg.getString("type"));
                    videoObject.put("streamid", msg.getString("streamid"));
                    if (roomContext != null && roomContext.getOnLineUsers() != null) {
                        for (User user : roomContext.getOnLineUsers()) {
                            if (user.getStreamId().equals(videoObject.getString("streamid"))) {
                                if (videoControlListener != null) {
                                    videoControlListener.OnVideoControl(user.getUserId(), videoObject.getString("type"));
                                }
                                break;
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "call: [ " + e.toString() + " ]");
        }
    }

    public interface OnInterludeMediaListener {
        void onInterlude(JSONObject msg);
    }

    public interface OnVideoControlListener {
        void OnVideoControl(String userId, String type);
    }

    public interface OnRecivePublishError {
        void onError(String userId, String name);
    }

    /**
     * Connection events from the socket (connect, reconnect), plus disconnects from the three
     * sources listed on PLATFORM_*.
     */
    public interface OnServerListener {
        void onReconnect();

        void onReconnecting();

        void onConnect();

        /**
         * @param diseDisconnectSrc DisconnectSrc 1 网络 2 atlas 3 socket
         */
        void onDisconnect(@DisconnectSrc int diseDisconnectSrc);
    }

    public interface OnRollCallListener {
        void onStart(Vote vote);

        void onStop(String id);

        void onResult(VoteResult result);
    }

    public interface OnRoomTimerListener {
        void onTimer(long downTime, long upTime);

        void onStop();
    }

    public interface OnTeacherDownListener {
        void onTeacherDown();
    }

    public interface OnAnswerNamedListener {
        void onAnswered(String id, ArrayList<String> list);
    }

    public interface OnReceiveNamedListener {
        void onReceived(int duration);
    }

    public interface OnStartNamedListener {
        void onStartNamedResult(boolean allow, ArrayList<String> ids);
    }

    public interface OnTemplateTypeUpdateListener {
        void onTemplateUpdate(@Template int template);
    }

    public interface OnFollowUpdateListener {
        void onFollow(String id);
    }

    public interface OnLianmaiModeUpdateListener {
        void onUpdate(@LianmaiMode int mode);
    }

    public interface OnMediaModeUpdateListener {
        void onUpdate(@MediaMode int mode);
    }

    public interface OnNotifyInviteListener {
        void onInvite();

        void onCancel();
    }

    public interface OnClassStatusListener {
        void onStart();

        void onStop();
    }

    /**
     * onStreamAdded and onStreamRemoved are raised in pairs for each wrapper in subscribedStreams;
     * onStreamError only concerns the local stream.
     */
    public interface OnNotifyStreamListener {

        void onStreamAdded(SubscribeRemoteStream remoteStream);

        void onStreamRemoved(SubscribeRemoteStream remoteStream);

        void onStreamError();
    }

    /**
     * Raised only for the local user; onDownMai comes from a MAI_ING to IDLE step after a publish,
     * or from an allow_speak room change.
     */
    public interface OnNotifyMaiStatusLisnter {
        // 上麦，参数为之前的连麦状态
        void onUpMai(int preStatus);

        void onDownMai();
    }

    public interface OnQueueMaiUpdateListener {
        // 排麦
        void onUpdate(ArrayList<User> list);
    }

    public interface OnKickOutListener {
        void onKickOut();
    }

    public interface OnGagAllListener {
        // true 允许聊天
        void onGag(boolean isAllowChat);
    }

    public interface OnVideoListener {
        void onVideo(String userId, boolean isAllow, boolean isFromReset);
    }

    public interface OnAudioListener {
        void onAudio(String userId, boolean isAllow, boolean isFromReset);
    }

    public interface OnAuthDrawListener {
        void onAuth(String userId, boolean isAllow);
    }

    public interface OnLockListener {
        void onLock(String userId, boolean isLock);
    }

    public interface OnHandupListener {
        void onHandup(String userId, boolean isHandup);
    }

    public interface OnGagOneListener {
        void onGagOne(String userId, boolean isAllow);
    }

    public interface OnUserListUpdateListener {
        // 房间用户列表
        void onUpdate(ArrayList<User> list);
    }

    public interface OnUserCountUpdateListener {
        // 用户数量改变，返回课堂人数和旁听人数
        void onUpdate(int classCount, int audienceCount);
    }

    public interface OnAnnouncementListener extends ErrorListener {
        // 公告
        void onAnnouncement(Announcement announcement);
    }

    public interface ErrorListener {
        void onError(String str);
    }

    public interface OnChatListener extends ErrorListener {
        // (用户，聊天消息，是否为本人发送)
        void onReceived(User user, ChatMsg chatMsg, boolean isSelf);

    }

    /**
     * Public two-way callback. The adapters in this class turn CCAtlasCallBack failures of
     * (errorCode, errorMsg) into onFailure(errorMsg), so the code is dropped.
     */
    public interface AtlasCallBack<Result> {
        void onSuccess(Result response);

        void onFailure(String msg);
    }

    public interface OnLoginStatusListener {
        void onSuccess();

        void onFailed(String msg);
    }

    /**
     * The SDK's shared instance must exist because the constructor takes its Context from it.
     */
    private void checkInitialized() {
        if (CCInteractSDK.getInstance() == null) {
            throw new InitializeException("请调用CCInteractSDK.init()进行初始化操作");
        }
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap and the locked check
     * stops two threads from both building a session.
     */
    public static CCInteractSession getInstance() {
        if (instance == null) {
            synchronized (CCInteractSession.class) {
                if (instance == null)
                    instance = new CCInteractSession();
            }
        }
        return instance;
    }

    /**
     * Renderers must share the media client's EGL context to show its frames; a null renderer is
     * ignored.
     */
    public void initSurfaceContext(CCSurfaceRenderer glSvRd) {
        if (glSvRd != null) {
            glSvRd.init(eglBase.getEglBaseContext(), null);
        }
    }

    public void initSurfaceContext(CCSurfaceRenderer glSvRd, RendererCommon.RendererEvents rendererEvents) {
        if (glSvRd != null) {
            glSvRd.init(eglBase.getEglBaseContext(), rendererEvents);
        }
    }

    /**
     * 设置文档演示视图
     */
    public void setDocView(IDocView docView) {
        // The view is stored first, then document history is fetched; the replay needs
        // interactBean, so this must follow a join.
        this.docView = docView;
        RoomApi.getDocHistory(mContext, accountId, roomId, interactBean.getUserSessionId(), new RoomApi.ApiCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // History is replayed only while live: the last page change becomes the
                // background, then the draw array is posted. A missing pageChange array ends the
                // replay before draw history is sent.
                if (isRoomLive()) {
                    try {
                        JSONArray pageArray = response.getJSONArray("pageChange");
                        showLatestPage(pageArray);
                        JSONArray drawArray = response.getJSONArray("draw");
                        sendDrawHistory(drawArray);
                    } catch (JSONException ignore) {
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * The last entry is the page currently shown; an empty array leaves the background unchanged.
     */
    private void showLatestPage(JSONArray pageArray) throws JSONException {
        if (pageArray.length() > 0) {
            JSONObject object = (JSONObject) pageArray.get(pageArray.length() - 1);
            PageInfo pageInfo = new PageInfo();
            pageInfo.setHistoryPageInfo(object);
            docView.setDocBackground(pageInfo);
        }
    }

    /**
     * Posted so drawing happens on the main thread; DrawHandler sends a JSONArray to the array
     * overload of drawContent.
     */
    private void sendDrawHistory(JSONArray jsonArray) throws JSONException {
        Message msg = new Message();
        msg.obj = jsonArray;
        msg.what = 0;
        drawHandler.sendMessage(msg);
    }

    /**
     * 获取文档演示详细信息
     *
     * @param docid    文档id，为空时使用房间id
     * @param callback 回调
     */
    public void getRoomDoc(@Nullable String docid, @NonNull String docname, final AtlasCallBack<DocInfo> callback) {
        // An empty or null docid falls back to the room id.
        String id = TextUtils.isEmpty(docid) ? roomId : docid;
        RoomApi.getRoomDoc(mContext, interactBean.getDocServer(), id, docname, new RoomApi.ApiCallBack<DocInfo>() {
            @Override
            public void onSuccess(DocInfo response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 获取房间所有文档
     *
     * @param docid    文档id，为空时使用房间id
     * @param callback 回调
     */
    public void getRoomDocs(@Nullable String docid, final AtlasCallBack<RoomDocs> callback) {
        // Only the presenter (role 0) may list documents; others get a permission failure without
        // a request.
        if (role == 0) {
            String id = TextUtils.isEmpty(docid) ? roomId : docid;
            RoomApi.getRoomDocs(mContext, interactBean.getDocServer(), id, new RoomApi.ApiCallBack<RoomDocs>() {
                @Override
                public void onSuccess(RoomDocs response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        }
    }

    /**
     * 删除文档演示
     *
     * @param docid    文档id，为空时使用房间id
     * @param callback 回调
     */
    public void delDoc(String docid, String docname, final AtlasCallBack<Void> callback) {
        if (role == 0) {
            String id = TextUtils.isEmpty(docid) ? roomId : docid;
            RoomApi.deleteDoc(mContext, interactBean.getDocServer(), id, docname, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        }
    }

    /**
     * Passes the room id straight to the HTTP call; nothing here needs login or join.
     */
    public void getRoomMsg(String space, final AtlasCallBack<String> callback) {
        RoomApi.getRoomMsg(mContext, space, new RoomApi.ApiCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 登入房间，成功后注册网络状态监听
     */
    public void login(String space, String user, int userType, String userIcon, String pass, OnLoginStatusListener callback) {
        // Room id, user and icon must be non-empty, and a presenter also needs a password; a
        // failed check reports a fixed message and changes no state.
        checkInitialized();
        if (TextUtils.isEmpty(space) || TextUtils.isEmpty(user) || TextUtils.isEmpty(userIcon)) {
            if (callback != null) {
                callback.onFailed("Available parameters");
            }
            return;
        }
        if (userType == PRESENTER && TextUtils.isEmpty(pass)) {
            if (callback != null) {
                callback.onFailed("Available parameters");
            }
            return;
        }
        // These are stored and the session torn down before the request is sent, so even a failed
        // login leaves the previous room closed.
        this.roomId = space;
        this.accountId = user;
        this.role = userType;
        resetSession();
        RoomApi.login(mContext, space, user, userType, userIcon, pass, new RoomApi.ApiCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The token is held for the join step; without a successful login, joinRoom sends
                // whatever token was stored before.
                sessionToken = response;
                registerNetStatusReceiver();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    /**
     * Clears room data, stream lists, the camera stream and the socket but keeps the media client
     * and camera preferences, unlike resetRoomState.
     */
    private void resetSession() {
        this.roomContext = null;
        this.interactBean = null;
        this.lastTimestamp = -1;
        unregisterNetStatusReceiver();
        subscribedStreams.clear();
        publishedStreams.clear();
        removedStreams.clear();
        subscribeRemoteStreams.clear();
        remoteStreams.clear();
        closeLocalCameraStream();
        releaseSocket();
    }

    /**
     * The flag prevents registering a second receiver. The three actions cover general
     * connectivity and both Wi-Fi state changes.
     */
    private void registerNetStatusReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            netStatusReceiver = new NetStatusReceive();
            netStatusReceiver.registerNetStatusReceiver(netStatusObserver);
            mContext.registerReceiver(netStatusReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * The observer is detached as well so a stale receiver cannot reach serverListener.
     */
    private void unregisterNetStatusReceiver() {
        if (receiverRegistered) {
            mContext.unregisterReceiver(netStatusReceiver);
            netStatusReceiver.unregisterNetStatusReceiver(netStatusObserver);
            netStatusReceiver = null;
            receiverRegistered = false;
        }
    }

    /**
     * Leaves directly on the calling thread with no callback, not through RoomHandler, then clears
     * state; the next joinRoom builds a new client.
     */
    public void releaseAll() {
        if (atlasClient != null) {
            closeLocalCameraStream();
            atlasClient.leave(null);
            atlasClient = null;
        }
        resetRoomState();
    }

    /**
     * 加入房间, 必须在登入房间后调用
     */
    public void joinRoom(AtlasCallBack callback) {
        // A missing client, left null by leaveRoom or releaseAll, is rebuilt with a fresh EGL base
        // before the join is queued. The join finishes later on the room thread, so getters work
        // only after the callback succeeds.
        if (atlasClient == null) {
            atlasClient = new CCAtlasClient(mContext);
            atlasClient.addAtlasObserver(atlasObserver);
            eglBase = atlasClient.getEglBase();
            sendJoinMessage(callback);
        } else {
            sendJoinMessage(callback);
        }
        // Cleared straight away, before the queued join runs, so a media disconnect during the
        // join is reported.
        leaving = false;
    }

    /**
     * 离开房间, 必须在joinRoom()之后调用
     */
    public void leaveRoom(AtlasCallBack callback) {
        // Set first so a disconnect raised while leaving is not reported as an error.
        leaving = true;
        if (atlasClient != null) {
            sendLeaveMessage(callback);
        }
        // State is cleared right away, before the queued leave runs; the leave message keeps
        // working because it carries the client it was queued for.
        resetRoomState();
    }

    /**
     * Clears everything a join produced, including camera preferences and docView, and drops the
     * media client so the next joinRoom builds a new one.
     */
    private void resetRoomState() {
        closeLocalCameraStream();
        releaseSocket();
        unregisterNetStatusReceiver();
        gagList.clear();
        subscribedStreams.clear();
        publishedStreams.clear();
        removedStreams.clear();
        subscribeRemoteStreams.clear();
        remoteStreams.clear();
        roomContext = null;
        interactBean = null;
        docView = null;
        lastTimestamp = -1;
        receiverRegistered = false;
        // Camera preferences go back to 15 fps, the front camera and resolution 1, so each join
        // starts from the same defaults.
        fps = 15;
        cameraType = LocalCameraStreamParameters.CameraType.FRONT;
        resolution = 1;
        if (atlasClient != null) {
            atlasClient = null;
        }
    }

    /**
     * Only the callback travels in the message; the handler reads atlasClient when it runs and
     * skips the join if it is null.
     */
    private void sendJoinMessage(AtlasCallBack callback) {
        Message message = new Message();
        message.what = 0x1000;
        message.obj = callback;
        roomHandler.sendMessage(message);
    }

    /**
     * The layout [callback, client] is what case 0x1007 unpacks.
     */
    private void sendLeaveMessage(final AtlasCallBack callback) {
        Message message = new Message();
        message.what = 0x1007;
        message.obj = new Object[]{callback, atlasClient};
        roomHandler.sendMessage(message);
    }


    /**
     * Compares the old and new user lists with contains, so matching depends on User equality.
     * Only users who were MAI_ING in the old list lose their wrapper, at most one each, and
     * removal during iteration is allowed because a CopyOnWriteArrayList loop walks a snapshot.
     */
    private void removeStaleSubscriptions(ArrayList<User> lastOnLineUsers) {
        // 移除已离开房间的上麦用户的订阅流
        if (roomContext != null
                && roomContext.getOnLineUsers() != null
                && lastOnLineUsers != null
                && lastOnLineUsers.size() > 0) {
            for (User oldUser : lastOnLineUsers) {
                if (!roomContext.getOnLineUsers().contains(oldUser)) {
                    if (oldUser.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        for (SubscribeRemoteStream subscribeRemoteStream : subscribedStreams) {
                            if (subscribeRemoteStream.getUserId().equals(oldUser.getUserId())) {
                                subscribedStreams.remove(subscribeRemoteStream);
                                if (notifyStreamListener != null) {
                                    notifyStreamListener.onStreamRemoved(subscribeRemoteStream);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For the local user, a pending settingAudioChanging means this is the echo of our own change:
     * the flag is cleared and the method returns before the listener, which setLocalMediaState
     * already called. Otherwise the stream follows the server's value and the listener is told.
     */
    private void syncAudioSetting(UserSettingResult userSettingResult, boolean isFromReset) {
        if (interactBean.getUserId().equals(userSettingResult.getUserId())) {
            if (settingAudioChanging) {
                settingAudioChanging = false;
                return;
            } else {
                if (localStream != null) {
                    if (userSettingResult.getUserSetting().isAllowAudio()) {
                        localStream.enableAudio();
                    } else {
                        localStream.disableAudio();
                    }
                }
            }
        }
        if (audioListener != null) {
            audioListener.onAudio(userSettingResult.getUserId(), userSettingResult.getUserSetting().isAllowAudio(), isFromReset);
        }
    }

    /**
     * Same echo rule as syncAudioSetting, using settingVideoChanging and the video side of the
     * stream and listener.
     */
    private void syncVideoSetting(UserSettingResult userSettingResult, boolean isFromReset) {
        if (interactBean.getUserId().equals(userSettingResult.getUserId())) {
            if (settingVideoChanging) {
                settingVideoChanging = false;
                return;
            } else {
                if (localStream != null) {
                    if (userSettingResult.getUserSetting().isAllowVideo()) {
                        localStream.enableVideo();
                    } else {
                        localStream.disableVideo();
                    }
                }
            }
        }
        if (videoListener != null)
            videoListener.onVideo(userSettingResult.getUserId(), userSettingResult.getUserSetting().isAllowVideo(), isFromReset);
    }

    /**
     * synchronized with addRemoteStream so a pairing and a removal for the same stream cannot
     * interleave. The ATLAS branch matches by the stream's id across three lists; the PUSHER
     * branch starts from the user.
     */
    private synchronized void removeRemoteStream(int option, CCStream remoteStream, User user) {
        if (option == PLATFORM_ATLAS) {
            for (int i = 0; i < remoteStreams.size(); i++) {
                if (remoteStreams.get(i).getStreamId().equals(remoteStream.getStreamId())) {
                    remoteStreams.remove(i);
                    break;
                }
            }
            for (int i = 0; i < subscribeRemoteStreams.size(); i++) {
                if (remoteStream.getStreamId().equals(subscribeRemoteStreams.get(i).getRemoteStream().getStreamId())) {
                    subscribeRemoteStreams.remove(i);
                    break;
                }
            }
            for (int i = 0; i < subscribedStreams.size(); i++) {
                SubscribeRemoteStream subscribeRemoteStream = subscribedStreams.get(i);
                if (subscribeRemoteStream.getRemoteStream().getStreamId().equals(remoteStream.getStreamId())) {
                    if (notifyStreamListener != null) {
                        subscribedStreams.remove(i);
                        notifyStreamListener.onStreamRemoved(subscribeRemoteStream);
                    }
                    break;
                }
            }
        } else {
            // The user's wrapper in subscribedStreams is the only way to learn the stream id here;
            // with no wrapper, remoteStreams and subscribeRemoteStreams are left as they are.
            String streamId = null;
            for (SubscribeRemoteStream subscribeRemoteStream : subscribedStreams) {
                if (subscribeRemoteStream.getUserId().equals(user.getUserId())) {
                    if (notifyStreamListener != null) {
                        subscribedStreams.remove(subscribeRemoteStream);
                        notifyStreamListener.onStreamRemoved(subscribeRemoteStream);
                    }
                    streamId = subscribeRemoteStream.getRemoteStream().getStreamId();
                    break;
                }
            }
            // The id found above then purges the raw stream and any unsubscribed wrapper, matching
            // the ATLAS branch's cleanup.
            if (!TextUtils.isEmpty(streamId)) {
                for (int i = 0; i < remoteStreams.size(); i++) {
                    if (remoteStreams.get(i).getStreamId().equals(streamId)) {
                        remoteStreams.remove(i);
                        break;
                    }
                }
                for (int i = 0; i < subscribeRemoteStreams.size(); i++) {
                    if (streamId.equals(subscribeRemoteStreams.get(i).getRemoteStream().getStreamId())) {
                        subscribeRemoteStreams.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Pairs a media stream with an online user by stream id and builds a wrapper carrying the
     * user's role, name, permissions and lock. Whichever side arrives second completes the
     * pairing: ATLAS starts from the stream and scans users, PUSHER starts from the user and scans
     * remoteStreams.
     */
    private synchronized void addRemoteStream(int option, CCStream remoteStream, User user) {
        if (roomContext == null || roomContext.getOnLineUsers() == null) {
            return;
        }
        if (option == PLATFORM_ATLAS) {
            // A stream id already in subscribedStreams stops both branches, so an announced stream
            // is never announced twice.
            for (SubscribeRemoteStream subscribeRemoteStream : subscribedStreams) {
                // 已在订阅列表内不再添加
                if (subscribeRemoteStream.getRemoteStream().getStreamId().equals(remoteStream.getStreamId())) {
                    return;
                }
            }
            for (User user1 : roomContext.getOnLineUsers()) {
                if (!TextUtils.isEmpty(user1.getStreamId()) && remoteStream.getStreamId().equals(user1.getStreamId())) {
                    SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                    subscribeRemoteStream.setRemoteStream(remoteStream);
                    subscribeRemoteStream.setUserRole(user1.getUserRole());
                    subscribeRemoteStream.setUserId(user1.getUserId());
                    subscribeRemoteStream.setUserName(user1.getUserName());
                    subscribeRemoteStream.setAllowVideo(user1.getUserSetting().isAllowVideo());
                    subscribeRemoteStream.setAllowAudio(user1.getUserSetting().isAllowAudio());
                    subscribeRemoteStream.setAllowDraw(user1.getUserSetting().isAllowDraw());
                    subscribeRemoteStream.setLock(user1.isLock());
                    subscribeRemoteStreams.add(subscribeRemoteStream);
                    if (notifyStreamListener != null) {
                        LogUtil.i(TAG, "notify from atlas");
                        subscribedStreams.add(subscribeRemoteStream);
                        notifyStreamListener.onStreamAdded(subscribeRemoteStream);
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(user.getStreamId())) {
                return; // 没有流ID直接返回
            }
            for (SubscribeRemoteStream subscribeRemoteStream : subscribedStreams) {
                // 已在订阅列表内不再添加
                if (subscribeRemoteStream.getRemoteStream().getStreamId().equals(user.getStreamId())) {
                    return;
                }
            }
            // Only a stream already reported by the media client can be paired; otherwise the
            // ATLAS branch pairs it when the stream arrives.
            for (CCStream remoteStream1 : remoteStreams) {
                if (user.getStreamId().equals(remoteStream1.getStreamId())) {
                    SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                    subscribeRemoteStream.setRemoteStream(remoteStream1);
                    subscribeRemoteStream.setUserRole(user.getUserRole());
                    subscribeRemoteStream.setUserId(user.getUserId());
                    subscribeRemoteStream.setUserName(user.getUserName());
                    subscribeRemoteStream.setAllowVideo(user.getUserSetting().isAllowVideo());
                    subscribeRemoteStream.setAllowAudio(user.getUserSetting().isAllowAudio());
                    subscribeRemoteStream.setAllowDraw(user.getUserSetting().isAllowDraw());
                    subscribeRemoteStream.setLock(user.isLock());
                    subscribeRemoteStreams.add(subscribeRemoteStream);
                    if (notifyStreamListener != null) {
                        LogUtil.i(TAG, "notify from pusher");
                        subscribedStreams.add(subscribeRemoteStream);
                        notifyStreamListener.onStreamAdded(subscribeRemoteStream);
                    }
                }
            }
        }
    }

    /**
     * Maps a socket-level disconnect to onDisconnect(3).
     */
    private SocketManager.OnDisconnectListener initDisconnectListener() {
        return new SocketManager.OnDisconnectListener() {
            @Override
            public void onDisconnect() {
                if (serverListener != null)
                    serverListener.onDisconnect(3);
            }
        };
    }

    /**
     * Example: chat URL "<chat>", room "R", session "S" gives
     * "<chat>/R?sessionid=S&platform=2&terminal=1".
     */
    private String buildChatUrl() {
        return interactBean.getChatURL() + "/" + roomId
                + "?sessionid=" + interactBean.getUserSessionId()
                + "&platform=" + PLATFORM_ATLAS
                + "&terminal=" + MOBILE;
    }

    /**
     * The role is passed with the URL to SocketEvent.init, which opens the room socket.
     */
    private void connectSocket(String url) {
        LogUtil.e(TAG, url);
        initDisconnectListener();
        this.init(url, role);
    }

    /**
     * Called on login, leave, media disconnect and join failure, so the socket never outlives the
     * media session.
     */
    private void releaseSocket() {
        this.release();
    }

    /**
     * Without a local stream nothing happens. With notify false only the stream changes; no
     * permission record, listener or server message is touched.
     */
    public void disableVideo(boolean notify) {
        if (this.localStream != null) {
            // When notifying, the flag is set before changing the stream so the server echo of our
            // own change is ignored by syncVideoSetting.
            settingVideoChanging = settingVideoChanging || notify;
            this.localStream.disableVideo();
            // Records the change locally, tells videoListener, and sends allow_video false for our
            // own id; a JSON error is ignored.
            if (notify) {
                setLocalMediaState(false, 1);
                try {
                    emitVideoPermission(false, interactBean.getUserId());
                } catch (JSONException ignore) {

                }
            }
        }
    }

    /**
     * Audio counterpart of disableVideo, using settingAudioChanging and allow_audio.
     */
    public void disableAudio(boolean notify) {
        if (this.localStream != null) {
            // When notifying, set before the change so the server echo is swallowed by syncAudioSetting.
            settingAudioChanging = settingAudioChanging || notify;
            this.localStream.disableAudio();
            if (notify) {
                setLocalMediaState(false, 0);
                try {
                    emitAudioPermission(false, interactBean.getUserId());
                } catch (JSONException ignore) {

                }
            }
        }
    }

    /**
     * Same flow as disableVideo with the stream enabled and allow_video true sent.
     */
    public void enableVideo(boolean notify) {
        if (this.localStream != null) {
            settingVideoChanging = settingVideoChanging || notify;
            this.localStream.enableVideo();
            if (notify) {
                setLocalMediaState(true, 1);
                try {
                    emitVideoPermission(true, interactBean.getUserId());
                } catch (JSONException ignore) {

                }
            }
        }
    }

    /**
     * Same flow as disableAudio with the stream enabled and allow_audio true sent;
     * RoomSettingListener calls this with notify true.
     */
    public void enableAudio(boolean notify) {
        if (this.localStream != null) {
            settingAudioChanging = settingAudioChanging || notify;
            this.localStream.enableAudio();
            if (notify) {
                setLocalMediaState(true, 0);
                try {
                    emitAudioPermission(true, interactBean.getUserId());
                } catch (JSONException ignore) {

                }
            }
        }
    }

    /**
     * Turns audio on or off on each subscribed remote stream in publishedStreams; our own stream
     * is not affected.
     */
    public void setSubStreamAudio(boolean allow) {
        if (allow) {
            for (int i = 0; i < publishedStreams.size(); i++) {
                publishedStreams.get(i).enableAudio();
            }
        } else {
            for (int i = 0; i < publishedStreams.size(); i++) {
                publishedStreams.get(i).disableAudio();
            }
        }
    }

    /**
     * A null wrapper is ignored and the callback is never called.
     */
    public void pauseAudio(SubscribeRemoteStream remoteStream, AtlasCallBack<Void> callback) {
        if (remoteStream != null) {
            CCAtlasCallBack ccAtlasCallBack = new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFailure(errorMsg);
                    }
                }
            };
            // atlasClient must be set; the call acts on the underlying stream, not on the wrapper.
            atlasClient.pauseAudio(remoteStream.getRemoteStream(), ccAtlasCallBack);
        }
    }

    /**
     * Counterpart of pauseAudio; a null wrapper is likewise ignored without a callback.
     */
    public void playAudio(SubscribeRemoteStream remoteStream, AtlasCallBack<Void> callback) {
        if (remoteStream != null) {
            CCAtlasCallBack ccAtlasCallBack = new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFailure(errorMsg);
                    }
                }
            };
            atlasClient.playAudio(remoteStream.getRemoteStream(), ccAtlasCallBack);
        }
    }

    /**
     * flag 0 means audio, any other value video. isFromReset is passed as true except while
     * audioSettingFromServer is set, including for video.
     */
    private void setLocalMediaState(boolean stateChanged, int flag) {
        if (flag == 0) {
            interactBean.getUserSetting().setAllowAudio(stateChanged);
            if (audioListener != null) {
                audioListener.onAudio(interactBean.getUserId(), stateChanged, audioSettingFromServer ? false : true);
            }
        } else {
            interactBean.getUserSetting().setAllowVideo(stateChanged);
            if (videoListener != null) {
                videoListener.onVideo(interactBean.getUserId(), stateChanged, audioSettingFromServer ? false : true);
            }
        }
        // The local user's entry in the online list is updated too, so the user list agrees with
        // interactBean.
        if (roomContext != null && roomContext.getOnLineUsers() != null) {
            for (User user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(interactBean.getUserId())) {
                    if (flag == 0) {
                        user.getUserSetting().setAllowAudio(stateChanged);
                    } else {
                        user.getUserSetting().setAllowVideo(stateChanged);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Takes effect only at the next initCameraStream; a running stream is switched with
     * switchCamera.
     */
    public void setCameraType(LocalCameraStreamParameters.CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public void switchCamera(@Nullable final CCSurfaceRenderer renderer, final AtlasCallBack<Void> callback) {
        if (localStream != null) {
            atlasClient.switchCamera(new CCAtlasCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (renderer != null) renderer.setMirror(result);
                    // The result is true for the front camera; the renderer is mirrored for the
                    // front camera only, and the stored type follows so a later attach mirrors the
                    // same way.
                    cameraType = result ? LocalCameraStreamParameters.CameraType.FRONT : LocalCameraStreamParameters.CameraType.BACK;
                    if (callback != null) callback.onSuccess(null);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callback != null) callback.onFailure(errorMsg);
                }
            });
        }
    }

    /**
     * Clamped to 15..30: 10 becomes 15, 60 becomes 30, 20 stays 20.
     */
    public void setFps(int fps) {
        if (fps < 15) {
            this.fps = 15;
        } else if (fps > 30) {
            this.fps = 30;
        } else {
            this.fps = fps;
        }
    }

    /**
     * Only 0 and 1 are kept; any other value becomes 1.
     */
    public void setResolution(int resolution) {
        if (resolution == 0 || resolution == 1) {
            this.resolution = resolution;
        } else {
            this.resolution = 1;
        }
    }

    /**
     * Needs a join because the bitrate and room audio setting come from interactBean.
     */
    public void initCameraStream(int status) throws StreamException {
        if (interactBean == null) {
            throw new StreamException("please call CCInteractSession.joinRoom()");
        }
        // The camera is sent as 0 for front and 1 for back, and the bitrate is the presenter's or
        // the talker's cached value by role.
        LocalStreamConfig streamConfig = new LocalStreamConfig.LocalStreamConfigBuilder().
                fps(fps).
                cameraType(cameraType == LocalCameraStreamParameters.CameraType.FRONT ? 0 : 1).
                resolution(resolution).
                videoBitrate(role == PRESENTER ? interactBean.getPresenterBitrate() : interactBean.getTalkerBitrate()).
                build();
        localStream = atlasClient.createLocalStream(streamConfig);
        // A talker with status 0 starts with video off and sends allow_video false.
        // settingVideoChanging is not set here, so the server echo reaches syncVideoSetting and is
        // applied to the stream.
        if (role == TALKER && status == 0) {
            localStream.disableVideo();
            setLocalMediaState(false, 1);
            try {
                emitVideoPermission(false, interactBean.getUserId());
            } catch (JSONException ignore) {

            }
        }
        // A talker also starts muted when the room disallows audio; presenters start with both
        // audio and video on.
        if (role == TALKER && !interactBean.isAllAllowAudio()) {
            localStream.disableAudio();
            setLocalMediaState(false, 0);
            try {
                emitAudioPermission(false, interactBean.getUserId());
            } catch (JSONException ignore) {

            }
        }
    }

    /**
     * Null before initCameraStream or after the stream is closed.
     */
    @Nullable
    public Camera.Parameters getCameraParameters() {
        if (null == localStream) {
            return null;
        }
        return localStream.getCameraParameters();
    }

    /**
     * Explicit null check on params; localStream must already exist.
     */
    public void setCameraParameters(@NonNull Camera.Parameters params) {
        if (params == null) {
            throw new NullPointerException("parameters == null");
        }
        this.localStream.setCameraParameters(params);
    }

    /**
     * Checks run in order: SDK, join, non-null wrapper, not yet subscribed, not removed. The last
     * two compare the underlying CCStream objects.
     */
    public synchronized void subscribe(SubscribeRemoteStream remoteStream, AtlasCallBack<SubscribeRemoteStream> callback) throws StreamException {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        } else if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        } else if (publishedStreams.contains(remoteStream.getRemoteStream())) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        } else if (removedStreams.contains(remoteStream.getRemoteStream())) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }
        doSubscribe(remoteStream, callback);
    }

    /**
     * SubscribeCallBack decides the outcome and may unsubscribe immediately if the stream no
     * longer belongs to a MAI_ING user.
     */
    private void doSubscribe(SubscribeRemoteStream remoteStream, AtlasCallBack<SubscribeRemoteStream> subscribeCallBack) {
        atlasClient.subscribe(remoteStream.getRemoteStream(), new SubscribeCallBack(subscribeCallBack));
    }

    /**
     * No duplicate or removal checks; any non-null wrapper is passed to the media client.
     */
    public synchronized void unsubscribe(SubscribeRemoteStream remoteStream, AtlasCallBack<Void> callback) throws StreamException {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        } else if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }
        doUnsubscribe(remoteStream, callback);
    }

    /**
     * UnsubscribeCallBack gets the raw stream so it can drop it from publishedStreams and rebuild
     * a wrapper.
     */
    private void doUnsubscribe(SubscribeRemoteStream remoteStream, AtlasCallBack<Void> callback) {
        atlasClient.unsubcribe(remoteStream.getRemoteStream(), new UnsubscribeCallBack(remoteStream.getRemoteStream(), callback));
    }

    /**
     * Needs a join. A presenter must start the live session before publishing; the callback is
     * stored only then, so a startLive failure is reported directly.
     */
    public synchronized void publish(final AtlasCallBack<Void> callback) {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        // 老师先开启直播再推流
        if (role == PRESENTER) {
            // On success the publish itself is queued; the caller's callback completes later, when
            // our own stream echoes back through onStreamAdded.
            atlasClient.startLive(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void result) {
                    publishCallBack = callback;
                    Message message = new Message();
                    message.what = 0x1001;
                    roomHandler.sendMessage(message);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onFailure(errorMsg);
                    }
                }
            });
        } else {
            // Talkers and auditors skip startLive and queue the publish at once.
            publishCallBack = callback;
            Message message = new Message();
            message.what = 0x1001;
            roomHandler.sendMessage(message);
        }
    }

    /**
     * Needs a join. The URL must start with rtmp and equal the room's push URL; the room id is
     * appended, giving "<push url>/R".
     */
    public void addExternalOutput(String outputURL, AtlasCallBack<Void> callback) {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        // Any other URL fails with a fixed message and nothing is queued.
        if (!TextUtils.isEmpty(outputURL) && outputURL.startsWith("rtmp") && outputURL.equals(interactBean.getPushUrl())) {
            addOutputCallBack = callback;
            Message message = new Message();
            message.obj = outputURL + "/" + roomId;
            message.what = 0x1005;
            roomHandler.sendMessage(message);
        } else {
            if (callback != null) {
                callback.onFailure("serverUrl is wrong");
            }
        }

    }

    /**
     * Only the rtmp prefix is checked here, not equality with the push URL.
     */
    public void removeExternalOutput(String outputURL, AtlasCallBack<Void> callback) {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        if (!TextUtils.isEmpty(outputURL) && outputURL.startsWith("rtmp")) {
            removeOutputCallBack = callback;
            Message message = new Message();
            message.obj = outputURL + "/" + roomId;
            message.what = 0x1006;
            roomHandler.sendMessage(message);
        } else {
            if (callback != null) {
                callback.onFailure("serverUrl is wrong");
            }
        }
    }

    /**
     * Asks the server to stop the class; needs interactBean for the user id.
     */
    public void sendStopCommand(final AtlasCallBack<Void> callback) {
        RoomApi.sendStopCommand(mContext, roomId, accountId, interactBean.getUserId(), new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                // liveStatus is cleared on the server's reply, so a stop socket event arriving
                // afterwards finds it already 0 and skips its resets.
                liveStatus = 0;
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Needs a join; the queued step itself fails when there is no local stream.
     */
    public void unpublish(final AtlasCallBack callback) {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        // 老师直播中时先结束直播再停止推流
        if (role == PRESENTER) {
            // Set before any request so onStreamRemoved knows the presenter's stream is being
            // taken down on purpose.
            publishState = 2;
            if (liveStatus == 0) {
                Message message = new Message();
                message.what = 0x1002;
                message.obj = callback;
                roomHandler.sendMessage(message);
            } else {
                // While live, the presenter stops the class first and queues the unpublish only
                // once the stop succeeds; a failed stop reports its message and keeps publishing.
                sendStopCommand(new AtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Message message = new Message();
                        message.what = 0x1002;
                        message.obj = callback;
                        roomHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
            }
        } else {
            Message message = new Message();
            message.what = 0x1002;
            message.obj = callback;
            roomHandler.sendMessage(message);
        }
    }

    /**
     * Reports publish state to the room server. With status "1", a successful reply completes the
     * caller; with "0", a successful reply still fails the caller, carrying the original publish
     * error in msg.
     */
    void updateStreamPublishState(final String status, final String streamId, final AtlasCallBack<Void> callback, final String msg) {
        RoomApi.updatePublishState(mContext, roomId, interactBean.getUserId(), status, streamId, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                // The callback is the one stored by publish, so each outcome reaches the caller
                // once.
                if ("1".equals(status) && callback != null) {
                    callback.onSuccess(response);
                }
                if ("0".equals(status) && callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFailed(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
                // If the server refuses a confirmed publish, the stream is withdrawn again so the
                // media session and room state agree.
                if ("1".equals(status) && localStream != null) {
                    atlasClient.unpublish(null); // 失败下麦
                }
            }
        });
    }

    /**
     * Empty string, not null, when no local stream exists.
     */
    public String getLocalStreamId() {
        if (localStream == null) {
            return "";
        } else {
            return localStream.getStreamId();
        }
    }

    /**
     * Rejected in free mode, for talkers and when not live; otherwise the server is asked to
     * invite the user. Needs interactBean.
     */
    public void inviteUserLianMai(String userId, AtlasCallBack<Void> callback) {
        if (interactBean.getLianmaiMode() != LIANMAI_MODE_FREE) {
            if (role == TALKER) {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            } else if (!isRoomLive()) {
                if (callback != null) {
                    callback.onFailure("直播未开始");
                }
            } else {
                RoomApi.inviteLianMai(mContext, roomId, interactBean.getUserId(), userId, new RoomApi.ApiCallBack<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onFailure("当前模式不支持该操作");
            }
        }
    }

    /**
     * Same checks as inviteUserLianMai, then withdraws the invite through the shared cancel call.
     */
    public void cancleInviteUserLianMai(String userId, AtlasCallBack<Void> callback) {
        if (interactBean.getLianmaiMode() != LIANMAI_MODE_FREE) {
            if (role == TALKER) {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            } else if (!isRoomLive()) {
                if (callback != null) {
                    callback.onFailure("直播未开始");
                }
            } else {
                cancelLianMaiInvite(userId, callback);
            }
        } else {
            if (callback != null) {
                callback.onFailure("当前模式不支持该操作");
            }
        }
    }

    /**
     * Only non-presenters in AUTO mode while live may raise a hand.
     */
    public void handup(boolean isHanup, AtlasCallBack<Void> callback) {
        if (role == PRESENTER) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else if (interactBean.getLianmaiMode() != LIANMAI_MODE_AUTO) {
            if (callback != null) {
                callback.onFailure("当前模式不支持该操作");
            }
        } else if (!isRoomLive()) {
            if (callback != null) {
                callback.onFailure("直播未开始");
            }
        } else {
            try {
                // Success is reported once the hand_up setting is sent on the socket, not when the
                // server confirms it.
                emitHandUp(isHanup, interactBean.getUserId());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        }
    }

    /**
     * Presenter-side acceptance of a raised hand, with the same mode, role and live checks as
     * invite.
     */
    public void certainHandup(String useId, AtlasCallBack<Void> callback) {
        if (interactBean.getLianmaiMode() != LIANMAI_MODE_FREE) {
            if (role == TALKER) {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            } else if (!isRoomLive()) {
                if (callback != null) {
                    callback.onFailure("直播未开始");
                }
            } else {
                RoomApi.certainHandup(mContext, roomId, interactBean.getUserId(), useId, new RoomApi.ApiCallBack<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onFailure("当前模式不支持该操作");
            }
        }
    }

    /**
     * A non-presenter turns down an invite by cancelling its own lianmai entry.
     */
    public void refuseTeacherInvite(AtlasCallBack<Void> callback) {
        if (interactBean.getLianmaiMode() != LIANMAI_MODE_FREE) {
            if (role == PRESENTER) {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            } else if (!isRoomLive()) {
                if (callback != null) {
                    callback.onFailure("直播未开始");
                }
            } else {
                cancelLianMaiInvite(interactBean.getUserId(), callback);
            }
        } else {
            if (callback != null) {
                callback.onFailure("当前模式不支持该操作");
            }
        }
    }

    // 学生接受上麦邀请
    public void acceptTeacherInvite(AtlasCallBack<Void> callback) {
        // A non-presenter accepts an invite while live in a non-free mode; the status change is
        // later seen in QueueMaiListener.
        if (interactBean.getLianmaiMode() != LIANMAI_MODE_FREE) {
            if (role == PRESENTER) {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            } else if (!isRoomLive()) {
                if (callback != null) {
                    callback.onFailure("直播未开始");
                }
            } else {
                RoomApi.acceptInvite(mContext, roomId, interactBean.getUserId(), new RoomApi.ApiCallBack<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
            }
        } else {
            if (callback != null) {
                callback.onFailure("当前模式不支持该操作");
            }
        }
    }

    // 请求上麦
    public void requestLianMai(AtlasCallBack<Void> callback) {
        // Only talkers may ask, and only while live.
        if (role != TALKER) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else if (!isRoomLive()) {
            if (callback != null) {
                callback.onFailure("直播未开始");
            }
        } else if (interactBean.getRoomMaxMaiCount() <= 1) {
            if (callback != null) {
                callback.onFailure("老师已关闭连麦功能");
            }
        } else {
            RoomApi.requestLianMai(mContext, roomId, interactBean.getUserId(), new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                    // A failed request is also cancelled on the server, with no callback.
                    RoomApi.cancelLianMai(mContext, roomId, interactBean.getUserId(), null); // 失败取消请求
                }
            });
        }
    }

    /**
     * Refused while the local user is UP_MAI or MAI_ING. Without a room context nothing happens
     * and the callback is never called.
     */
    public void cancleLianMai(AtlasCallBack<Void> callback) {
        if (roomContext != null && roomContext.getOnLineUsers() != null) {
            for (User user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(getUserIdInPusher())) {
                    if (user.getLianmaiStatus() == LIANMAI_STATUS_UP_MAI) {
                        if (callback != null) {
                            callback.onFailure("正在上麦");
                        }
                        return;
                    } else if (user.getLianmaiStatus() == LIANMAI_STATUS_MAI_ING) {
                        if (callback != null) {
                            callback.onFailure("已经上麦成功");
                        }
                        return;
                    }
                }
            }
            // Any other status, including a user missing from the list, cancels our own entry.
            cancelLianMaiInvite(interactBean.getUserId(), callback);
        }
    }

    /**
     * Shared by invite cancellation, refusal and the local cancel; it clears the given user's
     * lianmai entry on the server.
     */
    private void cancelLianMaiInvite(String userId, final AtlasCallBack<Void> callback) {
        RoomApi.cancelLianMai(mContext, roomId, userId, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null)
                    callback.onFailure(msg);
            }
        });
    }

    /**
     * Presenter only; others get a permission failure without a request.
     */
    public void kickUserFromLianmai(@NonNull String userId, AtlasCallBack<Void> callback) {
        if (role != PRESENTER) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else {
            kickFromLianMai(userId, callback);
        }
    }

    /**
     * No role check: any user can take itself down, which onStreamRemoved uses after losing its
     * own stream.
     */
    public void stopLianMai(AtlasCallBack<Void> callback) {
        kickFromLianMai(interactBean.getUserId(), callback);
    }

    private void kickFromLianMai(String userId, final AtlasCallBack<Void> callback) {
        RoomApi.kickDownMai(mContext, roomId, userId, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (callback != null)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null)
                    callback.onFailure(msg);
            }
        });
    }

    /**
     * Presenter only (role 0); the account id is sent as the publisher.
     */
    public void releaseAnnouncement(@NonNull String content, final AtlasCallBack<Void> callback) {
        if (role != 0) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else {
            RoomApi.releaseAnnouncement(mContext, roomId, accountId, content, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (null != callback) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    public void removeAnnouncement(final AtlasCallBack<Void> callback) {
        if (role != 0) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else {
            RoomApi.removeAnnouncement(mContext, roomId, accountId, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    /**
     * Each listener is a single reference: setting a new one replaces the old one and null turns
     * the event off.
     */
    public void setOnChatListener(OnChatListener listener) {
        this.chatListener = listener;
    }

    public void setOnAnnouncementListener(OnAnnouncementListener listener) {
        this.announcementListener = listener;
    }

    public void setOnUserCountUpdateListener(OnUserCountUpdateListener listener) {
        this.userCountListener = listener;
    }

    public void setOnUserListUpdateListener(OnUserListUpdateListener listener) {
        this.userListListener = listener;
    }

    public void setOnGagOneListener(OnGagOneListener listener) {
        this.gagOneListener = listener;
    }

    public void setOnHandupListener(OnHandupListener listener) {
        this.handupListener = listener;
    }

    public void setOnLockListener(OnLockListener listener) {
        this.lockListener = listener;
    }

    public void setOnAuthDrawListener(OnAuthDrawListener listener) {
        this.authDrawListener = listener;
    }

    public void setOnAudioListener(OnAudioListener listener) {
        this.audioListener = listener;
    }

    public void setOnVideoListener(OnVideoListener listener) {
        this.videoListener = listener;
    }

    public void setOnGagAllListener(OnGagAllListener listener) {
        this.gagAllListener = listener;
    }

    public void setOnKickOutListener(OnKickOutListener listener) {
        this.kickOutListener = listener;
    }

    public void setOnQueueMaiUpdateListener(OnQueueMaiUpdateListener listener) {
        this.queueMaiUpdateListener = listener;
    }

    public void setOnNotifyMaiStatusLisnter(OnNotifyMaiStatusLisnter lisnter) {
        this.notifyMaiStatusListener = lisnter;
    }

    public void setOnNotifyStreamListener(OnNotifyStreamListener listener) {
        this.notifyStreamListener = listener;
    }

    public void setOnClassStatusListener(OnClassStatusListener listener) {
        this.classStatusListener = listener;
    }

    public void setOnNotifyInviteListener(OnNotifyInviteListener listener) {
        this.notifyInviteListener = listener;
    }

    public void setOnMediaModeUpdateListener(OnMediaModeUpdateListener listener) {
        this.mediaModeListener = listener;
    }

    public void setOnLianmaiModeUpdateListener(OnLianmaiModeUpdateListener listener) {
        this.lianmaiModeListener = listener;
    }

    public void setOnFollowUpdateListener(OnFollowUpdateListener listener) {
        this.followListener = listener;
    }

    public void setOnTemplateTypeUpdateListener(OnTemplateTypeUpdateListener listener) {
        this.templateTypeListener = listener;
    }

    public void setOnAnswerNamedListener(OnAnswerNamedListener listener) {
        this.answerNamedListener = listener;
    }

    public void setOnTeacherDownListener(OnTeacherDownListener listener) {
        this.teacherDownListener = listener;
    }

    public void setOnRoomTimerListener(OnRoomTimerListener listener) {
        this.roomTimerListener = listener;
    }

    public void setOnRollCallListener(OnRollCallListener listener) {
        this.rollCallListener = listener;
    }

    public void setOnReceiveNamedListener(OnReceiveNamedListener listener) {
        this.receiveNamedListener = listener;
    }

    public void setOnStartNamedListener(OnStartNamedListener listener) {
        this.startNamedListener = listener;
    }

    public void setOnServerListener(OnServerListener listener) {
        this.serverListener = listener;
    }

    public void setOnRecivePublishError(OnRecivePublishError recivePublishError) {
        this.recivePublishErrorListener = recivePublishError;
    }

    public void setOnVideoControlListener(OnVideoControlListener videoControlListener) {
        this.videoControlListener = videoControlListener;
    }

    public void setOnInterludeMediaListener(OnInterludeMediaListener interludeMediaListener) {
        this.interludeMediaListener = interludeMediaListener;
    }

    /**
     * Many getters below share this guard and throw InitializeException until a join has parsed
     * interactBean.
     */
    public CCInteractBean getInteractBean() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean;
    }

    public Room getRoom() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getRoom();
    }

    public String getPushUrl() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getPushUrl();
    }

    public String getUserName() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getUserName();
    }

    public String getUserIdInPusher() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getUserId();
    }

    public long getInitStartTime() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getStartTime();
    }

    public long getInitLastTime() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getLastTime();
    }

    public boolean isAllowAudio() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getUserSetting().isAllowAudio();
    }

    public boolean isAllowVideo() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getUserSetting().isAllowVideo();
    }

    public boolean isAllowDraw() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getUserSetting().isAllowDraw();
    }

    public boolean isLock() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.isLock();
    }

    /**
     * Returns true when the room-wide chat switch is off.
     */
    public boolean isRoomGag() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return !interactBean.isAollowChat();
    }

    public SpeakRotate getSpeakRotate() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getSpeakRotate();
    }

    public boolean isAllAllowAudio() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.isAllAllowAudio();
    }

    /**
     * A presenter is never reported as gagged; other roles read their own chat permission.
     */
    public boolean isGag() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        if (role != 0) {
            return !interactBean.getUserSetting().isAllowChat();
        } else {
            return false;
        }
    }

    /**
     * Checks only gagList, which records mutes made through gagOne in this session.
     */
    public boolean isAuditorGag(String auditorId) {
        return gagList.contains(auditorId);
    }

    /**
     * Works without a join; it is false until the join data or a start event sets liveStatus to 1.
     */
    public boolean isRoomLive() {
        return liveStatus == 1;
    }

    public void detachLocalCameraStram(CCSurfaceRenderer cCSurfaceRenderer) throws StreamException {
        if (localStream != null) {
            localStream.detach(cCSurfaceRenderer);
        }
    }

    public void getConnectionStats(SubscribeRemoteStream remoteStream, final AtlasCallBack<ConnectionStatsWrapper> callBack) {
        if (remoteStream != null && atlasClient != null) {
            atlasClient.getConnectionStats(remoteStream.getRemoteStream(), new ConnectionStatsCallBack(callBack));
        }
    }

    /**
     * A front camera is shown mirrored; without a local stream the renderer is left alone.
     */
    public void attachLocalCameraStram(CCSurfaceRenderer cCSurfaceRenderer) throws StreamException {
        if (localStream != null) {
            cCSurfaceRenderer.setMirror(this.cameraType == LocalCameraStreamParameters.CameraType.FRONT);
            localStream.attach(cCSurfaceRenderer);
        }
    }

    /**
     * localStream is kept when no client exists, since only the client can destroy it.
     */
    public void closeLocalCameraStream() {
        if (localStream != null) {
            if (atlasClient != null) {
                atlasClient.destoryLocalStream();
                localStream = null;
            }
        }
    }

    public int getTemplate() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getTemplate();
    }

    public int getRoomMaxStreams() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getRoomMaxMaiCount();
    }

    public int getRoomMaxMemberCount() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getVunionCount();
    }

    public int getTalkerBitrate() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getTalkerBitrate();
    }

    public int getPresenterBitrate() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getPresenterBitrate();
    }

    /**
     * The one getter here that returns 0 instead of throwing when not joined.
     */
    public int getshowExit() {
        int showExit = 0;
        if (interactBean != null) {
            showExit = interactBean.getShowExit();
        }
        return showExit;
    }

    /**
     * Turns the zoomed stream id into the owning user's id; returns null for an empty id, no room
     * context or no owner.
     */
    public String getVideoZoom() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        String stramId = interactBean.getVideZoom();
        if (roomContext != null && roomContext.getOnLineUsers() != null) {
            if (!Objects.equals(stramId, "")) {
                for (User user : roomContext.getOnLineUsers()) {
                    if (user.getStreamId().equals(stramId)) {
                        return user.getUserId();
                    }
                }
            }
        }
        return null;
    }

    public int getMediaMode() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getMediaMode();
    }

    public int getLianmaiMode() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getLianmaiMode();
    }

    /**
     * Only talkers (role 1) are checked, against both the room-wide and the personal chat switch.
     */
    private void checkChatAllowed() throws ChatMsgIllegalException {
        if (role == 1) {
            if (isRoomGag() || isGag()) {
                throw new ChatMsgIllegalException("当前用户被禁言或者直播间处于禁言状态");
            }
        }
    }

    /**
     * The count arrives later through roomusercountlistener; this only sends the request.
     */
    public void getUserCount() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        } else {
            emitUserCount();
        }
    }

    /**
     * Returns the live list held by roomContext, not a copy, or null before the first room-context
     * event.
     */
    @Nullable
    public ArrayList<User> getUserList() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return roomContext == null ? null : roomContext.getOnLineUsers();
    }

    /**
     * Returns the live list; it changes as streams are added, subscribed or removed.
     */
    public CopyOnWriteArrayList<SubscribeRemoteStream> getSubscribeRemoteStreams() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return subscribeRemoteStreams;
    }

    /**
     * Presenter only. The time is elapsed seconds since LiveTime: LiveTime 1000000 and now 1065000
     * give 65.
     */
    public boolean docPageChange(String docid, String docName, int pageCount, String url, int page) {
        boolean success = false;
        try {
            if (role != 0) {
                success = false;
            } else {
                emitPageChange(docid, docName, pageCount, url, page,
                        (System.currentTimeMillis() - Long.valueOf(interactBean.getLiveTime())) / 1000);
                success = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * The id the teacher follows, as last set by the join data or an is_follow room change.
     */
    public String teacherFollowUserID() {
        checkInitialized();
        if (interactBean == null) {
            throw new InitializeException("please call CCInteractSession.joinRoom()");
        }
        return interactBean.getFollowId();
    }

    /**
     * Runs when the local user is presenter or the room is in TEMPLATE_SINGLE; otherwise it
     * returns without calling the callback.
     */
    public void changeMainStreamInSigleTemplate(String streamId, AtlasCallBack<Void> callback) {
        if (role == 0 || interactBean.getTemplate() == TEMPLATE_SINGLE) {
            String accid = streamId;
            // A null or empty stream id is sent as an empty string.
            if (TextUtils.isEmpty(accid)) {
                accid = "";
            }
            RoomApi.changeMainStream(mContext, accountId, roomId, accid, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    /**
     * Non-talkers only; acts on the first available wrapper whose stream id equals the given
     * value.
     */
    public void setRegion(String region) {
        if (role != TALKER) {
            for (SubscribeRemoteStream remoteStream : subscribeRemoteStreams) {
                if (remoteStream.getRemoteStream().getStreamId().equals(region)) {
                    atlasClient.setRegion(remoteStream.getRemoteStream(), null);
                    break;
                }
            }
        }
    }

    /**
     * Needs interactBean for the user id; the token is handed straight to the caller.
     */
    public void getPicUploadToken(final AtlasCallBack<PicToken> callback) {
        RoomApi.getPicUploadToken(mContext, interactBean.getUserId(), roomId, new RoomApi.ApiCallBack<PicToken>() {
            @Override
            public void onSuccess(PicToken response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Gag checks and send errors go to chatListener.onError instead of being thrown.
     */
    public void sendPic(String url) {
        try {
            checkChatAllowed();
            emitImageMessage(url);
        } catch (ChatMsgIllegalException | JSONException e) {
            if (null != chatListener) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * An empty URL is refused; otherwise an img message carrying the URL is sent on media_chat.
     */
    void emitImageMessage(String url) throws ChatMsgIllegalException, JSONException {
        if (TextUtils.isEmpty(url)) {
            throw new ChatMsgIllegalException("禁止发送空消息");
        }
        JSONObject mediaObject = new JSONObject();
        mediaObject.put("type", "img");
        mediaObject.put("content", url);
        emit("media_chat", mediaObject.toString());
    }

    /**
     * Gag checks and message validation errors are reported through chatListener.onError.
     */
    public void sendMsg(String msg) {
        try {
            checkChatAllowed();
            emitChatMessage(msg);
        } catch (ChatMsgIllegalException e) {
            if (null != chatListener) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Stamped with the local user's name, id and live start time; JSON errors are only printed.
     */
    public void sendLine(String fileName, int page, String docId, int width, int height, String colorCode, float thickness, ArrayList<LinePoint> linePoints, String drawId) {
        try {
            emitLine(interactBean.getUserName(), interactBean.getUserId(), fileName, page, docId, width, height,
                    colorCode, thickness, linePoints, drawId, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an undo for drawId on the given page, timed from the live start.
     */
    public void undo(String fileName, int page, String docId, String drawId) {
        try {
            emitUndoDraw(interactBean.getUserId(), fileName, page, docId, drawId, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clear(String fileName, int page, String docId, String drawId) {
        try {
            emitClearDraw(interactBean.getUserId(), fileName, page, docId, drawId, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Vote id, user id and a non-empty option list are required, otherwise NullPointerException is
     * thrown.
     */
    public void sendVoteSelected(String voteId, String userId, boolean single, ArrayList<Integer> options) {
        if (TextUtils.isEmpty(voteId) || TextUtils.isEmpty(userId) || options == null || options.size() == 0) {
            throw new NullPointerException("请检查参数");
        }
        // A single-choice vote must carry exactly one option: [1, 2] with single true throws
        // IllegalArgumentException.
        if (single) {
            if (options.size() != 1)
                throw new IllegalArgumentException("单选不允许提交多个答案");
        }
        try {
            emitVote(voteId, userId, interactBean.getUserName(), single, options);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The private senders below wrap the HTTP calls; callers have already checked role and live
     * state.
     */
    private void sendMediaMode(int mediaMode, final AtlasCallBack<Void> callback) {
        RoomApi.setMediaMode(mContext, accountId, roomId, mediaMode, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    private void sendLianmaiMode(int mode, final AtlasCallBack<Void> callback) {
        RoomApi.setLianmaiMode(mContext, accountId, roomId, mode, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * The cached talker bitrate changes only after the server accepts the new value.
     */
    private void sendTalkerBitrate(final int bitrate, final AtlasCallBack<Void> callback) {
        RoomApi.setTalkerBitrate(mContext, accountId, roomId, bitrate, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                interactBean.setTalkerBitrate(bitrate);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    private void sendPresenterBitrate(final int bitrate, final AtlasCallBack<Void> callback) {
        RoomApi.setPresenterBitrate(mContext, accountId, roomId, bitrate, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                interactBean.setPresenterBitrate(bitrate);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    private void sendTemplateType(int template, final AtlasCallBack<Void> callback) {
        RoomApi.setTemplate(mContext, accountId, roomId, template, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Refused while live and for non-presenters; true means the request was sent, not that the
     * server accepted it.
     */
    public boolean setMediaMode(@MediaMode int mediaMode, AtlasCallBack<Void> callback) {
        boolean success = false;
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure("直播中不支持该操作");
            }
        } else {
            if (role == 0) {
                sendMediaMode(mediaMode, callback);
                success = true;
            } else {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            }
        }
        return success;
    }

    /**
     * Same rules and return meaning as setMediaMode.
     */
    public boolean setLianmaiMode(@LianmaiMode int lianmaiMode, AtlasCallBack<Void> callback) {
        boolean success = false;
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure("直播中不支持该操作");
            }
        } else {
            if (role == 0) {
                sendLianmaiMode(lianmaiMode, callback);
                success = true;
            } else {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            }
        }
        return success;
    }

    /**
     * Refused while live and for non-presenters.
     */
    public void changeRoomStudentBitrate(@BitrateLevel int bitrateLevel, AtlasCallBack<Void> callback) {
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure("直播中不支持该操作");
            }
        } else {
            if (role == PRESENTER) {
                sendTalkerBitrate(bitrateLevel, callback);
            } else {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            }
        }
    }

    public void changeRoomTeacherBitrate(@BitrateLevel int bitrateLevel, AtlasCallBack<Void> callback) {
        if (isRoomLive()) {
            if (callback != null) {
                callback.onFailure("直播中不支持该操作");
            }
        } else {
            if (role == PRESENTER) {
                sendPresenterBitrate(bitrateLevel, callback);
            } else {
                if (callback != null) {
                    callback.onFailure("没有权限");
                }
            }
        }
    }

    /**
     * Any role except talker may lock a user; unlocking below uses the same call with false.
     */
    public void rotateLockUser(String userId, AtlasCallBack<Void> callback) {
        if (role == TALKER) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else {
            RoomApi.rotateLockUser(mContext, userId, roomId, true, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    public void rotateUnLockUser(String userId, AtlasCallBack<Void> callback) {
        if (role == TALKER) {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        } else {
            RoomApi.rotateLockUser(mContext, userId, roomId, false, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        }
    }

    /**
     * Presenter only; it can be called while live, unlike the media and lianmai mode setters.
     */
    public void changeRoomTemplateMode(@Template int template, AtlasCallBack<Void> callback) {
        if (role == PRESENTER) {
            sendTemplateType(template, callback);
        } else {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        }
    }

    /**
     * The cached Room name changes only after the server accepts it.
     */
    public void setRoomName(@NonNull final String name, final AtlasCallBack<Void> callback) {
        RoomApi.setRoomName(mContext, accountId, roomId, name, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                interactBean.getRoom().setRoomName(name);
                if (null != callback) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    public void setRoomDesc(@NonNull final String desc, final AtlasCallBack<Void> callback) {
        RoomApi.setRoomDesc(mContext, accountId, roomId, desc, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                interactBean.getRoom().setRoomDesc(desc);
                if (null != callback) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * gagAll passes false for allow-chat and cancelGagAll true; both are presenter only.
     */
    public void gagAll(AtlasCallBack<Void> callback) {
        setGagAll(false, callback);
    }

    public void cancelGagAll(AtlasCallBack<Void> callback) {
        setGagAll(true, callback);
    }

    private void setGagAll(boolean isAllowChat, final AtlasCallBack<Void> callback) {
        if (role == PRESENTER) {
            RoomApi.setGagAll(mContext, accountId, roomId, isAllowChat, new RoomApi.ApiCallBack<Void>() {
                @Override
                public void onSuccess(Void response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFailure("没有权限");
            }
        }
    }

    /**
     * Presenter only, with a non-empty id and a room context; anything else returns false.
     */
    private boolean setUserDrawAuth(boolean isAuth, String userId) {
        boolean success = false;
        try {
            if (role != 0) {
                success = false;
            } else {
                if (TextUtils.isEmpty(userId)) {
                    success = false;
                } else {
                    if (roomContext != null && roomContext.getOnLineUsers() != null) {
                        // This local String role shadows the int field inside the block. It
                        // becomes "talker" when the id is in the online list, otherwise
                        // "audience".
                        String role = "audience";
                        for (User user : roomContext.getOnLineUsers()) {
                            if (user.getUserId().equals(userId)) {
                                role = "talker";
                            }
                        }
                        switchAuthDraw(isAuth, userId, role);
                        success = true;
                    } else {
                        success = false;
                    }
                }
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    public boolean authUserDraw(@NonNull String userId) {
        return setUserDrawAuth(true, userId);
    }

    public boolean cancleAuthUserDraw(@NonNull String userId) {
        return setUserDrawAuth(false, userId);
    }

    /**
     * Presenter only with a room context; the target is sent as "talker" when online, otherwise
     * "audience".
     */
    public boolean gagOne(boolean isGag, @NonNull String userId) {
        boolean success = false;
        try {
            if (role != 0) {
                success = false;
            } else {
                if (roomContext != null && roomContext.getOnLineUsers() != null) {
                    String role = "audience";
                    for (User user : roomContext.getOnLineUsers()) {
                        if (user.getUserId().equals(userId)) {
                            role = "talker";
                        }
                    }
                    emitChatPermission(!isGag, userId, role);
                    // gagList is updated only after the permission was sent without a JSON error.
                    if (isGag) {
                        gagList.add(userId);
                    } else {
                        gagList.remove(userId);
                    }
                    success = true;
                } else {
                    success = false;
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            success = false;
        }
        return success;
    }

    /**
     * Presenter only; true means the kick_out event was sent.
     */
    public boolean kickUserFromRoom(@NonNull String userId) {
        boolean success = false;
        try {
            if (role != 0) {
                success = false;
            } else {
                emitKickOut(userId);
                success = true;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            success = false;
        }
        return success;
    }

    /**
     * Presenter only; sends an allow_audio change for the given user.
     */
    public boolean toggleAudio(boolean isAllowAudio, @NonNull String userId) {
        boolean success = false;
        try {
            if (role != 0) {
                success = false;
            } else {
                emitAudioPermission(isAllowAudio, userId);
                success = true;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            success = false;
        }
        return success;
    }

    /**
     * Refused for non-presenters and in audio-only mode; getMediaMode throws if not joined.
     */
    public boolean toggleVideo(boolean isAllowVideo, @NonNull String userId) {
        boolean success = false;
        // 纯音频模式下不可切换视频
        if (role != 0 || getMediaMode() == MEDIA_MODE_AUDIO) {
            success = false;
        } else {
            try {
                emitVideoPermission(isAllowVideo, userId);
                success = true;
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
                success = false;
            }
        }
        return success;
    }

    /**
     * Presenter only; the local user id serves as both the publisher id and the roll-call id.
     */
    public boolean startNamed(long duration) {
        boolean success = false;
        try {
            if (role != 0) {
                success = false;
            } else {
                emitStartRollCall(interactBean.getUserId(), duration);
                success = true;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            success = false;
        }
        return success;
    }

    /**
     * A talker can answer only while a roll call is pending.
     */
    public boolean studentNamed() {
        boolean success = false;
        if (role != TALKER || namedInfo == null) {
            success = false;
        } else {
            try {
                emitAnswerRollCall(namedInfo.getRollcallId(), namedInfo.getPublisherId(), interactBean.getUserId(), interactBean.getUserName());
                success = true;
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
                success = false;
            }
        }
        return success;
    }

    /**
     * Returns the live answer list, not a copy.
     */
    public ArrayList<String> getStudentNamedList() {
        return studentNamedList;
    }

    /**
     * No role check is made here; the server decides.
     */
    public void allKickDownMai(final AtlasCallBack<Void> callback) {
        RoomApi.allKickDownMai(mContext, accountId, roomId, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (null != callback) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * No role check is made here; the server decides.
     */
    public void changeRoomAudioState(final boolean allow, final AtlasCallBack<Void> callback) {
        RoomApi.changeRoomAudioState(mContext, accountId, roomId, allow, new RoomApi.ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // The cached room audio switch is updated after the callback has already run.
                interactBean.setAllAllowAudio(allow);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    //---------------------------------------- socket message ----------------------------------------
    void emitChatMessage(String message) throws ChatMsgIllegalException {
        // dealWithMsg validates the text and throws ChatMsgIllegalException before anything is
        // sent.
        dealWithMsg(message);
        emit("chat_message", message);
    }

    /**
     * Payload: action page_change, value with docid, fileName, totalPage, url and page, and time
     * in seconds since the live start.
     */
    void emitPageChange(String docid, String docname, int total, String url, int page, long time) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "page_change");
        JSONObject valueObject = new JSONObject();
        valueObject.put("docid", docid);
        valueObject.put("fileName", docname);
        valueObject.put("totalPage", total);
        valueObject.put("url", url);
        valueObject.put("page", page);
        jsonObject.put("value", valueObject);
        jsonObject.put("time", time);
        emit("page_change", jsonObject.toString());
    }

    /**
     * Undo and clear share one shape: a draw action with elapsed time and value {fileName, page,
     * data}; data carries the draw id, doc id, page and a type code.
     */
    void emitUndoDraw(String userId, String fileName, int page, String docId, String drawId, String startTime) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "draw");
        jsonObject.put("time", (System.currentTimeMillis() - Long.valueOf(startTime)) / 1000);
        JSONObject undoValue = new JSONObject();
        JSONObject undoData = new JSONObject();
        undoData.put("drawid", drawId);
        undoData.put("docid", docId);
        undoData.put("page", page);
        // startTime must be the numeric LiveTime string; it is parsed as milliseconds.
        undoData.put("type", 9); // 撤销
        undoValue.put("fileName", fileName);
        undoValue.put("page", page);
        undoValue.put("data", undoData);
        jsonObject.put("value", undoValue);
        emit("draw", jsonObject.toString());
    }

    /**
     * Same shape as emitUndoDraw with type 0 to clear.
     */
    void emitClearDraw(String userId, String fileName, int page, String docId, String drawId, String startTime) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "draw");
        jsonObject.put("time", (System.currentTimeMillis() - Long.valueOf(startTime)) / 1000);
        JSONObject clearValue = new JSONObject();
        JSONObject clearData = new JSONObject();
        clearData.put("drawid", drawId);
        clearData.put("docid", docId);
        clearData.put("page", page);
        clearData.put("type", 0); // 清除
        clearValue.put("fileName", fileName);
        clearValue.put("page", page);
        clearValue.put("data", clearData);
        jsonObject.put("value", clearValue);
        emit("draw", jsonObject.toString());
    }

    /**
     * Builds a draw action of type 2 with fixed alpha 1, the author, colour, thickness, page size
     * and points in order.
     */
    void emitLine(String userName, String userId, String fileName, int page, String docId, int width, int height,
                  String colorCode, float thickness, ArrayList<LinePoint> lines, String drawId, String startTime) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "draw");
        jsonObject.put("time", (System.currentTimeMillis() - Long.valueOf(startTime)) / 1000);
        JSONObject lineValue = new JSONObject();
        JSONObject lineData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        lineData.put("alpha", 1);
        lineData.put("color", colorCode);
        lineData.put("viewername", userName);
        lineData.put("viewerid", userId);
        lineData.put("drawid", drawId);
        lineData.put("docid", docId);
        // Each point becomes an {x, y} object, kept in input order.
        for (LinePoint linePoint : lines) {
            JSONObject linePointJo = new JSONObject();
            linePointJo.put("x", linePoint.x);
            linePointJo.put("y", linePoint.y);
            jsonArray.put(linePointJo);
        }
        lineData.put("draw", jsonArray);
        lineData.put("height", height);
        lineData.put("name", fileName);
        lineData.put("page", page);
        lineData.put("thickness", thickness);
        lineData.put("type", 2); // 画线
        lineData.put("width", width);
        lineValue.put("fileName", fileName);
        lineValue.put("page", page);
        lineValue.put("data", lineData);
        jsonObject.put("value", lineValue);
        emit("draw", jsonObject.toString());
    }

    /**
     * Sent as an allow_draw user-setting change tagged with the target's role.
     */
    public void switchAuthDraw(boolean isAuth, String userId, String role) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changed", "allow_draw");
        jsonObject.put("role", role);
        updateUserSetting(jsonObject, isAuth, userId);
    }

    void emitChatPermission(boolean isAllow, String userId, String role) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changed", "allow_chat");
        jsonObject.put("role", role);
        updateUserSetting(jsonObject, isAllow, userId);
    }

    /**
     * Sent as an allow_audio change; the echo comes back through usersettinglistener.
     */
    void emitAudioPermission(boolean isAllow, String userId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changed", "allow_audio");
        updateUserSetting(jsonObject, isAllow, userId);
    }

    void emitVideoPermission(boolean isAllow, String userId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changed", "allow_video");
        updateUserSetting(jsonObject, isAllow, userId);
    }

    /**
     * Sent as a hand_up change for the given user.
     */
    void emitHandUp(boolean isHandUp, String userId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("changed", "hand_up");
        updateUserSetting(jsonObject, isHandUp, userId);
    }

    /**
     * Carries only the target user id; every client receiving kick_out leaves through
     * KickOutListener.
     */
    void emitKickOut(String userId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        emit("kick_out", jsonObject.toString());
    }

    /**
     * The reply arrives later in roomusercountlistener.
     */
    void emitUserCount() {
        emit("room_user_count");
    }

    /**
     * The same id is used as publisherId and rollcallId.
     */
    void emitStartRollCall(String publisherId, long duration) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("publisherId", publisherId);
        jsonObject.put("rollcallId", publisherId);
        jsonObject.put("duration", duration);
        Log.e(TAG, "startNamed: " + jsonObject.toString());
        emit("start_rollcall", jsonObject.toString());
    }

    /**
     * Answers the roll call with the local user's id and name.
     */
    void emitAnswerRollCall(String rollcallId, String publisherId, String userId, String userName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("publisherId", publisherId);
        jsonObject.put("rollcallId", rollcallId);
        jsonObject.put("userId", userId);
        jsonObject.put("userName", userName);
        emit("answer_rollcall", jsonObject.toString());
    }

    /**
     * Warns the room that a teacher's stream dropped without a deliberate unpublish.
     */
    void emitTeacherSelfDown(String teacherId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teacherId", teacherId);
        emit("warn_teacher_selfdown", jsonObject.toString());
    }

    /**
     * Publishes a vote answer under the voter's id and name.
     */
    void emitVote(String voteId, String publisherId, String userName, boolean isSingle, ArrayList<Integer> optionList) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("voteId", voteId);
        jsonObject.put("publisherId", publisherId);
        jsonObject.put("userName", userName);
        // Single-choice answers are sent as one number and multiple-choice answers as an array in
        // list order.
        if (isSingle) {
            jsonObject.put("voteOption", optionList.get(0));
        } else {
            JSONArray jsonArrays = new JSONArray();
            for (int i = 0; i < optionList.size(); i++) {
                jsonArrays.put(i, optionList.get(i));
            }
            jsonObject.put("voteOption", jsonArrays);
        }
        Log.e(TAG, jsonObject.toString());
        emit("reply_vote", jsonObject.toString());
    }

    // 房间线程：加入、推流、停止推流、旁路推流及离开
    private final class RoomHandler extends Handler {
        /**
         * Bound to the Room Thread looper, so join, publish, unpublish, outputs and leave run one
         * at a time in request order.
         */
        RoomHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each case checks atlasClient (or the captured client for leave) when it runs, since a
         * leave may have dropped it after the message was queued.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Join: the callback travels in msg.obj, and the session token and account id come
                // from login.
                case 0x1000:
                    if (atlasClient != null) {
                        final AtlasCallBack joinCallBack = (AtlasCallBack) msg.obj;
                        atlasClient.join(sessionToken, accountId, new CCAtlasCallBack<CCBaseBean>() {
                            @Override
                            public void onSuccess(CCBaseBean result) {
                                try {
                                    // The socket is connected only after the join data is parsed,
                                    // because the chat URL is built from it; a parse failure
                                    // is reported to the join callback.
                                    interactBean = JsonUtil.parseLogin(result.getBaseJson());
                                    connectSocket(buildChatUrl());
                                    // The initial live state is taken from the join data.
                                    liveStatus = interactBean.getLiveStatus();
                                    if (joinCallBack != null) {
                                        joinCallBack.onSuccess(null);
                                    }
                                } catch (JSONException | ApiException e) {
                                    if (joinCallBack != null) {
                                        joinCallBack.onFailure(e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // A failed join also closes any socket left from a previous
                                // session.
                                releaseSocket();
                                if (joinCallBack != null) {
                                    joinCallBack.onFailure(errorMsg);
                                }
                            }
                        });
                    }
                    break;
                // Publish: success only updates local state; publishCallBack is completed later by
                // the echo in onStreamAdded.
                case 0x1001:
                    if (atlasClient != null) {
                        atlasClient.publish(new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // publishState 1 marks a live presenter stream; waitingDownMai
                                // arms the next onDownMai.
                                if (role == PRESENTER) {
                                    publishState = 1;
                                }
                                unpublishing = false;
                                waitingDownMai = true;
                                publishTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                Log.e(TAG, "onFailure: [ " + errorCode + "-" + errorMsg + " ]");
                                // A talker's failure is reported through the room server with
                                // status "0", which then fails the callback with this message.
                                if (role == TALKER && interactBean != null) {
                                    updateStreamPublishState("0", "", publishCallBack, errorMsg);
                                } else if (publishCallBack != null) {
                                    publishCallBack.onFailure(errorMsg);
                                }
                            }
                        });
                    }
                    break;
                // Unpublish: it fails at once when no local stream exists.
                case 0x1002: {
                    final AtlasCallBack unpublishCallBack = (AtlasCallBack) msg.obj;
                    if (localStream == null) {
                        if (unpublishCallBack != null) {
                            unpublishCallBack.onFailure("mCameraStream == null");
                        }
                        break;
                    }
                    if (atlasClient != null) {
                        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // Set before the caller hears success so the coming removal of our
                                // own stream is treated as deliberate.
                                unpublishing = true;
                                if (unpublishCallBack != null) {
                                    unpublishCallBack.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // publishState 3 marks a failed presenter unpublish.
                                if (role == PRESENTER) {
                                    publishState = 3;
                                }
                                if (unpublishCallBack != null) {
                                    unpublishCallBack.onFailure(errorMsg);
                                }
                            }
                        });
                    }
                    break;
                }
                // External outputs: msg.obj holds the full output URL with the room id appended.
                case 0x1005:
                    if (atlasClient != null) {
                        atlasClient.addExternalOutput((String) msg.obj, new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                if (addOutputCallBack != null) {
                                    addOutputCallBack.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                if (addOutputCallBack != null) {
                                    addOutputCallBack.onFailure(errorMsg);
                                }
                            }
                        });
                    }
                    break;
                // Mirrors 0x1005 using removeOutputCallBack.
                case 0x1006:
                    if (atlasClient != null) {
                        atlasClient.removeExternalOutput((String) msg.obj, new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                if (removeOutputCallBack != null) {
                                    removeOutputCallBack.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                if (removeOutputCallBack != null) {
                                    removeOutputCallBack.onFailure(errorMsg);
                                }
                            }
                        });
                    }
                    break;
                // Leave: uses the client captured when the leave was requested, since the field
                // may already be null.
                case 0x1007:
                    final Object[] leaveArgs = (Object[]) msg.obj;
                    if (leaveArgs[1] != null) {
                        final AtlasCallBack leaveCallBack = (AtlasCallBack) leaveArgs[0];
                        ((CCAtlasClient) leaveArgs[1]).leave(new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                if (leaveCallBack != null) {
                                    leaveCallBack.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                if (leaveCallBack != null) {
                                    leaveCallBack.onFailure(errorMsg);
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 主线程绘制文档画笔数据
    private final class DrawHandler extends Handler {
        DrawHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the main thread and is ignored once docView is cleared by a leave.
         */
        @Override
        public void handleMessage(Message msg) {
            if (docView != null) {
                // A JSONObject is a live drawing event and a JSONArray is replayed history; any
                // other obj is ignored.
                if (msg.obj instanceof JSONObject) {
                    docView.drawContent((JSONObject) msg.obj);
                } else if (msg.obj instanceof JSONArray) {
                    docView.drawContent((JSONArray) msg.obj);
                }
            }
        }
    }

    /**
     * Adapter that drops the error code and forwards results to the public callback.
     */
    private final class ConnectionStatsCallBack implements CCAtlasCallBack<ConnectionStatsWrapper> {
        private AtlasCallBack<ConnectionStatsWrapper> callBack;

        ConnectionStatsCallBack(AtlasCallBack<ConnectionStatsWrapper> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(ConnectionStatsWrapper result) {
            if (callBack != null) {
                callBack.onSuccess(result);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (callBack != null) {
                callBack.onFailure(errorMsg);
            }
        }
    }

    /**
     * Remembers the raw stream so a successful unsubscribe can undo the subscribe's bookkeeping.
     */
    private final class UnsubscribeCallBack implements CCAtlasCallBack<Void> {
        private CCStream stream;
        private AtlasCallBack<Void> callBack;

        UnsubscribeCallBack(CCStream stream, AtlasCallBack<Void> callBack) {
            this.stream = stream;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(Void result) {
            // The stream becomes subscribable again: it leaves publishedStreams and a new wrapper
            // is built below.
            publishedStreams.remove(stream);
            // A wrapper is rebuilt for each online user whose stream id matches, carrying their
            // current permissions.
            for (User user : roomContext.getOnLineUsers()) {
                if (!stream.getStreamId().equals(user.getStreamId())) {
                    continue;
                }
                SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                subscribeRemoteStream.setRemoteStream(stream);
                subscribeRemoteStream.setUserRole(user.getUserRole());
                subscribeRemoteStream.setUserId(user.getUserId());
                subscribeRemoteStream.setUserName(user.getUserName());
                subscribeRemoteStream.setAllowVideo(user.getUserSetting().isAllowVideo());
                subscribeRemoteStream.setAllowAudio(user.getUserSetting().isAllowAudio());
                subscribeRemoteStream.setAllowDraw(user.getUserSetting().isAllowDraw());
                subscribeRemoteStream.setLock(user.isLock());
                subscribeRemoteStreams.add(subscribeRemoteStream);
            }
            if (callBack != null) {
                callBack.onSuccess(result);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (callBack != null) {
                callBack.onFailure(errorMsg);
            }
        }
    }

    /**
     * Decides whether a finished subscribe is kept or undone, handing the caller the wrapper taken
     * from subscribeRemoteStreams.
     */
    private final class SubscribeCallBack implements CCAtlasCallBack<CCStream> {
        private AtlasCallBack<SubscribeRemoteStream> callBack;

        SubscribeCallBack(AtlasCallBack<SubscribeRemoteStream> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(CCStream stream) {
            LogUtil.i(TAG, "subscribe remotestream success - " + stream.getUserid() + " | " + stream.getStreamId());
            // Screen shares are kept without user checks; if no wrapper is found, the caller is
            // never answered.
            if (stream.getStreamType() == 3) {
                for (int i = 0; i < subscribeRemoteStreams.size(); i++) {
                    if (stream.getStreamId().equals(subscribeRemoteStreams.get(i).getRemoteStream().getStreamId())) {
                        if (callBack != null) {
                            callBack.onSuccess(subscribeRemoteStreams.remove(i));
                        }
                        return;
                    }
                }
                return;
            }
            // Otherwise the stream must belong to an online user who is MAI_ING and was not
            // removed in the meantime.
            User streamUser = null;
            for (User user : roomContext.getOnLineUsers()) {
                if (stream.getStreamId().equals(user.getStreamId())) {
                    streamUser = user;
                    break;
                }
            }
            // Each refusal unsubscribes at once so no media flows for a stream the room no longer
            // shows.
            if (streamUser == null) {
                if (callBack != null) {
                    callBack.onFailure("没有找到该用户");
                }
                atlasClient.unsubcribe(stream, null);
            } else if (streamUser.getLianmaiStatus() != LIANMAI_STATUS_MAI_ING) {
                if (callBack != null) {
                    callBack.onFailure("该用户没有连麦");
                }
                atlasClient.unsubcribe(stream, null);
            } else {
                // removedStreams is matched by id here, while subscribe compared objects, so a
                // removal reported during the subscribe is caught.
                boolean removed = false;
                for (CCStream removedStream : removedStreams) {
                    if (removedStream.getStreamId().equals(stream.getStreamId())) {
                        removed = true;
                        break;
                    }
                }
                if (removed) {
                    if (callBack != null) {
                        callBack.onFailure("该用户流已经被移除");
                    }
                    atlasClient.unsubcribe(stream, null);
                } else {
                    // The wrapper is taken out of the available list and given to the caller; with
                    // no wrapper the caller is not answered, yet the stream is still recorded.
                    for (int i = 0; i < subscribeRemoteStreams.size(); i++) {
                        if (stream.getStreamId().equals(subscribeRemoteStreams.get(i).getRemoteStream().getStreamId())) {
                            if (callBack != null) {
                                callBack.onSuccess(subscribeRemoteStreams.remove(i));
                            }
                            break;
                        }
                    }
                    // Recorded as subscribed so subscribe refuses it until an unsubscribe
                    // succeeds.
                    publishedStreams.add(stream);
                }
            }
        }

        /**
         * The media client's failure message is logged and passed on; the error code is dropped.
         */
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            LogUtil.i(TAG, "subscribe failed [ " + errorMsg + " ]");
            if (callBack != null) {
                callBack.onFailure(errorMsg);
            }
        }
    }
}
