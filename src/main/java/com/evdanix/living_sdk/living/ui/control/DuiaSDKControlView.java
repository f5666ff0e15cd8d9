/*
 * Overlay of player controls for live and on-demand classes: the constructor inflates the layout
 * and binds each button to onClick, which forwards to whichever host interface was set
 * (setControlInterface for the live buttons, setSeekBarControlInterface for the play, seek and
 * speed controls). Touches go through onTouch: on release a running TimeCount is cancelled and the
 * bar hidden at once, otherwise the bar is shown and a 5-second countdown starts, and itsTimeToDo
 * hides it when that countdown ends. A horizontal swipe previews a new position: onDown asks the
 * host for the current position, onScroll moves playingTime in 3-unit steps on a progress label,
 * and the release commits it through onFastTrackingUp. The view is registered on the default
 * EventBus while attached and drops its countdown on detach.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.helper.DelayCallbacks;
import com.evdanix.living_sdk.core.helper.DelayedTask;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.example.duia_customerService.utils.DensityUtil;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.TimeUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;
import com.gensee.media.PlaySpeed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播控制view
 */
@NBSInstrumented
public class DuiaSDKControlView extends RelativeLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, DelayCallbacks.Listener, DuiaPlayerInterface.PPTSubject, TimeCount.onTimeListener, CustomGSPPT.DuiaControlResOtherInterface {
    /**
     * Value GESTURE_FLAG takes once the first scroll of a touch is mostly horizontal; onScroll
     * only changes playingTime while the flag holds it, and both onTouch and fastPlaySeting reset
     * it to 0.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    /**
     * Measured in dp and converted with DensityUtil.dip2px, so a scroll event whose horizontal
     * delta is smaller than this leaves the position unchanged.
     */
    private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快
    /**
     * Preference name handed to SpUtils in the two-argument constructor.
     */
    public static final String SHAREBIZ_SPNAME = "vod_sp";
    public DuiaSDKControlInterface controlInterface;
    public DuiaSDKSeekBarControlInterface seekBarControlInterface;
    private org.greenrobot.eventbus.EventBus eventBus;
    private int GESTURE_FLAG = 0;
    /**
     * True from onDown until the first onScroll of the same touch, so only that first scroll
     * chooses between seek mode and no action.
     */
    private boolean firstScroll = false;
    /**
     * Total length in the same units as playingTime; fastPlaySeting reads the default 100 as not
     * yet set, so no seek is committed until setTotalVodTime supplies another value.
     */
    private int videoTotalTime = 100;
    /**
     * Non-null while the auto-hide countdown runs, which onTouch reads as the bar being shown;
     * itsTimeToDo and onDetachedFromWindow set it back to null.
     */
    private TimeCount timeCount;
    /**
     * Passed to TimeCount and handed back to itsTimeToDo; setSeekBarControlInterface raises it to
     * 2.
     */
    private int hidenKey = 1;//1为只隐藏控制栏，2为同时隐藏点播控制组
    private Context context;
    SpUtils sp;
    DuiaSDKControlVisibleInterface controlVisibleInterface;
    /**
     * Index into the three-speed cycle of resetSpeedControlCallBack: 0 is normal, 1 is 1.25x, 2 is
     * 1.5x.
     */
    int fastPlayIndex = 0;
    /**
     * Position previewed by the seek swipe: set by the host through the onDown callback, stepped
     * by onScroll and committed by fastPlaySeting.
     */
    private int playingTime;
    public DuiaGetMainViewInterface mainViewInterface;
    /**
     * Set through setOnMic; while true a ppt click stops with a toast after posting its
     * EventCCMsg.
     */
    boolean onMic = false;

    /**
     * 返回ppt
     */
    public ImageView getLiving_ppt() {
        return living_ppt;
    }

