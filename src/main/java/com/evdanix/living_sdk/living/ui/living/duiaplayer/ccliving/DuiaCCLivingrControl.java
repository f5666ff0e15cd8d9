/*
 * Plays a CC live stream inside an Android view and switches it to and from a WebRTC mic-link
 * session. The constructor inflates a layout holding a TextureView for the stream, two
 * SurfaceViewRenderers for mic video and a DocView, then creates the DWLivePlayer and takes the
 * DWLive singleton. Playback starts once the TextureView's surface becomes available, and
 * onPrepared only starts the player if loginSuccessToStart has already run. The RtcClientListener
 * stops the stream when speaking begins and restores it on disconnect, withdrawal or error,
 * announcing mic state over EventBus. onDestroy must be called to release the player, renderers,
 * timer, handler and EventBus registration.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.a.a.AppRTCAudioManager;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.rtc.RtcClient;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCLivingMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCLivingOnMicMsg;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 功能: CC直播
 */

public class DuiaCCLivingrControl implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener  {


    /**
     * Null until InitPlayer takes the DWLive singleton; every later use goes through this
     * reference.
     */
    private DWLive dwLive;
    /**
     * localRender shows the local camera and live_sv the remote mic-link video; both are bound to
     * one EglBase context in initRtc and released in onDestroy.
     */
    private SurfaceViewRenderer localRender, live_sv;
    /**
     * onAllowSpeakStatus shows its toast only when this flag and allowSpeak are both true, and
     * clears the flag when speaking is withdrawn.
     */
    public boolean isSpeaking = false;
    private  DWLivePlayer player;
    private Context context;
    private LayoutInflater inflater;//加载器

    TextureView mPlayerContainer;

    RelativeLayout ccliving_layout;
    private  DocView vod_docView;
    WindowManager wm;

    private DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative;




    /**
     * Width and height handed to ccutils.getRemoteRenderSizeParams; stays {0, 0} unless
     * processRemoteVideoSize sees a ratio close to 16:9.
     */
    private int[] mVideoSizes = new int[2];
    private DuiaCCListener mDuiaCCListener;

    /**
     * Wraps the TextureView's SurfaceTexture; built in onSurfaceTextureAvailable, released and
     * nulled in onSurfaceTextureDestroyed, and reused by resetPlay and reloadVideo.
     */
    Surface surface;
    /**
     * Set on the first onPrepared and never cleared; reloadVideo does nothing until it is true.
     */
    boolean isPrepared = false;

    /**
     * Decides in onPrepared whether the prepared player is started.
     */
    boolean loginSuccess = false;


    CCUtils ccutils;

    /**
     * initCurrentView must run before InitPlayer, because InitPlayer sets the listener on
     * mPlayerContainer, which stays null until the layout is inflated. The EventBus registration
     * is undone only in onDestroy.
     */
    public DuiaCCLivingrControl(Context context, DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative) {
        this.context = context;
        this.plyerNative = plyerNative;
        ccutils = new CCUtils(context);
        initCurrentView();
        InitPlayer();
        EventBus.getDefault().register(this);
    }

    public DWLive getDwLive() {
        return dwLive;
    }

    public DWLivePlayer getPlayer(){
        return player;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Both blocks are guarded, so repeated calls keep the existing objects. mDuiaCCListener is
     * built only alongside dwLive and receives the player created just above.
     */
    public void InitPlayer()
    {
        if(player==null)
        {
            mPlayerContainer.setSurfaceTextureListener(this);
            player = new DWLivePlayer(context);
            player.setVolume(1.0f, 1.0f);
            player.setOnPreparedListener(this);// 准备监听
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);// 视频宽高改变监听
            player.setOnErrorListener(this); // 错误监听
            player.setOnBufferingUpdateListener(this);// 缓存进度监听
            player.setOnCompletionListener(this);// 播放完毕监听
        }
        if(dwLive==null)
        {
            dwLive=DWLive.getInstance();
            mDuiaCCListener=new DuiaCCListener(context,player,plyerNative);
        }
    }

    /**
     * Hands the listener, doc view and player to DWLive and then wires the RTC renderers. Setting
     * loginSuccess first lets a later onPrepared start playback; a player that was already
     * prepared is not started from here.
     */
    public void loginSuccessToStart(){
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>loginSuccessToStart>1111");
        loginSuccess = true;
        dwLive.setDWLivePlayParams(mDuiaCCListener.getDwLiveListener(), context,vod_docView,player);
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>loginSuccessToStart>2222");
        initRtc();
    }

