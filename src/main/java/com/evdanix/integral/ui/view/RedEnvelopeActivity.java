/*
 * Runs a timed red-envelope screen. The presenter delivers the activity data, and a state is
 * derived by comparing its start time with server time. refreshView then redraws every widget from
 * currentState and isConverted. A one-second Handler task counts down, switches to the
 * final-countdown layout at ten seconds and to the open layout at zero. Robbing and ticket
 * exchange go through presenter calls whose results come back through the RobView callbacks, which
 * drive the shared red-package dialog. The share actions either send a WeChat mini-program card or
 * open the share sheet, then report a task completion.
 */
package com.evdanix.integral.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.evdanix.integral.R;
import com.evdanix.integral.dialog.ActivityRulDialog;
import com.evdanix.integral.dialog.ExchangeTicketDialog;
import com.evdanix.integral.dialog.RedPackageDialog;
import com.evdanix.integral.entity.AutoPullVo;
import com.evdanix.integral.entity.ConversionEntity;
import com.evdanix.integral.entity.RedActivityEntity;
import com.evdanix.integral.entity.RobEntity;
import com.evdanix.integral.entity.RobRobRecordEntity;
import com.evdanix.integral.helper.IntegralOnlineHelper;
import com.evdanix.integral.ui.adapter.AutoPullUserAdapter;
import com.evdanix.integral.ui.adapter.ChangeTicketNumAdapter;
import com.evdanix.integral.ui.presenter.RedPackagePresenter;
import com.evdanix.integral.view.AutoPollRecyclerView;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.integral.contract.RobContract;
import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

/**
 * description ：红包
 */

public class RedEnvelopeActivity extends DActivity implements RobContract.RobView ,View.OnClickListener {
    /**
     * The five state codes are compared by value everywhere. updateStatusFromTime, countdownTask
     * and onRobEmpty write currentState, and refreshView reads it. Starting at STATUS_EMPTY means
     * only the empty envelope is drawn until activity data arrives.
     */
    public int STATUS_START = 1;
    public int STATUS_COUNTDOWN = 2;
    public int STATUS_FINAL_COUNTDOWN = 3;
    public int STATUS_OPEN = 4;
    public int STATUS_EMPTY = 5;
    public int currentState = STATUS_EMPTY;
    ImageView finishImage;
    TextView walletText;
    ImageView actionTimeImage;//顶部时间图片
    RelativeLayout redPackageLayout;//红包布局
    TextView beginTimeText;//开启倒计时
    TextView countdownText;//倒计时
    LinearLayout joinPeopleLayout;//参与人数布局
    RecyclerView peopleNumList;
    RelativeLayout changeTicketLayout;//兑换入场券
    TextView changeTicketText;
    TextView openRedButton;//立即拆开
    TextView ruleText;//规则
    TextView shareFriendText;//分享好友
    /**
     * Chooses which layout refreshView draws: true shows the open button with its state art, false
     * shows the ticket-digit row and the exchange button. showRedActivity sets it from the
     * conversion status (0 gives true, 1 gives false, any other value keeps the previous one), and
     * showConversion sets it to true.
     */
    public boolean isConverted = true;
    AutoPollRecyclerView changePeopleView;
    AutoPullUserAdapter autoPullAdapter;
    ChangeTicketNumAdapter ticketNumAdapter;
    ExchangeTicketDialog exchangeTicketDialog;
    private ProgressDialog progressDialog;
    RedActivityEntity activityEntity;
    private int shareIntegral;
    private TwoBtTitleDialog twoBtDialog;
    AnimatorSet animatorSet;
    /**
     * Money from the last successful rob, trimmed in showRobSuccess. Both mini-program share paths
     * switch to the title that names the money only when this is non-empty.
     */
    String moneyText = "";
    private boolean showIntgCenterBtn = false;

