/*
 * Plays back a recorded class. An IjkMediaPlayer draws into a TextureView, and the replay SDK's
 * DWLiveReplay drives that player and a DocView for the slides, while state changes are posted on
 * EventBus as EventCCRecordMsg codes. The constructor inflates the views and creates the player,
 * and loginSuccessToStart() must follow to attach the surface listener and hand the player, the
 * DocView and a CCRePlayListener callback to the replay SDK. After login, either
 * onSurfaceTextureAvailable or onPrepared starts playback on the current Surface, or only rebinds
 * that Surface if the player is already playing. A one-second Timer posts progress while playing,
 * and destroy() tears all of it down.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordFinishMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordMsg;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CCRePlayControl implements TextureView.SurfaceTextureListener, IMediaPlayer.OnBufferingUpdateListener ,IMediaPlayer.OnCompletionListener,IMediaPlayer.OnErrorListener,IMediaPlayer.OnInfoListener,IMediaPlayer.OnPreparedListener,IMediaPlayer.OnVideoSizeChangedListener {

    private IjkMediaPlayer player;//点播
    private TextureView sv;
    private DocView replay_docView;//pdf
    private LinearLayout cc_record_ppt_layout;
    private RelativeLayout cc_record_rl;
    private LayoutInflater inflater;
    private WindowManager wm;
    private Timer timer;
    private TimerTask timerTask;
    private Context context;
    private DWLiveReplay dwLiveReplay;
    /**
     * Read only by mHandler: when a message with what 1 arrives and this is false, playback is
     * paused.
     */
    private Boolean isPlaying = true;
    public IjkMediaPlayer getPlayer(){
        return player;
    };
    /**
     * Host callback; onPrepared calls zmgx(true) on it unless the template's pdf view flag is "1".
     */
    DuiaPlayerInterface.IPlayerComponentInterface plyerNative;

    /**
     * Views are built before the player, so getSurfaceView() and getReplay_docView() return usable
     * views as soon as the constructor returns.
     */
    public CCRePlayControl(Context context, DuiaPlayerInterface.IPlayerComponentInterface plyerNative) {
        this.plyerNative=plyerNative;
        this.context=context;
        initView();
        initPlayer();
    }

    /**
     * Guarded by null checks, so a second call changes nothing, while a call after destroy()
     * builds a new player and registers this object for all six player callbacks again.
     */
    public void initPlayer(){
        if (player == null) {
            player = new IjkMediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
        }

        if (dwLiveReplay == null) {
            dwLiveReplay = DWLiveReplay.getInstance();
        }
    }


   public TextureView getSurfaceView(){
        return sv;
    }

    public DocView getReplay_docView() {
        return replay_docView;
    }

    /**
     * Both layouts are inflated with no parent, and the TextureView and DocView are looked up
     * before their containers are emptied.
     */
    public void initView(){
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Created once per control; destroy() cancels it, and a cancelled Timer rejects new tasks,
        // so startTimer() must not run after destroy().
        timer = new Timer();
        inflater = LayoutInflater.from(context);
        cc_record_rl = (RelativeLayout) inflater.inflate(R.layout.duia_living_layout_ccrecord, null);
        cc_record_ppt_layout = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccppt, null);
        sv = (TextureView) cc_record_rl.findViewById(R.id.replay_sv);
        replay_docView = (DocView) cc_record_ppt_layout.findViewById(R.id.cc_docView);

        // A static setting, so it changes HTTP logging for every user of HttpUtil in the process,
        // not just this control.
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;//日志级别
        // Emptying the containers detaches their direct children, so a view taken from them can be
        // added to another parent; Android rejects a child that still has one.
        cc_record_ppt_layout.removeAllViews();
        cc_record_rl.removeAllViews();
    }
      /**
       * Seeks to the given position in milliseconds and then always calls start(), so seeking
       * while paused also resumes; nothing happens unless the player exists and reports
       * isPlayable().
       */
      public void seekto(int seek){
          if (player != null) {
              if (player != null && player.isPlayable()) {
                  player.seekTo(seek);
                  player.start();
              }
          }
      }
    /**
     * Pauses only while playing, so a second call or a call before playback is a no-op.
     */
    public void pause(){
        if(player!=null&&player.isPlaying()){
            player.pause();
        }

    }

    /**
     * Stops the player only while it is playing.
     */
    public void stop(){
        if(player!=null&&player.isPlaying()){
            player.stop();
        }

    }
    /**
     * Teardown order: player, surface view, replay singleton, progress task, pending messages,
     * then the Timer itself; the last three steps run even when player is already null.
     */
    public void destroy(){
        if (player != null) {
            // Holds the same lock as the timer task, so a tick cannot read player between
            // release() and the null assignment.
            synchronized (this) {
                player.pause();
                player.stop();
                player.release();
                player = null;
            }
            sv = null;
            DWLiveReplay.getInstance().stop();
            stopTimer();
        }
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>destroy>");
        // Drops queued messages so none reaches pause() after teardown.
        mHandler.removeCallbacksAndMessages(null);
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by onPrepared.
     */
    boolean isPrepared = false;
    /**
     * Set only by loginSuccessToStart(); until then onPrepared and onSurfaceTextureAvailable only
     * record state and start nothing.
     */
    boolean loginSuccess = false;
    /**
     * Marks login done, registers for surface events, then gives the SDK a listener whose
     * callbacks restart the progress timer on init, post slide lists as EventCCRecordDGMsg code 6,
     * and finish the host screen on failure.
     */
    public void loginSuccessToStart(){
        loginSuccess = true;
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>loginSuccessToStart>111");
        if (sv != null) {
            sv.setSurfaceTextureListener(this);
        }
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>loginSuccessToStart>222");

        dwLiveReplay.setReplayParams(new CCRePlayListener().getDWLiveReplayListener(new CCRePlayListener.CCStartPlayCallBack() {
            @Override
            public void onInitFinished() {
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>loginSuccessToStart>startTimer");
                startTimer();
            }

            @Override
            public void onPageInfoList(ArrayList<ReplayPageInfo> arrayLists) {
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onPageInfoList");
                EventBus.getDefault().post(new EventCCRecordDGMsg(6, arrayLists));
            }

            @Override
            public void playFaile() {
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>playFaile");
                // Finishing relies on the Context passed to the constructor being an Activity.
                if ((Activity) context != null) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void zmgx() {

            }
        }), context, player, replay_docView);
    }

    /**
     * Resumes by seeking to the current position, which calls start() through seekto(); the player
     * must not be null.
     */
    public void resume() {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>resume>");

        seekto(Integer.parseInt("" + player.getCurrentPosition()));
    }

    /**
     * Once logged in, playback is started or the Surface rebound; then code 0 with the player is
     * posted, the progress timer restarts, and the host may be told about the pdf view.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onPrepared>");
        isPrepared = true;
        if (loginSuccess) {//登录成功
            if (isPrepared && surface != null) {
                //当恢复时
                if(player.isPlaying()){
                    player.setSurface(surface);
                    Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onPrepared>111");
                }else{
                    dwLiveReplay.start(surface);
                    Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onPrepared>222");
                }
            }
            EventBus.getDefault().post(new EventCCRecordMsg(0, player));
            Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onPrepared>333");
            startTimer();

            if(dwLiveReplay!=null&&dwLiveReplay.getTemplateInfo()!=null){
                // The flag is compared as a string through StringUtils.subStrNull; only "1" skips
                // the host call.
                if(StringUtils.subStrNull(dwLiveReplay.getTemplateInfo().getPdfView()).equals("1")){

                }else{
                    plyerNative.zmgx(true);
                }
            }

        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Size reports with a zero width or height are ignored; otherwise CCUtils builds new
        // layout params for sv from the WindowManager and the player.
        if (width != 0 && height != 0) {
            if (player != null) {
                sv.setLayoutParams(new CCUtils(context).getVideoSizeParams(wm, player));
            }
            Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onVideoSizeChanged>>");
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onError>");
        // Returning false leaves the error unhandled, so IjkMediaPlayer goes on to call
        // onCompletion, which posts the finish event.
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onCompletion");
        // Code 1 and the player that finished are sent to listeners, which decide what finishing
        // means.
        EventBus.getDefault().post(new EventCCRecordFinishMsg(iMediaPlayer,1));
    }

    /**
     * Cancels any earlier task first, so repeated calls from onInitFinished and onPrepared never
     * leave two tickers; the new task fires at once and then every 1000 ms.
     */
    private void startTimer() {
        stopTimer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Locks on the control, as destroy() does, so the null check and isPlaying()
                // always see a player that is not being released.
                synchronized (CCRePlayControl.this) {
                    if (player != null) {
                        if (player.isPlaying()) {
                            EventBus.getDefault().post(new EventCCRecordMsg(1, player));
                        }
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancels only the task; the Timer thread itself lives until destroy().
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }



    /**
     * Wraps the TextureView's current texture; null before the first texture arrives and after
     * onSurfaceTextureDestroyed, which onPrepared checks before using it.
     */
    Surface surface;
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onSurfaceTextureAvailable>");
       //当为暂停时，恢复播放需要设置surface
        surface = new Surface(surfaceTexture);
        // Before login the Surface is only kept for onPrepared; after login a player that is
        // already playing needs only the new Surface, otherwise the replay SDK starts playback on
        // it.
        if (loginSuccess) {
            //当恢复时
            if(player.isPlaying()){
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onSurfaceTextureAvailable>111");
                player.setSurface(surface);
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onSurfaceTextureAvailable>222");
            }else{
                dwLiveReplay.start(surface);
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onSurfaceTextureAvailable>333");
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onSurfaceTextureSizeChanged>");

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onSurfaceTextureDestroyed>");
        // The Surface is released here and returning true lets the view release the SurfaceTexture.
        if (surface != null) {
            if (player != null) {
                // Detaching first keeps the player from drawing into a released Surface.
                player.setSurface(null);
            }
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * this control.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                if(!isPlaying){
                    pause();
                }
            }
        }
    };

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Maps player info codes onto EventCCRecordMsg: 3 (first video frame rendered) posts 703,
        // and 701 and 702 (buffering start and end) post the same number; other codes are only
        // logged, and returning false leaves them unhandled.
        switch (what) {
            case 3://开始渲染
                EventBus.getDefault().post(new EventCCRecordMsg(703, null));
                Log.e("CCRecordPlayer", "ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnCaching>>+播放状态开始:702");
                break;
            case 701://缓存中
                EventBus.getDefault().post(new EventCCRecordMsg(701, null));
                Log.e("CCRecordPlayer", "ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnCaching>>+播放状态缓存中:702");
                break;
            case 702://缓存完毕
                EventBus.getDefault().post(new EventCCRecordMsg(702, null));
                Log.e("CCRecordPlayer", "ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnCaching>>+播放状态缓存完毕:702");
                break;
        }
        Log.e("CCRecordPlayer","ccrecord>>CCRePlayControl>>>onInfo>i:"+what+">>>i1:"+extra);
        return false;
    }
}