    /**
     * One EGL context is shared by both renderers. The local preview is mirrored and set as a
     * media overlay so it draws above the remote surface.
     */
    private void initRtc() {
        EglBase eglBase = EglBase.create();
        localRender.init(eglBase.getEglBaseContext(), null);
        live_sv.init(eglBase.getEglBaseContext(), null);

        localRender.setMirror(true);
        localRender.setZOrderMediaOverlay(true);
        dwLive.setRtcClientParameters(rtcClientListener, localRender, live_sv);

    }

    /**
     * The callbacks post their view work through runOnUiThread, so context must be an Activity;
     * any other Context makes the cast throw ClassCastException.
     */
    private RtcClient.RtcClientListener rtcClientListener = new RtcClient.RtcClientListener() {
        @Override
        public void onEnterSpeak(final String videoSize) {

            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onEnterSpeak>");
            processRemoteVideoSize(videoSize);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posts EventCCMICMsg(1), stops the stream and shows the remote renderer sized
                    // from mVideoSizes. It also creates the audio manager, whose non-null value
                    // the disconnect and error callbacks use as their sign that a mic session ran.
                    if (player != null && dwLive != null) {
                        EventBus.getDefault().post(new EventCCMICMsg(1));
                        player.pause();
                        player.stop();
                        localRender.setVisibility(View.INVISIBLE);
                        live_sv.setVisibility(View.VISIBLE);
                        live_sv.setLayoutParams(ccutils.getRemoteRenderSizeParams(wm,mVideoSizes));
                        // Nothing in this class sets mAudioManager back to null, so once any
                        // session has started it stays non-null.
                        mAudioManager = AppRTCAudioManager.create(context, null);
                        mAudioManager.init();
                        dwLive.removeLocalRender();
                        plyerNative.playerAudioLevel(1);
                    }

                }
            });
        }

        @Override
        public void onDisconnectSpeak() {
            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onDisconnectSpeak>");
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the camera, then, if a mic session ran, posts EventCCMICMsg(-1),
                    // hides both renderers and shows the stream view again.
                    if (dwLive != null) {
                        dwLive.closeCamera();
                    }
                    Log.e("DuiaCCLivingrControl","ccliving>>onDisconnectSpeak>1111111");
                    if (mAudioManager != null){
                        mAudioManager.close();
                        Log.e("DuiaCCLivingrControl","ccliving>>onDisconnectSpeak>2222222");
                        EventBus.getDefault().post(new EventCCMICMsg(-1));
                        hideVideoRenderAndTips();
                        if(mPlayerContainer!=null) {
                            mPlayerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }

            });
            // This check runs on the callback's own thread right after posting, not inside the
            // posted runnable, so reloadVideo is called from that thread.
            if(mAudioManager!=null){
                Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onDisconnectSpeak>333333333");
                reloadVideo();
            }

        }

        @Override
        public void onAllowSpeakStatus(final boolean allowSpeak) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only allowed-and-speaking shows the toast. Every other case hides the
                    // renderers, and a withdrawal also shows the stream view and clears
                    // isSpeaking.
                    if(allowSpeak && isSpeaking) {
                        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onAllowSpeakStatus>1111");
                        ToastUtil.showToast("已上麦");
                    }else{
                        hideVideoRenderAndTips();
                        if(!allowSpeak) {
                            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onAllowSpeakStatus>2222");
                            mPlayerContainer.setVisibility(View.VISIBLE);
                            isSpeaking = false;
                        }
                    }
                }
            });
            // On withdrawal the stream is reloaded 1500 ms later through handler; onDestroy
            // cancels the reload if it is still pending.
            if(!allowSpeak) {
                Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onAllowSpeakStatus>3333");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadVideo();
                    }
                },1500);
            }
        }

        @Override
        public void onSpeakError(Exception e) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same clean-up as onDisconnectSpeak, except that reloadVideo runs inside the
                    // UI runnable and only when a mic session had started.
                    if (dwLive != null) {
                        dwLive.closeCamera();
                        Log.e("DuiaCCLivingrControl","ccliving>>onSpeakError>11111");
                    }
                    if (mAudioManager != null){
                        mAudioManager.close();
                        Log.e("DuiaCCLivingrControl","ccliving>>onSpeakError>222222");
                        EventBus.getDefault().post(new EventCCMICMsg(-1));
                        hideVideoRenderAndTips();
                        if(mPlayerContainer!=null) {
                            mPlayerContainer.setVisibility(View.VISIBLE);
                        }
                        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onSpeakError>333333333");
                        reloadVideo();
                    }
                }
            });

        }

        @Override
        public void onCameraOpen(int varDirection, int varCameraId) {
        }

    };
    /**
     * Created during construction, so it posts to the constructing thread's Looper; onDestroy
     * removes all its pending callbacks.
     */
    Handler handler = new Handler();

    public DuiaCCListener getDuiaCCListener() {
        return mDuiaCCListener;
    }

    public DocView getDocView(){
        return vod_docView;
    }


    /**
     * 初始化View
     */
    public void initCurrentView() {
        // Both layouts are inflated without a parent. The DocView is detached from ll_replay by
        // removeAllViews so it can later be added to another parent, since a View that still has a
        // parent cannot be added elsewhere.
        wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(context);//获得加载器
        ccliving_layout = (android.widget.RelativeLayout) inflater.inflate(R.layout.duia_living_layout_ccliving, null);//创建ccliving的xml视频 surfaceview
        LinearLayout ll_replay=(LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccppt, null);
        vod_docView = (DocView) ll_replay.findViewById(R.id.cc_docView);//创建ppt文档视图
        mPlayerContainer=(TextureView) ccliving_layout.findViewById(R.id.pc_live_play);
        live_sv=(SurfaceViewRenderer) ccliving_layout.findViewById(R.id.live_sv);
        localRender = (SurfaceViewRenderer) ccliving_layout.findViewById(R.id.live_mic);
        ll_replay.removeAllViews();
    }

    public View getSurfaceView(){

        // Returns the root holding the TextureView and both renderers; the caller has to attach it
        // for the surface callback that starts playback to fire.
        return ccliving_layout;
    }

    /**
     * Expects videoSize as "WIDTHxHEIGHT". A missing "x", a non-numeric part or a zero height throws
     * here, before any UI work in onEnterSpeak runs.
     */
    private void processRemoteVideoSize(String videoSize) {
        String[] strs = videoSize.split("x");
        // Example: "1280x720" gives 1280 / 720 ≈ 1.778, inside (1.76, 1.79), so the size becomes
        // 1600 x 1000. "640x480" gives 1.333, so mVideoSizes keeps its earlier values.
        double scale = (double) Integer.parseInt(strs[0]) / Integer.parseInt(strs[1]);
        if (scale > 1.76 && scale < 1.79) {
            mVideoSizes[0] = 1600;
            mVideoSizes[1] = 1000;
        }
    }


    /**
     * activity退出时，结束播放
     */
    public void onDestroy(){
        // Cleared first so any reloadVideo still running skips restartVideo. After this, the Timer
        // is cancelled for good, and a later startNetworkTimer would make schedule throw
        // IllegalStateException.
        normalDisConnectSpeak=false;
        if(dwLive != null){
            dwLive.stop();
        }
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            // Nulling the player makes the null checks in later callbacks skip it.
            player = null;
        }
        localRender.release();
        live_sv.release();

        handler.removeCallbacksAndMessages(null);
        stopNetworkTimer();
        timerNetwork.cancel();

        if (dwLive != null) {
            dwLive.closeCamera();
            dwLive.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onPrepared>1111");
        // isPrepared is recorded even before login. Only after login is the string event posted,
        // the network polling started and the player started.
        isPrepared=true;
        if (loginSuccess) {
            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onPrepared>2222");
            EventBus.getDefault().post("CC直播开始");
            startNetworkTimer();
            if(player!=null) {
                player.start();
            }
        }
        // zmgx(true) runs when a template is present and its pdf view value, after
        // StringUtils.subStrNull, is anything other than "1".
        if (dwLive != null && dwLive.getTemplateInfo() != null && !StringUtils.subStrNull(dwLive.getTemplateInfo().getPdfView()).equals("1")) {

            plyerNative.zmgx(true);
        }
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onPrepared>3333");
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        if (player != null) {
            // Resizes the remote mic renderer, not the TextureView, from
            // ccutils.getVideoSizeParams.
            live_sv.setLayoutParams(ccutils.getVideoSizeParams(wm,player));
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onError>1111");
        return false;
    }


    /**
     * A full stop and start on the current surface; reloadVideo falls back to it when restartVideo
     * throws, and onCompletion calls it when the stream ends.
     */
    private void resetPlay() {
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>resetPlay>1111");
        if (dwLive != null) {
            dwLive.stop();
            dwLive.start(surface);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (dwLive != null) {
            resetPlay();
        }
    }

    AppRTCAudioManager mAudioManager ;
    /**
     * Acts only when a player exists, is not playing and has been prepared at least once.
     * restartVideo is skipped once onDestroy has cleared normalDisConnectSpeak, and an IOException
     * or DWLiveException falls back to resetPlay.
     */
    private void reloadVideo() {
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>reloadVideo>0000");
        if (player != null) {
            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>reloadVideo>000fff");
            if (!player.isPlaying() && isPrepared) {
                Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>reloadVideo>000eee");
                try {
                    Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>reloadVideo>1111");
                    if(normalDisConnectSpeak) {
                        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>reloadVideo>2222");
                        dwLive.restartVideo(surface);
                    }
                    Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>reloadVideo>2222");
                } catch (IOException e) {
                    e.printStackTrace();
                    resetPlay();
                } catch (DWLiveException e) {
                    e.printStackTrace();
                    resetPlay();
                }
            }
        }
    }


    /**
     * Starts true and is cleared only in onDestroy.
     */
    private boolean normalDisConnectSpeak=true;
    /**
     * GONE also gives up the renderers' layout space, unlike the INVISIBLE used for localRender
     * when speaking begins.
     */
    private void hideVideoRenderAndTips() {
        if (localRender != null){
            localRender.setVisibility(View.GONE);
        }
        if (live_sv != null){
            live_sv.setVisibility(View.GONE);
        }
    }
    /**
     * Pauses and stops only; unlike onDestroy, the player is neither released nor nulled.
     */
    public void playerRelease(){

        if(player!=null) {
            player.pause();
            player.stop();
        }
    }

    /**
     * Owns one background thread that runs the polling task; onDestroy cancels it.
     */
    private java.util.Timer timerNetwork = new java.util.Timer();
    private TimerTask timerTaskNetwork;

    private void startNetworkTimer() {
        // Cancelling the previous task first keeps a single polling task alive.
        stopNetworkTimer();
        timerTaskNetwork = new TimerTask() {
            @Override
            public void run() {
                if (!ccutils.isNetworkConnected()) {
                    if (player != null) {
                        player.pause();
                    }
                }

            }
        };
        // Runs every 10 ms on the timer thread and pauses the player whenever ccutils reports no
        // network; nothing here resumes playback.
        timerNetwork.schedule(timerTaskNetwork, 0, 10);
    }

    private void stopNetworkTimer() {
        // Only the task is cancelled, not the Timer; a cancelled TimerTask cannot be scheduled
        // again, so startNetworkTimer always builds a new one.
        if (timerTaskNetwork != null) {
            timerTaskNetwork.cancel();
        }
    }

    /**
     * 控制连麦操作
     */
    public void playerOpenMic(boolean needDoMicCricle){
            // true starts the RTC connection and false disconnects speaking; playerHandup does
            // exactly the same.
            if (dwLive != null) {
                if(needDoMicCricle) {
                    dwLive.startRtcConnect();
                }else{
                    dwLive.disConnectSpeak();
                }
            }
    }

    public void playerInviteAck(int state,boolean needDoInvite){
    }

    public void playerHandup(boolean needDoMicCricle){
        if (dwLive != null) {
            if(needDoMicCricle) {
                dwLive.startRtcConnect();
            }else{
                dwLive.disConnectSpeak();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>1111");
        // An existing Surface is kept. If the player is playing, it is rebound to the new surface;
        // otherwise the stream is started on it, which is how playback first begins.
        if(surface==null){
            surface = new Surface(st);
        }
        if(player.isPlaying()){
            player.setSurface(surface);
            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>2222");
        }else {
            dwLive.start(surface);
            Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>3333");
        }
        Log.e("DuiaCCLivingrControl","ccliving>>DuiaCCLivingrControl>onSurfaceTextureAvailable>4444");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface is released here and returning true lets the view release the
        // SurfaceTexture. Clearing the field makes the next onSurfaceTextureAvailable build a
        // fresh Surface.
        if (this.surface != null) {
            if (player != null) {
                player.setSurface(null);
            }
            this.surface.release();
        }
        this.surface = null;
        return true;
    }


    /**主动下麦*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicDownControl(EventCCLivingOnMicMsg eventCCLivingOnMicMsg){
        // EventBus delivers this on the main thread, and any exception from disConnectSpeak is
        // swallowed.
        if (dwLive!=null){
            try {
                dwLive.disConnectSpeak();
            }catch (Exception e){}
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Buffering start, buffering end and the first rendered frame become EventCCLivingMsg
        // codes 7001, 7002 and 7003; every other code is ignored, and false is always returned.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                /** 播放缓存中*/
                EventBus.getDefault().post(new EventCCLivingMsg(7001, null));
                Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onInfo>>+播放状态缓存中:702");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                /** 播放缓存完毕*/
                EventBus.getDefault().post(new EventCCLivingMsg(7002, null));
                Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onInfo>>+播放状态缓存完毕:702");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                EventBus.getDefault().post(new EventCCLivingMsg(7003, null));
                Log.e("DuiaCCLivingrControl", "ccliving>>DuiaCCLivingrControl>onInfo>>+播放状态开始:702");
                break;
        }
        return false;
    }


}