    RedPackageDialog redPackageDialog;
    RedPackagePresenter presenter;
    View topView;
    TextView intgCenterText;
    /**
     * Seconds left until the activity start. updateStatusFromTime writes it only while the start
     * is still in the future, so a past start leaves the old value in place.
     */
    private long countdownSeconds;
    /**
     * Runs on handler once per second and reposts itself until countdownSeconds reaches 0, then
     * sets STATUS_OPEN and redraws.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The counter drops before anything is drawn, so the value shown is what remains after
            // this tick. With a start 30 s away the first tick, one second after posting, shows
            // 29.
            RedEnvelopeActivity.this.countdownSeconds = RedEnvelopeActivity.this.countdownSeconds - 1;
            if (RedEnvelopeActivity.this.countdownSeconds <= 10) {
                // The first tick at or below 10 only switches to the final-countdown layout. The
                // following ticks write the remaining seconds onto the button, for example 9, then
                // 8.
                if (RedEnvelopeActivity.this.currentState != RedEnvelopeActivity.this.STATUS_FINAL_COUNTDOWN) {
                    RedEnvelopeActivity.this.currentState = RedEnvelopeActivity.this.STATUS_FINAL_COUNTDOWN;
                    RedEnvelopeActivity.this.refreshView();
                } else {
                    openRedButton.setText(RedEnvelopeActivity.this.countdownSeconds + "");
                }
                if (RedEnvelopeActivity.this.currentState == RedEnvelopeActivity.this.STATUS_FINAL_COUNTDOWN) {
                    // Shakes the envelope twice during the final stretch, at 7 and at 3 seconds
                    // left.
                    if (RedEnvelopeActivity.this.countdownSeconds == 7 || RedEnvelopeActivity.this.countdownSeconds == 3) {
                        shakeRedPackage();
                    }
                }
            } else {
                // formatCountdown joins its fields with full-width colons, so the split uses that
                // same character. For example, 3725 s becomes "01：02：05" and is shown as
                // "01:02:05".
                String countdownFormat = RedEnvelopeActivity.this.formatCountdown(RedEnvelopeActivity.this.countdownSeconds);
                String[] countdownArray = countdownFormat.split("：");
                countdownText.setText(countdownArray[0] + ":" + countdownArray[1] + ":" + countdownArray[2]);
            }
            // At 0 nothing is reposted, so the chain ends by itself. refreshView for STATUS_OPEN
            // then starts the pulsing button.
            if (RedEnvelopeActivity.this.countdownSeconds > 0) {
                RedEnvelopeActivity.this.handler.postDelayed(this, 1000);
            } else {
                RedEnvelopeActivity.this.currentState = RedEnvelopeActivity.this.STATUS_OPEN;
                RedEnvelopeActivity.this.refreshView();
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * countdownTask runs there and can touch views.
     */
    Handler handler = new Handler();

    @Override
    public void showRemainingCount(Integer integer) {
        // A null count is ignored, so the dialog keeps the previous share integral.
        if (integer != null) {
            shareIntegral = integer;
            redPackageDialog.setShareIntegral(integer);
        }
    }

    @Override
    public void showRobFailure(RobEntity robEntity) {
        // Switches the dialog to view type 3 only while it is on screen; otherwise the result has
        // no visible effect.
        if (redPackageDialog != null && redPackageDialog.getDialog().isShowing()) {
            redPackageDialog.showViewType(3);
        }
    }

    @Override
    public void showRedActivity(RedActivityEntity redActivityEntity) {
        // Kept for later redraws, the share text and the exchange prompt, which read the cover,
        // start time, ticket count and integral cost from it.
        activityEntity = redActivityEntity;
        if (activityEntity.getConversionStatus() == 0) {
            isConverted = true;
        } else if (activityEntity.getConversionStatus() == 1) {
            isConverted = false;
        }
        Glide.with(this).load(ApiUrls.getTuUrl() + activityEntity.getCovers()).placeholder(R.drawable.intg_qhb_xjhb_top).error(R.drawable.intg_qhb_xjhb_top).into(actionTimeImage);
        // The order matters here. The state must be derived before refreshView draws it, and
        // startCountdownIfNeeded reads that same state to decide whether to post the timer.
        updateStatusFromTime(activityEntity.getExecuteStartTime());
        refreshView();
        startCountdownIfNeeded();
    }

