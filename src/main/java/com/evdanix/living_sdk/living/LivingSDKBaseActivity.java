/*
 * Forms the shared base that the live and replay screens extend. onCreate copies the lesson into
 * fields and binds the views. It then routes the four close and back buttons to click, creates the
 * wake lock and registers on EventBus, calling the subclass's create last. Later lifecycle steps
 * go to resume and destroy. An orientation change becomes a window state of 0 or 2 that is passed
 * to setPlayerHightUI and then onWindowChange. Subclasses set PAGERSTATUE, and for the chat also
 * livingKit, before calling initPager.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdanix.living_sdk.living.ui.control.DuiaSDKLoadingView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.ui.DuiaChatFragment;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.receiver.BroadcastReceiverMgr;
import com.evdanix.living_sdk.living.ui.living.receiver.HeadsetPlugReceiver;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragment;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;
import com.evdanix.tool_core.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The live room and the replay room's common screen: reads the lesson that LivingVodHelper handed
 * over (LVDataTransfer), lays out the player, the slides' small window, the control bar and the
 * consult notice, keeps the screen on, and hands the life of the screen to the room (create,
 * resume, destroy, clicks, rotation). Below the player its pager shows the chat (live, PAGERSTATUE
 * 3) or the replay's chapters and chat (PAGERSTATUE 2).
 */
