/*
 * Plays a downloaded replay from local files. It owns one IjkMediaPlayer, a TextureView for video
 * and a DocView for slides, and hands the player, the slides and the unzip directory of the given
 * file to the shared DWLiveLocalReplay. The constructor builds the views and wires the listeners.
 * initLocalReplay then sets the replay parameters, and the replay starts once the texture's
 * surface becomes available. Progress goes out over EventBus: a type 2 message on prepare, a type
 * 3 message every second while playing, and a finish message on completion. destroy tears
 * everything down, and after it this object cannot play again.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord.ccofflineplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCOfflineMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordFinishMsg;
import com.evdanix.living_sdk.living.ui.record.ccrecord.CCRePlayListener;
import com.evdanix.living_sdk.living.ui.record.ccrecord.DownloadUtil;
import com.evdanix.living_sdk.living.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CCOfflineControl implements TextureView.SurfaceTextureListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    private Context context;
    private TextureView mPlayerContainer;
    private IjkMediaPlayer player;
    private DWLiveLocalReplay dwLiveLocalReplay;
    private DocView cc_docView;

    /**
     * When true, onSurfaceTextureAvailable neither attaches the surface nor starts the replay;
     * only its initial false value is set here.
     */
    boolean isOnResumeStart = false;
    Surface surface;
    DuiaPlayerInterface.IPlayerComponentInterface plyerNative;
    private WindowManager wm;
    private boolean isPlaying = true;
    private Boolean isEnd = false;

    // message 1: pause the player when it should not be playing
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!isPlaying) {
                        pause();
                        break;
                    }
            }

        }
    };

    /**
     * initView must run before initPlayer, because initPlayer registers this object as the
     * listener of the TextureView that initView creates.
     */
    public CCOfflineControl(Context context, DuiaPlayerInterface.IPlayerComponentInterface plyerNative) {
        this.plyerNative = plyerNative;
        this.context = context;
        initView();
        initPlayer();
    }

    public Context getContext() {
        return context;
    }

    public TextureView getPlayerContainer() {
        return mPlayerContainer;
    }

    public DocView getdocView() {
        return cc_docView;
    }

    /**
     * Inflates two wrapper layouts with no parent and keeps only the TextureView and the DocView
     * from them; the wrappers themselves are dropped.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout player_container = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccoffline, null);
        mPlayerContainer = (TextureView) player_container.findViewById(R.id.pc_live_play);

        LinearLayout docLayout = (LinearLayout) inflater.inflate(R.layout.duia_living_layout_ccppt, null);
        cc_docView = (DocView) docLayout.findViewById(R.id.cc_docView);
        // FIT_XY stretches the slide image to fill the DocView; CCOfflinePlayer.windowP2L switches
        // it to CENTER_CROP in landscape.
        if (cc_docView.getImageView() != null)
            cc_docView.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Android will not add a view that already has a parent to another layout, so both views
        // are detached here so that CCOfflinePlayer can place them in its own containers.
        player_container.removeAllViews();
        docLayout.removeAllViews();

    }

    public IjkMediaPlayer getPlayer() {
        return player;
    }

    private void initPlayer() {
        mPlayerContainer.setSurfaceTextureListener(this);
        // This single player instance lasts as long as the controller and is released only in
        // destroy.
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);

        dwLiveLocalReplay = DWLiveLocalReplay.getInstance();
    }

    public TextureView getmPlayerContainer() {
        return mPlayerContainer;
    }


    /**
     * 初始化播放器
     */
    public void initLocalReplay(String path) {
        File file = null;
        if (path != null) {
            file = new File(path);
        } else {
            ((Activity) context).finish();
            return;
        }
        if (player != null && player.isPlaying())
            player.stop();
        dwLiveLocalReplay.setReplayParams(new CCRePlayListener().getDWLiveLocalReplayListener(new CCRePlayListener.CCStartPlayCallBack() {
            @Override
            public void onInitFinished() {

                // The progress timer starts here and again in onPrepared; startTimerTask cancels
                // any earlier task first, so only one periodic task is ever live.
                startTimerTask();
            }

            @Override
            public void onPageInfoList(ArrayList<ReplayPageInfo> replayPageInfoList) {
                // Page list for the slides, posted as an EventCCRecordDGMsg of type 7.
                EventBus.getDefault().post(new EventCCRecordDGMsg(7, replayPageInfoList));
            }

            @Override
            public void playFaile() {
                // The replay's exception comes on the SDK's thread, so the toast goes to the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "回放生成中", Toast.LENGTH_SHORT).show();
                        if ((Activity) context != null)
                            ((Activity) context).finish();
                    }
                });

            }

            @Override
            public void zmgx() {
                // Acts only when the template's pdf-view value, passed through
                // StringUtils.subStrNull, is anything other than "1". The owner is then told, on
                // the UI thread, to give the main container to the video.
                if (dwLiveLocalReplay != null && dwLiveLocalReplay.getTemplateInfo() != null &&
                        !StringUtils.subStrNull(dwLiveLocalReplay.getTemplateInfo().getPdfView()).equals("1")) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            plyerNative.zmgx(true);
                        }
                    });

                }
            }
        }), player, cc_docView, DownloadUtil.getUnzipDir(file));
    }

    /**
     * Runs only when the player reports it can play, and calls start after the seek, so a seek
     * also resumes a paused player.
     */
    public void seekto(int progress) {
        if (player != null && player.isPlayable()) {
            player.seekTo(progress);
            player.start();
        }
    }

    /**
     * The isPlaying guard makes a call on an idle or stopped player do nothing.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }


    Timer timer = new Timer();
    TimerTask timerTask;

    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * The timer task and the Timer are cancelled first so that the background task stops polling
     * the player before the player is released. A cancelled java.util.Timer refuses new tasks, so
     * startTimerTask cannot be used after this.
     */
    protected void destroy() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer.cancel();
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }

        mHandler.removeCallbacksAndMessages(null);
        dwLiveLocalReplay.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void resume() {
        // getCurrentPosition returns a long in milliseconds, which is turned into an int by way of
        // a string. seekto then seeks to that same point and calls start, so the effect is to
        // resume in place.
        seekto(Integer.parseInt("" + player.getCurrentPosition()));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        if (!isOnResumeStart) {
            if (player.isPlaying())
                player.setSurface(this.surface);
            else
                dwLiveLocalReplay.start(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the Surface wrapper made in onSurfaceTextureAvailable. Returning true lets the
        // TextureView release its SurfaceTexture too.
        if (this.surface != null)
            this.surface.release();
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.e("CCOfflineControl", "CCOfflineControl:onPrepared:");
        // The type 2 message carries the player itself, so subscribers can read its duration and
        // position.
        EventBus.getDefault().post(new EventCCOfflineMsg(2, player));
        startTimerTask();
    }

    private void startTimerTask() {
        stopTimerTask();
        // Runs on the Timer's own thread, not the UI thread. A type 3 message is posted only while
        // the player is playing, so a paused player sends nothing.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (player != null && player.isPlaying()) {
                    EventBus.getDefault().post(new EventCCOfflineMsg(3, player));
                }
            }
        };
        // No initial delay, then one run every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Returning false marks every info event as unhandled.
        return false;
    }


    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.e("CCOfflineControl", "CCOfflineControl:onCompletion:" + mp.getVideoSarNum());
        // Posted with -1 as its second value.
        EventBus.getDefault().post(new EventCCRecordFinishMsg(mp, -1));
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // A 0 width or height is skipped. Otherwise CCUtils works out the TextureView's layout
        // from the window manager and the player's video size.
        if (width == 0 || height == 0) {
            return;
        }
        mPlayerContainer.setLayoutParams(new CCUtils(context).getVideoSizeParams(wm, player));
    }


}