    @Override
    public void showRobResult(RobEntity robEntity) {
        // Status 3 only shows a toast and leaves robEntity unchanged. Any other status is stored
        // for the dialog's open handler, which picks the success, failure or detail view.
        if (3 == robEntity.getRobRedPackageStatus()) {
            showToast("活动未开始");
        } else {
            this.robEntity = robEntity;
            redPackageDialog.setPageType(1);
            redPackageDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void refreshRobState() {
        // Closes the exchange confirmation first, then shows the prompt whose title says points
        // are short and whose right button opens the task centre.
        exchangeTicketDialog.dismiss();
        // Created once and reused; later calls only reset its texts and listener before showing it
        // again.
        if (twoBtDialog == null) {
            twoBtDialog = TwoBtTitleDialog.create(false, false, Gravity.CENTER);
        }
        twoBtDialog.setTitle("积分不足，请先赚取积分~").setActionLeft("取消").setActionRight("赚积分").setRightColor(getResources().getColor(R.color.cl_000000));
        twoBtDialog.setRightListener(new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RedEnvelopeActivity.this, IntegralTasksCenterActivity.class));
            }
        });
        twoBtDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Pairs with showLoading, which shows the same ProgressDialog instance; initDataBeforeView
     * marks it as dismissible.
     */
    @Override
    public void dismissLoading() {
        progressDialog.dismiss();
    }
    @Override
    public void showToast(String toastMsg) {
        ToastUtils2.showText(toastMsg, 1);
    }

    @Override
    public void showLoading() {
        progressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Records are passed on only while the dialog is on screen and the list is non-null.
     */
    @Override
    public void showRobRecord(RobRobRecordEntity robRobRecordEntity) {
        if (redPackageDialog != null && redPackageDialog.getDialog().isShowing()) {
            if (null != robRobRecordEntity.getRobRecords()) {
                redPackageDialog.showRvOtherPeople(robRobRecordEntity.getRobRecords());
            }
        }
    }

    private void emptyHook() {
    }
    /**
     * hideAll first clears every state-specific widget, then each branch turns on only what its
     * state needs. Because of this, repeated calls never leave widgets from an earlier state
     * visible. The envelope layout and the top image are shown in every state.
     */
    private void refreshView() {
        hideAll();
        //根据不同状态设置背景
        redPackageLayout.setVisibility(View.VISIBLE);
        actionTimeImage.setVisibility(View.VISIBLE);
        // Returns before anything reads activityEntity, which onRobEmpty sets to null alongside
        // this state.
        if (currentState == STATUS_EMPTY) {
            redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_red_empty);
            actionTimeImage.setImageResource(R.drawable.intg_qhb_xjhb_top);
            return;
        }
        if (isConverted) {
            openRedButton.setVisibility(View.VISIBLE);
            if (currentState == STATUS_START) {
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_kq13x);
                beginTimeText.setVisibility(View.VISIBLE);
                // The start time in milliseconds is shown as month, day, hour and minute. It
                // appears only in STATUS_START, that is, when the start is more than 24 hours
                // away.
                beginTimeText.setText(TimeUtils.millis2String(activityEntity.getExecuteStartTime(), "MM月dd日 HH:mm"));
                openRedButton.setBackgroundResource(R.drawable.intg_red_jjkq_btn_bg);
                openRedButton.setText("");
            } else if (currentState == STATUS_COUNTDOWN) {
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_djs);
                countdownText.setVisibility(View.VISIBLE);
                openRedButton.setText("");
                openRedButton.setBackgroundResource(R.drawable.intg_red_jjkq_btn_bg);
            } else if (currentState == STATUS_FINAL_COUNTDOWN) {
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_down_10s);
                openRedButton.setBackgroundResource(R.drawable.intg_red_djs_btn_bg);
            } else if (currentState == STATUS_OPEN) {
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_hbkq);
                openRedButton.setBackgroundResource(R.drawable.intg_red_kq_btn_bg);
                openRedButton.setText("");
                // Runs on every redraw in STATUS_OPEN. startScaleAnimation cancels the previous
                // set, so the pulses do not stack.
                startScaleAnimation();
            }
            changePeopleView.setVisibility(View.VISIBLE);
            // The layout params object is changed in place. The scrolling list sits 140 dp down in
            // this branch and 210 dp down in the ticket branch, which also shows the digit row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) changePeopleView.getLayoutParams();
            params.setMargins(0, DensityUtils.dip2px(RedEnvelopeActivity.this, 140), 0, 0);
            if (currentState == STATUS_OPEN) {
                // Type 2 is passed only in STATUS_OPEN; every other drawn state passes 1.
                loadAutoPollAdapter(2);
            } else {
                loadAutoPollAdapter(1);
            }
        } else {
            if (currentState == STATUS_START) {
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_dtxbj);
                beginTimeText.setVisibility(View.VISIBLE);
                beginTimeText.setText(TimeUtils.millis2String(activityEntity.getExecuteStartTime(), "MM月dd日 HH:mm"));
            } else if (currentState == STATUS_COUNTDOWN) {
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_dtxbj1);
                countdownText.setVisibility(View.VISIBLE);
            } else {
                // Final countdown and open both land here, so without a ticket the open art and
                // the open button never appear.
                redPackageLayout.setBackgroundResource(R.drawable.intg_qhb_dtxbj2);
            }
            joinPeopleLayout.setVisibility(View.VISIBLE);
            peopleNumList.setVisibility(View.VISIBLE);
            // The ticket count is split into single digits and left-padded with zeros to at least
            // four cells.
            setTicketNums("" + activityEntity.getConversionNum());
            changePeopleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) changePeopleView.getLayoutParams();
            params.setMargins(0, DensityUtils.dip2px(RedEnvelopeActivity.this, 210), 0, 0);
            loadAutoPollAdapter(1);
            changeTicketLayout.setVisibility(View.VISIBLE);
            changeTicketText.setText(activityEntity.getUseIntegralNum() + "兑换入场券");
        }
    }
    /**
     * Inserts "0" at the front and recurses until the list has four items, so ["3","7"] becomes
     * ["0","0","3","7"]. A list of four or more comes back unchanged. The list passed in is
     * modified and then returned.
     */
    private ArrayList<String> padList(ArrayList<String> list) {
        if (list.size() < 4) {
            list.add(0, "0");
            padList(list);
        }
        return list;
    }
    /**
     * 隐藏各状态控件
     */
    private void hideAll() {
        // Leaves redPackageLayout, actionTimeImage and peopleNumList alone; refreshView sets those
        // itself.
        beginTimeText.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        joinPeopleLayout.setVisibility(View.GONE);
        changeTicketLayout.setVisibility(View.GONE);
        changePeopleView.setVisibility(View.GONE);
        openRedButton.setVisibility(View.GONE);
    }

    /**
     * 启动倒计时
     */
    private void startCountdownIfNeeded() {
        // STATUS_START and STATUS_OPEN have nothing to count down, so no timer is posted for them.
        if (currentState == STATUS_COUNTDOWN || currentState == STATUS_FINAL_COUNTDOWN) {
            startCountdown();
        }
    }

    private void startCountdown() {
        // Removing the pending task first keeps a single chain alive when data is refreshed again
        // from onResume or a dialog dismiss. Otherwise each refresh would add another task, and
        // the counter would fall several seconds per real second.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 1000);
    }
    private void startScaleAnimation() {
        // Each axis goes 1 → 1.1 → 1 within the set's 1000 ms duration and repeats without end.
        // Only a cancel here or in onDestroy stops it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(openRedButton, "scaleX", 1f, 1.1f, 1f);
        scaleX.setRepeatCount(Animation.INFINITE);//设置动画重复次数
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(openRedButton, "scaleY", 1f, 1.1f, 1f);
        scaleY.setRepeatCount(Animation.INFINITE); //设置动画重复次数
        scaleY.setInterpolator(new LinearInterpolator());
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
        animatorSet.setDuration(1000);//设置动画时间
        animatorSet.start();//启动动画
    }
    /**
     * The last rob result, stored by showRobResult and read by the dialog's open handler.
     */
    RobEntity robEntity;
    /**
     * Both times are cut to whole seconds before subtracting. For example, 90 000 s left gives
     * STATUS_START, 3 600 s gives STATUS_COUNTDOWN, 8 s gives STATUS_FINAL_COUNTDOWN, and 0 or
     * less gives STATUS_OPEN. Exactly 86 400 s still counts down, and exactly 10 s is already
     * final.
     */
    private void updateStatusFromTime(long startTime) {
        startTime = startTime / 1000;
        long currentTime = ServerTimeHelper.getServerTime() / 1000;
        long remainingSeconds = startTime - currentTime;
        if (remainingSeconds > 0) {
            countdownSeconds = remainingSeconds;
        }
        if (remainingSeconds <= 0) {
            currentState = STATUS_OPEN;
        } else if (remainingSeconds > 24 * 60 * 60 || remainingSeconds <= 10) {
            if (remainingSeconds <= 10) {
                currentState = STATUS_FINAL_COUNTDOWN;
            } else {
                currentState = STATUS_START;
            }
        } else {
            currentState = STATUS_COUNTDOWN;
        }
    }
    //确认兑换入场券
    private void onExchangeConfirmed() {
        // Wired to the exchange dialog's confirm listener in initListener.
        presenter.convertRedPackage();
    }

    /**
     *  加载自动轮询适配器
     * @param type 类型
     */
    private void loadAutoPollAdapter(int type) {
        // Reads the bundled people list from assets on every call, so each refreshView builds a
        // new adapter and restarts the scrolling list.
        Gson gson = new Gson();
        try {
            InputStream is = AppContext.getApplication().getAssets().open("intg_peopeo.json");
            // available() is taken as the size of the whole asset. The bytes are decoded as UTF-8
            // and parsed by Gson into a list of AutoPullVo.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String jsonData = new String(buffer, "UTF-8");
            List<AutoPullVo> autoPullVoList = gson.fromJson(jsonData, new TypeToken<List<AutoPullVo>>() {
            }.getType());
            autoPullAdapter = new AutoPullUserAdapter(AppContext.getApplication(), autoPullVoList, type);
            changePeopleView.setAdapter(autoPullAdapter);
            changePeopleView.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void setTicketNums(String ticketNumStr) {
        // Splitting on the empty pattern yields one piece per character. Empty pieces are dropped
        // so only the digits remain; for example, "125" gives ["1","2","5"].
        String[] ticketNumArray = ticketNumStr.split("");
        ArrayList<String> ticketNumList = new ArrayList<>();
        for (String ticketNum : ticketNumArray) {
            if (!TextUtils.isEmpty(ticketNum)) {
                ticketNumList.add(ticketNum);
            }
        }
        ticketNumAdapter.setNewData(padList(ticketNumList));
    }
    public void shakeRedPackage() {
        // Rotates by at most 2 degrees around the bottom centre of the envelope.
        // CycleInterpolator(1) swings one way, then the other, then back to 0, and one repeat
        // plays that 400 ms swing twice.
        Animation mShowAction = new RotateAnimation(0f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        mShowAction.setInterpolator(new CycleInterpolator(1));
        mShowAction.setRepeatCount(1);
        mShowAction.setDuration(400);
        redPackageLayout.startAnimation(mShowAction);
    }
    //格式化倒计时
    public String formatCountdown(Long seconds) {
        // Hours are not capped. The countdown only formats values of 24 hours or less, so the hour
        // field stays at two digits there.
        int sec = seconds.intValue();
        int hour = 0;
        int minute = 0;
        if (sec >= 60) {
            minute = sec / 60;
            sec = sec % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // Each field is padded to two digits. For 3725 s, the seconds step gives 62 minutes and 5
        // s, the minutes step then gives 1 hour and 2 minutes, and the result is "01：02：05" with
        // full-width colons.
        String nowhour = hour < 10 ? "0" + hour + "" : hour + "";
        String nowminute = minute < 10 ? "0" + minute + "" : minute + "";
        String nowsecond = sec < 10 ? "0" + sec : sec + "";
        return nowhour + "：" + nowminute + "：" + nowsecond;
    }
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        finishImage = (ImageView) FBIA(R.id.title_iv_finish);
        walletText = (TextView) FBIA(R.id.tv_my_wallet);
        changePeopleView = (AutoPollRecyclerView) FBIA(R.id.arv_change_people);
        // A vertical manager serves the scrolling list and a horizontal one the ticket digits.
        // ticketNumAdapter is attached here, so it exists before refreshView can call
        // setTicketNums.
        changePeopleView.setLayoutManager(new LinearLayoutManager(this));
        peopleNumList = (RecyclerView) FBIA(R.id.rv_people_num);
        LinearLayoutManager intgLinearLayoutManager = new LinearLayoutManager(this);
        intgLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        peopleNumList.setLayoutManager(intgLinearLayoutManager);
        ticketNumAdapter = new ChangeTicketNumAdapter();
        peopleNumList.setAdapter(ticketNumAdapter);
        actionTimeImage = (ImageView) FBIA(R.id.iv_action_time);
        redPackageLayout = (RelativeLayout) FBIA(R.id.rl_red_package);
        beginTimeText = (TextView) FBIA(R.id.tv_begin_time);
        countdownText = (TextView) FBIA(R.id.tv_24_down_time);
        joinPeopleLayout = (LinearLayout) FBIA(R.id.ll_join_people_layout);
        changeTicketLayout = (RelativeLayout) FBIA(R.id.rl_change_ticket);
        changeTicketText = (TextView) FBIA(R.id.tv_change_ticket_text);
        // initListener attaches its listener to this instance, so the dialog must be fetched
        // before listeners are set.
        exchangeTicketDialog = ExchangeTicketDialog.getInstance();
        openRedButton = (TextView) FBIA(R.id.tv_open_red_btn);
        ruleText = (TextView) FBIA(R.id.tv_rule);
        shareFriendText = (TextView) FBIA(R.id.tv_share_friend);
        topView = FBIA(R.id.top_view);
        intgCenterText = (TextView) FBIA(R.id.tv_intg_center);
    }
    @Override
    public void showRobDetail(RobEntity robEntity) {
        // Switches the dialog to view type 4, only while it is on screen.
        if (redPackageDialog != null && redPackageDialog.getDialog().isShowing()) {
            redPackageDialog.showViewType(4);
        }
    }
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_red_envelope;
    }
    @Override
    public void initDataAfterView() {
        // Fetches the activity; the data comes back through showRedActivity or onRobEmpty.
        presenter.refreshData();
    }
    @Override
    public void initDataBeforeView() {
        // The extra defaults to false; initView reads the flag to reveal the points-centre link.
        showIntgCenterBtn = getIntent().getBooleanExtra("showIntgCenterBtn", false);
        // Created before the views exist, because initListener and the view callbacks dereference
        // presenter, redPackageDialog and progressDialog.
        presenter = new RedPackagePresenter(this);
        redPackageDialog = RedPackageDialog.getInstance();
        progressDialog = new ProgressDialog();
        progressDialog.setDismissible(true);
    }
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Makes the status bar transparent and uses topView as its spacer.
        ImmersionBar.with(this).statusBarView(topView).fitsSystemWindows(true).statusBarColor(R.color.transparent).init();
    }

    @Override
    public void initListener() {
        finishImage.setOnClickListener(this);
        walletText.setOnClickListener(this);
        // In the dialog's actions, buying the next ticket just dismisses it, and looking at others
        // loads the records that showRobRecord displays. Opening dispatches on the stored rob
        // status, and sharing sends the result.
        redPackageDialog.setRedPackageDialogListener(new RedPackageDialog.RedPackageDialogListener() {
            @Override
            public void onBuyNextTicketClick() {
                redPackageDialog.dismiss();
            }
            @Override
            public void onLookOtherClick() {
                presenter.loadRobRecords();
            }
            @Override
            public void onOpenClick() {
                if (robEntity != null) {
                    // Status 0 or 1 shows the success view with the money, 2 shows the failure
                    // view, and 4 shows the detail view. Other values and a null robEntity do
                    // nothing.
                    if (robEntity.getRobRedPackageStatus() == 0 || 1 == robEntity.getRobRedPackageStatus()) {
                        showRobSuccess(robEntity);
                    } else if (2 == robEntity.getRobRedPackageStatus()) {
                        showRobFailure(robEntity);
                    } else if (robEntity.getRobRedPackageStatus() == 4) {
                        showRobDetail(robEntity);
                    }
                }
            }
            @Override
            public void onShareClick(int countDown, String money) {
                // There are two share routes. One sends a WeChat mini-program card directly; the
                // other opens the general share sheet. Both report completeTasks with 16 and -1.
                if(IntegralOnlineHelper.getInstance().isRedEnvelopeShareMNpro()){
                    Platform platformWeChat = ShareSDK.getPlatform(Wechat.NAME);
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    String appname = getResources().getString(R.string.intg_app_name);
                    // Without money, the title puts "@" in the money slot. A non-empty moneyText
                    // switches it to the money version.
                    String shareTitle = getResources().getString(R.string.intg_redeem_shareMnProNomoney, "@", appname);
                    if(!TextUtils.isEmpty(moneyText)){
                        shareTitle = getResources().getString(R.string.intg_redeem_shareMnProGetmoney, moneyText, appname);
                    }
                    shareParams.setTitle(shareTitle);
                    shareParams.setText(shareTitle);
                    shareParams.setUrl("http://img.example/app/icon/mock_jf.png");
                    shareParams.setImageData(((BitmapDrawable) getResources().getDrawable(R.drawable.intg_icon_redshare_mnpro)).getBitmap());
                    // The mini-program page path carries the user id, sku id and app type as query
                    // parameters. Debug channels show it in a long toast.
                    String wxPath = "/integral/redEnvelopes/index/index?userId="+ UserInfoHelper.getUserId2()+"&skuId="+ StudyDataHelper.getSkuId2(AppContext.getApplication())+"&platform=1&appType="+ AppInfoHelper.getAppType2();
                    shareParams.setWxPath(wxPath);
                    shareParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    shareParams.setShareType(11);
                    if(CommonUtils2.isNotBlank(AppInfoHelper.getChannel2())&&AppInfoHelper.getChannel2().equals("debug")){
                        ToastUtils2.showLongText(wxPath);
                    }
                    shareParams.setWxMiniProgramType(0);
                    platformWeChat.share(shareParams);
                    // Reported straight after share() returns, not from a share result.
                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(),16,-1);
                }else{
                    String appname = getResources().getString(R.string.intg_app_name);
                    String shareMessage = getResources().getString(R.string.intg_distribution, appname, activityEntity.getPacketNum() + "");
                    String shareTitle = getResources().getString(R.string.intg_redeem_shareMnProNomoney, "@", appname);
                    // countDown 2 switches to the title that names the money the dialog passes in.
                    if (countDown == 2) {
                        shareTitle = getResources().getString(R.string.intg_got_it_str, appname, money);
                    }
                    ShareUtils.showPlatformShare(
                            RedEnvelopeActivity.this,
                            new ShareBuilder()
                                    .title(shareTitle)
                                    .contentText(shareMessage)
                                    .shareUrl(getShareUrl())
                                    .launcherResId(R.drawable.intg_qhb_wxfx)
                                    .shareContentCustomizeCallback(new ShareContentCallback() {
                                        @Override
                                        public void onShare(Platform platform, Platform.ShareParams params) {
                                            //分享回调
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //调用完成任务的接口
                                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(),16,-1);
                                                }
                                            }).start();
                                        }
                                    }));
                }
            }
        });
        // Every dialog close reloads the activity, so the page shows the latest rob and conversion
        // state.
        redPackageDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.refreshData();
            }
        });
        changeTicketLayout.setOnClickListener(this);
        // Confirming in the exchange dialog leads to presenter.convertRedPackage through
        // onExchangeConfirmed.
        exchangeTicketDialog.setOnExchangeListener(this::onExchangeConfirmed);
        //立即拆开
        BindingClickHelper.subscribeClicks(openRedButton, this);
        //规则
        ruleText.setOnClickListener(this);
        //分享好友
        shareFriendText.setOnClickListener(this);
        //积分中心
        BindingClickHelper.subscribeClicks(intgCenterText, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                IntgHelper.getInstance().getIntgCallBack().jumpIntegralCenterNewActivity(false);
            }
        });
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The flag was read from the intent in initDataBeforeView; the link stays in its layout
        // default otherwise.
        if (showIntgCenterBtn) {
            //显示积分中心按钮
            intgCenterText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_change_ticket) {
            // The prompt quotes the integral cost taken from activityEntity.
            exchangeTicketDialog.setContentTv("是否使用" + activityEntity.getUseIntegralNum() + "积分兑换入场券？");
            exchangeTicketDialog.show(getSupportFragmentManager(), null);
        } else if (v.getId() == R.id.tv_open_red_btn) {
            // Taps outside STATUS_OPEN are ignored, so no rob request goes out before the
            // countdown ends.
            if (currentState == STATUS_OPEN) {
                presenter.robRedPackage();
            }
        } else if (v.getId() == R.id.tv_rule) {
            ActivityRulDialog activityRulDialog = ActivityRulDialog.getInstance();
            activityRulDialog.show(getSupportFragmentManager(), null);
        } else if (v.getId() == R.id.tv_share_friend) {
            // The same two routes as the dialog's share action. Here the sheet title is always the
            // no-money version, and there is no countDown-based variant.
            if(IntegralOnlineHelper.getInstance().isRedEnvelopeShareMNpro()){
                Platform platformWeChat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                String appname = getResources().getString(R.string.intg_app_name);
                String shareTitle = getResources().getString(R.string.intg_redeem_shareMnProNomoney, "@", appname);
                if(!TextUtils.isEmpty(moneyText)){
                    shareTitle = getResources().getString(R.string.intg_redeem_shareMnProGetmoney, moneyText, appname);
                }
                shareParams.setTitle(shareTitle);
                shareParams.setText(shareTitle);
                shareParams.setUrl("http://img.example/app/icon/mock_jf.png");
                shareParams.setImageData(((BitmapDrawable) getResources().getDrawable(R.drawable.intg_icon_redshare_mnpro)).getBitmap());
                String wxPath = "/integral/redEnvelopes/index/index?userId="+ UserInfoHelper.getUserId2()+"&skuId="+ StudyDataHelper.getSkuId2(AppContext.getApplication())+"&platform=1&appType="+ AppInfoHelper.getAppType2();
                shareParams.setWxPath(wxPath);
                if(CommonUtils2.isNotBlank(AppInfoHelper.getChannel2())&&AppInfoHelper.getChannel2().equals("debug")){
                    ToastUtils2.showLongText(wxPath);
                }
                shareParams.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                shareParams.setShareType(11);
                shareParams.setWxMiniProgramType(0);
                platformWeChat.share(shareParams);
                ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(),16,-1);
            }else{
                String appname = getResources().getString(R.string.intg_app_name);
                // activityEntity is null after onRobEmpty, so the message falls back to a text
                // without the packet count.
                String shareMessage = activityEntity != null ?
                        getResources().getString(R.string.intg_distribution, appname, activityEntity.getPacketNum() + "")
                        : getResources().getString(R.string.intg_distribution_redenvelope, appname);
                String shareTitle = getResources().getString(R.string.intg_redeem_shareMnProNomoney, "@", appname);
                ShareUtils.showPlatformShare(RedEnvelopeActivity.this,
                        new ShareBuilder().title(shareTitle).contentText(shareMessage).shareUrl(getShareUrl()).launcherResId(R.drawable.intg_qhb_wxfx).shareContentCustomizeCallback(new ShareContentCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {
                        // Reports the task completion directly on the thread that delivers the
                        // share callback.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(),16,-1);
                    }
                }));
            }
        } else if (v.getId() == R.id.title_iv_finish) {
            finish();
        } else if (v.getId() == R.id.tv_my_wallet) {
            //跳转到我的钱包页面
            startActivity(new Intent(RedEnvelopeActivity.this, UserBalanceActivity.class));
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels the infinitely repeating pulse so it does not outlive the activity.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(0);
    }
    @Override
    public void onResume() {
        super.onResume();
        // While the rob dialog is on screen the refresh is skipped, and the dialog's dismiss
        // listener refreshes instead.
        if (redPackageDialog == null || redPackageDialog.getDialog() == null || !redPackageDialog.getDialog().isShowing()) {
            presenter.refreshData();
        }
    }
    @Override
    public void onRobEmpty() {
        // With the entity cleared, the share button uses its fallback text. refreshView returns
        // early for STATUS_EMPTY, so it never reads the null entity.
        activityEntity = null;
        currentState = STATUS_EMPTY;
        refreshView();
    }
    @Override
    public void showRobSuccess(RobEntity robEntity) {
        // The dialog receives the raw money string, while moneyText gets a trimmed form. For
        // example, "5.00" and "5.0" become "5", "12.50" stays as it is, and "0.00" becomes "0" and
        // then "". The trimming happens only while the dialog is showing.
        if (redPackageDialog != null && redPackageDialog.getDialog().isShowing()) {
            redPackageDialog.setMoney(robEntity.getMoney() + "");
            redPackageDialog.showViewType(2);
            moneyText = robEntity.getMoney() + "";
            if (TextUtils.isEmpty(moneyText)) {
                return;
            }
            if (moneyText.endsWith(".00")) {
                moneyText = moneyText.replace(".00", "");
            }
            if (moneyText.endsWith(".0")) {
                moneyText = moneyText.replace(".0", "");
            }
            if (moneyText.equals("0")) {
                moneyText = "";
            }
        }
    }
    @Override
    public void showConversion(ConversionEntity conversionEntity) {
        // Marks the ticket as bought and redraws without reloading. This moves the page from the
        // ticket layout to the open-button layout.
        isConverted = true;
        exchangeTicketDialog.dismiss();
        refreshView();
    }
    /**
     * Each of three environment codes selects a download page, and any other code leaves the URL
     * empty.
     */
    public String getShareUrl() {
        String url = "";
        if (AppInfoHelper.getEnvironment2() == 193010) {
            url = "https://rd.portal.example/score/downapp";
        } else if (AppInfoHelper.getEnvironment2() == 127474) {
            url = "https://test.portal.example/score/downapp";
        } else if (AppInfoHelper.getEnvironment2() == 258546) {
            url = "https://portal.example/score/downapp";
        }
        // A non-blank channel that does not contain "debug" overrides the choice with the same
        // page as the third code. So only blank or debug channels keep the per-environment page.
        if (CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) && !AppInfoHelper.getChannel2().contains("debug")) {
            url = "https://portal.example/score/downapp";
        }
        return url;
    }
}
