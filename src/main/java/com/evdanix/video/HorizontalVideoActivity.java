/*
 * Plays one lecture video full-screen with the IJK player, using the course, lecture and progress
 * values from the launching Intent. initResources fills the fields that initView reads, so it must
 * run first. After a short delay, initView plays either a cached file or the URL list fetched from
 * VideoApi. A failed or empty fetch switches player_type and retries once, guarded by
 * haserrorchange. Watch progress is broadcast each time the activity pauses, and a connectivity
 * receiver pauses playback on non-Wi-Fi networks.
 */
package com.evdanix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.ijk.LandIjkVideoView;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@NBSInstrumented
public class HorizontalVideoActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    public void setContentLayout() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_horizontal);
        // context is read by getVideoUrl, playLetvAfterChange and savePosition, so it must be set
        // before any of them run.
        context = this;
    }

    private Context context;
    private String videoPath = "";
    private String courseName, chapterName;
    private LandIjkVideoView mVideoView;
    /**
     * watchProgress and lastMaxProgress are in seconds: watchProgress is multiplied by 1000 for
     * the player, and positions read back are divided by 1000. After the first failure,
     * player_type becomes 2 if it was 1 and 1 otherwise.
     */
    private int studentId, userId, classId, courseId, lectureId, int_id, videoType, watchProgress,
            lastMaxProgress, lastVideoLength, isFinish, isSitInOnLesson, player_type;
    /**
     * When true, videoPath is played directly and no URL request is made.
     */
    private boolean isCacheVideo = false;
    private InputMethodManager im;
    private List<VideoUrlBean> videoUrlList = new ArrayList<>();
    private String path;

    @Override
    public void initResources() {
        // The native IJK libraries must be loaded before any IjkMediaPlayer is created. The
        // profiling session started here is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy. The receiver pauses playback when the
        // active network is not Wi-Fi.
        registerReceiver(mReceiver, intentFilter);
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // An empty config value or "1" selects videoType 1, and any other value selects 2. The
        // result is sent with every URL request.
        String tesValue = OnlineConfigManager.getInstance().getConfigValue(this, "videoType");
        if (tesValue.isEmpty()) {
            videoType = 1;
        } else {
            if (tesValue.equals("1")) {
                videoType = 1;
            } else {
                videoType = 2;
            }
        }
        studentId = getIntent().getIntExtra("studentId", 0);
        userId = getIntent().getIntExtra("userId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        isSitInOnLesson = getIntent().getIntExtra("isSitInOnLesson", 0);
        courseName = getIntent().getStringExtra("courseName");
        chapterName = getIntent().getStringExtra("chapterName");
        lastVideoLength = getIntent().getIntExtra("lastVideoLength", 0);
        watchProgress = getIntent().getIntExtra("watchProgress", 0);
        lastMaxProgress = getIntent().getIntExtra("lastMaxProgress", 0);
        isFinish = getIntent().getIntExtra("isFinish", 0);
        // lectureId and player_type arrive as string extras, so they must be present and decimal,
        // or Integer.valueOf throws NumberFormatException.
        lectureId = Integer.valueOf(getIntent().getStringExtra("lectureId"));
        player_type = Integer.valueOf(getIntent().getStringExtra("player_type"));
        isCacheVideo = getIntent().getBooleanExtra("isCacheVideo", isCacheVideo);
        videoPath = getIntent().getStringExtra("videoPath");
    }

    /**
     * Has no message handling of its own. It only runs the delayed start from initView, and
     * onDestroy clears its queue so that Runnable cannot fire after teardown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void initView() {
        mVideoView = (LandIjkVideoView) findViewById(R.id.video_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int width = getScreenWidth();
        int height = getScreenHeight();
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        // Screens wider than 16:9 get a 16:9 box at full height, and others are filled edge to
        // edge. For 2340x1080 the ratio is about 2.17, which exceeds 1.78, so width = 1080*16/9 =
        // 1920 and height = 1080. For 1920x1200 (ratio 1.6) the view becomes 1920x1200.
        if ((width * 1.0 / height) > (16.0 / 9.0)) {
            layoutParams.width = (int) (height * 16 / 9);
            layoutParams.height = (int) (height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        mVideoView.setLayoutParams(layoutParams);
        mVideoView.setTitle(courseName);
        if (isCacheVideo) {
            mVideoView.setShowDis(false);
        }
        // The start is deferred 800 ms on the main thread. The resume point is converted from
        // seconds to milliseconds before any source is given, e.g. watchProgress 95 gives 95000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoView.setLastPosition(watchProgress * 1000);
                if (isCacheVideo)
                    mVideoView.setDataSource(videoPath);
                else {
                    getVideoUrl();
                }
            }
        }, 800);
    }

    @Override
    public void initOpration() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Becomes true once the first failure switches player_type. From then on a failure shows an
     * error instead of retrying, so at most one switch happens per activity.
     */
    private boolean haserrorchange = false;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void getVideoUrl() {
        // Without a network the request is skipped and nothing is shown to the user.
        if (NetworkUtils2.hasNetwork(context)) {
            // The request runs on an IO thread, is bound to the activity lifecycle, and delivers
            // results on the main thread so the view can be updated directly.
            VideoApi.getService(context).getVideoUrlList(courseId, lectureId, player_type, videoType).subscribeOn(Schedulers.io()).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModle<List<VideoUrlBean>>>() {
                @Override
                public void onNext(BaseModle<List<VideoUrlBean>> response) {
                    // State 0 with a non-empty list is the only success. An empty list or any
                    // other state takes the same path as a request error.
                    switch (response.getState()) {
                        case 0:
                            Log.e("horvideourl", "onnext");
                            videoUrlList = response.getResInfo();
                            mVideoView.setShowDis(true);
                            if (videoUrlList.size() > 0) {
                                mVideoView.setVideoUrlList(videoUrlList);
                            } else {
                                if (!haserrorchange) {
                                    errorChangeData();
                                } else {
                                    if (mVideoView != null) {
                                        mVideoView.showLoadError();
                                    }
                                }
                            }
                            break;
                        default:
                            if (!haserrorchange) {
                                errorChangeData();
                            } else {
                                if (mVideoView != null) {
                                    mVideoView.showLoadError();
                                }
                            }
                            break;
                    }
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    // Request errors go through the same switch-once-then-show-error path as a bad
                    // response.
                    Log.e("horvideourl", "视频播放接口失败:" + e.toString());
                    if (!haserrorchange) {
                        errorChangeData();
                    } else {
                        if (mVideoView != null) {
                            mVideoView.showLoadError();
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * On the first call it marks the switch as used, flips player_type (1 becomes 2, anything else
     * becomes 1) and reloads through playLetvAfterChange. Any later call only shows the play
     * error.
     */
    public void errorChangeData() {
        Log.e("horvideoplay", "errorchangedata");
        if (haserrorchange) {
            mVideoView.showPlayError();
        } else {
            haserrorchange = true;
            if (player_type == 1) {
                player_type = 2;
            } else {
                player_type = 1;
            }
            playLetvAfterChange();
        }
    }

    public void playLetvAfterChange() {
        Log.e("horvideoplay", "playLetvAfterChange");
        // The player is reset before a new source or URL list is given to it.
        mVideoView.resetPlayer();
        // With no path, the URL list is requested again using the switched player_type. With a
        // path, that file is played directly and setShowDis(false) is applied, as for cached
        // video.
        if (TextUtils.isEmpty(this.path)) {
            if (NetworkUtils2.hasNetwork(context))
                getVideoUrl();
            else {
                if (mVideoView != null) {
                    mVideoView.showLoadError();
                }
            }
        } else {
            Log.e("horvideoplay", this.path);
            mVideoView.setDataSource(this.path);
            mVideoView.setShowDis(false);
        }
    }

    /**
     * Repeats the URL request with the current player_type and videoType.
     */
    public void netAndPlay() {
        getVideoUrl();
    }

    //保存视频播放进度
    public void savePosition() {

        // Positions are sent in whole seconds, e.g. 95600 ms becomes 95.
        int index = mVideoView.getCurrentPosition() / 1000;
        Intent intent = new Intent();
        intent.setAction("com.evdanix.living.intent.courserecord");
        intent.putExtra("studentId", studentId);
        intent.putExtra("classId", classId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lastVideoLength", lastVideoLength);
        // lastMaxProgress only grows: with 120 stored, index 90 keeps 120 and index 150 raises it
        // to 150. Once isFinish is 1, it is replaced by the full duration in seconds.
        if (index >= lastMaxProgress) {
            lastMaxProgress = index;
        }
        //观看时间
        if (isFinish == 1) {
            lastMaxProgress = mVideoView.getDuration() / 1000;
        }
        intent.putExtra("lastMaxProgress", lastMaxProgress);
        intent.putExtra("watchProgress", index);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("userId", userId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("isSitInOnLesson", isSitInOnLesson);
        // Progress goes out as a broadcast with the courserecord action, and this class reads no
        // reply.
        context.sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resumeVideo();
        }
    }

    @Override
    protected void onPause() {
        // Playback is paused before savePosition so the reported position is where the video
        // stopped.
        if (mVideoView != null) {
            mVideoView.pause();
        }
        savePosition();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Queued Runnables are removed first so the delayed start cannot touch the released
        // player.
        handler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        mVideoView.release(true);
        IjkMediaPlayer.native_profileEnd();
        if (mVideoView != null) {
            mVideoView.destroyVideo();
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * 网络变化时，移动网络下暂停播放
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e("HorizontalVideoActivity", "网络状态已经改变");
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    Log.e("HorizontalVideoActivity", "当前网络名称：" + name);
                    if (!"WIFI".equals(name)) {
                        //移动网络，判断是否允许播放视频
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                            if (mVideoView != null) {
                                mVideoView.showMobileNetTip();
                            }
                        } else {
                            ToastUtils.showToast(HorizontalVideoActivity.this.getBaseContext(), getString(R.string.allow234_warn4), 1);
                        }
                    }
                }
            }
        }
    };

    /**
     * Setting 1 makes the next savePosition report the full duration as lastMaxProgress.
     */
    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This and the following lifecycle overrides only report to the NBS monitoring agent and
        // then call the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