public abstract class LivingSDKBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, kept as a context for the subclasses.
     */
    protected Context ctx;
    protected SharedPreferences sp;
    protected SpUtils guideSP;

    protected int actionConfig;
    protected int userId;
    protected int skuId;
    protected int classId;
    protected int courseId;
    protected int studentId;
    protected int classscheduleid;
    protected boolean isLogined;
    /**
     * liveId and urlAddress are both filled from the lesson's liveId.
     */
    protected String liveId;
    protected String urlAddress;
    protected String skuName;
    protected String className;
    protected String courseName;
    protected String chapterName;
    protected String nickName;
    protected String startTime;
    protected String endTime;
    /**
     * Always empty after readLesson.
     */
    protected String funcString;

    protected ViewGroup allViewGroup;
    protected RelativeLayout player_container;
    protected View living_video;
    protected ViewGroup rl_other;
    protected View lin_v_loading;
    protected DuiaSDKLoadingView duia_loading_view;
    protected CustomGSPPT view_can_drag_group;
    protected DuiaSDKControlView new_control_view;
    protected View xiaoneng_tongzhi;
    protected TextView xiaoneng_tongzhi_txt;
    protected ViewPager living_main_pager;

    /**
     * Passed to the chat fragment in initPager, so it must be set before that call for the live
     * chat.
     */
    protected DuiaLivingKitProxy livingKit;
    protected DuiaChooseInterface chooseInterface;
    protected HeadsetPlugReceiver headsetPlugReceiver;
    protected BroadcastReceiverMgr phoneReceiver;
    /**
     * Created in onCreate and released in onPause when held.
     */
    protected PowerManager.WakeLock mWakeLock;

    protected DuiaChatFragment chatFragment;
    protected VODFragment outLineFragment;

    /** 2: the replay's pages, 3: the live chat. */
    protected int PAGERSTATUE;
    protected int lastX;
    protected int lastY;
    protected int topHeight;
    /**
     * Small-window size in pixels, read from dimension resources in onCreate.
     */
    protected int smallWindeoWidth;
    protected int smallWindeoHeight;
    /** 0 while the replay's small window sits in its lower place in portrait. */
    protected int dg_portrait;
    /**
     * Set from the device clock, not the server clock.
     */
    protected long recommendStartTime;
    /** The consult notice: 1 the materials countdown, 2 the consult reminder. */
    protected int tongZhiType;
    protected int total;
    /**
     * When true, the handler never shows the consult reminder.
     */
    protected boolean tipZiXunHideAlways;
    protected boolean isJumpToXiaoNengForResult;
    protected boolean isFirstComeIn;

    /** Messages 2 and 3 show the consult reminder, unless the student has gone to consult already. */
    protected Handler xntipsHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other message is ignored. A notice already on screen, such as the materials
            // countdown, is not replaced, since the visibility check fails.
            if ((msg.what == 2 || msg.what == 3) && !tipZiXunHideAlways && xiaoneng_tongzhi != null
                    && xiaoneng_tongzhi.getVisibility() != View.VISIBLE) {
                tongZhiType = 2;
                xiaoneng_tongzhi_txt.setText(R.string.living_consult_notice);
                xiaoneng_tongzhi.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // The lesson is read before the layout, so fields are ready for create.
        readLesson(LVDataTransfer.getInstance().getLvData());
        sp = getSharedPreferences("LIVING_USERINFO", 0);
        guideSP = new SpUtils(this, "LIVING_GUIDE");
        setContentView(R.layout.living_activity_sdk);
        allViewGroup = findViewById(R.id.living_all);
        player_container = findViewById(R.id.player_container);
        living_video = findViewById(R.id.living_video);
        rl_other = findViewById(R.id.rl_other);
        lin_v_loading = findViewById(R.id.lin_v_loading);
        duia_loading_view = findViewById(R.id.duia_loading_view);
        view_can_drag_group = findViewById(R.id.view_can_drag_group);
        new_control_view = findViewById(R.id.new_control_view);
        xiaoneng_tongzhi = findViewById(R.id.xiaoneng_tongzhi);
        xiaoneng_tongzhi_txt = findViewById(R.id.xiaoneng_tongzhi_txt);
        living_main_pager = findViewById(R.id.living_main_pager);
        // Each of these ids must exist in living_activity_sdk; otherwise setOnClickListener is
        // called on null and throws. Clicks reach the subclass through onClick and click.
        for (int id : new int[]{R.id.xiaoneng_tongzhi, R.id.xiaoneng_tongzhi_close, R.id.close_loading, R.id.living_back}) {
            findViewById(id).setOnClickListener(this);
        }
        smallWindeoWidth = getResources().getDimensionPixelSize(R.dimen.living_small_window_width);
        smallWindeoHeight = getResources().getDimensionPixelSize(R.dimen.living_small_window_height);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // This lock keeps the screen bright only while held; it is not acquired here.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "living:room");
        // EventBus throws on register if the class chain has no @Subscribe method, so a subclass
        // must declare one.
        EventBus.getDefault().register(this);
        recommendStartTime = System.currentTimeMillis();
        // Called last, so the subclass sees every field and view already bound.
        create();
    }

    private void readLesson(LivingVodBean lv) {
        actionConfig = lv.actionConfig;
        userId = lv.userID;
        isLogined = lv.isLogin;
        // Uses the real name unless subStrNull gives an empty string, then the user name.
        nickName = StringUtils.subStrNull(lv.realname).isEmpty() ? lv.username : lv.realname;
        skuId = lv.skuID;
        skuName = lv.skuName;
        classId = lv.classID;
        // The cast keeps only the low 32 bits of the long id.
        courseId = (int) lv.courseId;
        studentId = lv.studentId;
        classscheduleid = lv.classScheduleId;
        liveId = lv.liveId;
        urlAddress = lv.liveId;
        className = lv.className;
        courseName = lv.courseName;
        chapterName = lv.chapterName;
        startTime = lv.startTime;
        endTime = lv.endTime;
        funcString = "";
    }

    /** The pager below the player: the live chat, or the replay's chapters and chat. */
    protected void initPager() {
        // A second call keeps the existing page and fragment.
        if (living_main_pager.getAdapter() != null) {
            return;
        }
        final Fragment page;
        // Any value other than 2, including the default 0, gives the chat.
        if (PAGERSTATUE == 2) {
            outLineFragment = new VODFragment();
            page = outLineFragment;
        } else {
            chatFragment = new DuiaChatFragment();
            chatFragment.setPlayKit(livingKit);
            chatFragment.setLivingInfo(livingInfo());
            page = chatFragment;
        }
        living_main_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A single page: the one fragment chosen above.
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The frame gets the fixed id living_page so replace can find it. commitNow
                // attaches the fragment before the frame is returned. The state-loss variant does
                // not throw if state was already saved.
                FrameLayout frame = new FrameLayout(container.getContext());
                frame.setId(R.id.living_page);
                container.addView(frame);
                getSupportFragmentManager().beginTransaction().replace(R.id.living_page, page).commitNowAllowingStateLoss();
                return frame;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only the frame is removed; the fragment stays with the fragment manager.
                container.removeView((View) object);
            }
        });
    }

    /** What the live chat needs to know of the lesson. */
    private LivingInfoBean livingInfo() {
        LivingVodBean lv = LVDataTransfer.getInstance().getLvData();
        LivingInfoBean info = new LivingInfoBean();
        info.setLiveId(liveId);
        info.setSkuId(skuId);
        info.setSkuName(skuName);
        info.setTitle(lv.title);
        info.setNickName(nickName);
        info.setPhotoUrl(lv.picUrl);
        info.setActionConfig(actionConfig);
        info.setClassName(className);
        // VIP is set from whether the lesson's actions contain 512.
        info.setVIP(lv.containAction(512));
        return info;
    }

    /** Closes the coupon and materials notices. */
    protected void setMsg() {
        // Hides the parent of each close button, skipping ids missing from the layout.
        for (int id : new int[]{R.id.close_yhq, R.id.close_ziliao}) {
            View close = findViewById(id);
            if (close != null && close.getParent() instanceof View) {
                ((View) close.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        click(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isHeld check matters because releasing an unheld reference-counted wake lock throws.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Anything but landscape, including an undefined orientation, maps to 0.
        int windowState = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 0;
        setPlayerHightUI(windowState);
        onWindowChange(windowState);
    }

    @Override
    protected void onDestroy() {
        // Pending reminder messages are dropped so the handler cannot touch views after
        // destruction. Unregistering comes before destroy, so no event reaches a screen being torn
        // down.
        xntipsHandle.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        destroy();
        super.onDestroy();
    }

    public abstract void create();

    public abstract void resume();

    public abstract void destroy();

    public abstract void click(View v);

    public abstract void leave();

    /** Places the small window for the window state (0 portrait, 2 landscape). */
    protected abstract void setPlayerHightUI(int windowState);

    protected abstract void onWindowChange(int windowState);
}