    /**
     * 还原pptbg
     */
    public void restorePPTBg() {
        // Only a visible button is reset; the icon change goes through runOnUiThread of the host,
        // so getContext() has to be an Activity or the cast throws ClassCastException.
        if (living_ppt.getVisibility() == View.VISIBLE) {
            Activity activity = (Activity) getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    living_ppt.setImageResource(R.drawable.living_icon_changewindow_normal);
                }
            });
        }
    }

    /**
     * 返回麦
     */
    public ImageView getLiving_mike() {
        return living_mike;
    }

    /**
     * 获取全屏返回
     *
     * @return ImageView
     */
    public ImageView getLiving_full_screen() {
        return living_full_screen;
    }


    public DuiaSDKControlView(Context context) {
        this(context, null);
    }

    private RelativeLayout rl_rootView;
    private RelativeLayout rl_control_others;
    private RelativeLayout gesture_progress_layout;
    private TextView geture_tv_progress_time;
    private ImageView gesture_iv_progress;
    private ImageView living_back;
    private ImageView living_ppt;
    private ImageView living_mike;
    private ImageView living_full_screen;

    /**
     * 点播控制组
     */
    private LinearLayout action_group;
    private ImageView stop_action_view;
    private SeekBar seekbarpalyviedo;
    private TextView nowtime_view;
    private ImageView beisu_view;

    /**
     * The XML constructor does the whole setup; the one-argument constructor delegates here with
     * null attributes.
     */
    public DuiaSDKControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sp = new SpUtils(context, SHAREBIZ_SPNAME);
        LayoutInflater.from(context).inflate(R.layout.duia_living_layout_controlview, this);
        rl_rootView = (RelativeLayout) findViewById(R.id.rl_rootView);
        rl_control_others = (RelativeLayout) findViewById(R.id.rl_control_others);
        gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
        geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
        gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
        living_back = (ImageView) findViewById(R.id.living_back);
        living_ppt = (ImageView) findViewById(R.id.living_ppt);
        living_mike = (ImageView) findViewById(R.id.living_mike);
        living_full_screen = (ImageView) findViewById(R.id.living_full_screen);
        action_group = (LinearLayout) findViewById(R.id.action_group);
        stop_action_view = (ImageView) findViewById(R.id.stop_action_view);
        seekbarpalyviedo = (SeekBar) findViewById(R.id.seekbarpalyviedo);
        nowtime_view = (TextView) findViewById(R.id.nowtime_view);
        beisu_view = (ImageView) findViewById(R.id.beisu_view);
        // Every button is bound with this view as listener, so all clicks arrive in onClick and
        // are told apart by view id.
        DelayedTask.bindClick(living_back, this);
        DelayedTask.bindClick(living_ppt, this);
        DelayedTask.bindClick(living_mike, this);
        DelayedTask.bindClick(living_full_screen, this);
        DelayedTask.bindClick(stop_action_view, this);
        DelayedTask.bindClick(beisu_view, this);
        // The overlay takes its own touches so that a tap anywhere on it shows or hides the bar.
        setOnTouchListener(this);
        // The detector calls back into onDown and onScroll of this view to drive the seek swipe.
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(true);
        bringToFront();
    }

    /**
     * 设置controlinterface
     *
     * @param controlInterface DuiaSDKControlInterface
     *                         DuiaSDKMackInterface
     *                         DuiaSDKPPTControlInterface
     */
    public void setControlInterface(DuiaSDKControlInterface controlInterface) {
        // Branch order matters: DuiaSDKAllInterface is tested first, so an object that also
        // matches a narrower interface gets both buttons. Buttons shown are All: mike and ppt,
        // Mack: ppt only, PPTControl: mike only, plain DuiaSDKControlInterface: neither, and the
        // casts in onClick rely on this pairing.
        if (controlInterface instanceof DuiaSDKAllInterface) {
            this.living_mike.setVisibility(VISIBLE);
            this.living_ppt.setVisibility(VISIBLE);
        } else if (controlInterface instanceof DuiaSDKMackInterface) {
            this.living_mike.setVisibility(GONE);
            this.living_ppt.setVisibility(VISIBLE);
        } else if (controlInterface instanceof DuiaSDKPPTControlInterface) {
            this.living_mike.setVisibility(VISIBLE);
            this.living_ppt.setVisibility(GONE);
        } else {
            this.living_mike.setVisibility(GONE);
            this.living_ppt.setVisibility(GONE);
        }
        this.controlInterface = controlInterface;
    }


    /**
     * 如果是点播，请使用此方法，并会自动带出控制weidget
     *
     * @param controlInterface    控制
     */
    public void setSeekBarControlInterface(final DuiaSDKSeekBarControlInterface controlInterface, int videoFullTimeString) {
        // Shows the speed button and the on-demand control group and sets hidenKey to 2, so from
        // then on the auto-hide also removes that group. Of the seek bar callbacks only the end of
        // a drag is forwarded.
        beisu_view.setVisibility(VISIBLE);
        this.seekBarControlInterface = controlInterface;
        action_group.setVisibility(VISIBLE);
        hidenKey = 2;
        seekbarpalyviedo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlInterface.onStopTrackingTouch(seekBar);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each exit path must call onClickEventExit after the onClickEventEnter here, which is why
        // the early return below calls it too.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.living_back) {
            controlInterface.btnFinish();
        } else if (id == R.id.living_ppt) {
            // The EventCCMsg(2) is posted before the onMic check, so it goes out even when the
            // click is then refused.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventCCMsg(2));
            if (onMic) {
                ToastUtil.show("请先下麦再进行操作");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The ppt button is only made visible for All or Mack interfaces, so the else branch
            // casts to DuiaSDKMackInterface.
            if (controlInterface instanceof DuiaSDKAllInterface) {
                DuiaSDKAllInterface interface1 = (DuiaSDKAllInterface) controlInterface;
                interface1.btnChangeStatus(living_ppt);
            } else {
                DuiaSDKMackInterface interface1 = (DuiaSDKMackInterface) controlInterface;
                interface1.btnChangeStatus(living_ppt);
            }
        } else if (id == R.id.living_full_screen) {
            controlInterface.btnFullScreen(living_full_screen);
        } else if (id == R.id.living_mike) {
            // The mike button is only made visible for PPTControl or All interfaces, the two types
            // cast here.
            if (controlInterface instanceof DuiaSDKPPTControlInterface) {
                ((DuiaSDKPPTControlInterface) controlInterface).btnMack(living_mike);
            } else {
                DuiaSDKAllInterface interface1 = (DuiaSDKAllInterface) controlInterface;
                interface1.btnMack(living_mike);
            }
        } else if (id == R.id.stop_action_view) {
            seekBarControlInterface.btnControl(stop_action_view);
        } else if (id == R.id.beisu_view) {
            resetSpeedControlCallBack();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 倍速选择
     */
    private void resetSpeedControlCallBack() {
        // Each click moves one step round the cycle: index 0 goes to 1 (1.25x, SPEED_125), 1 to 2
        // (1.5x, SPEED_150), and 2 wraps to 0 (normal); the icon follows, and the host receives
        // both the library speed enum and the float.
        fastPlayIndex++;
        if (fastPlayIndex >= 3) {
            fastPlayIndex = 0;
        }
        com.gensee.media.PlaySpeed playSpeed = com.gensee.media.PlaySpeed.SPEED_NORMAL;
        float speed = 1;
        switch (fastPlayIndex) {
            case 0:
                speed = 1;
                playSpeed = com.gensee.media.PlaySpeed.SPEED_NORMAL;
                beisu_view.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon_speed_normal));
                break;
            case 1:
                speed = 1.25f;
                playSpeed = com.gensee.media.PlaySpeed.SPEED_125;
                beisu_view.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon_speed_fast));
                break;
            case 2:
                speed = 1.5f;
                playSpeed = com.gensee.media.PlaySpeed.SPEED_150;
                beisu_view.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon_speed_faster));
                break;
        }
        seekBarControlInterface.speedControl(playSpeed, speed);
    }

    /**
     * 从ppt切换时更新ppt按钮图标
     */
    @Override
    public void fromPPT() {
        // The icon comes from mainViewInterface; without one, nothing changes.
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainViewInterface != null) {
                    living_ppt.setImageResource(mainViewInterface.getMainThirdView());
                }
            }
        });

    }

    /**
     * 获取主view
     *
     * @param mainViewInterface DuiaGetMainViewInterface
     */
    public void setMainViewInterface(DuiaGetMainViewInterface mainViewInterface) {
        this.mainViewInterface = mainViewInterface;
    }

    private GestureDetector gestureDetector;
    float xDown;
    float yDown;
    float xUp;
    float yUp;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A release while the countdown runs means the bar is shown: the countdown is cancelled
        // and itsTimeToDo hides the bar at once, so a tap toggles it off. This branch returns
        // false before the detector or the second ACTION_UP block see the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {//设定定时
            if (timeCount != null) {
                timeCount.cancel();
                itsTimeToDo(hidenKey);
                xUp = event.getX();
                yUp = event.getY();
                // Swipe test on release: horizontal travel above 10 px and larger than vertical
                // travel. Example: down at (100, 50), up at (160, 70) gives 60 > 10 and 20 < 60,
                // so the previewed position is committed.
                if (Math.abs(xUp - xDown) > 10 && Math.abs(yUp - yDown) < Math.abs(xUp - xDown)) {
                    fastPlaySeting();
                }
                return false;
            } else {
                // With no countdown the bar is hidden: this tap shows it, along with the on-demand
                // group when hidenKey is 2, and starts a new 5-second countdown.
                xUp = event.getX();
                yUp = event.getY();
                if (Math.abs(xUp - xDown) > 10 && Math.abs(yUp - yDown) < Math.abs(xUp - xDown)) {
                    fastPlaySeting();
                }
                rl_control_others.setVisibility(VISIBLE);
                if (controlVisibleInterface != null) {
                    controlVisibleInterface.controlShow();
                }
                if (hidenKey == 2) {
                    if (action_group.getVisibility() == GONE) {
                        action_group.setVisibility(VISIBLE);
                    }
                }
                countHiden(hidenKey);
            }
        }

        // Reached only when no countdown was running; ends the seek mode and hides the progress
        // label.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            xUp = event.getX();
            yUp = event.getY();
            GESTURE_FLAG = 0;
            // 隐藏图像
            gesture_progress_layout.setVisibility(View.GONE);
        }
        // The down point is kept for the swipe test on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            xDown = event.getX();
            yDown = event.getY();
        }
        // onDown returns true, so the detector reports the down as handled and the later events of
        // the same touch keep arriving here.
        boolean result = gestureDetector.onTouchEvent(event);
        return result;
    }

    /**
     * 上次提交的快进位置
     */
    private int tempTime;

    private void fastPlaySeting() {

        GESTURE_FLAG = 0;
        // 隐藏图像
        gesture_progress_layout.setVisibility(View.GONE);

        // Commits only when the preview is past 0, a total other than the default was set and an
        // on-demand interface exists; a swipe that ends at 0 is therefore not sent.
        if (playingTime > 0 && videoTotalTime != 100) {
            if (seekBarControlInterface != null) {
                if (tempTime != playingTime) {
                    seekBarControlInterface.onFastTrackingUp(seekbarpalyviedo, playingTime);
                }
                tempTime = playingTime;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow ties the subscription to the
        // window lifetime; the countdown started here hides the controls 5 seconds after the view
        // appears unless a tap hides them first.
        eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        eventBus.register(this);
        countHiden(hidenKey);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        // Cancelling stops the countdown from calling itsTimeToDo after detach.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDetachedFromWindow();
    }

    public ImageView getPlayActionView() {
        return stop_action_view;
    }

    public SeekBar getPlaySeekBarView() {
        return seekbarpalyviedo;
    }

    public TextView getPlayNowTime() {
        return nowtime_view;
    }

    public ImageView getBeisu_view() {
        return beisu_view;
    }

    public LinearLayout getAction_group() {
        return action_group;
    }

    @Override
    public void accept(DuiaPlayerInterface.PPTVisitor visitor) {
        // Visitor hook: the visitor receives this view as a PPTSubject.
        visitor.visit(this);
    }

    @Override
    public void getPPTSubject(boolean show) {
        if (show) {
            living_ppt.setVisibility(VISIBLE);
        } else {
            living_ppt.setVisibility(GONE);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Starts every touch: re-arms firstScroll and asks the host for the current position,
        // which the callback stores in playingTime as the start of the swipe preview.
        firstScroll = true;
        if (seekBarControlInterface != null) {
            seekBarControlInterface.getPlayerCurrentPosition(new PlayerPositionCallBack() {
                @Override
                public void currentPositionCallBack(int currentTime) {
                    playingTime = currentTime;
                }
            });
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    private void countHiden(int hideKey) {
        // 5000 ms in total with 1000 ms ticks; the key is passed back unchanged to itsTimeToDo
        // when the count finishes.
        timeCount = new TimeCount(5000, 1000);
        timeCount.setOnTimeFinish(this, hideKey);
        timeCount.start();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Seek swiping exists only for on-demand playback, so without a seek bar interface scrolls
        // are ignored.
        if (seekBarControlInterface != null) {


            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getRawY();
            if (firstScroll) {// 以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
                // The first scroll decides for the whole touch: if mostly horizontal the seek mode
                // starts and the label appears; if mostly vertical the flag stays 0 and later
                // scrolls change nothing.
                boolean hideMood = Math.abs(distanceX) >= Math.abs(distanceY);
                if (hideMood) {
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                    gesture_progress_layout.setVisibility(View.VISIBLE);
                }

            }

            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                // 每次滑动，增加或减少播放进度
                if (Math.abs(distanceX) > Math.abs(distanceY)) {// 左右滑动时
                    // 改变进度的模式控制
                    if (distanceX >= DensityUtil.dip2px(context, STEP_PROGRESS)) {// 后退
                        gesture_iv_progress.setImageResource(R.drawable.duia_player_backward);
                        if (playingTime > 10) {
                            playingTime -= 3;// 后退3秒钟
                        } else {
                            playingTime = 0;
                        }
                    } else if (distanceX <= -DensityUtil.dip2px(context, STEP_PROGRESS)) {// 快进
                        gesture_iv_progress.setImageResource(R.drawable.duia_player_forward);
                        // Forward steps stop 5 short of the end: with a total of 600, 589 becomes
                        // 592, then 592 becomes 595, which stays at 595.
                        if (playingTime < videoTotalTime - 10) {
                            playingTime += 3;
                        } else {
                            playingTime = videoTotalTime - 5;
                        }
                    }
                    if (playingTime < 0) {
                        playingTime = 0;
                    }
                    // The label is refreshed for every mostly horizontal scroll, including ones
                    // below the step threshold that left the position unchanged.
                    geture_tv_progress_time.setText(TimeUtils.getTimeStr(playingTime) + "/" + TimeUtils.getTimeStr(videoTotalTime));
                }
            }
            firstScroll = false;// 第一次scroll执行完成，修改标志
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 传入视频总时间
     *
     * @param videoTime int
     */
    public void setTotalVodTime(int videoTime) {
        // Sets the upper bound for forward steps and clears the default-100 check in
        // fastPlaySeting; seeks are only committed once this has been called with another value.
        videoTotalTime = videoTime;
    }

    /**
     * 设置是否在麦上
     *
     * @param flag boolean
     */
    public void setOnMic(boolean flag) {
        // Read only by the ppt click in onClick.
        onMic = flag;
    }

    /**
     * 控制栏显示隐去监听
     *
     * @param controlVisibleInterface DuiaSDKControlVisibleInterface
     */
    public void setControlViewVisibleListener(DuiaSDKControlVisibleInterface controlVisibleInterface) {
        this.controlVisibleInterface = controlVisibleInterface;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDuiaSDKMsg msg) {
        // Type 15 resets the mike icon; other message types are ignored by this view.
        if (msg.getType() == 15) {
            Activity activity = (Activity) getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    living_mike.setImageResource(R.drawable.living_icon_upmack_before);
                }
            });
        }
    }

    @Override
    public void itsTimeToDo(int flag) {
        // Called both by TimeCount when the 5 seconds end and directly from onTouch. Nulling
        // timeCount marks the bar as hidden, so the next release takes the show branch of onTouch.
        rl_control_others.setVisibility(GONE);
        if (controlVisibleInterface != null) controlVisibleInterface.controlDismiss();
        if (flag == 2) {
            action_group.setVisibility(GONE);
        }
        timeCount = null;
    }

    /**
     * 控制view的显示和隐藏回调
     */
    public interface DuiaSDKControlVisibleInterface {
        /**
         * 控制栏显示
         */
        void controlShow();

        /**
         * 控制栏隐去
         */
        void controlDismiss();
    }

    /**
     * 如果是直播使用此数据
     */
    public interface DuiaSDKControlInterface {


        /**
         * 返回键
         */
        void btnFinish();

        /**
         * 全屏
         *
         * @param view ImageView
         */
        void btnFullScreen(View view);
    }

    /**
     * 同时带ppt切换和连麦的直播使用此接口
     */
    public interface DuiaSDKAllInterface extends DuiaSDKControlInterface {
        /**
         * 切换ppt状态
         *
         * @param view ImageView
         */
        void btnChangeStatus(View view);


        /**
         * 进入下麦等action
         *
         * @param view ImageView
         */
        void btnMack(View view);
    }

    /**
     * 如果是单ppt直播
     */
    public interface DuiaSDKPPTControlInterface extends DuiaSDKControlInterface {
        /**
         * 进入下麦等action
         *
         * @param view ImageView
         */
        void btnMack(View view);
    }

    /**
     * 可能有状态变化的直播
     * 如果不带mack模块使用此模式
     */
    public interface DuiaSDKMackInterface extends DuiaSDKControlInterface {
        /**
         * 切换ppt状态
         *
         * @param view ImageView
         */
        void btnChangeStatus(View view);
    }

    /**
     * 如果是点播，请使用此
     */
    public interface DuiaSDKSeekBarControlInterface {

        /**
         * control
         *
         * @param view ImageView
         */
        void btnControl(View view);

        /**
         * 控制倍速
         *
         * @param requestedSpeed PlaySpeed
         * @param speed          float
         */
        void speedControl(com.gensee.media.PlaySpeed requestedSpeed, float speed);

        /**
         * 停止拖动监听
         *
         * @param seekBar SeekBar
         */
        void onStopTrackingTouch(SeekBar seekBar);

        /**
         * 快进
         *
         * @param seekBar SeekBar
         */
        void onFastTrackingUp(SeekBar seekBar, int playingTime);

        /**
         * 获取当前播放位置
         *
         * @param callBack PlayerPositionCallBack
         */
        void getPlayerCurrentPosition(PlayerPositionCallBack callBack);
    }

    /**
     * 取得当前的播放位置
     */
    public interface PlayerPositionCallBack {
        /**
         * 返回当前播放位置
         *
         * @param currentTime 当前播放位置
         */
        void currentPositionCallBack(int currentTime);
    }

    /**
     * 获取主页的ppt按钮图标
     */
    public interface DuiaGetMainViewInterface {
        /**
         * 设置ppt按钮的图标
         *
         * @return ppt按钮图标资源id
         */
        @DrawableRes
        int getMainThirdView();
    }
}
