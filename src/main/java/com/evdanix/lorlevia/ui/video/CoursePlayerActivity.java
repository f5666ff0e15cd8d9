/*
 * Plays course videos. onCreate reads courseId and lectureId from the intent and starts a course
 * load through CourseApi, which reports to serverHandler. It then wires the BVideoView listeners
 * and control buttons, builds the ordered videoIds list from stored chapters and lectures, and
 * picks the first video to play. setUrlPlay saves a play record for the outgoing video, stores the
 * new id and URL, stops a non-idle player and queues EVENT_PLAY on mEventHandler, whose looper
 * runs on a background HandlerThread. Player callbacks update mPlayerStatus and post numbered
 * messages to mUIHandler, and onCompletion moves on to the next id in videoIds.
 */
package com.evdanix.lorlevia.ui.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.cache.CacheManager;
import com.evdanix.lorlevia.record.PlayRecordManager;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.Lecture;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.fm.utils.ShareUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.main.MainActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the ContentView annotation and is bound into the ViewInject fields by
 * ViewUtils.inject in onCreate, so no view field may be touched before that call.
 */
@ContentView(R.layout.lorlevia_controllerplaying)
public class CoursePlayerActivity extends FragmentActivity implements
        OnCompletionListener, OnErrorListener, OnInfoListener,
        OnPlayingBufferCacheListener, OnPreparedListener {

    @ViewInject(R.id.video_view)
    BVideoView mVV;
    @ViewInject(R.id.progressBar)
    DuiaLogoProgress progressBar;
    @ViewInject(R.id.time_current)
    TextView mCurrPostion;
    @ViewInject(R.id.media_progress)
    SeekBar mProgress;
    @ViewInject(R.id.time_total)
    TextView mDuration;

    @ViewInject(R.id.play_btn)
    ImageButton mPlaybtn;
    @ViewInject(R.id.pre_btn)
    private ImageButton mPrebtn;
    @ViewInject(R.id.next_btn)
    private ImageButton mForwardbtn;
    @ViewInject(R.id.controlbar)
    private LinearLayout mController;


    @ViewInject(R.id.conn_error_img)
    ImageView conn_error_img;

    @ViewInject(R.id.course_player_main_tabs)
    private PagerSlidingTabStrip course_player_main_tabs;
    @ViewInject(R.id.course_player_main_pager)
    private ViewPager course_player_main_pager;

    PlayerPagerAdapter adapter;

    private static final String POWER_LOCK = "VideoViewPlayingActivity";
    /**
     * Acquired in onResume and released in onPause, so the screen is held on only while this
     * activity is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Never set to true here, so decode mode 1 (software) is what initVideoView passes to the
     * player.
     */
    private boolean mIsHwDecode = false;
    /**
     * Message code for mEventHandler; setUrlPlay removes any pending one before posting, so at
     * most one play request waits in the queue.
     */
    private final int EVENT_PLAY = 0;
    /**
     * Sent to mUIHandler when the player is prepared and removed on completion or error, so
     * position updates stop once playback ends.
     */
    private final int UI_EVENT_UPDATE_CURRPOSITION = 1;
    int courseId = 0;
    private int lectureId;
    boolean barShow = true;
    /**
     * Receives the course load result and the numbered messages 9 and 17 sent from this class;
     * onDestroy drops pending messages 1 and 17.
     */
    Handler serverHandler = new ServerHandler(this);

    Handler mUIHandler = new UiHandler(this);

    private long mTouchTime;
    PlayerEventHandler mEventHandler;
    private HandlerThread mHandlerThread;
    /**
     * PLAYER_PREPARED is set only in onPrepared; onPause uses it to decide whether to save a
     * record and stop, and setUrlPlay stops the player unless it is PLAYER_IDLE.
     */
    PlayerStatus mPlayerStatus = PlayerStatus.PLAYER_IDLE;
    /**
     * Notified on completion and on error, waking a thread blocked waiting on this object, if
     * there is one.
     */
    final Object SYNC_Playing = new Object();
    String mVideoSource;
    /**
     * Stays null until the first setUrlPlay, so the record saved at the start of that first call
     * carries a null video id.
     */
    String currentVideoId;
    int mLastPos = 0;
    @ViewInject(R.id.videoviewholder)
    private RelativeLayout videoviewholder;
    private Context ctx;
    /**
     * Holds ids in chapter query order, then lecture order within each chapter; onCompletion
     * relies on this order to find the next video.
     */
    List<String> videoIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        ctx = this;
        initData();
        initView();
        // initLast has to run last: playDefault calls setUrlPlay, which posts to mEventHandler,
        // and that handler exists only once the HandlerThread has started.
        initLast();
    }

    private void initLast() {
        // The thread's looper backs mEventHandler, so EVENT_PLAY is handled off the UI thread;
        // onDestroy quits the thread.
        mHandlerThread = new HandlerThread("event handler thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mEventHandler = new PlayerEventHandler(this, mHandlerThread.getLooper());
        playDefault();
    }

    private void initData() {
        ShareSDK.initSDK(this);
        courseId = getIntent().getIntExtra("courseId", 0);
        lectureId = getIntent().getIntExtra("lectureId", 0);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard lit, and ON_AFTER_RELEASE resets the user
        // activity timer on release, so the screen stays on a little longer after pausing.
        mWakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        // The result arrives later through serverHandler; the progress bar shown next stays up
        // until setUrlPlay hides it.
        new CourseApi().loadCourse(courseId, serverHandler);
        progressBar.setVisibility(View.VISIBLE);
        initPlayerUri("");
    }

    private void initPager() {
        adapter = new PlayerPagerAdapter(
                this, getSupportFragmentManager());
        course_player_main_pager.setAdapter(adapter);
        // Converts 2dp to pixels for the current density; for example, 2dp at density 3.0 gives 6
        // pixels.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        course_player_main_pager.setPageMargin(pageMargin);
        course_player_main_tabs.setViewPager(course_player_main_pager);
        course_player_main_tabs.setShouldExpand(true);
        course_player_main_tabs.setIndicatorColor(getResources().getColor(R.color.green_font));
        course_player_main_tabs.setIndicatorHeight(AppUtils.dip2px(ctx, 2.0F));
        course_player_main_tabs.setTextSize(AppUtils.dip2px(ctx, 13.0F));
    }


    /**
     * A source with a scheme, such as an http URL, is kept whole, while a source without a scheme
     * keeps only its path part.
     */
    private void initPlayerUri(String source) {

        Uri uri = Uri.parse(source);
        if (uri != null) {
            if (uri.getScheme() != null) {
                mVideoSource = uri.toString();
            } else {
                mVideoSource = uri.getPath();
            }
        }

    }

    private void initVideoView() {
        BVideoView.setAKSK("YOUR_BAIDU_ACCESS_KEY", "YOUR_BAIDU_SECRET_KEY");
        mVV.setOnPreparedListener(this);
        mVV.setOnCompletionListener(this);
        mVV.setOnErrorListener(this);
        mVV.setOnInfoListener(this);
        // 0: hardware decoding, 1: software decoding
        int mDecodeMode = mIsHwDecode == true ? 0 : 1;
        mVV.setDecodeMode(mDecodeMode);
    }

    private void initView() {
        registerCallbackForControl();
        initVideoView();
        initPager();
        // Posts message 9 only when the device is online over a non-Wi-Fi connection.
        if (AppUtils.isNetworkConnected() && !AppUtils.isWifiConnected()) {
            serverHandler.sendEmptyMessage(9);
        }
    }

    private void registerCallbackForControl() {
        // 设置‘播放/暂停’按钮
        PlayClickListener btnListner = new PlayClickListener(this);
        mPlaybtn.setOnClickListener(btnListner);

        PreClickListener preListener = new PreClickListener(this);
        mPrebtn.setOnClickListener(preListener);

        ForwardClickListener forwardListener = new ForwardClickListener(this);
        mForwardbtn.setOnClickListener(forwardListener);

        // 监听进度条拖动事件
        SeekBarListener seekBarListener = new SeekBarListener(this);
        mProgress.setOnSeekBarChangeListener(seekBarListener);
    }

    // for BVideoView.OnPreparedListener
    @Override
    public void onPrepared() {
        LogUtils.e("=========SSSSSSSSSSSSSSSSSSSSS================onPrepared");
        // Marks the player prepared, which enables saving in onPause, then starts the position
        // updates and sends message 2 to the UI handler.
        mPlayerStatus = PlayerStatus.PLAYER_PREPARED;

        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
        mUIHandler.sendEmptyMessage(2);
    }

    // for onCompletionListener
    @Override
    public void onCompletion() {
        LogUtils.e("=========SSSSSSSSSSSSSSSSSSSSS================onCompletion");
        synchronized (SYNC_Playing) {
            SYNC_Playing.notify();
        }

        mPlayerStatus = PlayerStatus.PLAYER_IDLE;
        mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
        // The move to the next video compares the displayed texts: for example, "05:12" against a
        // total of "05:12" advances, but a completion reported at "05:11" or at "00:00" does not.
        if (!mCurrPostion.getText().equals("00:00")) {
            if (mCurrPostion.getText().toString().equals(mDuration.getText().toString())) {
                PlayRecordManager.saveRecord(courseId, currentVideoId, mVV.getCurrentPosition(), getProgress());
                // If currentVideoId is not in the list, indexOf gives -1 and index becomes 0, so
                // the first video plays; after the last video index equals the size and nothing
                // starts.
                int index = videoIds.indexOf(currentVideoId) + 1;
                if (index < videoIds.size()) {
                    setUrlPlay(videoIds.get(index));
                    serverHandler.sendEmptyMessage(17);
                }
            }
        }
    }

    // for onPlayingBufferCacheListener
    @Override
    public void onPlayingBufferCache(int percent) {
    }

    // for onInfoListener
    @Override
    public boolean onInfo(int what, int extra) {
        // Only the buffering start and end codes are logged; returning true reports every code as
        // handled.
        switch (what) {
            case 701:
                LogUtils.e("=========SSSSSSSSSSSSSSSSSSSSS================MEDIA_INFO_BUFFERING_START");
                break;
            case 702:
                LogUtils.e("=========SSSSSSSSSSSSSSSSSSSSS================MEDIA_INFO_BUFFERING_END");
                break;
            default:
                break;
        }
        return true;
    }

    // for onErrorListener
    @Override
    public boolean onError(int what, int extra) {
        LogUtils.e("=========SSSSSSSSSSSSSSSSSSSSS================onError");
        synchronized (SYNC_Playing) {
            SYNC_Playing.notify();
        }

        // After an error the status returns to idle, so onPause will neither save a record nor
        // stop the player; message 3 goes to the UI handler.
        mPlayerStatus = PlayerStatus.PLAYER_IDLE;
        mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
        mUIHandler.sendEmptyMessage(3);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Wake locks are reference counted by default, so acquiring only when not held keeps a
        // single release in onPause enough.
        if (null != mWakeLock && (!mWakeLock.isHeld())) {
            mWakeLock.acquire();
        }

        // Each resume queues a play request, which restarts the source that onPause stopped.
        mEventHandler.sendEmptyMessage(EVENT_PLAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Only a prepared player has a meaningful position, so an idle or failed player skips
        // saving and stopping.
        if (mPlayerStatus == PlayerStatus.PLAYER_PREPARED) {
            mLastPos = mVV.getCurrentPosition();
            // The record is saved here, before the stop, so the last position is kept even when
            // the back path did not run.
            PlayRecordManager.saveRecord(courseId, currentVideoId, mVV.getCurrentPosition(), getProgress());
            mVV.stopPlayback();
            // Stopped now: a second onPause (Back calls it before finishing) must not save the
            // stopped player's position over the one kept above.
            mPlayerStatus = PlayerStatus.PLAYER_IDLE;
        }
        if (null != mWakeLock && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
        // Pending server messages 1 and 17 are dropped so they are not handled after destruction;
        // quitting the thread also discards any queued EVENT_PLAY.
        serverHandler.removeMessages(1);
        serverHandler.removeMessages(17);
        mHandlerThread.quit();
        CacheManager.getInstance().clear();
    }

    /**
     * Pauses the video first, then asks with two buttons, each handled by a listener that receives
     * this activity.
     */
    final void show234dialog() {
        mVV.pause();
        String msg = getString(R.string.need_234_msg);
        String title = getString(R.string.need_234_warn);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setTitle(title);

        builder.setPositiveButton((getString(R.string.not_has_234)), new NotHas234Listener(this));

        builder.setNegativeButton((R.string.has_enough_234), new HasEnough234Listener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press shorter than 400 ms toggles the control bar: releasing 250 ms after the press
        // toggles it, 600 ms does not. Returning true consumes the down event so that the up event
        // arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long time = System.currentTimeMillis() - mTouchTime;
            if (time < 400) {
                boolean enable = !barShow;
                updateControlBar(enable);
            }
        }

        return true;
    }

    private int getProgress() {
        int position = 0;
        if (mVV != null) {
            int currentPostion = mVV.getCurrentPosition();
            int duration = mVV.getDuration();
            // Returns 0 when the duration or position is not positive; the 100L makes the
            // multiplication long, so a position such as 30,000,000 ms does not overflow int.
            if (duration > 0 && currentPostion > 0) {
                // The position is scaled to a percentage of the duration (for example 30000 of
                // 60000 gives 50).
                position = (int) (currentPostion * 100L / duration);
            }
        }
        return position;
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1 hour with 125 left, which is 2
     * minutes 5 seconds, shown as "01:02:05"; 125 alone shows "02:05". onCompletion compares texts
     * in this format.
     */
    final void updateTextViewWithTimeFormat(TextView view, int second) {
        int h = 0;
        int m = 0;
        int s = 0;
        int cnt = 0;
        h = second / 3600;
        cnt = second % 3600;
        m = cnt / 60;
        s = cnt % 60;
        String text = null;
        if (h == 0) {
            text = String.format("%02d:%02d", m, s);
        } else {
            text = String.format("%02d:%02d:%02d", h, m, s);
        }
        view.setText(text);
    }

    /**
     * Flips the requested orientation and sends message 2 to the UI handler one second later,
     * after the rotation has had time to apply.
     */
    @OnClick(R.id.videoviewholder)
    public void clickAllScreen(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mUIHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @OnClick(R.id.course_player_layout_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Pauses, opens MainActivity on page 3, then leaves through onBackPressed, which in landscape
     * only rotates back to portrait.
     */
    @OnClick(R.id.course_player_layout_head_test_btn)
    public void clickQuestions(View view) {
        mVV.pause();
        startActivity(new Intent(ctx, MainActivity.class).putExtra("show_page", 3));
        onBackPressed();
    }

    @OnClick(R.id.course_player_layout_head_forum_btn)
    public void clickForum(View view) {
        mVV.pause();
        startActivity(new Intent(ctx, MainActivity.class).putExtra("show_page", 4));
        onBackPressed();
    }

    /**
     * Shares the stored course's title and cover image URL; if the course is not in the database,
     * nothing is shared.
     */
    @OnClick(R.id.course_player_layout_head_share_btn)
    public void clickShare(View view) {
        mVV.pause();
        try {
            Course course = DB.getDB().findById(Course.class, courseId);
            if (course != null) {
                ShareUtils.share(ctx, null, false, course.getTitle(), ImageUrlHelper.getImageUrl(course.getCoverUrl()), "");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.course_player_layout_head_live_btn)
    public void clickLive(View view) {
        mVV.pause();
        startActivity(new Intent(ctx, MainActivity.class).putExtra("show_page", 1));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait instead of leaving; only in portrait does
        // it save the record and finish.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mUIHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            PlayRecordManager.saveRecord(courseId, currentVideoId, mVV.getCurrentPosition(), getProgress());
            onPause();
            super.onBackPressed();
            finish();
        }
    }

    /**
     * A nonzero lectureId selects that lecture's video, otherwise the first id is used; nothing
     * plays if videoIds is empty, if the lecture is missing, or if the lookup throws.
     */
    public void playDefault() {
        initVideoIds();
        if (videoIds.size() > 0) {
            if (lectureId != 0) {
                try {
                    Lecture lecture = DB.getDB().findById(Lecture.class, lectureId);
                    if (lecture != null) {
                        setUrlPlay(lecture.getVideoId());
                    }
                } catch (DbException e) {
                }
            } else {
                setUrlPlay(videoIds.get(0));
            }
        }
    }

    public void setUrlPlay(String videoId) {
        progressBar.setVisibility(View.GONE);
        // The record for the outgoing video must be saved before currentVideoId is overwritten;
        // otherwise the old position would be stored under the new id.
        PlayRecordManager.saveRecord(courseId, currentVideoId, mVV.getCurrentPosition(), getProgress());
        currentVideoId = videoId;
        initPlayerUri(ImageUrlHelper.getVideoUrl(videoId));
        if (mPlayerStatus != PlayerStatus.PLAYER_IDLE) {
            mVV.stopPlayback();
        }
        if (mEventHandler.hasMessages(EVENT_PLAY)) {
            mEventHandler.removeMessages(EVENT_PLAY);
        }
        mEventHandler.sendEmptyMessage(EVENT_PLAY);
    }


    public String getCurrentVideoId() {
        return currentVideoId;
    }

    public void initVideoIds() {
        try {
            // Cleared first so a rebuild does not duplicate ids; a database error stops the loop
            // and leaves only the ids gathered so far.
            videoIds.clear();
            List<CourseChapter> chapters = DB.getDB().findAll(Selector.from(CourseChapter.class).where("courseId", "=", courseId));
            if (chapters != null) {
                for (CourseChapter chapter : chapters) {
                    List<Lecture> list = DB.getDB().findAll(Selector.from(Lecture.class).where("chapterId", "=", chapter.getId()));
                    // Each chapter's lectures are attached to it as they are read, in the same
                    // pass that collects the video ids.
                    chapter.setLectures(list);
                    for (Lecture video : list) {
                        videoIds.add(video.getVideoId());
                    }
                }
            }

        } catch (DbException e) {
        }
    }

    public void updateControlBar(boolean show) {
        if (show) {
            mController.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's layout space, so the video area does not
            // resize when it hides.
            mController.setVisibility(View.INVISIBLE);
        }
        barShow = show;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams layoutParams = videoviewholder.getLayoutParams();
        // Landscape fills the whole window and sets fullscreen; portrait sets the holder to 200dp
        // tall at full width and clears both window flags.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)//横屏
        {
            layoutParams.height = height;
            layoutParams.width = width;
            videoviewholder.setLayoutParams(layoutParams);
            videoviewholder.measure(layoutParams.width, layoutParams.height);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = AppUtils.dip2px(ctx, 200.0F);
            layoutParams.width = width;
            videoviewholder.setLayoutParams(layoutParams);
            videoviewholder.measure(layoutParams.width, layoutParams.height);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
