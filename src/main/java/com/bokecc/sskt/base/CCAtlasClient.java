/*
 * Wraps a WebRTC conference client and an HTTP API into one session client that joins a room,
 * publishes one local camera stream, subscribes to remote streams and starts or stops a live
 * broadcast. A session begins with join, which fetches session data over HTTP, stores it in
 * sessionBean and then joins the conference with the token from that reply; every later HTTP call
 * reads the room id from that bean, so join must succeed first. Publishing needs a local stream
 * from createLocalStream and a server reply that the live has started, and each successful
 * publish, unpublish, subscribe and unsubscribe is reported to the API. Asynchronous results reach
 * CCAtlasCallBack on the main thread through a Handler, while argument-check failures are called
 * directly on the caller's thread and room events go straight to the registered
 * AtlasClientObserver. Every HTTP call is kept in requestCalls so cancelAllRequest can act on
 * them.
 */
package com.bokecc.sskt.base;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sskt.base.exception.StreamException;
import com.bokecc.sskt.base.net.EasyCall;
import com.bokecc.sskt.base.net.EasyCallback;
import com.bokecc.sskt.base.net.EasyResponse;
import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.ClientContext;
import com.intel.webrtc.base.ConnectionStats;
import com.intel.webrtc.base.LocalCameraStream;
import com.intel.webrtc.base.LocalCameraStreamParameters;
import com.intel.webrtc.base.MediaCodec;
import com.intel.webrtc.base.RemoteScreenStream;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.conference.ConferenceClient;
import com.intel.webrtc.conference.ConferenceClientConfiguration;
import com.intel.webrtc.conference.ExternalOutputAck;
import com.intel.webrtc.conference.PublishOptions;
import com.intel.webrtc.conference.SubscribeOptions;
import com.intel.webrtc.conference.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;

public final class CCAtlasClient {
    private static final String TAG = CCAtlasClient.class.getSimpleName();
    private final Object lock = new Object();
    /**
     * Set only after the conference confirms a publish and cleared on unpublish success or leave;
     * publish and unpublish check it to reject a second publish or an unpublish with nothing out.
     */
    private boolean published = false;// 本地流是否已经推流
    private boolean liveStarted = false;// startLive 成功后为 true，离开会议时若为 true 则额外请求服务端
    /**
     * Receives room events from ConferenceObserver; it is called on whatever thread the conference
     * client uses, not posted to the main thread.
     */
    private AtlasClientObserver observer;
    /**
     * The single local stream; createLocalStream refuses to build a second one until
     * destoryLocalStream sets this back to null.
     */
    private LocalCameraStream cameraStream;
    private ConferenceClient conferenceClient;
    private ConferenceObserver conferenceObserver;
    private AtlasApi api;
    /**
     * Filled by parseJoinResponse; its room id, user id and token are read by joinAtlas, the
     * live-status and live start/stop requests, leave and every report call.
     */
    private CCBaseBean sessionBean;
    private String userAccount;
    /**
     * Copied from LocalStreamConfig in createLocalStream; used as the publish bandwidth cap and
     * passed along in every report call.
     */
    private int videoBitrate;
    private int audioBitrate;

    /**
     * Set by the constructor's encoder scan; publishStream and subscribe pick the first supported
     * codec in the order H264, VP8, VP9.
     */
    private boolean h264Supported = false;
    private boolean vp8Supported = false;
    private boolean vp9Supported = false;

    private Handler mainHandler;

    private EglBase eglBase;

    private AtomicBoolean leaving = new AtomicBoolean(false);

    /**
     * Guards the window between a publish request and its outcome so that a second publish during
     * the live-status check or the conference publish is rejected; every path that ends a publish
     * attempt resets it.
     */
    private final AtomicBoolean publishing = new AtomicBoolean(false);

    /**
     * Wrapped by Collections.synchronizedList because calls are added from HTTP and conference
     * callback threads; iteration must still hold the list's own lock.
     */
    private List<EasyCall> requestCalls;


