package com.evdanix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.tongji.helper.TongjiHelper;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.video.base.PageView;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.ConsultBean;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.bean.ReloadVideo;
import com.evdanix.video.bean.ShareInfo;
import com.evdanix.video.bean.TimestampBean;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.bean.VideoUrlBean;
import com.evdanix.video.cache.ACache2;
import com.evdanix.video.cache.NewCacheActivity;
import com.evdanix.video.callback.DownloadCallback;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.core.SafeHandler;
import com.evdanix.video.core.VideoApi;
import com.evdanix.video.db.CourseDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.PlayRecordDao;
import com.evdanix.video.db.UploadDao;
import com.evdanix.video.db.UserVideoInfoDao2;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.db.VideoSendQuesDao;
import com.evdanix.video.download.DownloadInfo;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.download.DownloadService;
import com.evdanix.video.ijk.MyIjkVideoView;
import com.evdanix.video.pager.AnswerQuestionPager;
import com.evdanix.video.pager.LecturePager;
import com.evdanix.video.pager.VideoPager;
import com.evdanix.video.utils.AppTypeHelper2;
import com.evdanix.video.utils.DownloadPathUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.ImageLoader;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.SpUtil;
import com.evdanix.video.utils.StorageUtils;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.utils.UploadServiceManager;
import com.evdanix.video.utils.UploadTaskManager;
import com.evdanix.video.videoplay.FunctionFragment;
import com.evdanix.video.view.DownloadPopWindow;
import com.evdanix.video.view.Pop_complain;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@NBSInstrumented
public class VideoPlayActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Points at the instance that last ran setContentLayout. getActivity returns it, and many
     * calls below pass it as the Context for preferences, DAOs and API clients. Nothing clears it,
     * so it stays set after this activity is destroyed until another instance replaces it.
     */
    private static VideoPlayActivity context;

    /**
     * Message code for serverHandler. The download-record check thread in initDownloadInterface
     * sends it when it finishes, so the videoPager refresh is done by the handler rather than on
     * that background thread.
     */
    private static final int GUAGONG = 4;
    /**
     * Response states compared against BaseModle.getState(); getCourseConfigs also treats state 1
     * the same way as a server exception.
     */
    private static final int RESULT_STATE_OK = 0;
    private static final int RESULT_STATE_SERVER_EXCEPTION = -1;

    /**
     * Loaded once in initAnimation. The right-in and right-out pair slide listView_fullscreen in
     * and out, and the alpha-show one fades in the first-use hint over the list button.
     */
    Animation animation_alpha_hide;
    Animation animation_alpha_show;
    Animation animation_right_in;
    Animation animation_right_out;

    public AnswerQuestionPager answerQuestionPager;
    public int chapterId;//章节Id
    public String chapterName;//课程名字
    public String chapterRank;
    private RecyclerView cn_view;
    /**
     * Cumulative row counts per chapter, built in initResources. For chapter i it adds i + 1 plus
     * all lectures counted so far, so chapters of 3 and 2 lectures give [4, 7]. These match the
     * running size of lecturesList once each chapter's duplicated first lecture is counted.
     */
    private List<Integer> countList;
    public Video.Course course;
    public int courseId;//课程id
    public String coursepicurl;//封面url
    public int diccodeId;
    public String diccodeName;
    private DownLoadCourseDao downLoadCourseDao;
    public DownLoadVideoDao downLoadVideoDao;
    private DownloadManager downloadManager;
    private DownloadPopWindow download_PopWindow;
    InputMethodManager im;
    /**
     * Numeric id of the lecture being shown. video_Id is set to String.valueOf(int_id) wherever
     * int_id changes. A value of 0 means no lecture was chosen yet, which makes initResources load
     * the course list and pick the first lecture.
     */
    public int int_id; //视频id int
    public ImageView iv_videobar_show_first;
    private ImageView iv_videolistnonet;
    public Video.Lecture lecture;
    public LecturePager lecturePager;
    /**
     * Index passed to lecturePager.setPosition, and the fallback row for playVipVideo.
     */
    public int lecture_Position;
    public ListView listView_fullscreen;
    private LinearLayout ll_bottom;
    /**
     * Disk cache opened in setContentLayout under files/MyACache. It holds the per-SKU config
     * lists, the "reloadlist" stall records and the "ShareInfo" JSON.
     */
    private ACache2 mACache;
    private Context mAppContext;
    /**
     * This timer and its task are cancelled and cleared in onDestroy.
     */
    private Timer mForceShareTimer;
    private FunctionFragment mFunctionFragment;
    private OrientationEventListener mOrientationListener;
    private TimerTask mShowForceShareTask;
    public MyIjkVideoView mVideoView;
    private ContentPagerAdapter pagerAdapter;
    public String path;     //视频path
    public Pop_complain pop_complain;
    private ContentNavigatorAdapter rcyAdapter;
    /**
     * Lectures that have already stalled, read from the "reloadlist" cache in onResume and
     * appended by saveReload. reloadChangeData checks it so a listed lecture does not switch lines
     * again.
     */
    private List<ReloadVideo> reloadVideoList;
    private RelativeLayout rl_ad;
    private RelativeLayout rl_adclose;
    private RelativeLayout rl_all;
    int screenHeight;
    private SimpleDraweeView sd_ad;
    private RelativeLayout show_liebiao;
    public int sku;
    /**
     * Timestamp set in setContentLayout; onDestroy reports the elapsed time as the video_watchtime
     * event value.
     */
    private long umengWatchVideoTime;
    public UploadTaskManager uploadManager;
    public UserVideoInfo userVideoInfo;
    private List<Video.Chapters> videoList;
    public VideoListDao videoListDao;
    public String videoName;//视频名字
    public VideoPager videoPager;
    public VideoPinnerAdapter videoPinnerAdapter;
    public VideoSendQuesDao videoSendQuesDao;
    private int videoType;
    public String video_Id; //视频id
    public long video_position;//视频播放的位置
    private ViewPager viewPager;
    public boolean hasExtSDCard = false;// 是否有外置内存卡
    /**
     * Local file to play next, filled from the intent or from the download DAO. playDuiaVideo
     * clears it once it is copied into path, so a later call checks the DAO again.
     */
    public String realPath = "";// 真实地址
    private List<PageView> lists = new ArrayList<>();
    private int where_item = 1;
    public List<Video.Lecture> lecturesList = new ArrayList<>();
    private int studyNum = 0;// 听课人数
    /**
     * False while a downloaded file is playing and true for streamed playback; only playDuiaVideo
     * sets it.
     */
    boolean isCheckDownloadState = true;
    public boolean isLockScreen = false;//是否锁屏
    /**
     * isClickFullScreen marks a rotation started by the user's fullscreen button. mClickLand and
     * mClickPort let the orientation listener clear that mark once the device is physically turned
     * to match, instead of forcing the orientation back.
     */
    public boolean isClickFullScreen = false;
    public boolean mClickLand = true;
    public boolean mClickPort = true;
    /**
     * True in landscape and false in portrait, set by onConfigurationChanged and the orientation
     * listener. onBackPressed reads it to decide whether back should leave fullscreen.
     */
    public Boolean is_fullScreen = false;
    /**
     * Ids passed to playDuiaVideo during this activity. onBackPressed sets a result only when at
     * least two different lectures were played.
     */
    private HashSet<Integer> videoset = new HashSet<>();
    private List<UploadBean> uploadBeanList = new ArrayList<>();
    /**
     * Start of the current viewing stretch, reset in onResume. savePlayVideoTime adds the stretch
     * to playvideotime and stores the total with the date, so initResources can drop it on a new
     * day.
     */
    public long playvideotimeBegin = 0L;
    private long playvideotime = 0L;
    /**
     * True when the activity opened without a lecture id. getDataByNet then selects
     * videoPager.currentIndex once data arrives, and playVideo clears the flag.
     */
    private boolean isFirstWatch = false;
    /**
     * Set when the keyboard opened under the complaint dialog. The layout listener moves the
     * dialog back and resumes playback only after this was set.
     */
    private boolean isShowComplain = false;
    /**
     * Current stream line, 1 or 2. playVideo resets it to defaultres from online config.
     * errorChangeData and reloadChangeData flip it before playLetvAfterChange refetches URLs.
     */
    private int videoline = 0;
    private int defaultres = 1;
    /**
     * Each flag allows one line switch. Once either is set, further errors show the error state
     * and the complaint dialog until resetChangedata clears both.
     */
    private boolean hasreloadchange = false;
    private boolean haserrorchange = false;
    /**
     * Lets onResume skip onResumeCheck on the first resume after creation.
     */
    private boolean isFirstResume = true;
    /**
     * Set by onNewIntent so that playIfonNewIntent starts the new lecture once and then clears it.
     */
    private boolean onNewIntent = false;
    /**
     * Time of the last accepted ad click, used for the two-second debounce in onClick.
     */
    private long clickTime = 0L;

    /**
     * Runs delayed UI work, such as the 500 ms play start, hiding the fullscreen list and the
     * first-use hint, and handles GUAGONG refresh messages.
     */
    private Handler serverHandler = new SafeHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GUAGONG:
                    if (videoPager != null) {
                        videoPager.refresh();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set by playNextVideo when the chapter ends, to the index of the last row.
     */
    public int videoIndex = 0;
    /**
     * Filled by getCourseConfigs according to entity type: type 1 goes to listContent (the tabs),
     * 2 to listFunction, 3 to listAdconsult and 4 to listAd. Each list is sorted by orderNum and
     * cached per SKU.
     */
    private List<NavigatEntity> listContent = new ArrayList<>();
    private List<NavigatEntity> listFunction = new ArrayList<>();
    private List<NavigatEntity> listAdconsult = new ArrayList<>();
    private List<NavigatEntity> listAd = new ArrayList<>();

    // 下载弹框中的点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The close button goes through showDownloadPopWindow, which dismisses the popup when
            // it is showing and shows it otherwise.
            if (view.getId() == R.id.pop_close_fl) {
                showDownloadPopWindow();
            } else if (view.getId() == R.id.po_down_hcgl) {
                // Dismissed first so the popup does not stay over the player while the cache
                // screen is open.
                if (download_PopWindow.isShowing()) {
                    download_PopWindow.dismiss();
                }
                Intent intent = new Intent(VideoPlayActivity.this, NewCacheActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.pop_down_choosepath_tv) {
                if (hasExtSDCard) {
                    showChooseDialog();
                } else {
                    ToastUtils.show(VideoPlayActivity.this, "您的手机缺少外置SD卡,无法选择!", Toast.LENGTH_SHORT);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    // 软键盘弹出/收起时调整吐槽弹框位置并暂停/继续播放
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Compares the visible frame's bottom edge with screenHeight, which initView captures
            // once. With screenHeight 1920 and the keyboard raising r.bottom to 1200, the gap of
            // 720 takes the second branch: the dialog moves to the top and playback pauses. When
            // r.bottom returns near 1920, the gap is at most 130, so the dialog goes back to the
            // bottom and playback resumes.
            if (pop_complain != null && pop_complain.getDialog() != null) {
                Rect r = new Rect();
                rl_all.getWindowVisibleDisplayFrame(r);
                if (pop_complain != null && pop_complain.getDialog().isShowing()
                        && screenHeight - r.bottom <= 130 && isShowComplain) {
                    isShowComplain = false;
                    pop_complain.setGravity(Gravity.BOTTOM);
                    if (mVideoView != null && !mVideoView.isPlaying()) {
                        Log.e("videostart", "onGlobalLayoutListener");
                        mVideoView.start();
                    }
                } else if (pop_complain != null && pop_complain.getDialog().isShowing()
                        && r.bottom < screenHeight) {
                    isShowComplain = true;
                    pop_complain.setGravity(Gravity.TOP);
                    if (mVideoView != null && mVideoView.isPlaying()) {
                        Log.e("videopause", "onGlobalLayoutListener");
                        mVideoView.pause();
                    }
                }
            }
        }
    };

    /**
     * Path chooser popup. showChooseDialog creates a new one on each call, and onBackPressed and
     * the home receiver dismiss it.
     */
    public PopupWindow popChooseDialog = null;

    // 网络状态变化监听
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to connectivity changes. A connection whose type name is not "WIFI" is
            // handled as a non-Wi-Fi network here.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e("VideoPlayActivity", "网络状态已经改变");
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    Log.e("VideoPlayActivity", "当前网络名称：" + name);
                    if (!"WIFI".equals(name)) {
                        // A download state of "true" means the lecture's file is fully on the
                        // device, so playback needs no network and is left alone.
                        String downloadState = downLoadVideoDao.getDownloadState(int_id);
                        // Pauses only when all of these hold: the user has not chosen to keep
                        // going ("runoffgoon", reset to false in each setContentLayout), the
                        // Wi-Fi-only preference "wifisee" is on (true by default), and the player
                        // is running. Otherwise a lecture that is not downloaded only gets a
                        // warning toast.
                        if (!SpUtil.get(context, "runoffgoon", false) && SpUtil.get(context, "wifisee", true)
                                && !downloadState.equals("true") && mVideoView.isPlaying()) {
                            Log.e("videopause", "网络切换");
                            mVideoView.pause();
                            // Remembers the row so playback can resume there later; onDestroy
                            // resets this preference to 0.
                            SpUtil.put(context, "playOtherPosition", videoPager.currentIndex);
                            if (mVideoView != null) {
                                mVideoView.showNetChangeTip();
                            }
                        } else if (!downloadState.equals("true")) {
                            ToastUtils.show(getBaseContext(), getString(R.string.allow234_warn4), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        }
    };

    public PopupWindow popVipCourseDialog = null;

    // 按下Home键时关闭弹框
    BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYSTEM_REASON = "reason";
        final String SYSTEM_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_RECENT_APPS = "recentapps";
        final String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null && reason.equals(SYSTEM_HOME_KEY)) {
                    if (pop_complain != null) {
                        pop_complain.hideComplain();
                    }
                    if (popChooseDialog != null) {
                        popChooseDialog.dismiss();
                    }
                }
            }
        }
    };

    private List<VideoUrlBean> videoUrlList = new ArrayList<>();
    /**
     * Set true when the window gains focus and false in onDestroy; losing focus does not reset it.
     */
    public boolean isInitPopLocation = false;

    /**
     * Builds and enables an OrientationEventListener that requests a sensor orientation when the
     * device is turned, unless the screen is locked or system auto-rotate is off. Angles 0–60, 300
     * and above, and 150–210 count as portrait; 61–149 and 211–299 count as landscape. The
     * listener reports -1 when the device is nearly flat, which falls in neither band and is
     * ignored.
     */
    private void startOrientationListener() {
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                if (!isLockScreen) {
                    try {
                        // A value of 0 means auto-rotate is off, so the sensor does not override
                        // the user's setting. If the setting is missing, the exception is printed
                        // and rotation is handled as if it were on.
                        int isDirect = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                        if (isDirect == 0) {
                            return;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }

                    // 竖直方向
                    if ((rotation >= 0 && rotation <= 60) || rotation >= 300 || (rotation >= 150 && rotation <= 210)) {
                        // After a button-driven switch, the listener only clears the click mark
                        // once the device is physically upright, rather than forcing portrait
                        // back.
                        if (isClickFullScreen) {
                            if (!is_fullScreen || (is_fullScreen && mClickLand)) {
                                mClickPort = true;
                                isClickFullScreen = false;
                                is_fullScreen = false;
                            }
                        } else {
                            // With no pending click, turning the device upright while in
                            // fullscreen returns to portrait.
                            if (is_fullScreen) {
                                Log.e("videoconfig", "por");
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            }
                        }

                    }
                    // 水平方向
                    else if (((rotation > 60 && rotation < 150) || (rotation > 210 && rotation < 300))
                            && (download_PopWindow == null || !download_PopWindow.isShowing()) &&
                            (pop_complain == null || !pop_complain.getShowsDialog())) {
                        // The landscape branch is skipped while the download popup is showing or
                        // the complaint fragment's getShowsDialog() is true, so those dialogs are
                        // not rotated away under the user.
                        if (isClickFullScreen) {
                            if (is_fullScreen || mClickPort) {
                                mClickLand = true;
                                isClickFullScreen = false;
                                is_fullScreen = true;
                            }
                        } else {
                            // Turning the device sideways from portrait goes fullscreen through a
                            // sensor-landscape request; onConfigurationChanged then lays out the
                            // views.
                            if (!is_fullScreen) {
                                Log.e("videoconfig", "lan");
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * Called from unregisterReceivers in onDestroy; the null check covers a listener that was
     * never started.
     */
    private void cancleOrientationListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /***
     * 监听系统配置发生变化,此处只做全屏切换用
     ***/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sizes the player for the new orientation. In portrait it spans the screen width at 16:9,
        // so a 1080-pixel width gives a height of 607. In landscape a screen wider than 16:9 gets
        // pillarboxed: at 2340 × 1080 the ratio 2.17 exceeds 1.78, so the player becomes 1920 ×
        // 1080. A 1920 × 1080 screen is exactly 16:9, fails the strict test and is filled
        // completely. The side list takes three sevenths of the width, 1002 pixels for 2340.
        super.onConfigurationChanged(newConfig);
        // 如果锁屏，不处理
        if (!isLockScreen) {
            // 竖屏幕
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                is_fullScreen = false; // 不是全屏
                ViewGroup.LayoutParams videoLayoutParams = mVideoView.getLayoutParams(); // 获取播放界面高度
                videoLayoutParams.width = getScreenWidth();
                videoLayoutParams.height = (int) (getScreenWidth() * 9 / 16f); // 设置播放界面高度
                mVideoView.setLayoutParams(videoLayoutParams);
                isLockScreen = false;
                // Leaving fullscreen hides the side list and shows the portrait bottom area in
                // place of the list toggle.
                if (listView_fullscreen.getVisibility() == View.VISIBLE) {
                    listView_fullscreen.setVisibility(View.GONE);
                    listView_fullscreen.startAnimation(animation_right_out);
                }
                ll_bottom.setVisibility(View.VISIBLE);
                show_liebiao.setVisibility(View.GONE);
                if (userVideoInfo != null && (!userVideoInfo.isVipUser() && !userVideoInfo.isDeleteXiaoNeng())) {
                }
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
                int videoWidth = getScreenWidth();
                int videoHeight = getScreenHeight();
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams(); // 获取播放界面高度
                // 横屏的时候，视频必定是16:9，计算高度
                if (videoWidth * 1.0 / videoHeight > 16.0 / 9) { // 当前是长屏
                    layoutParams.width = videoHeight * 16 / 9;
                    layoutParams.height = videoHeight;
                } else {
                    layoutParams.width = videoWidth;
                    layoutParams.height = videoHeight;
                }
                mVideoView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = listView_fullscreen.getLayoutParams();

                layoutParams1.width = videoWidth * 3 / 7;
                listView_fullscreen.setLayoutParams(layoutParams1);
                ll_bottom.setVisibility(View.GONE);
                is_fullScreen = true;
                show_liebiao.setVisibility(View.VISIBLE);
                // Hides any open keyboard in fullscreen. Exceptions are swallowed so a failure
                // here does not stop the layout change.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                }
            }
            // The player view receives the configuration last, after its layout params are set.
            if (mVideoView != null) {
                mVideoView.onConfigurationChanged(newConfig);
            }
        }

    }

    /**
     * Steps to the next lecture after one finishes, finding the current one in videoPager.videos
     * by id. On the last row, or on the second-to-last when the last row repeats the same id, it
     * stops with an end-of-chapter toast and saves watch time. In chapter mode it skips header
     * rows listed in videoPager.chapterPositions: with positions [0, 4] and current row 3, the
     * entry 4 equals i + 1, so row 5 is selected. Otherwise it selects i + 1.
     */
    public void playNextVideo() {
        Log.e("videoplay", "playNextVideo");
        for (int i = 0; i < videoPager.videos.size(); i++) {
            if (video_Id.equals(String.valueOf(videoPager.videos.get(i).id))) { // 当前选的视频
                if (i == videoPager.videos.size() - 1) {// 如果已经是最后一个视频了
                    videoIndex = i;
                    ToastUtils.show(this, "本章视频结束!", Toast.LENGTH_SHORT);
                    videoPager.saveWatchTime(mVideoView.getWatchTime());
                    videoPager.refresh();
                } else if (videoPager.videos.size() > 1 && (i < (videoPager.videos.size() - 1)) && (i == videoPager.videos.size() - 2)
                        && videoPager.videos.get(i).id == videoPager.videos.get(i + 1).id) {
                    // A trailing duplicate of the current id counts as the chapter end, and
                    // videoIndex points at that duplicate.
                    videoIndex = i + 1;
                    ToastUtils.show(this, "本章视频结束!", Toast.LENGTH_SHORT);
                    videoPager.saveWatchTime(mVideoView.getWatchTime());
                    videoPager.refresh();
                } else {
                    if (userVideoInfo.isShowChapterName()) {// 选课
                        for (int k = 0; k < videoPager.chapterPositions.size(); k++) {
                            // Entries are checked in list order and the first match wins. A header
                            // at position 2 while on row 0 or 1 jumps three rows ahead. A header
                            // at i or i + 1, or being on row 0, jumps two rows.
                            if (videoPager.chapterPositions.get(k) == 2 && i < 2) {
                                videoPager.selectIndex(i + 3);
                                return;
                            } else if (videoPager.chapterPositions.get(k) == i + 1 || videoPager.chapterPositions.get(k) == i
                                    || i == 0) {
                                videoPager.selectIndex(i + 2);
                                return;
                            }
                        }
                        videoPager.selectIndex(i + 1);
                    } else {// 非选课
                        videoPager.selectIndex(i + 1);
                    }
                }
                break;
            }
        }
    }

    /**
     * 设置布局
     */
    @Override
    public void setContentLayout() {
        // Does the window and cache setup that initResources depends on. It sets the layout, keeps
        // the screen on, stores the static instance, opens the download manager and ACache2, and
        // resets the two per-session play preferences. When no external SD card is found, it
        // starts a background pass that deletes download tasks whose save path contains "sdcard".
        Log.e("kjbvideo", "setContentLayout");

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videoplay);
        // Must run before the SpUtil calls below, because they pass the static context.
        context = this;
        mAppContext = getApplicationContext();
        downloadManager = DownloadService.getManager(mAppContext);
        mACache = ACache2.open(new File(getFilesDir(), "MyACache"), 50 * 1000 * 1000, Integer.MAX_VALUE);
        SpUtil.put(VideoPlayActivity.context, "runoffgoon",false);// 是否选择一直播放
        SpUtil.put(VideoPlayActivity.context, "isgoonvideo", false);
        umengWatchVideoTime = System.currentTimeMillis();// 用来统计友盟的时间
        // 获取是否有外置内存卡
        hasExtSDCard = StorageUtils.hasExternalSdCard(this);
        // The observable emits one item and is bound to the activity lifecycle. observeOn moves
        // the DownloadManager scan and deletions off the main thread.
        if (!hasExtSDCard) {
            // 没有外置内存卡时删除保存在sdcard上的下载任务
            Observable
                    .create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                            e.onNext("1");
                        }
                    })
                    .compose(VideoPlayActivity.this.<String>bindToLifecycle())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(Object value) {
                            if (downloadManager.getCount() > 0) {
                                List<DownloadInfo> downLoadVideos = downloadManager.getList();
                                if (downLoadVideos != null && downLoadVideos.size() > 0) {
                                    try {
                                        for (DownloadInfo temp : downLoadVideos) {
                                            String path = temp.getFileSavePath();
                                            // A download path containing "sdcard" is treated as
                                            // removable storage here. The try wraps the whole
                                            // loop, so an exception stops the scan and the
                                            // remaining tasks are left as they are.
                                            if (path.contains("sdcard")) {
                                                downloadManager.delete(temp);
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * 初始化数据
     */

    @Override
    public void initResources() {
        // Decides which lecture to show, restores stats, registers receivers and loads local
        // course data. It relies on initDB setting userVideoInfo and the DAOs before the intent
        // branch reads them. An intent with "fromapp" carries the lecture directly; otherwise the
        // course, lecture and SKU ids come from the data URI. A lecture id of 0 triggers a network
        // load that picks the first lecture. Any other id loads course, chapter and lecture lists
        // from the DAOs on a new thread, then refreshes from the network without changing the
        // selection.
        Log.e("kjbvideo", "initResources");
        //启动性能测试
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // 每天清理一次卡顿记录
        long lastClearTime = SpUtil.get(context, "lastcleartime", 0l);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClearTime > 24 * 60 * 60 * 1000L) {
            SpUtil.put(context, "lastcleartime", currentTime);
            mACache.remove("reloadlist");
        }

        // Sets defaultres and videoType before any play call uses them.
        initOnlineConfigParm();
        //输入法管理者
        im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        initDB();
        Intent intent = getIntent();

        //来自App
        if (intent.getBooleanExtra("fromapp", false)) {
            videoName = intent.getStringExtra("videoName");
            int_id = intent.getIntExtra("id", 0);
            chapterId = intent.getIntExtra("chapterId", 0);
            chapterRank = intent.getStringExtra("chapterRank");
            diccodeName = intent.getStringExtra("diccodeName");
            video_position = intent.getLongExtra("play_progress", 0);
            realPath = intent.getStringExtra("cacheVideoPlayPath");
            if (realPath == null) {
                realPath = "";
            }
            // Resumes five seconds early: a stored 65,000 ms resumes at 60,000, while any value up
            // to 5,000 ms is kept as it is.
            if (video_position > 5000) {
                video_position = video_position - 5000;
            }
            video_Id = String.valueOf(int_id);

            // In this branch the course, dictionary code and SKU come from the stored user info
            // rather than from the intent.
            diccodeId = userVideoInfo.getDicCodeId();
            courseId = userVideoInfo.getCourseId();
            sku = userVideoInfo.getSkuId();
        } else {
            // Takes the values after the first three '=' signs, each cut at the next '&'. A URI
            // ending "?a=12&b=34&c=5" gives course 12, lecture 34 and SKU 5, so parameter order
            // matters, and a non-numeric value throws NumberFormatException.
            String uri = getIntent().getData().toString();
            String[] strs = uri.split("=");
            String[] strs1 = strs[1].split("&");
            String[] strs2 = strs[2].split("&");
            String[] strs3 = strs[3].split("&");
            String strCourseId = strs1[0];
            String strlectureId = strs2[0];
            String strSkuId = strs3[0];
            int_id = Integer.valueOf(strlectureId);
            courseId = Integer.valueOf(strCourseId);
            sku = Integer.valueOf(strSkuId);
            video_Id = String.valueOf(int_id);
        }

        // 开启上传视频进度
        if (userVideoInfo != null && userVideoInfo.getUserId() > 0) {
            // Progress upload needs a signed-in user id above 0.
            uploadManager.start(userVideoInfo.getUserId());
        }

        try {
            // Restores today's accumulated play time; on a new day playvideotime stays 0.
            if (NetworkUtils2.isToday(SpUtil.get(context, "playvideoDate", 0l))) {
                playvideotime = SpUtil.get(context, "playVideoTime", 0l);
            }
        } catch (Exception e) {
            Log.e("videoPlayActivity", "time IsToday:" + e.toString());
        }

        // Both receivers are unregistered in unregisterReceivers during onDestroy.
        IntentFilter filter = new IntentFilter();// 使用addAction()添加监听的Action
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        VideoPlayActivity.this.registerReceiver(mReceiver, filter); // 注册监听
        IntentFilter homefilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        VideoPlayActivity.this.registerReceiver(homeReceiver, homefilter); // 注册监听

        if (int_id == 0) {
            isFirstWatch = true;
            getDataByNet(false);
        } else {

            Observable
                    .create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                            e.onNext("1");
                        }
                    })
                    .compose(VideoPlayActivity.this.<String>bindToLifecycle())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(@NonNull Object s) throws Exception {

                            // A courseId of -1 means the course is looked up by dictionary code
                            // instead.
                            if (courseId != -1) {
                                course = CourseDao.getInstance().getCourseById(VideoPlayActivity.this, courseId);
                            } else {
                                course = CourseDao.getInstance().getCourseByDicCode(VideoPlayActivity.this, diccodeId);
                            }

                            if (videoListDao.getChapterByLecture(VideoPlayActivity.this, int_id) != null) {
                                chapterName = videoListDao.getChapterByLecture(VideoPlayActivity.this, int_id).getChapterName();
                            } else {
                                chapterName = "";
                            }

                            if (course != null) {
                                coursepicurl = course.getCoverUrl();
                            }

                            // In chapter mode, lecturesList gets the first lecture of each
                            // non-empty chapter twice: once for the chapter's header row and again
                            // with the rest. Chapters [a, b, c] and [d, e] give [a, a, b, c, d, d,
                            // e], whose running sizes 4 and 7 match countList.
                            if (userVideoInfo.isShowChapterName()) {
                                videoList = VideoListDao.getInstance().getVideo(VideoPlayActivity.this, userVideoInfo).getChapters();
                                if (videoList == null) {
                                    Log.e("VideoPLayActivity","获取全局数据失败！+++++++++++++++++++++");
                                    ToastUtils.show(VideoPlayActivity.this, "获取数据失败！", Toast.LENGTH_SHORT);
                                } else {
                                    countList = new ArrayList<>();
                                    int count = 0;
                                    for (int i = 0; i < videoList.size(); i++) {
                                        count = count + videoList.get(i).lectures.size();
                                        countList.add(i + 1 + count);
                                        if (userVideoInfo != null && userVideoInfo.isShowChapterName() && videoList.get(i).lectures != null && videoList.get(i).lectures.size() > 0) {
                                            lecturesList.add(videoList.get(i).lectures.get(0));
                                        }
                                        if (videoList.get(i).lectures != null && videoList.get(i).lectures.size() > 0) {
                                            lecturesList.addAll(videoList.get(i).lectures);
                                        }
                                    }
                                }
                            } else {
                                List<Video.Lecture> lecturetemp = VideoListDao.getInstance().getVideo(VideoPlayActivity.context, userVideoInfo).getLectures();
                                if (lecturetemp != null) {
                                    lecturesList.addAll(lecturetemp);
                                }
                            }

                            // Refreshes course data with isNetData true, so getVideoPlayData keeps
                            // the lecture taken from the intent.
                            getDataByNet(true);

                            // Sum of the lectures' study counts, shown on the player as the number
                            // of viewers.
                            studyNum = 0;
                            if (lecturesList != null && lecturesList.size() > 0) {
                                for (Video.Lecture temp : lecturesList) {
                                    studyNum = studyNum + temp.getStudyNum();
                                }
                            }

                        }
                    });
        }
        // Caches share info for later use; this runs whether or not a lecture id was given.
        getForceShareInfo();
    }

    /**
     * Stores the new lecture without playing it; playIfonNewIntent starts it. Unlike
     * initResources, the play progress is kept without the five-second rewind. A missing data URI
     * leaves the previous ids unchanged.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        onNewIntent = true;
        if (intent.getBooleanExtra("fromapp", false)) {
            videoName = intent.getStringExtra("videoName");
            int_id = intent.getIntExtra("id", 0);
            chapterId = intent.getIntExtra("chapterId", 0);
            chapterRank = intent.getStringExtra("chapterRank");
            diccodeName = intent.getStringExtra("diccodeName");
            video_position = intent.getLongExtra("play_progress", 0);
            realPath = intent.getStringExtra("cacheVideoPlayPath");
            if (realPath == null) {
                realPath = "";
            }
            video_Id = String.valueOf(int_id);
        } else {
            Uri uri = intent.getData();
            if (uri != null) {
                String param = uri.toString();
                String[] strs = param.split("=");
                String[] strs1 = strs[1].split("&");
                String[] strs2 = strs[2].split("&");
                String[] strs3 = strs[3].split("&");
                String strCourseId = strs1[0];
                String strlectureId = strs2[0];
                String strSkuId = strs3[0];
                int_id = Integer.valueOf(strlectureId);
                courseId = Integer.valueOf(strCourseId);
                sku = Integer.valueOf(strSkuId);
                video_Id = String.valueOf(int_id);
            }
        }
    }

    /**
     * Builds the pagers, player, tab bar, download popup and lists, then loads the tab and
     * function config and schedules playback. It reads courseId, sku and diccodeId, so
     * initResources must set them first. When a lecture id is known, playback starts 500 ms later
     * through serverHandler. With no id and no network, the player shows the no-network state.
     */
    @Override
    public void initView() {
        // 课程功能Fragment
        mFunctionFragment = new FunctionFragment();
        videoPager = new VideoPager(this);
        lecturePager = new LecturePager(this);
        answerQuestionPager = new AnswerQuestionPager(this);

        //播放器根布局
        rl_all = (RelativeLayout) findViewById(R.id.rl_videoplayall);
        //广告布局
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        //广告
        sd_ad = (SimpleDraweeView) findViewById(R.id.sd_ad);
        //广告关闭点
        rl_adclose = (RelativeLayout) findViewById(R.id.rl_adclose);
        //ListView 没网图标
        iv_videolistnonet = (ImageView) findViewById(R.id.iv_videolistnonet);
        //视频播放器IjkPlayer
        mVideoView = (MyIjkVideoView) findViewById(R.id.video_view);
        mVideoView.setCourseId(courseId);
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams(); // 获取播放界面高度
        // Portrait player height is 9/16 of the screen width in pixels, 607 on a 1080-pixel
        // display. initOpration and onConfigurationChanged set the same size again.
        videoLayoutParams.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;

        //底部功能模块容器
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_function, mFunctionFragment).commit();

        //顶部导航RecyclerView 导航数据 适配器
        cn_view = (RecyclerView) findViewById(R.id.rc_contentNavigator);
        rcyAdapter = new ContentNavigatorAdapter(this);
        cn_view.setAdapter(rcyAdapter);
        // Tapping a tab selects it, moves the pager there and reapplies the lecture position
        // before redrawing the pages.
        rcyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                contentNavigatSelect(position);
                viewPager.setCurrentItem(position);
                lecturePager.setPosition(lecture_Position);
                pagerAdapter.notifyDataSetChanged();
            }
        });
        //下载PopWindow
        download_PopWindow = new DownloadPopWindow(this, itemsOnClick, "VideoPlay", rl_all, sku, courseId,
                diccodeId);
        //竖屏状态的视频列表
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        //全屏状态的视频列表
        listView_fullscreen = (ListView) findViewById(R.id.listView_fullscreen);
        //全屏状态列表弹出的顶部布局
        show_liebiao = (RelativeLayout) findViewById(R.id.show_liebiao);
        iv_videobar_show_first = (ImageView) findViewById(R.id.iv_videobar_show_first);

        //顶部导航容器
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        //顶部导航适配器
        pagerAdapter = new ContentPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side attached, so with three tabs none are torn down while
        // switching.
        viewPager.setOffscreenPageLimit(2);
        // Swiping the pager updates the tab highlight the same way a tap does.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                contentNavigatSelect(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Either builds the tabs from the per-SKU cache or starts getCourseConfigs, whose result
        // builds them later.
        showCourseConfigs();

        mVideoView.setTitle(videoName);
        mVideoView.setNum(studyNum);
        initAnimation();
        startOrientationListener();
        initPinnerListView();
        // 设置视频播放
        if (!TextUtils.isEmpty(video_Id) && !video_Id.equals("0")) {
            serverHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playDuiaVideo(video_Id);
                }
            }, 500);
        } else {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                if (mVideoView != null) {
                    mVideoView.showNoNetwork();
                }
            }
        }
        // screenHeight is captured once here as the visible bottom edge, before any keyboard
        // opens; onGlobalLayoutListener compares later frames against it.
        final Rect r = new Rect();
        rl_all.getWindowVisibleDisplayFrame(r);
        screenHeight = r.bottom;
        rl_all.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // 获取咨询人数
        getConsult();
    }

    /**
     * 根据课程配置 设置底部功能区
     * 这个地方首先读取缓存,如果没有缓存或者缓存过期,重新获取
     */
    private void showCourseConfigs() {
        // Reads four cached lists in a chain: tabs, functions, consult ads and ads. It calls
        // getNetConfigData instead when the tab, function or consult list is missing, or when the
        // timestamp under "getCourseConfigTime" plus the SKU is more than 24 hours old. An empty
        // ad list is allowed. Example: a timestamp from 08:00 read at 09:00 the next day is 25
        // hours old and triggers a refetch.
        String resJson = mACache.get(AppConfig.courseConfigKey + userVideoInfo.getSkuId());
        long currTime = System.currentTimeMillis();
        long saveTime = SpUtil.get(VideoPlayActivity.context, "getCourseConfigTime" + userVideoInfo.getSkuId(), 0l);
        if (TextUtils.isEmpty(resJson) || (currTime - saveTime) > 24 * 60 * 60 * 1000) {
            getNetConfigData();
        } else {
            listContent.clear();
            listContent.addAll(JSONArray.parseArray(resJson, NavigatEntity.class));

            resJson = mACache.get(AppConfig.functionConfigKey + userVideoInfo.getSkuId());
            if (TextUtils.isEmpty(resJson)) {
                getNetConfigData();
            } else {
                listFunction.clear();
                listFunction.addAll(JSONArray.parseArray(resJson, NavigatEntity.class));

                resJson = mACache.get(AppConfig.adConsultConfigKey + userVideoInfo.getSkuId());
                if (TextUtils.isEmpty(resJson)) {
                    getNetConfigData();
                } else {
                    // Both ad lists are cleared together, so a missing ad cache leaves listAd
                    // empty rather than holding stale entries.
                    listAdconsult.clear();listAd.clear();
                    listAdconsult.addAll(JSONArray.parseArray(resJson, NavigatEntity.class));
                    resJson = mACache.get(AppConfig.adConfigKey + userVideoInfo.getSkuId());
                    if (!TextUtils.isEmpty(resJson)) {
                        listAd.addAll(JSONArray.parseArray(resJson, NavigatEntity.class));
                    }


                    setUpdateContnent();
                }
            }
        }
    }

    /**
     * The timestamp is written before the request, so it measures time since the last attempt. A
     * failed request leaves the cache empty, and an empty cache refetches regardless of the
     * timestamp.
     */
    private void getNetConfigData() {
        SpUtil.put(VideoPlayActivity.context, "getCourseConfigTime" + userVideoInfo.getSkuId(), System.currentTimeMillis());
        getCourseConfigs(AppTypeHelper2.getInstance().getAppType(this), userVideoInfo.getSkuId());

    }

    /**
     * 更新界面内容
     */
    private void setUpdateContnent() {
        // One grid column per tab puts every tab in a single row; the first tab starts selected.
        if(listContent!=null&&listContent.size()>0) {
            listContent.get(0).setSelect(true);
            cn_view.setLayoutManager(new GridLayoutManager(this, listContent.size()));
            if (rcyAdapter != null) {
                rcyAdapter.setData(listContent);
            }
        }
        // The page list is rebuilt before notifyDataSetChanged so getCount reflects the new
        // config.
        addViewPagerData();
        if (pagerAdapter != null) {
            answerQuestionPager.refresh();
            pagerAdapter.notifyDataSetChanged();
            updateAD();
        }
    }

    /**
     * 更新广告
     */
    private void updateAD() {
        // Consult entries with classify 1 and the consult content set the image on videoPager;
        // classify 2 entries go to setAd. A non-empty listAd then calls setAd with its first
        // entry. Each call overwrites the banner's tag, so that entry is the one the banner shows
        // and opens.
        if (videoPager != null) {
            for (NavigatEntity temp : listAdconsult) {
                if (temp.getClassify() == 1) {
                    if (temp.getContent().equals(AppConfig.adContentConsult)) {
                        videoPager.setAdImage(temp.getImageUrl());
                    }
                } else if (temp.getClassify() == 2) {
                    setAd(temp);
                }
            }

            if (listAd.size() > 0) {
                setAd(listAd.get(0));
            }
        }
    }

    private void setAd(NavigatEntity temp) {
        // VIP users get the banner hidden unless the app type is 6. For everyone else, an online
        // config value "bthree" of "true" shows it regardless. Otherwise it shows while the close
        // count kept by onClick is 2 or less, so after the third close setAd no longer shows it.
        // Values such as "yes", or an empty value, count as false.
        if (userVideoInfo.isVipUser() && AppTypeHelper2.getInstance().getAppType(this) != 6) {
            if (rl_ad.getVisibility() == View.VISIBLE) {
                rl_ad.setVisibility(View.GONE);
                sd_ad.setVisibility(View.GONE);
            }
        } else {
            String bthree = OnlineConfigManager.getInstance().getValue(VideoPlayActivity.context, "bthree");
            boolean showAd = TextUtils.isEmpty(bthree) ? false : Boolean.valueOf(bthree);
            if (showAd) {
                rl_ad.setVisibility(View.VISIBLE);
                sd_ad.setVisibility(View.VISIBLE);
                sd_ad.setTag(temp);
                ImageLoader.display(VideoPlayActivity.context, sd_ad, temp.getImageUrl());
            } else {
                int adclickcount = SpUtil.get(VideoPlayActivity.this, "adclosecount", 0);
                if (adclickcount <= 2) {
                    rl_ad.setVisibility(View.VISIBLE);
                    sd_ad.setVisibility(View.VISIBLE);
                    sd_ad.setTag(temp);
                    ImageLoader.display(VideoPlayActivity.context, sd_ad, temp.getImageUrl());
                }
            }
        }
    }

    /**
     * Rebuilds the page list in tab order. Classify 1 maps the video and lecture content codes to
     * their pagers and ignores other codes. Each classify 2 entry adds answerQuestionPager with
     * that entry's content, so the last entry's content wins.
     */
    private void addViewPagerData() {
        if (lists != null) {
            lists.clear();
        }
        for (NavigatEntity temp : listContent) {
            if (temp.getClassify() == 1) {
                if (temp.getContent().equals(AppConfig.contentVideo)) {
                    lists.add(videoPager);
                } else if (temp.getContent().equals(AppConfig.contentLecture)) {
                    lists.add(lecturePager);
                }
            } else if (temp.getClassify() == 2) {
                answerQuestionPager.setContent(temp.getContent());
                lists.add(answerQuestionPager);
            }
        }
    }

    /**
     * 课程导航 选择某个后 改变其他课程导航的选择状态 并刷新数据
     *
     * @param position
     */
    private void contentNavigatSelect(int position) {
        // Exactly one tab ends up selected; a position past the end of the list clears them all.
        for (int i = 0; i < listContent.size(); i++) {
            if (i == position) {
                listContent.get(i).setSelect(true);
            } else {
                listContent.get(i).setSelect(false);
            }
        }
        rcyAdapter.setData(listContent);
    }

    /**
     * 联网获取数据
     */
    public void getDataByNet(final boolean isNetData) {
        // Fetches the course's lecture list from the main or backup API, chosen by
        // AppConfig.serverType. The doOnNext step runs on the io thread before any observeOn, so
        // saving to VideoListDao and restoreVideoData happen off the main thread. The observer
        // then runs on the main thread and reloads the pagers. isNetData false means no lecture
        // was chosen yet, so getVideoPlayData picks the first one; true keeps the current lecture
        // and skips the no-network message when offline.
        if (userVideoInfo == null) return;
        if (NetworkUtils2.isNetworkAvailable(context)) {

            Observable<BaseModle<Video>> observable = null;
            if (AppConfig.serverType == 1) {
                observable =  VideoApi
                        .getApi(VideoPlayActivity.context)
                        .getVideoList(courseId);
            } else {
                observable = VideoApi
                        .getBackupApi(VideoPlayActivity.context)
                        .getVideoListBackup(courseId);
            }


            Observer<BaseModle<Video>> observer = new Observer<BaseModle<Video>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                public void handleState(BaseModle<Video> result){
                    switch (result.getState()) {
                        case RESULT_STATE_OK:
                            if (result.getResInfo() != null) {
                                getVideoPlayData(isNetData);
                            }
                            videoPager.reload();
                            // On a first watch, the pager's current row is selected once data is
                            // in, which starts playback.
                            if (result.getResInfo() != null && isFirstWatch) {
                                videoPager.selectIndex(videoPager.currentIndex);
                            }
                            lecturePager.reload();
                            answerQuestionPager.refresh();
                            if (videoPinnerAdapter != null) {
                                videoPinnerAdapter.refresh();
                                videoPinnerAdapter.notifyDataSetChanged();
                            }
                            break;
                        case RESULT_STATE_SERVER_EXCEPTION:
                            if (!TextUtils.isEmpty(result.getStateInfo())) {
                                Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 server exception:" + result.getStateInfo());
                            }
                            break;
                        default:
                            break;
                    }
                }


                @Override
                public void onNext(@NonNull BaseModle<Video> value) {

                    handleState(value);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());
                    if (mVideoView != null) {
                        mVideoView.showNoNetwork();
                    }
                }

                @Override
                public void onComplete() {

                }
            };

            // The final observeOn to the main thread overrides the new-thread hop, so the
            // observer's callbacks run on the main thread.
            observable
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseModle<Video>>bindToLifecycle())
                    .doOnNext(new Consumer<BaseModle<Video>>() {
                        @Override
                        public void accept(@NonNull BaseModle<Video> result) throws Exception {
                            switch (result.getState()) {
                                case RESULT_STATE_OK:
                                    if (result.getResInfo() != null) {
                                        // The course image replaces its cover URL before saving,
                                        // and coursepicurl follows it.
                                        coursepicurl = result.getResInfo().getCourse().getImage();
                                        result.getResInfo().getCourse().setCoverUrl(coursepicurl);
                                        VideoListDao.getInstance().saveVideo(context, result.getResInfo());
                                        restoreVideoData();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).observeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);


        } else {
            if (mVideoView != null && !isNetData) {
                mVideoView.showNoNetwork();
            }
        }

    }

    /**
     * 联网成功后 获取数据刷新当前数据
     */
    private void getVideoPlayData(boolean isNetData) {

        // Only the first-load path picks a lecture. It prefers the user's chapter and its
        // lectures, otherwise the course's flat lecture list, and takes the first lecture only
        // when course is non-null. It then recomputes the viewer count and refreshes the download
        // popup. With isNetData true nothing changes.
        if (!isNetData) {
            course = VideoListDao.getInstance().getCourse(context, userVideoInfo.getDicCodeId(), userVideoInfo.getCourseId());
            Video.Chapters chapter = VideoListDao.getInstance().getChapterByUser(context, userVideoInfo);
            if (chapter != null) {
                lecturesList = VideoListDao.getInstance().getLecturesByChapter(context, chapter.getId());
                if (lecturesList!=null && lecturesList.size() > 0) {
                    if (course != null) {
                        videoName = lecturesList.get(0).getLectureName();
                        int_id = lecturesList.get(0).getId();
                        video_Id = String.valueOf(lecturesList.get(0).getId());
                    }
                }
            } else {
                lecturesList = VideoListDao.getInstance().getVideo(context, userVideoInfo).getLectures();
                if (lecturesList != null && lecturesList.size() > 0) {
                    if (course != null) {
                        videoName = lecturesList.get(0).getLectureName();
                        int_id = lecturesList.get(0).getId();
                        video_Id = String.valueOf(lecturesList.get(0).getId());
                    }
                }
            }

            studyNum = 0;
            if (lecturesList != null && lecturesList.size() > 0) {
                for (Video.Lecture temp : lecturesList) {
                    studyNum = studyNum + temp.getStudyNum();
                }
            }
            if (mVideoView != null) {
                mVideoView.setNum(studyNum);
            }

            if (download_PopWindow != null) {
                download_PopWindow.refresh();
            }
        }
    }

    /**
     * 获取咨询人数
     */
    public void getConsult() {
        // Requests the consult count only when 24 hours have passed since the last stored success
        // for this course, the network is up, and AppConfig.serverType is 1. doOnNext stores the
        // time and count on the io thread, then the observer passes the count to mFunctionFragment
        // on the main thread.
        long currTime = System.currentTimeMillis();
        long saveTime = SpUtil.get(VideoPlayActivity.this, "consultlast" + courseId, 0l);
        if ((currTime - saveTime) > 24 * 60 * 60 * 1000 && NetworkUtils2.isNetworkAvailable(context) && AppConfig.serverType == 1) {

            Observable<BaseModle<ConsultBean>> observable = VideoApi
                    .getApi(VideoPlayActivity.context)
                    .getConsultCount(courseId);

            Observer<BaseModle<ConsultBean>> observer = new Observer<BaseModle<ConsultBean>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                public void handleState(BaseModle<ConsultBean> result){
                    switch (result.getState()) {
                        case RESULT_STATE_OK:
                            if (result.getResInfo() != null && mFunctionFragment != null) {
                                mFunctionFragment.setConsultNum(result.getResInfo().getCount());
                            }
                            break;
                        case RESULT_STATE_SERVER_EXCEPTION:
                            if (!TextUtils.isEmpty(result.getStateInfo())) {
                                Log.e("videoPlayActivity", "getDataByNet 联网获取咨询人数 server exception:" + result.getStateInfo());
                            }
                            break;
                        default:
                            break;
                    }
                }


                @Override
                public void onNext(@NonNull BaseModle<ConsultBean> value) {
                    handleState(value);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("videoPlayActivity", "getConsult 联网获取咨询人数 onError exception:" + e.toString());
                }

                @Override
                public void onComplete() {

                }
            };

            observable
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseModle<ConsultBean>>bindToLifecycle())
                    .doOnNext(new Consumer<BaseModle<ConsultBean>>() {
                        @Override
                        public void accept(@NonNull BaseModle<ConsultBean> result) throws Exception {
                            if (result.getResInfo() != null && mFunctionFragment != null) {
                                // Stored only when the fragment exists, so a result that arrives
                                // without it leaves the timestamp old and the next call asks
                                // again.
                                SpUtil.put(VideoPlayActivity.this, "consultlast" + courseId, System.currentTimeMillis());
                                SpUtil.put(VideoPlayActivity.this, "consult" + courseId, result.getResInfo().getCount());
                            }
                        }
                    })
                    .observeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 上传讲义列表
     *
     * @param data
     */
    public void uploadVideoLecture(List<Video.Lecture> data) {
        // Copies stored upload progress onto the matching lectures. Progress is a percentage
        // string, and the resume position in ms is progress × length in seconds ÷ 100 × 1000: "50"
        // on a length of "600" gives 300,000. Lengths containing ':' go through
        // NetworkUtils2.parseDuration first. Progress is truncated to an int, so "37.9" becomes
        // 37. A matching record with empty progress sets progress to 0 and leaves the position
        // alone.
        if (courseId != -1) {
            uploadBeanList = UploadDao.getInstance().getUploadList(VideoPlayActivity.this, userVideoInfo.getCourseId(), userVideoInfo.getUserId());
        } else {
            uploadBeanList = UploadDao.getInstance().getUploadList(VideoPlayActivity.this, diccodeId, userVideoInfo.getUserId());
        }
        if (uploadBeanList != null && uploadBeanList.size() > 0 && data != null && data.size() > 0) {
            for (UploadBean temp : uploadBeanList) {
                for (Video.Lecture cl : data) {
                    if (temp.getLectureId() == cl.getId()) {
                        if (!TextUtils.isEmpty(temp.getProgress())) {
                            if (!TextUtils.isEmpty(cl.videoLength)) {
                                if (cl.videoLength.contains(":")) {
                                    cl.setVideoPosition(
                                            (int) ((Float.valueOf(temp.getProgress()) * NetworkUtils2.parseDuration(cl.videoLength)) / 100 * 1000));
                                } else {
                                    cl.setVideoPosition((int) ((Float.valueOf(temp.getProgress()) * Integer.parseInt(cl.videoLength)) / 100 * 1000));
                                }
                            } else {
                                cl.setVideoPosition(0);
                            }
                            cl.setProgress((int) (Float.valueOf(temp.getProgress()) * 1));
                        } else {
                            cl.setProgress(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the io thread from getDataByNet after new course data is saved. In chapter mode it
     * runs once per dictionary code or course, guarded by the downloaded flag it sets at the end.
     * Each downloaded video gets its chapter and chapter index; a video whose lecture is in no
     * chapter has its file deleted and its record reassigned to the code or course. Outside
     * chapter mode it only sets the flag. Finally it updates the stored cover path when the
     * course's cover URL differs.
     */
    private void restoreVideoData() {
        // 课程列表状态判断
        if (userVideoInfo.isShowChapterName()) {
            // 选课
            if (userVideoInfo.getDicCodeId() > 0) {
                if (!downLoadCourseDao.isDicCodeDownloaded(userVideoInfo.getDicCodeId())) {
                    List<DownLoadVideo> videoList = downLoadVideoDao.getDownloadedByDicCode(userVideoInfo.getDicCodeId());
                    for (DownLoadVideo videoTemp : videoList) {
                        int chapterpositon = VideoListDao.getInstance()
                                .getChapterIndex(videoTemp.getDuiaId(), getActivity());
                        Video.Chapters chapter = VideoListDao.getInstance()
                                .getChapterByLecture(getActivity(), videoTemp.getDuiaId());
                        if (chapter != null) {
                            downLoadVideoDao.updateChapter(videoTemp.getDuiaId(), chapter, chapterpositon);
                        } else {
                            FileUtils.deleteFile(downLoadVideoDao.getFilePath(videoTemp.getDuiaId()));
                            downLoadVideoDao.updateDicCode(videoTemp.getDuiaId(), userVideoInfo.getDicCodeId());
                        }
                    }
                    downLoadCourseDao.setDicCodeDownloaded(userVideoInfo.getDicCodeId(), true);
                }
            } else {
                if (!downLoadCourseDao.isCourseDownloaded(userVideoInfo.getCourseId())) {
                    List<DownLoadVideo> videoList = downLoadVideoDao.getDownloadedByCourse(userVideoInfo.getCourseId());
                    for (DownLoadVideo videoTemp : videoList) {
                        int chapterpositon = VideoListDao.getInstance()
                                .getChapterIndex(videoTemp.getDuiaId(), getActivity());
                        Video.Chapters chapter = VideoListDao.getInstance()
                                .getChapterByLecture(getActivity(), videoTemp.getDuiaId());
                        if (chapter != null) {
                            downLoadVideoDao.updateChapter(videoTemp.getDuiaId(), chapter, chapterpositon);
                        } else {
                            FileUtils.deleteFile(downLoadVideoDao.getFilePath(videoTemp.getDuiaId()));
                            downLoadVideoDao.updateCourse(videoTemp.getDuiaId(), userVideoInfo.getCourseId());
                        }

                    }
                    downLoadCourseDao.setCourseDownloaded(userVideoInfo.getCourseId(), true);
                }
            }
        } else {
            if (diccodeId > 0) {
                downLoadCourseDao.setDicCodeDownloaded(diccodeId, true);
            } else {
                downLoadCourseDao.setCourseDownloaded(courseId, true);
            }
        }

        // The download course record is looked up by dictionary code when that is above 0, else by
        // course id, matching the branch above.
        DownLoadCourse mDownloadCourse;
        if (userVideoInfo.getDicCodeId() > 0) {
            mDownloadCourse = downLoadCourseDao.getDicCodeCourse(userVideoInfo.getDicCodeId());
        } else {
            mDownloadCourse = downLoadCourseDao.getCourse(userVideoInfo.getCourseId());
        }

        if (mDownloadCourse != null) {
            if (userVideoInfo.getDicCodeId() > 0) {
                Video.Course vc = CourseDao.getInstance().getCourseByDicCode(getActivity(),
                        userVideoInfo.getDicCodeId());
                if (vc != null && !vc.getCoverUrl().equals(mDownloadCourse.getPicpath())) {
                    downLoadCourseDao.updatePicPath(userVideoInfo.getDicCodeId(), vc.getCoverUrl());
                }
            } else {
                Video.Course vc = CourseDao.getInstance().getCourseById(getActivity(),
                        userVideoInfo.getCourseId());
                if (vc != null && !vc.getCoverUrl().equals(mDownloadCourse.getPicpath())) {
                    downLoadCourseDao.updatePicPath(userVideoInfo.getCourseId(), vc.getCoverUrl());
                }
            }
        }
    }

    /**
     * 初始化视频的ListView(层级关系的)
     */
    public void initPinnerListView() {
        // The fullscreen list ignores taps on rows listed in videoPager.chapterPositions, which
        // are chapter header rows. Any other tap selects that row, scrolls the list to it and
        // hides the list after one second.
        videoPinnerAdapter = new VideoPinnerAdapter(this);
        listView_fullscreen.setAdapter(videoPinnerAdapter);
        listView_fullscreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                NBSEventTraceEngine.onItemClickEnter(view,arg2,this);
                for (int i = 0; i < videoPager.chapterPositions.size(); i++) {
                    if (videoPager.chapterPositions.get(i) == arg2) {
                        NBSEventTraceEngine.onItemClickExit();
                        return;
                    }
                }

                if (!SpUtil.get(VideoPlayActivity.context, "runoffgoon", false)) {
                    boolean isWifi = SpUtil.get(VideoPlayActivity.context, "wifisee", true);
                    if (isWifi) {
                    }
                }
                // selectIndex starts playback of the tapped row.
                videoPager.selectIndex(arg2);
                rollPinnerListView();
                serverHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView_fullscreen.setVisibility(View.GONE);
                        listView_fullscreen.startAnimation(animation_right_out);
                    }
                }, 1000);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * 列表滚动到正在点击的视频位置
     */
    public void rollPinnerListView() {
        // Scrolls so the row just above the current one is at the top: with currentIndex 5 the
        // list starts at row 4. At row 0 the scroll stays where it is.
        if (videoPinnerAdapter != null) {
            videoPinnerAdapter.notifyDataSetChanged();
            if (videoPager.currentIndex > 0) {
                listView_fullscreen.setSelection(videoPager.currentIndex - 1);
            }
        }
    }

    /**
     * 初始化全屏动画
     */
    private void initAnimation() {
        animation_alpha_hide = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
        animation_alpha_show = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        animation_right_in = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        animation_right_out = AnimationUtils.loadAnimation(this, R.anim.push_right_out);

    }

    public int get_Where_item() {
        return where_item;
    }

    /**
     * 正在播放的视频ID
     */
    public String get_VideoId() {
        return video_Id;
    }

    /**
     * 正在播放的视频的名字
     */
    public String get_VideoName() {
        return videoName;
    }

    @Override
    public void initOpration() {
        // Sets the player to full width with a 16:9 height, the same size onConfigurationChanged
        // uses in portrait.
        ViewGroup.LayoutParams videoLayoutParams = mVideoView.getLayoutParams(); // 获取播放界面高度
        videoLayoutParams.width = getScreenWidth();
        videoLayoutParams.height = (int) (getScreenWidth() * 9 / 16f); // 设置播放界面高度
        mVideoView.setLayoutParams(videoLayoutParams);
    }

    /**
     * 初始化数据库
     */
    private void initDB() {
        // Much of the code reads userVideoInfo without null checks; onResume loads it again.
        videoSendQuesDao = new VideoSendQuesDao(this);
        downLoadVideoDao = new DownLoadVideoDao(this);
        downLoadCourseDao = new DownLoadCourseDao(this);
        videoListDao = VideoListDao.getInstance();
        uploadManager = UploadServiceManager.create(this);
        userVideoInfo = UserVideoInfoDao2.getInstance().getUserVideoInfo(this);
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        // Leaves videoSendQuesDao null, so it must not be used after onDestroy runs
        // unregisterReceivers.
        videoSendQuesDao.close();
        videoSendQuesDao = null;
    }

    /**
     * 初始化播放地址
     *
     * @param device_id
     */
    public void playDuiaVideo(String device_id) {
        // Chooses between a local file and a stream for the lecture whose id string is passed in;
        // that string must parse as an int. A non-empty realPath, taken from the intent or found
        // through downLoadVideoDao when the state is "true", becomes path and realPath is cleared.
        // Otherwise path is null and playVideo fetches stream URLs. Afterwards the lecture id is
        // appended to the answer pager's URL, joined with '?' or '&' depending on whether the URL
        // already has a query.
        Log.e("videoplay", "playDuiaVideo");
        videoset.add(Integer.valueOf(device_id));
        if (TextUtils.isEmpty(realPath)) {
            if (downLoadVideoDao.isDownloaded(Integer.valueOf(device_id))) {
                String downloadstate = downLoadVideoDao.getDownloadState(Integer.valueOf(device_id));
                if (downloadstate.equals("true")) {
                    realPath = downLoadVideoDao.getFilePath(Integer.valueOf(device_id));
                } else {
                    realPath = "";
                }
            } else {
                realPath = "";
            }
        }

        if (!realPath.equals("")) {// 播放已下载到本地的视频
            isCheckDownloadState = false;
            path = realPath;
            realPath = "";
            playVideo();
        } else {// 播放在线视频
            path = null;
            isCheckDownloadState = true;

            // Both branches call playVideo, which checks the network itself and shows the error
            // state when offline.
            if (NetworkUtils2.isNetworkAvailable(this)) {
                playVideo();
            } else {
                playVideo();
            }
        }

        // extraParams is reset first so ids do not pile up. With int_id 34, a URL with no query
        // gets "?lectureId=34" and one that already has a query gets "&lectureId=34".
        answerQuestionPager.extraParams = "";
        if (answerQuestionPager.getUrl().contains("?")) {
            answerQuestionPager.extraParams += "&lectureId=" + int_id;
        } else {
            answerQuestionPager.extraParams += "?lectureId=" + int_id;
        }
        lecturePager.setPosition(lecture_Position);
        answerQuestionPager.refresh();
    }

    public void playVideo() {
        // Prepares playback of int_id. It resets the player's retry count, returns videoline to
        // the configured default, and restores the resume position from the upload record when
        // that has progress. It then plays path directly or asks getVideoUrl for streams.
        Log.e("videoplay", "playVideo");
        //重置播放次数
        mVideoView.resetPlayCount();
        //重置线路
        videoline = defaultres;
        UploadBean uploadBean = UploadDao.getInstance().getUploadBean(int_id, userVideoInfo.getUserId(), this);

        if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress())) {
            Video.Lecture lecture = VideoListDao.getInstance().getLecture(this, int_id);
            mVideoView.setLastPosition(AppTypeHelper2.getInstance().getPlayPosition(lecture, uploadBean));
        } else {
            mVideoView.setLastPosition(0);
        }
        mVideoView.setTitle(videoName);
        if (TextUtils.isEmpty(path)) {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                getVideoUrl();
            } else {
                if (mVideoView != null) {
                    mVideoView.showNetworkError();
                }
            }
        } else {
            Log.e("videoplay", path);
            mVideoView.setDataSource(path);
            mVideoView.setShowDis(false);
        }
        isFirstWatch = false;
    }

    //错误后换线播放
    public void playLetvAfterChange() {
        // Same steps as playVideo, except that videoline is kept, so the line just flipped by
        // errorChangeData or reloadChangeData is the one requested.
        Log.e("videoplay", "playLetvAfterChange");
        mVideoView.resetPlayCount();
        // 得到之前进度
        UploadBean uploadBean = UploadDao.getInstance().getUploadBean(int_id, userVideoInfo.getUserId(), this);

        if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress())) {
            Video.Lecture lecture = VideoListDao.getInstance().getLecture(this, int_id);
            mVideoView.setLastPosition(AppTypeHelper2.getInstance().getPlayPosition(lecture, uploadBean));
        } else {
            mVideoView.setLastPosition(0);
        }
        mVideoView.setTitle(videoName);
        if (TextUtils.isEmpty(path)) {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                getVideoUrl();
            } else {
                if (mVideoView != null) {
                    mVideoView.showNetworkError();
                }
            }
        } else {
            Log.e("videoplay", path);
            mVideoView.setDataSource(path);
            mVideoView.setShowDis(false);
        }
        isFirstWatch = false;
    }

    /**
     * 当前的观看视频的历史信息
     *
     * @param videoPosition
     */
    public void SaveVideoState(long videoPosition) {
        // Guards the index, so a pager with no row at currentIndex saves nothing.
        if (videoPager.videos.size() > videoPager.currentIndex) {
            PlayRecordDao.getInstance().saveRecord(VideoPlayActivity.context, videoPager.videos.get(videoPager.currentIndex), diccodeName, videoPosition);
        }
    }

    private void initDownloadInterface() {
        // 校验本地下载记录与文件是否一致
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the current lecture is no longer marked downloaded while a local path is
                // still set, both paths are cleared so the next play streams instead.
                if (!downLoadVideoDao.isDownloaded(int_id) && path != null) {
                    // 没有下载完时已经删除路径，但是path并没有及时更新
                    path = null;
                    if (path == null) {
                        realPath = "";
                    }
                }
                List<DownLoadVideo> list = new ArrayList<DownLoadVideo>();
                list.addAll(downLoadVideoDao.getAll());
                for (DownLoadVideo temp : list) {
                    String path = temp.getFilePath();
                    File file = new File(path);
                    // A finished record whose file is gone goes back to state "1"; a state-"1"
                    // record whose file exists is marked "true". Other states are left alone.
                    if (!file.exists() && temp.getDownloadState().equals("true")) {// 下载完成，但是找不到文件
                        // 重新设为1
                        downLoadVideoDao.updateDownloadState(temp.getDuiaId(), "1");
                    }
                    if (file.exists() && temp.getDownloadState().equals("1")) {// 文件存在，设为下载完成
                        downLoadVideoDao.updateDownloadState(temp.getDuiaId(), "true");
                    }
                }
                serverHandler.sendEmptyMessage(GUAGONG);

            }
        }).start();

        // 设置下载监听
        downloadManager.setCallback(new DownloadCallback() {

            @Override
            public void onStateChanged(String url) {

                // Each download state change redraws the pager and, if it is open, the download
                // popup.
                videoPager.refresh();
                if (download_PopWindow != null && download_PopWindow.isShowing()) {
                    download_PopWindow.updateState();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
            }
        });
    }

    /**
     * Reloads the stall list from cache (a missing entry gives an empty list), stores the server
     * clock offset and rechecks downloads. It also restarts the play-time stretch, reloads user
     * info into videoPager, and refreshes the download popup, answer pager and banner.
     * onResumeCheck is skipped on the first resume after creation.
     */
    @Override
    protected void onResume() {
        Log.e("VideoPlayActivity", "onResume");
        super.onResume();

        String jsonreloadlist = mACache.get("reloadlist");
        Type type1 = new TypeToken<List<ReloadVideo>>() {
        }.getType();
        // AppConfig.videoEnv is read from preferences, defaulting to 3 when unset.
        AppConfig.videoEnv = SpUtil.get(VideoPlayActivity.this.getBaseContext(), "video_env", 3);
        Gson gsontest1 = new Gson();
        reloadVideoList = NBSGsonInstrumentation.fromJson(gsontest1,jsonreloadlist, type1);
        if (reloadVideoList == null) {
            reloadVideoList = new ArrayList<>();
        }

        getLeTimeStamp();
        initDownloadInterface();

        if (mVideoView != null) {
            if (!isFirstResume) {
                mVideoView.onResumeCheck();
            }
            playvideotimeBegin = System.currentTimeMillis();
        }

        userVideoInfo = UserVideoInfoDao2.getInstance().getUserVideoInfo(this);
        if (videoPager != null) {
            videoPager.setUserInfo(userVideoInfo);
            videoPager.restore();
            videoPager.reload();
            resumeLeTV();
        }
        if (download_PopWindow != null) {
            download_PopWindow.reload();
            download_PopWindow.refresh();
            if (download_PopWindow.isShowing()) {
                // The popup's saved state is restored only when the "isgoonvideo" preference is
                // set; setContentLayout resets it to false.
                if (SpUtil.get(VideoPlayActivity.context, "isgoonvideo", false)) {
                    download_PopWindow.restoreState(download_PopWindow.savedState);
                }
            }
        }

        if (answerQuestionPager != null) {
            answerQuestionPager.refresh();
        }
        updateAD();
        MobclickAgent.onPageStart("视频播放页面");
        MobclickAgent.onResume(this);
        isFirstResume = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Pauses playback and adds the viewing stretch to the daily total. It saves watch time when
     * the "study" preference for this course is false, and records the session through tongji
     * while the current row exists. It also removes the download callback registered in onResume.
     */
    @Override
    protected void onPause() {
        Log.e("VideoPlayActivity", "生命周期：onPause" + System.currentTimeMillis());
        super.onPause();

        if (mVideoView != null) {
            mVideoView.pause();
            savePlayVideoTime();
            if (videoPager != null) {
                if (!SpUtil.get(VideoPlayActivity.this, "study" + courseId, true)) {
                    videoPager.saveWatchTime(mVideoView.getWatchTime());
                }
            }
            if (videoPager.currentIndex < videoPager.videos.size()) {
                tongji();
            }
        }
        if (videoPager != null) {
            videoPager.onPause();
        }
        downloadManager.setCallback((DownloadCallback) null);
        MobclickAgent.onPageEnd("视频播放页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public void savePlayVideoTime() {
        // Example: a stretch from 10:00:00 to 10:05:00 adds 300,000 ms. The date is stored with
        // the total so that initResources discards it on another day.
        playvideotime += System.currentTimeMillis() - playvideotimeBegin;
        SpUtil.put(VideoPlayActivity.this, "playvideoDate", System.currentTimeMillis());
        SpUtil.put(VideoPlayActivity.this, "playVideoTime", playvideotime);
    }

    private void resumeLeTV() {
        if (download_PopWindow != null && download_PopWindow.isShowing()) {
        }

    }

    /**
     * Releases the player and its popups, unregisters receivers and closes the DAO, and cancels
     * the timers. It also stops progress uploads, removes the layout listener and reports the time
     * since setContentLayout. That value is cast to int, which is exact up to Integer.MAX_VALUE
     * ms, about 24.8 days. The position preferences are reset to 0 before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Log.e("Videourl", "ondestroy");
        Log.e("VideoPlayActivity", "生命周期：onDestroy  ");
        isInitPopLocation = false;
        mVideoView.release();
        mVideoView.resetPlayer(true);
        IjkMediaPlayer.native_profileEnd();

        if (lecturePager != null) {
            lecturePager.release();
        }
        if (mVideoView != null) {
            mVideoView.releasePopups();
        }
        unregisterReceivers();
        if (mForceShareTimer != null) {
            mForceShareTimer.cancel();
            mForceShareTimer = null;
        }
        if (mShowForceShareTask != null) {
            mShowForceShareTask.cancel();
            mShowForceShareTask = null;
        }

        if (uploadManager != null) {
            uploadManager.stop();
        }
        if (rl_all != null) {
            rl_all.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        long watchTime = System.currentTimeMillis() - umengWatchVideoTime;
        Map<String, String> parmas = new HashMap<>();
        parmas.put("enter_video_all", "全部用户");
        parmas.put("enter_video_vip", userVideoInfo.isVipUser() ? "vip" : "非vip");
        parmas.put("enter_video_sku", String.valueOf(userVideoInfo.getSkuId()));
        MobclickAgent.onEventValue(VideoPlayActivity.this.getBaseContext(), "video_watchtime", parmas, (int) watchTime);

        SpUtil.put(VideoPlayActivity.this, "playVipOtherPosition", 0);
        SpUtil.put(VideoPlayActivity.this, "playOtherPosition", 0);
        super.onDestroy();
    }

    private void unregisterReceivers() {
        // Called only from onDestroy, undoing the registrations made in initResources and
        // startOrientationListener.
        cancleOrientationListener();
        closeDB();
        if (mReceiver != null) {
            VideoPlayActivity.this.unregisterReceiver(mReceiver);
        }
        if (homeReceiver != null) {
            VideoPlayActivity.this.unregisterReceiver(homeReceiver);
        }
    }

    /**
     * 监听事件
     */
    @Override
    public void initListener() {
        // The activity's own onClick handles these four views. Dismissing the download popup
        // refreshes the pager so its download marks are current.
        iv_videolistnonet.setOnClickListener(this);
        sd_ad.setOnClickListener(this);
        rl_adclose.setOnClickListener(this);
        show_liebiao.setOnClickListener(this);
        download_PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {// 弹框退出时刷新
                videoPager.refresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        if (view.getId() == R.id.show_liebiao) {
            // Opening the list hides the speed panel and controls and scrolls to the current row.
            // On first use a hint fades in after 500 ms and hides after 3500 ms. Only then is
            // "is_first_show_liebiao" set false, so the hint appears on each opening until that
            // second runnable has run.
            if (listView_fullscreen.getVisibility() == View.GONE) {
                mVideoView.hideSpeedPanel();
                listView_fullscreen.setVisibility(View.VISIBLE);
                listView_fullscreen.startAnimation(animation_right_in);
                rollPinnerListView();
                mVideoView.hideControls();

                boolean isFirstOpen = SpUtil.get(VideoPlayActivity.this, "is_first_show_liebiao", true);

                if (isFirstOpen) {
                    serverHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_videobar_show_first.setVisibility(View.VISIBLE);
                            iv_videobar_show_first.startAnimation(animation_alpha_show);
                        }
                    }, 500);

                    serverHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_videobar_show_first.setVisibility(View.GONE);
                            SpUtil.put(VideoPlayActivity.this, "is_first_show_liebiao", false);
                        }
                    }, 3500);
                }
            }
        } else if (view.getId() == R.id.sd_ad) {
            long nowTime = System.currentTimeMillis();
            // Clicks less than 2000 ms after the last accepted click are refused without moving
            // clickTime: clicks at 0, 1500 and 2100 ms give open, toast, open.
            if (nowTime - clickTime < 2000) {
                ToastUtils.show(VideoPlayActivity.context, "别着急，别点那么快...", Toast.LENGTH_SHORT);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            clickTime = nowTime;
            NavigatEntity adInfo = (NavigatEntity) sd_ad.getTag();
            // The entity's type decides how its content is opened; other types do nothing.
            switch (adInfo.getType()) {
                case 3:
                    AppTypeHelper2.getInstance().openTarget(context, 7, adInfo.getContent());
                    break;
                case 4:
                    AppTypeHelper2.getInstance().openTargetWithClassify(context, 8, adInfo.getClassify(), adInfo.getContent());
                    break;
                default:
                    break;
            }

        } else if (view.getId() == R.id.rl_adclose) {
            // Each close raises the stored count that setAd compares against 2.
            rl_ad.setVisibility(View.GONE);
            int adclickcount = SpUtil.get(VideoPlayActivity.this, "adclosecount", 0);
            SpUtil.put(VideoPlayActivity.this, "adclosecount", adclickcount + 1);
        } else if (view.getId() == R.id.iv_videolistnonet) {
            // The no-network icon retries the consult count, the course config and the lecture
            // list.
            getConsult();
            getCourseConfigs(AppTypeHelper2.getInstance().getAppType(this), userVideoInfo.getSkuId());
            getDataByNet(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Back does nothing while the screen is locked. Otherwise it closes the first open layer
        // in this order: the fullscreen list, the path chooser, the player's pending popup, then
        // (after closing any complaint dialog) the VIP popup, the download popup and fullscreen.
        // Only after all these does it leave. When at least two lectures were played, it first
        // sets result code 2 with the current lecture's name, id and chapter.
        if (!isLockScreen) {
            if (is_fullScreen && listView_fullscreen.getVisibility() == View.VISIBLE) {
                listView_fullscreen.setVisibility(View.GONE);
                listView_fullscreen.startAnimation(animation_right_out);
            } else if (popChooseDialog != null && popChooseDialog.isShowing()) {
                popChooseDialog.dismiss();
            } else if (mVideoView != null && mVideoView.pendingPopup != null) {
                if (mVideoView.pendingPopup.isShowing()) {
                    mVideoView.pendingPopup.dismiss();
                }
                mVideoView.pendingPopup = null;
            } else {
                if (pop_complain != null && pop_complain.getShowsDialog()) {
                    pop_complain.hideComplain();
                    pop_complain.dismiss();
                }
                if (popVipCourseDialog != null && popVipCourseDialog.isShowing()) {
                    popVipCourseDialog.dismiss();
                } else if (download_PopWindow.isShowing()) {
                    download_PopWindow.dismiss();
                } else if (is_fullScreen && mVideoView != null) {
                    mVideoView.toggleFullscreen();
                } else {
                    if (videoset.size() >= 2) {
                        Intent intent = new Intent();
                        intent.putExtra("videoname", videoName);
                        intent.putExtra("videoid", video_Id);
                        intent.putExtra("chaptername", chapterName);
                        setResult(2, intent);
                    }
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * 弹出吐槽pop
     */
    public synchronized void showComplainPop() {
        // Synchronized so overlapping calls do not add the dialog twice. An attached instance is
        // removed, and executePendingTransactions applies the removal at once, so the checks below
        // see it detached and show it again at position 0.
        if (pop_complain == null) {
            pop_complain = new Pop_complain();
        }
        if (pop_complain != null && pop_complain.isAdded()) {
            getFragmentManager().beginTransaction().remove(pop_complain).commit();
            getFragmentManager().executePendingTransactions();
        }
        if ((!pop_complain.isAdded()) && (!pop_complain.isVisible()) && (!pop_complain.isRemoving())) {
            pop_complain.setPosition(0);
            pop_complain.show(getFragmentManager(), "complain");
        }
    }

    /**
     * 弹出下载pop
     */
    private void showDownloadPopWindow() {
        // Toggles the download popup after refreshing the pager. An app targeting SDK 21 passes
        // the player's screen location as the offset; others use 0, 0. The popup's cacheItems are
        // cleared on both opening and closing.
        videoPager.refresh();
        if (download_PopWindow.isShowing()) {
            download_PopWindow.dismiss();
        } else {
            if (mAppContext.getApplicationInfo().targetSdkVersion == 21) {
                int[] location = new int[2];
                mVideoView.getLocationOnScreen(location);
                download_PopWindow.showAtLocation(mVideoView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, location[0], location[1]);
            } else {
                download_PopWindow.showAtLocation(mVideoView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            download_PopWindow.updateState();
        }
        if (download_PopWindow.cacheItems != null)
            download_PopWindow.cacheItems.clear();
    }

    /**
     * Returns the static instance, which may belong to an activity that has already been
     * destroyed.
     */
    public static VideoPlayActivity getActivity() {
        return context;
    }

    /**
     * 获取服务器时间与本地时间的差值
     */
    private void getLeTimeStamp() {
        // Stores the local clock minus the server timestamp under "letimestamp": a local 1,000,500
        // against a server 1,000,000 stores 500. Failures are only logged and leave the old value.
        VideoApi.getTimeApi(VideoPlayActivity.context).getTimestamp().enqueue(new Callback<BaseModle<TimestampBean>>() {
            @Override
            public void onResponse(Call<BaseModle<TimestampBean>> call, Response<BaseModle<TimestampBean>> response) {
                BaseModle<TimestampBean> result = response.body();
                if (result != null && result.getState() == RESULT_STATE_OK) {
                    long timestamp = result.getResInfo().getTimestamp();
                    long currentTime = System.currentTimeMillis();
                    SpUtil.put(VideoPlayActivity.context, "letimestamp", currentTime - timestamp);
                }
            }

            @Override
            public void onFailure(Call<BaseModle<TimestampBean>> call, Throwable e) {
                Log.e("videoPlayActivity", "getLeTimeStamp onFailure exception:" + e.toString());
            }
        });
    }

    /**
     * 获取课程配置(内容导航、功能区、广告)
     */
    public void getCourseConfigs(int appType, int skuId) {
        // Fetches tabs, functions and ads for the app type and SKU. Here observeOn to the main
        // thread comes before doOnNext, so grouping, sorting and caching run on the main thread
        // before the observer.
        Observable<BaseModle<List<NavigatEntity>>> observable = VideoApi
                .getConfigApi(VideoPlayActivity.context)
                .getCourseConfigs(appType, skuId);

        Observer<BaseModle<List<NavigatEntity>>> observer = new Observer<BaseModle<List<NavigatEntity>>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            public void handleState(BaseModle<List<NavigatEntity>> result) {
                switch (result.getState()) {
                    // A state of -1 or 1 falls back to the built-in tabs and functions before the
                    // UI is built.
                    case RESULT_STATE_SERVER_EXCEPTION:
                    case 1:
                        if (!TextUtils.isEmpty(result.getStateInfo())) {
                            Log.e("videoPlayActivity", "getCourseConfigs server exception :" + result.getStateInfo());
                        }
                        setFunctioninitData();
                        setUpdateContnent();
                        break;
                    case RESULT_STATE_OK:
                        // Success shows the tab bar again, hides the no-network icon and passes
                        // the function list to the fragment.
                        iv_videolistnonet.setVisibility(View.GONE);
                        cn_view.setVisibility(View.VISIBLE);
                        setUpdateContnent();
                        if (mFunctionFragment != null) {
                            mFunctionFragment.setData(listFunction);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNext(@NonNull BaseModle<List<NavigatEntity>> value) {
                handleState(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("videoPlayActivity", "getCourseConfigs app request exception:" + e.toString());
                // A transport failure replaces the tab bar with the retry icon that onClick
                // handles.
                iv_videolistnonet.setVisibility(View.VISIBLE);
                cn_view.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseModle<List<NavigatEntity>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseModle<List<NavigatEntity>>>() {
                    @Override
                    public void accept(@NonNull BaseModle<List<NavigatEntity>> result) throws Exception {
                        switch (result.getState()) {
                            case RESULT_STATE_SERVER_EXCEPTION:
                                if (!TextUtils.isEmpty(result.getStateInfo())) {
                                    Log.e("videoPlayActivity", "getCourseConfigs server exception :" + result.getStateInfo());
                                }
                                break;
                            case RESULT_STATE_OK:
                                List<NavigatEntity> resInfo = result.getResInfo();
                                if (resInfo != null && resInfo.size() > 0) {
                                    listContent.clear();
                                    listFunction.clear();
                                    listAdconsult.clear();
                                    listAd.clear();
                                    // 按类型分组
                                    for (NavigatEntity temp : resInfo) {
                                        switch (temp.getType()) {
                                            case 1:
                                                listContent.add(temp);
                                                break;
                                            case 2:
                                                listFunction.add(temp);
                                                break;
                                            case 3:
                                                listAdconsult.add(temp);
                                                break;
                                            case 4:
                                                listAd.add(temp);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // 按orderNum升序排列
                                    Comparator<NavigatEntity> comparator = new Comparator<NavigatEntity>() {
                                        @Override
                                        public int compare(NavigatEntity lhs, NavigatEntity rhs) {
                                            int result = 0;
                                            if (lhs.getOrderNum() < rhs.getOrderNum()) {
                                                result = -1;
                                            } else if (lhs.getOrderNum() != rhs.getOrderNum()
                                                    && lhs.getOrderNum() > rhs.getOrderNum()) {
                                                result = 1;
                                            }
                                            return result;
                                        }
                                    };
                                    Collections.sort(listContent, comparator);
                                    Collections.sort(listFunction, comparator);
                                    Collections.sort(listAdconsult, comparator);
                                    Collections.sort(listAd, comparator);

                                    // Each list is stored as Gson JSON under its key plus the SKU,
                                    // and showCourseConfigs reads it back with fastjson.
                                    mACache.remove(AppConfig.courseConfigKey + userVideoInfo.getSkuId());
                                    Gson gsonContent = new Gson();
                                    mACache.put(AppConfig.courseConfigKey + userVideoInfo.getSkuId(),
                                            NBSGsonInstrumentation.toJson(gsonContent, listContent));

                                    mACache.remove(AppConfig.functionConfigKey + userVideoInfo.getSkuId());
                                    Gson gsonFunction = new Gson();
                                    mACache.put(AppConfig.functionConfigKey + userVideoInfo.getSkuId(),
                                            NBSGsonInstrumentation.toJson(gsonFunction, listFunction));

                                    mACache.remove(AppConfig.adConsultConfigKey + userVideoInfo.getSkuId());
                                    Gson gsonAdconsult = new Gson();
                                    mACache.put(AppConfig.adConsultConfigKey + userVideoInfo.getSkuId(),
                                            NBSGsonInstrumentation.toJson(gsonAdconsult, listAdconsult));

                                    mACache.remove(AppConfig.adConfigKey + userVideoInfo.getSkuId());
                                    Gson gsonAd = new Gson();
                                    mACache.put(AppConfig.adConfigKey + userVideoInfo.getSkuId(),
                                            NBSGsonInstrumentation.toJson(gsonAd, listAd));
                                } else {
                                    // A successful but empty result also falls back to the
                                    // built-in entries.
                                    setFunctioninitData();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 默认的内容导航和功能区配置
     */
    private void setFunctioninitData() {
        // Appends two content tabs and three function entries to the current lists without
        // clearing them. Each entry has classify 1 and an orderNum that follows insertion order
        // within its list.
        NavigatEntity video = new NavigatEntity();
        video.setType(1);
        video.setTitle("视频");
        video.setContent("101");
        video.setOrderNum(1);
        video.setClassify(1);
        listContent.add(video);
        NavigatEntity lecture = new NavigatEntity();
        lecture.setType(1);
        lecture.setTitle("讲义");
        lecture.setContent("102");
        lecture.setOrderNum(2);
        lecture.setClassify(1);
        listContent.add(lecture);
        NavigatEntity complain = new NavigatEntity();
        complain.setType(2);
        complain.setTitle("吐槽");
        complain.setContent("105");
        complain.setOrderNum(1);
        complain.setClassify(1);
        listFunction.add(complain);
        NavigatEntity share = new NavigatEntity();
        share.setType(2);
        share.setTitle("分享");
        share.setContent("107");
        share.setOrderNum(2);
        share.setClassify(1);
        listFunction.add(share);
        NavigatEntity download = new NavigatEntity();
        download.setType(2);
        download.setTitle("下载");
        download.setContent("106");
        download.setOrderNum(3);
        download.setClassify(1);
        listFunction.add(download);
    }

    public void download() {
        // Opens the download popup only when online, when AppTypeHelper2 reports the course as
        // available and lecturesList exists. Offline, it shows a toast instead.
        if (userVideoInfo != null) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils.show(this, getResources().getString(R.string.video_nonet), Toast.LENGTH_SHORT);
            } else if (AppTypeHelper2.getInstance().isCourseAvailable(this, userVideoInfo.getDicCodeId(), userVideoInfo.getCourseId())
                    && lecturesList != null) {
                showDownloadPopWindow();
            }
        }
    }

    /**
     * 选择下载路径
     */
    public void showChooseDialog() {
        // Each call inflates a fresh chooser. The two options' colors swap according to the stored
        // SD-card choice, and a tap stores the choice and closes the chooser.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_path, null);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_space_phone1);
        TextView tv_sd = (TextView) view.findViewById(R.id.tv_space_sd1);
        if (DownloadPathUtils.isUseSdCard(this)) {
            tv_phone.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
            tv_sd.setTextColor(getResources().getColor(R.color.video_bottom));
        } else {
            tv_phone.setTextColor(getResources().getColor(R.color.video_bottom));
            tv_sd.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
        }
        popChooseDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popChooseDialog.setFocusable(true);
        popChooseDialog.setOutsideTouchable(true);
        popChooseDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        DownloadPathUtils.setPathDialogShown(this, true);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DownloadPathUtils.setUseSdCard(VideoPlayActivity.this, false);
                popChooseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DownloadPathUtils.setUseSdCard(VideoPlayActivity.this, true);
                popChooseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * VIP课程提示弹框
     */
    public void showVipCoursePopwindow() {
        // Shows a full-screen VIP prompt. The positive button calls AppTypeHelper2's
        // openTargetWithParams with 6 and dismisses; the negative button only dismisses. The popup
        // object is created on the first call and reused by later ones.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_runoff, null);
        TextView tv_title = (TextView) view.findViewById(R.id.runoff_title);
        TextView tv_content = (TextView) view.findViewById(R.id.runoff_content);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_goon);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_wifistate);
        tv_title.setText(getString(R.string.video_vip_course_pop_title));
        tv_content.setText(getString(R.string.video_vip_course_pop_content));
        tv_yes.setText(getString(R.string.video_vip_course_pop_yes));
        tv_no.setText(getString(R.string.video_vip_course_pop_no));
        if (popVipCourseDialog == null) {
            popVipCourseDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popVipCourseDialog.setFocusable(true);
        popVipCourseDialog.setOutsideTouchable(true);
        popVipCourseDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AppTypeHelper2.getInstance().openTargetWithParams(VideoPlayActivity.this, 6, null, null, "");
                popVipCourseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popVipCourseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void dismissFunctionPop() {
        if (mFunctionFragment != null) {
            mFunctionFragment.dissmissPop();
        }
    }

    public void dissmissList() {
        // Scrolls to the row above the current one and redraws before hiding the list, so it
        // reopens at the playing lecture.
        if (listView_fullscreen.getVisibility() == View.VISIBLE) {
            listView_fullscreen.setSelection(videoPager.currentIndex - 1);
            videoPinnerAdapter.notifyDataSetChanged();
            listView_fullscreen.setVisibility(View.GONE);
            listView_fullscreen.startAnimation(animation_right_out);
        }
    }

    /**
     * 展示学习提示
     */
    public void showStudy() {
        mVideoView.showStudyPrompt();
    }


    public void netAndPlay() {
        // With no lecture yet, reloads the consult count, config and lecture list as the retry
        // icon does; otherwise replays the current row.
        if (int_id == 0) {
            getConsult();
            getCourseConfigs(AppTypeHelper2.getInstance().getAppType(this), userVideoInfo.getSkuId());
            getDataByNet(false);
        } else {
            videoPager.selectIndex(videoPager.currentIndex);
        }
    }

    public void commitConsult() {

        // Sends a consult request for the course. The response is ignored and failures are only
        // logged.
        Observable<BaseModle> observable =VideoApi
                .getApi(VideoPlayActivity.context)
                .commitConsult(courseId);

        Observer<BaseModle> observer = new Observer<BaseModle>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            public void handleState(BaseModle result){
            }

            @Override
            public void onNext(@NonNull BaseModle value) {
                handleState(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("VideoPlayActivity", "commitConsult exception:" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseModle>bindToLifecycle())
                .subscribe(observer);
    }

    public void playVipVideo() {
        // Plays the row saved under "playVipOtherPosition", falling back to lecture_Position;
        // onDestroy resets that preference to 0.
        if (videoPager != null) {
            videoPager.selectIndex(SpUtil.get(VideoPlayActivity.this, "playVipOtherPosition", lecture_Position));
        }
    }

    /**
     * 播放出错后 换线路重新获取数据
     */
    public void errorChangeData() {
        // The first failure while neither flag is set flips the line, 1 to 2 or 2 to 1, and
        // retries through playLetvAfterChange. A failure after either switch shows the error state
        // and the complaint dialog. The flags stay set until resetChangedata.
        Log.e("videoplay", "errorchangedata");
        if (!hasreloadchange && !haserrorchange) {
            haserrorchange = true;
            if (videoline == 1) {
                videoline = 2;
            } else {
                videoline = 1;
            }
            // 切换线路播放
            playLetvAfterChange();
        } else {
            mVideoView.showErrorState();
            showErrorDialog();
        }
    }

    /**
     * 卡顿后数据切换
     */
    public void reloadChangeData() {
        // A lecture already in reloadVideoList only shows the loading state and keeps its line.
        // Otherwise watch time is saved, and if no switch has happened yet the line flips and
        // playback restarts on it. After a switch, later stalls only save watch time.
        for (ReloadVideo temp : reloadVideoList) {
            if (temp.getVideoId() == int_id) {
                if (mVideoView != null) {
                    mVideoView.showLoading();
                }
                return;
            }
        }
        Log.e("videoplay", "reloadChangeDataint_id" + int_id);
        videoPager.saveWatchTime(mVideoView.getWatchTime());
        if (!hasreloadchange && !haserrorchange) {//此时就换线播放下
            hasreloadchange = true;
            if (videoline == 1) {
                videoline = 2;
            } else {
                videoline = 1;
            }
            // 切换线路播放
            playLetvAfterChange();
        }
    }

    public void resetChangedata() {
        // Re-arms one line switch for both the error path and the stall path.
        hasreloadchange = false;
        haserrorchange = false;
    }

    /**
     * 等待吐槽
     */
    public void showErrorDialog() {
        // Records the lecture id and resets the complaint preferences before leaving fullscreen
        // and showing the dialog.
        Log.e("showErrorDialog", "showErrorDialog");
        SpUtil.put(this, "complainVideoId", int_id);
        SpUtil.put(this, "iscomplain", false);
        SpUtil.put(VideoPlayActivity.context, "complainType", 0);
        mVideoView.exitFullscreen();
        showComplainPop();
    }

    /**
     * 返回当前线路
     *
     * @return
     */
    public int getCurrentData() {
        return videoline;
    }

    /**
     * 保存卡顿数据
     */
    public void saveReload() {
        // Appends the current lecture and line and rewrites the whole list to the cache. The same
        // id can appear more than once, and any match stops further switching in reloadChangeData.
        // initResources drops the cached list once a day.
        ReloadVideo rv = new ReloadVideo();
        rv.setVideoId(int_id);
        rv.setDatates(videoline);
        reloadVideoList.add(rv);
        mACache.remove("reloadlist");
        Gson gsontest3 = new Gson();
        mACache.put("reloadlist", NBSGsonInstrumentation.toJson(gsontest3,reloadVideoList));
    }

    /**
     * 返回切换状态
     *
     * @return
     */
    public boolean getHasReload() {
        return hasreloadchange;
    }

    /**
     * 获取视频时长
     *
     * @return
     */
    public int videolengthToInt(String videolength) {
        // Converts a length string to seconds. With serverType 1 the string is "minutes:seconds":
        // "12:30" gives 750, and for "1:02:03" only the first two fields are read, giving 62.
        // Otherwise the string is already in seconds. An empty or null string gives 0.
        int int_length = 0;
        if (AppConfig.serverType == 1) {
            if (!TextUtils.isEmpty(videolength)) {
                String[] length = videolength.split(":");
                int_length = Integer.valueOf(length[0]) * 60 + Integer.valueOf(length[1]);
            }
        } else {
            if (!TextUtils.isEmpty(videolength)) {
                int_length = Integer.valueOf(videolength);
            }
        }
        return int_length;
    }

    public void tongji() {
        // Whole seconds since the current stretch began: 95,400 ms gives 95. The elapsed ms is
        // cast to int before dividing. Each record gets a new random UUID, and the start time
        // comes from the "videostarttime" preference, "0" when unset.
        int watchtime = ((int) (System.currentTimeMillis() - playvideotimeBegin)) / 1000;
        Log.e("tongji", "" + watchtime);
        if (videoPager.currentIndex < videoPager.videos.size()) {
            TongjiHelper.record(userVideoInfo.getUserId(),
                    video_Id,
                    videoName,
                    userVideoInfo.getSkuId(),
                    videoPager.videos.get(videoPager.currentIndex).getType(),
                    watchtime,
                    videolengthToInt(videoPager.videos.get(videoPager.currentIndex).getVideoLength()),
                    UUID.randomUUID().toString(),
                    SpUtil.get(getApplicationContext(), "videostarttime", "0"),
                    String.valueOf(System.currentTimeMillis()),
                    mVideoView.getWatchTime());
        }
    }

    public void savePosition() {
        // Applies the same watch-time rule as onPause.
        if (videoPager != null) {
            if (!SpUtil.get(VideoPlayActivity.this, "study" + courseId, true)) {
                videoPager.saveWatchTime(mVideoView.getWatchTime());
            }
        }
    }

    private void getVideoUrl() {

        if (NetworkUtils2.isNetworkAvailable(context)) {

            Observable<BaseModle<List<VideoUrlBean>>> observable = null;
            observable = VideoApi.getUrlApi(VideoPlayActivity.context).getVideoUrls(courseId, int_id, videoline, videoType);
            Log.e("videourl","courseId:"+courseId+"int_id:"+int_id+"videoline:"+videoline+"videoType:"+videoType);

            Observer<BaseModle<List<VideoUrlBean>>> observer = new Observer<BaseModle<List<VideoUrlBean>>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                public void handleState(BaseModle<List<VideoUrlBean>> result){
                    switch (result.getState()) {
                        case RESULT_STATE_OK:
                            Log.e("Videourl", "videorul");
                            videoUrlList = result.getResInfo();
                            mVideoView.setShowDis(true);
                            if (videoUrlList.size() > 0) {
                                mVideoView.setVideoUrlList(videoUrlList);
                            } else {
                                if (!haserrorchange) {
                                    errorChangeData();
                                } else {
                                    if (mVideoView != null) {
                                        mVideoView.showNetworkError();
                                    }
                                }
                            }
                            break;
                        default:
                            if (!haserrorchange) {
                                errorChangeData();
                            } else {
                                if (mVideoView != null) {
                                    mVideoView.showNetworkError();
                                }
                            }
                            break;
                    }
                }

                @Override
                public void onNext(@NonNull BaseModle<List<VideoUrlBean>> value) {
                    handleState(value);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("Videourl", "error:" + e.toString());
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("courseId",courseId+"");
                    params.put("int_id",int_id+"");
                    params.put("videoline",videoline+"");
                    params.put("videoType",videoType+"");
                    MobclickAgent.onEvent(VideoPlayActivity.this,"videourlerror",params);
                    if (!haserrorchange) {
                        errorChangeData();
                    } else {
                        if (mVideoView != null) {
                            mVideoView.showNetworkError();
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            };

            observable
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseModle<List<VideoUrlBean>>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    private void initOnlineConfigParm() {
        //初始化默认视频路线
        String videoLine = OnlineConfigManager.getInstance().getValue(this, "videoLine");
        String videoType_ = OnlineConfigManager.getInstance().getValue(this, "videoType");
        if (videoType_.isEmpty()) {
            videoType = 1;
        } else {
            if (videoType_.equals("1")) {
                videoType = 1;
            } else {
                videoType = 2;
            }


        }
        if (videoLine.isEmpty()) {
            defaultres = 1;
        } else {
            if (videoLine.equals("1")) {
                defaultres = 1;
            } else {
                defaultres = 2;
            }
        }
    }

    public void getForceShareInfo() {
        // Fetches share info for the app type and caches it as JSON under "ShareInfo". Non-success
        // states and errors leave the old entry in place.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            Observable<BaseModle<ShareInfo>> observable = VideoApi.getShareApi(this).getShareInfo(AppTypeHelper2.getInstance().getAppType(this), 1);
            Observer<BaseModle<ShareInfo>> observer = new Observer<BaseModle<ShareInfo>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                public void handleState(BaseModle<ShareInfo> result){
                    switch (result.getState()) {
                        case RESULT_STATE_OK:
                            mACache.remove("ShareInfo");
                            ShareInfo sharetemp = result.getResInfo();
                            Gson gsontest4 = new Gson();
                            mACache.put("ShareInfo", NBSGsonInstrumentation.toJson(gsontest4,sharetemp));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onNext(@NonNull BaseModle<ShareInfo> value) {
                    handleState(value);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("VideoPlayActivity", "getForceShareInfo  onError:" + e.toString());
                }

                @Override
                public void onComplete() {
                }
            };

            observable
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseModle<ShareInfo>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    public void resetSpeed() {
        if (mVideoView != null) {
            mVideoView.resetSpeed();
        }
    }

    public void playIfonNewIntent() {
        // Plays the lecture stored by onNewIntent once, then clears the flag.
        if (onNewIntent) {
            playDuiaVideo(video_Id);
            onNewIntent = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            isInitPopLocation = true;
        }
    }


    public String getRealPath() {
        return realPath;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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

    /**
     * Pages come from lists, which addViewPagerData rebuilds. instantiateItem returns the page's
     * view itself, so isViewFromObject compares identity. PagerAdapter's default getItemPosition
     * keeps existing pages in place after notifyDataSetChanged.
     */
    private class ContentPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view that is still attached is removed first, because adding a child that already
            // has a parent throws IllegalStateException.
            if (container.indexOfChild(lists.get(position).getView()) != -1)
                container.removeView(lists.get(position).getView());
            container.addView(lists.get(position).getView());
            return lists.get(position).getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view of whatever page lists currently holds at that position.
            container.removeView(lists.get(position).getView());
        }

    }

}