    /**
     * Sets up ICE servers, the conference client, a shared EGL context for hardware video, the
     * main-thread Handler and the encoder flags; the later methods depend on all of these being
     * set here.
     */
    public CCAtlasClient(Context context) {
        try {
            ConferenceClientConfiguration clientConfiguration = new ConferenceClientConfiguration();

            ArrayList<PeerConnection.IceServer> iceServerList = new ArrayList<>();
            iceServerList.add(new PeerConnection.IceServer("stun:turn.example:80"));
            iceServerList.add(new PeerConnection.IceServer("turn:turn.example:80?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD"));
            iceServerList.add(new PeerConnection.IceServer("turn:turn.example:443?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD"));
            iceServerList.add(new PeerConnection.IceServer("turn:turn.example:80?transport=udp", "TURN_USERNAME", "TURN_PASSWORD"));
            iceServerList.add(new PeerConnection.IceServer("turn:turn.example:443?transport=udp", "TURN_USERNAME", "TURN_PASSWORD"));
            clientConfiguration.setIceServers(iceServerList);

            conferenceClient = new ConferenceClient(clientConfiguration);
            conferenceObserver = new ConferenceObserver();
            // The EGL context is given to ClientContext for both encoding and decoding, and
            // getEglBase returns it.
            eglBase = EglBase.create();
            ClientContext.setApplicationContext(context);
            ClientContext.setVideoHardwareAccelerationOptions(eglBase.getEglBaseContext(), eglBase.getEglBaseContext());
            mainHandler = new Handler(Looper.getMainLooper());
            api = AtlasApi.getInstance();
            requestCalls = Collections.synchronizedList(new ArrayList<EasyCall>());

            // The codec scan runs last, so the flags stay false if it is never reached.
            int numberOfCodecs = MediaCodecList.getCodecCount();

            // detect which software video encoders the device offers
            for (int i = 0; i < numberOfCodecs; i++) {
                MediaCodecInfo codec = MediaCodecList.getCodecInfoAt(i);
                if (codec.isEncoder()) {
                    // Matching is by exact codec name, so only these three software encoders set a
                    // flag; hardware encoders with other names leave the flags unchanged.
                    if (codec.getName().equals("OMX.google.h264.encoder")) {
                        h264Supported = true;
                    } else if (codec.getName().equals("OMX.google.vp8.encoder")) {
                        vp8Supported = true;
                    } else if (codec.getName().equals("OMX.google.vp9.encoder")) {
                        vp9Supported = true;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts the callback to the main looper; the null check runs inside the Runnable, so a null
     * callback simply drops the result.
     */
    private <T> void notifySuccess(final CCAtlasCallBack<T> callback, final T value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }
        });
    }

    /**
     * Same as notifySuccess but for failures; the numeric codes used across the class are 257 for
     * conference errors, 258 for a wrong stream type, 259 for camera switch, 260 for HTTP or parse
     * errors, 261 for a bad output URL and 262 for publish state.
     */
    private <T> void notifyFailure(final int code, final String desc, final CCAtlasCallBack<T> callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, desc);
                }
            }
        });
    }

    /**
     * Replaces any earlier observer; only one observer receives events at a time.
     */
    public void addAtlasObserver(@NonNull AtlasClientObserver observer) {
        Preconditions.requireNonNull(observer, "observer == null");
        this.observer = observer;
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    /**
     * Builds the local camera stream from the config and wraps it in a CCStream; any exception
     * raised inside, including the duplicate check's own, is rethrown as a StreamException
     * carrying only its message.
     */
    public CCStream createLocalStream(@NonNull LocalStreamConfig config) throws StreamException {
        try {

            Preconditions.requireNonNull(config, "config == null");
            if (cameraStream != null) {
                throw new StreamException("Duplicate initialization is not allowed, please see destoryLocalStream");
            }
            this.videoBitrate = config.videoBitrate;
            this.audioBitrate = config.audioBitrate;
            LocalCameraStreamParameters localCameraStreamParameters = new LocalCameraStreamParameters(config.hasVideo, config.hasAudio, true);

            // Resolution 1 selects 1280x720; any other value, for example 0 or 2, falls back to
            // 640x480.
            if (config.resolution == 1) {
                localCameraStreamParameters.setResolution(1280, 720);
            } else {
                localCameraStreamParameters.setResolution(640, 480);
            }

            localCameraStreamParameters.setFps(config.fps);
            // Camera type 0 selects the front camera; every other value selects the back camera.
            localCameraStreamParameters.setCamera(config.cameraType == 0 ?
                    LocalCameraStreamParameters.CameraType.FRONT : LocalCameraStreamParameters.CameraType.BACK);
            cameraStream = new LocalCameraStream(localCameraStreamParameters);

            CCStream result = new CCStream();
            result.setStream(cameraStream);
            result.setHasAudio(config.hasAudio);
            result.setHasVideo(config.hasVideo);
            return result;
        } catch (Exception e) {
            throw new StreamException(e.getMessage());
        }
    }

    /**
     * Closes and forgets the local stream so createLocalStream may be called again; it does not
     * unpublish it first.
     */
    public void destoryLocalStream() {
        Preconditions.requireNonNull(cameraStream, "mCameraStream == null, please see createLocalStream");
        cameraStream.close();
        cameraStream = null;
    }

    /**
     * Camera switch results come back through the main thread, with failures reported as code 259.
     */
    public void switchCamera(final CCAtlasCallBack<Boolean> callback) {
        Preconditions.requireNonNull(cameraStream, "mCameraStream == null, please see createLocalStream");
        cameraStream.switchCamera(new ActionCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifySuccess(callback, aBoolean);
            }

            @Override
            public void onFailure(WoogeenException e) {
                notifyFailure(259, e.getMessage(), callback);
            }
        });
    }

    /**
     * Expects a JSON reply with data.show_exit, data.live.atlas_token, data.live.status and
     * data.user with id, sessionid and roomid; any missing key makes a getX call throw, which join
     * turns into a 260 failure. The raw reply text is kept in the bean as well.
     */
    private void parseJoinResponse(EasyResponse response) throws Exception {
        String bean = response.string();
        Log.i(TAG, "bean [ " + bean + " ]");
        JSONObject serverData = ResponseParser.parse(bean);
        JSONObject data = serverData.getJSONObject("data");
        int showExit = data.getInt("show_exit");
        JSONObject liveObj = data.getJSONObject("live");
        String token = liveObj.getString("atlas_token");
        int liveStatus = liveObj.getInt("status");
        JSONObject userObj = data.getJSONObject("user");
        String userId = userObj.getString("id");
        String sessionId = userObj.getString("sessionid");
        String roomId = userObj.getString("roomid");
        sessionBean = new CCBaseBean();
        sessionBean.setRoomid(roomId);
        sessionBean.setUserid(userId);
        sessionBean.setSessionid(sessionId);
        sessionBean.setLiveStatusAtJoin(liveStatus);
        sessionBean.setToken(token);
        sessionBean.setBaseJson(bean);
        sessionBean.setShowExit(showExit);
    }

    /**
     * Two steps run in sequence: the HTTP join request, then the conference join with the token
     * from its reply; the callback gets the session bean only after both succeed.
     */
    public void join(String sessionId, String userAcount, final CCAtlasCallBack<CCBaseBean> callback) {
        Preconditions.requireNonNull(sessionId, "sessionId == null");
        Preconditions.requireNonNull(userAcount, "userAcount == null");
        userAccount = userAcount;
        EasyCall request = api.requestJoin(userAcount, sessionId, new EasyCallback() {
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                try {
                    // Parsing must come first because joinAtlas reads the token from the
                    // sessionBean it builds.
                    parseJoinResponse(response);
                    joinAtlas(sessionBean.getToken(), callback);
                } catch (Exception e) {
                    notifyFailure(260, e.getMessage(), callback);
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable throwable) {
                notifyFailure(260, throwable.getMessage(), callback);
            }
        });
        requestCalls.add(request);
    }

    /**
     * The observer is added before joining so stream events sent during the join are not lost.
     */
    private void joinAtlas(String token, final CCAtlasCallBack<CCBaseBean> callback) {
        Preconditions.requireNonNull(token, "token == null");
        conferenceClient.addObserver(conferenceObserver);
        Log.i(TAG, "joinAtlas");
        conferenceClient.join(token, new ActionCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Log.i(TAG, "joinAtlas success");
                notifySuccess(callback, sessionBean);
            }

            @Override
            public void onFailure(WoogeenException e) {
                Log.i(TAG, "joinAtlas failure: [ " + e.getMessage() + " ]");
                // A conference error whose message contains "Wrong room state" is replaced by a
                // fixed room-connection message; all other errors keep the library's text, both as
                // code 257.
                if (e.getMessage().contains("Wrong room state")) {
                    notifyFailure(257, "房间连接错误", callback);
                } else {
                    notifyFailure(257, e.getMessage(), callback);
                }
            }
        });
    }

    /**
     * Pass room connection events from outside into the conference client.
     */
    public void onRoomConnectFailed() {
        conferenceClient.onRoomConnectFailed("connect failed");
    }

    public void onRoomDisconnect() {
        conferenceClient.onRoomDisconnected();
    }

    /**
     * The observer is removed before leaving so no stream events reach the app afterwards;
     * published is cleared at once, before the leave outcome is known.
     */
    public void leave(final CCAtlasCallBack<Void> callback) {
        published = false;
        leaving.set(true);
        conferenceClient.removeObserver(conferenceObserver);
        conferenceClient.leave(new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Only a session that ran startLive successfully and did not stop it sends the
                // extra HTTP leave request; otherwise the conference leave alone completes the
                // call.
                if (liveStarted) {
                    EasyCall request = api.requestLeave(sessionBean.getUserid(), sessionBean.getRoomid(), new EasyCallback() {
                        @Override
                        public void onResponse(EasyCall call, EasyResponse response) {
                            String data = response.string();
                            try {
                                ResponseParser.parse(data);
                                notifySuccess(callback, null);
                                // liveStarted is cleared only when the leave reply parses, so a
                                // failed request keeps it set for a later leave.
                                liveStarted = false;
                            } catch (Exception e) {
                                notifyFailure(260, e.getMessage(), callback);
                            }
                        }

                        @Override
                        public void onFailure(EasyCall call, Throwable throwable) {
                            notifyFailure(260, throwable.getMessage(), callback);
                        }
                    });
                    requestCalls.add(request);
                } else {
                    notifySuccess(callback, null);
                }
            }

            @Override
            public void onFailure(WoogeenException e) {
                notifyFailure(257, e.getMessage(), callback);
            }
        });
    }

    /**
     * Checks, in order, that a local stream exists, that nothing is published or being published,
     * and that the server reports the live as started; only then does publishStream run.
     */
    public synchronized void publish(final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(cameraStream, "localstream == null, see createLocalStream");
        // compareAndSet claims the publishing flag in the same step as the check, so when
        // published is false only one caller passes; the rejected caller gets code 262
        // synchronously.
        if (published || !publishing.compareAndSet(false, true)) {
            if (callback != null) {
                callback.onFailure(262, "already publish");
            }
        } else {
            getLiveStatus(new CCAtlasCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean started) {
                    if (started) {
                        publishStream(callback);
                    } else {
                        // Each failure branch releases the flag so a later publish can try again.
                        publishing.set(false);
                        notifyFailure(262, "Live does not start", callback);
                    }
                }

                @Override
                public void onFailure(int code, String desc) {
                    publishing.set(false);
                    notifyFailure(260, desc, callback);
                }
            });
        }
    }

    /**
     * Publishes the local stream with the preferred codec and the configured bandwidth caps; on
     * success it reports the publish, marks the stream published and releases the flag.
     */
    private synchronized void publishStream(final CCAtlasCallBack<Void> callback) {
        PublishOptions options = new PublishOptions();
        if (h264Supported) {
            options.setVideoCodec(MediaCodec.VideoCodec.H264);
        } else if (vp8Supported) {
            options.setVideoCodec(MediaCodec.VideoCodec.VP8);
        } else if (vp9Supported) {
            options.setVideoCodec(MediaCodec.VideoCodec.VP9);
        }
        options.setMaximumVideoBandwidth(videoBitrate);
        options.setMaximumAudioBandwidth(audioBitrate);

        // These attributes travel with the stream; onStreamAdded and subscribe on the receiving
        // side read userid, video and audio from them. Video and audio are always sent as true
        // here, whatever the config held.
        HashMap<String, String> map = new HashMap<>();

        map.put("userid", sessionBean.getUserid());
        map.put("video", "true");
        map.put("audio", "true");

        cameraStream.setAttributes(map);
        conferenceClient.publish(cameraStream, options, new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                EasyCall request = api.reportPublish(sessionBean.getRoomid(), sessionBean.getUserid(),
                        cameraStream.getId(), videoBitrate, audioBitrate, System.currentTimeMillis(), null);
                requestCalls.add(request);
                published = true;
                publishing.set(false);
                notifySuccess(callback, null);
            }

            @Override
            public void onFailure(WoogeenException e) {
                publishing.set(false);
                notifyFailure(257, e.getMessage(), callback);
            }

        });
    }

    /**
     * Rejects with 262 when nothing is published; otherwise unpublishes and reports it, clearing
     * published only after the conference confirms.
     */
    public synchronized void unpublish(final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(cameraStream, "localstream == null, see createLocalStream");
        if (!published) {
            if (callback != null) {
                callback.onFailure(262, "No stream has been published yet");
            }
        } else {
            conferenceClient.unpublish(cameraStream, new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    published = false;
                    EasyCall request = api.reportUnpublish(sessionBean.getRoomid(), sessionBean.getUserid(), cameraStream.getId(),
                            videoBitrate, audioBitrate, System.currentTimeMillis(), null);
                    requestCalls.add(request);
                    notifySuccess(callback, null);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    /**
     * Subscribes to a remote stream with the same codec preference as publishing and the
     * BEST_SPEED quality level, then returns a new CCStream built from the stream the conference
     * hands back.
     */
    public synchronized void subscribe(final CCStream stream, final CCAtlasCallBack<CCStream> callback) {
        SubscribeOptions options = new SubscribeOptions();
        if (h264Supported) {
            options.setVideoCodec(MediaCodec.VideoCodec.H264);
        } else if (vp8Supported) {
            options.setVideoCodec(MediaCodec.VideoCodec.VP8);
        } else if (vp9Supported) {
            options.setVideoCodec(MediaCodec.VideoCodec.VP9);
        }
        options.setVideoQualityLevel(SubscribeOptions.VideoQualityLevel.BEST_SPEED);
        // The cast assumes the CCStream wraps a RemoteStream; a local stream here would throw
        // ClassCastException.
        conferenceClient.subscribe((RemoteStream) stream.getStream(), options, new ActionCallback<RemoteStream>() {
            @Override
            public void onSuccess(RemoteStream remoteStream) {
                EasyCall request = api.reportSubscribe(sessionBean.getRoomid(), sessionBean.getUserid(), remoteStream.getId(),
                        videoBitrate, audioBitrate, System.currentTimeMillis(), null);
                requestCalls.add(request);
                CCStream result = new CCStream();
                // The user id comes from the publisher's attributes, so it is null when the stream
                // carries none.
                result.setUserid(remoteStream.getAttributes() != null ? remoteStream.getAttributes().get("userid") : null);
                result.setStream(remoteStream);
                notifySuccess(callback, result);
            }

            @Override
            public void onFailure(WoogeenException e) {
                notifyFailure(257, e.getMessage(), callback);
            }
        });
    }

    /**
     * The stream id is captured now and used by UnsubscribeCallback for the report sent after
     * success.
     */
    public synchronized void unsubcribe(final CCStream stream, final CCAtlasCallBack<Void> back) {
        conferenceClient.unsubscribe((RemoteStream) stream.getStream(), new UnsubscribeCallback(back, stream.getStreamId()));
    }

    /**
     * Adds the local stream to the server-side mix; mix and unmix both need createLocalStream to
     * have run.
     */
    public void mix(final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(cameraStream, "stream == null");
        conferenceClient.mix(cameraStream, null, new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                notifySuccess(callback, aVoid);
            }

            @Override
            public void onFailure(WoogeenException e) {
                notifyFailure(257, e.getMessage(), callback);
            }
        });
    }

    public void unmix(final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(cameraStream, "stream == null");
        conferenceClient.unmix(cameraStream, null, new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                notifySuccess(callback, aVoid);
            }

            @Override
            public void onFailure(WoogeenException e) {
                notifyFailure(257, e.getMessage(), callback);
            }
        });
    }

    /**
     * Streams of type 0 are refused with code 258 before the cast to RemoteStream; other streams
     * get region "1".
     */
    public void setRegion(@NonNull CCStream stream, final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        if (stream.getStreamType() == 0) {
            if (callback != null) {
                callback.onFailure(258, "stream type is wrong");
            }
        } else {
            // The second argument is passed as null.
            conferenceClient.setRegion((RemoteStream) stream.getStream(), null, "1", new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    notifySuccess(callback, aVoid);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    /**
     * Same type check as setRegion; the region string from the conference is passed through
     * unchanged.
     */
    public void getRegion(@NonNull CCStream stream, final CCAtlasCallBack<String> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        if (stream.getStreamType() == 0) {
            if (callback != null) {
                callback.onFailure(258, "stream type is wrong");
            }
        } else {
            conferenceClient.getRegion((RemoteStream) stream.getStream(), null, new ActionCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    notifySuccess(callback, s);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    public void addExternalOutput(@NonNull String serverUrl, final CCAtlasCallBack<Void> callback) {
        if (TextUtils.isEmpty(serverUrl) || !serverUrl.startsWith("rtmp")) {
            if (callback != null) {
                callback.onFailure(261, "serverUrl is wrong");
            }
        } else {
            // The ack from the conference is dropped; the callback only learns of success.
            conferenceClient.addExternalOutput(serverUrl, new ActionCallback<ExternalOutputAck>() {
                @Override
                public void onSuccess(ExternalOutputAck ack) {
                    notifySuccess(callback, null);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    /**
     * Same URL rule as addExternalOutput, applied to updating an existing output.
     */
    public void updateExternalOutput(@NonNull String serverUrl, final CCAtlasCallBack<Void> callback) {
        if (TextUtils.isEmpty(serverUrl) || !serverUrl.startsWith("rtmp")) {
            if (callback != null) {
                callback.onFailure(261, "serverUrl is wrong");
            }
        } else {
            conferenceClient.updateExternalOutput(serverUrl, new ActionCallback<ExternalOutputAck>() {
                @Override
                public void onSuccess(ExternalOutputAck ack) {
                    notifySuccess(callback, null);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    /**
     * Same URL rule again; removal answers with no ack.
     */
    public void removeExternalOutput(@NonNull String serverUrl, final CCAtlasCallBack<Void> callback) {
        if (TextUtils.isEmpty(serverUrl) || !serverUrl.startsWith("rtmp")) {
            if (callback != null) {
                callback.onFailure(261, "serverUrl is wrong");
            }
        } else {
            conferenceClient.removeExternalOutput(serverUrl, new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    notifySuccess(callback, null);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }


    /**
     * pauseAudio, playAudio, pauseVideo and playVideo all refuse type 0 streams with 258 and
     * otherwise act on the cast RemoteStream.
     */
    public void pauseAudio(@NonNull CCStream stream, final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        if (stream.getStreamType() == 0) {
            if (callback != null) {
                callback.onFailure(258, "stream type is wrong");
            }
        } else {
            conferenceClient.pauseAudio((RemoteStream) stream.getStream(), new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    notifySuccess(callback, aVoid);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    public void playAudio(@NonNull CCStream stream, final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        if (stream.getStreamType() == 0) {
            if (callback != null) {
                callback.onFailure(258, "stream type is wrong");
            }
        } else {
            conferenceClient.playAudio((RemoteStream) stream.getStream(), new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    notifySuccess(callback, aVoid);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    public void pauseVideo(@NonNull CCStream stream, final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        if (stream.getStreamType() == 0) {
            if (callback != null) {
                callback.onFailure(258, "stream type is wrong");
            }
        } else {
            conferenceClient.pauseVideo((RemoteStream) stream.getStream(), new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    notifySuccess(callback, aVoid);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    public void playVideo(@NonNull CCStream stream, final CCAtlasCallBack<Void> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        if (stream.getStreamType() == 0) {
            if (callback != null) {
                callback.onFailure(258, "stream type is wrong");
            }
        } else {
            conferenceClient.playVideo((RemoteStream) stream.getStream(), new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    notifySuccess(callback, aVoid);
                }

                @Override
                public void onFailure(WoogeenException e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            });
        }
    }

    /**
     * No stream-type check is made here; the raw stats are wrapped in ConnectionStatsWrapper
     * before delivery.
     */
    public void getConnectionStats(@NonNull CCStream stream, final CCAtlasCallBack<ConnectionStatsWrapper> callback) {
        Preconditions.requireNonNull(stream, "stream == null");
        conferenceClient.getConnectionStats((RemoteStream) stream.getStream(), new ActionCallback<ConnectionStats>() {
            @Override
            public void onSuccess(ConnectionStats stats) {
                ConnectionStatsWrapper statsWrapper = new ConnectionStatsWrapper(stats);
                notifySuccess(callback, statsWrapper);
            }

            @Override
            public void onFailure(WoogeenException e) {
                notifyFailure(257, e.getMessage(), callback);
            }
        });
    }

    /**
     * Asks the server whether the live has started; a transport failure gives 260 and a reply that
     * fails to parse or lacks a boolean "started" gives 257. sessionBean must already be set by
     * join.
     */
    public void getLiveStatus(final CCAtlasCallBack<Boolean> callback) {
        EasyCall request = api.requestLiveStatus(sessionBean.getRoomid(), new EasyCallback() {
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                try {
                    String data = response.string();
                    JSONObject dataObj = ResponseParser.parse(data);
                    notifySuccess(callback, dataObj.getBoolean("started"));
                } catch (Exception e) {
                    notifyFailure(257, e.getMessage(), callback);
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable throwable) {
                notifyFailure(260, throwable.getMessage(), callback);
            }
        });
        requestCalls.add(request);
    }

    /**
     * On a parsed reply liveStarted becomes true, which later makes leave send the HTTP leave
     * request.
     */
    public void startLive(final CCAtlasCallBack<Void> callback) {
        EasyCall request = api.requestStartLive(sessionBean.getRoomid(), userAccount, new EasyCallback() {
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                String data = response.string();
                try {
                    ResponseParser.parse(data);
                    liveStarted = true;
                    notifySuccess(callback, null);
                } catch (Exception e) {
                    notifyFailure(260, e.getMessage(), callback);
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable throwable) {
                notifyFailure(260, throwable.getMessage(), callback);
            }
        });
        requestCalls.add(request);

    }

    /**
     * Clears liveStarted only when the stop reply parses, so leave skips the HTTP leave
     * afterwards.
     */
    public void stopLive(final CCAtlasCallBack<Void> callback) {
        EasyCall request = api.requestStopLive(sessionBean.getRoomid(), userAccount, new EasyCallback() {
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                String data = response.string();
                try {
                    ResponseParser.parse(data);
                    liveStarted = false;
                    notifySuccess(callback, null);
                } catch (Exception e) {
                    notifyFailure(260, e.getMessage(), callback);
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable throwable) {
                notifyFailure(260, throwable.getMessage(), callback);
            }
        });
        requestCalls.add(request);

    }

    /**
     * Holds the synchronized list's lock while iterating, as a synchronizedList requires, so adds
     * from callback threads wait until the loop and clear finish. Each stored call whose
     * isExecuted returns true is cancelled, and the list is emptied.
     */
    public void cancelAllRequest() {
        synchronized (requestCalls) {
            for (EasyCall call : requestCalls) {
                if (call.isExecuted()) {
                    call.cancel();
                }
            }
            requestCalls.clear();
        }
    }

    /**
     * Turns conference events into observer events; user and message events are swallowed, and
     * stream events are converted into CCStream objects built from the stream attributes.
     */
    private final class ConferenceObserver implements ConferenceClient.ConferenceClientObserver {

        @Override
        public final void onUserJoined(User user) {
            //don't notify
        }

        @Override
        public final void onUserLeft(User user) {
            //don't notify
        }

        @Override
        public final void onMessageReceived(String message, String senderId, boolean isToAll) {
            //don't notify
        }

        @Override
        public void onServerDisconnected() {
            if (observer != null) {
                observer.onServerDisconnected();
            }
        }

        /**
         * Streams with no attributes are ignored. Camera streams take video and audio from the
         * "video" and "audio" attributes, where a missing or non-"true" value gives false; screen
         * streams are always video without audio.
         */
        @Override
        public void onStreamAdded(RemoteStream remoteStream) {
            if (remoteStream.getAttributes() == null) {
                return;
            }
            CCStream ccStream = new CCStream();
            String userId = remoteStream.getAttributes().get("userid");
            if (!(remoteStream instanceof RemoteScreenStream)) {
                boolean video = Boolean.valueOf(remoteStream.getAttributes().get("video"));
                boolean audio = Boolean.valueOf(remoteStream.getAttributes().get("audio"));
                ccStream.setHasVideo(video);
                ccStream.setHasAudio(audio);
            } else {
                ccStream.setHasVideo(true);
                ccStream.setHasAudio(false);
            }
            Log.i(TAG, "dev----->onStreamAdded: " + remoteStream.getAttributes().get("improve"));
            // The "improve" attribute becomes a boolean, false when absent.
            ccStream.setAttributes(Boolean.valueOf(remoteStream.getAttributes().get("improve")));
            ccStream.setUserid(userId);
            ccStream.setStream(remoteStream);
            // Marks the stream as this client's own when its id matches the local camera stream's
            // id, so the app can tell its published stream apart.
            ccStream.setSelf(cameraStream != null && remoteStream.getId().equals(cameraStream.getId()));
            if (observer != null) {
                observer.onStreamAdded(ccStream);
            }
        }

        /**
         * Builds the CCStream the same way as onStreamAdded, without the "improve" attribute, so
         * the observer can match it by user id or stream.
         */
        @Override
        public void onStreamRemoved(RemoteStream remoteStream) {
            if (remoteStream.getAttributes() == null) {
                return;
            }
            CCStream ccStream = new CCStream();
            String userId = remoteStream.getAttributes().get("userid");
            if (!(remoteStream instanceof RemoteScreenStream)) {
                boolean video = Boolean.valueOf(remoteStream.getAttributes().get("video"));
                boolean audio = Boolean.valueOf(remoteStream.getAttributes().get("audio"));
                ccStream.setHasVideo(video);
                ccStream.setHasAudio(audio);
            } else {
                ccStream.setHasVideo(true);
                ccStream.setHasAudio(false);
            }

            ccStream.setUserid(userId);
            ccStream.setStream(remoteStream);
            ccStream.setSelf(cameraStream != null && remoteStream.getId().equals(cameraStream.getId()));
            if (observer != null) {
                observer.onStreamRemoved(ccStream);
            }
        }

        /**
         * Only the stream id and error message are forwarded.
         */
        @Override
        public void onStreamError(Stream stream, WoogeenException e) {
            if (observer != null) {
                observer.onStreamError(stream.getId(), e.getMessage());
            }
        }

    }

    /**
     * Carries the callback and stream id into the unsubscribe result so a success can be reported
     * to the API before notifying the caller.
     */
    private final class UnsubscribeCallback implements ActionCallback<Void> {
        private CCAtlasCallBack<Void> callback;
        private String streamId;

        UnsubscribeCallback(CCAtlasCallBack<Void> callback, String streamId) {
            this.callback = callback;
            this.streamId = streamId;
        }

        @Override
        public void onSuccess(Void aVoid) {
            EasyCall request = api.reportUnsubscribe(sessionBean.getRoomid(), sessionBean.getUserid(), streamId,
                    videoBitrate, audioBitrate, System.currentTimeMillis(), null);
            requestCalls.add(request);
            notifySuccess(callback, aVoid);
        }

        @Override
        public void onFailure(WoogeenException e) {
            notifyFailure(257, e.getMessage(), callback);
        }

    }

    /**
     * Implemented by the app to hear room-level events; its methods are invoked directly from
     * ConferenceObserver and not moved to the main thread.
     */
    public interface AtlasClientObserver {

        void onServerDisconnected();

        void onStreamAdded(CCStream stream);

        void onStreamRemoved(CCStream stream);

        void onStreamError(String streamId, String msg);

    }

    /**
     * Every callback delivery in the class goes through this, putting it on the main looper's
     * queue.
     */
    private void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
