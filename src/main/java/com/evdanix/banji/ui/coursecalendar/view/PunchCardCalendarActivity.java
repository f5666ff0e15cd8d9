/*
 * Shows a month calendar of punch-in (打卡) days, with the total and consecutive day counts and a
 * punch button. initView first fills the screen from punch info cached by ResumeHelper. When the
 * network is up, initDataAfterView asks the presenter for this month's calendar, today's sign-in
 * state and the share text, and the presenter answers through the callback methods. Tapping the
 * button signs in and then refreshes the calendar. That refresh plays a sound and opens the share
 * dialog once. The arrows move the displayed month and request that month's records.
 */
package com.evdanix.banji.ui.coursecalendar.view;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.entity.PunchCardCalendar;
import com.evdanix.banji.ui.coursecalendar.presenter.PunchCardCalendarPresenter;
import com.evdanix.banji.ui.coursecalendar.other.PunchCardMonthDateView;
import com.evdanix.banji.ui.coursecalendar.other.PunchCardWeekDayView;
import com.evdanix.cyleria.ui.dramerel.weiget.DakaSuccessDialogNew;
import com.google.gson.Gson;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.core.base.basemvp.MvpActivity;
import duia.lorlevia.login.core.base.mvp.MvpView;

import java.util.ArrayList;

@NBSInstrumented
public class PunchCardCalendarActivity extends MvpActivity<PunchCardCalendarPresenter> implements PunchCardCalendarView.PunchCardCallback, DialogListeners.DialogClickListener, TraceFieldInterface {
    private PunchCardWeekDayView mCard_weekdayview;
    private TextView mTv_punch_card_date_text;
    private ImageView mPunchCardLeft;
    private ImageView mPunchCardRight;
    private TextView mTv_punch_card;
    private PunchCardMonthDateView mCard_monthdayview;
    private TextView mTv_current_add_up;
    private TextView mTv_current_continuously;
    /**
     * Set true by onSignInSuccess and never cleared, so later taps open the share dialog even if
     * mDakaInfoEntity still reports state 0.
     */
    private boolean isPunchCardSuccess;
    /**
     * One-shot flag set by onSignInSuccess. The first non-null calendar result after it, from any
     * request, clears it and triggers the sound and dialog.
     */
    private boolean mShowSuccessNotice;
    /**
     * Created on first use in setSignInCalendarSuccess and released in onDestroy.
     */
    private SoundPool mSoundPool;
    /**
     * Latest sign-in state from the presenter. While it is null, the punch button opens the share
     * dialog instead of signing in.
     */
    public DakaInfoEntity mDakaInfoEntity;
    /**
     * Last calendar info returned by the network. Cached info from initDBSignInCalendar does not
     * set it, so showDakaDialog does nothing until a request succeeds.
     */
    private PunchCardCalendar.ResInfoBean dakaInfo;
    /**
     * Optional share text. When it is null or its fields are empty, showDakaDialog falls back to
     * defaults.
     */
    DakaShareMsgEntity mDakaShareMsgEntity;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_class_punch_cardctivity;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        ((TitleView) FBIA(R.id.class_punch_card_title)).setBackgroundColorRes(R.color.white).
                setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).setMiddleText("打卡日历", R.color.cl_333333);

        mCard_weekdayview = (PunchCardWeekDayView) FBIA(R.id.punch_card_weekdayview);
        mCard_monthdayview = (PunchCardMonthDateView) FBIA(R.id.punch_card_monthdayview);
        mTv_punch_card_date_text = (TextView) FBIA(R.id.tv_punch_card_date_text);
        mPunchCardLeft = (ImageView) FBIA(R.id.iv_punch_card_left);
        mPunchCardRight = (ImageView) FBIA(R.id.iv_punch_card_right);
        mTv_punch_card = (TextView) FBIA(R.id.tv_punch_card);
        mTv_current_add_up = (TextView) FBIA(R.id.tv_current_add_up);
        mTv_current_continuously = (TextView) FBIA(R.id.tv_current_continuously);
    }

    @Override
    public void initDataAfterView() {
        if (StringUtils2.isNetConnected()) {
            getPunchCardSignInCalendar();//重新去网络请求打卡情况
            getPresenter().loadSignInState();//获取签到状态
            getPresenter().loadDakaShareMsg();//获取签到分享文案
        } else {
            ToastHelper2.showMessage("网络异常，请检查您的网络！");
            setSignInCalendarError();
        }

    }

    /**
     * The range comes from the month and year the month view displays, so onClick moves the view
     * before calling this to get the new month's records.
     */
    private void getPunchCardSignInCalendar() {
        long startTime = DateUtils.getMonthStartTime(mCard_monthdayview.getmDisMonth(), mCard_monthdayview.getmDisYear());
        long endTime = DateUtils.getMonthEndTime(mCard_monthdayview.getmDisMonth(), mCard_monthdayview.getmDisYear());
        getPresenter().loadSignInCalendar(startTime, endTime);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mCard_monthdayview.setTextView(mTv_punch_card_date_text);
        initDBSignInCalendar();//初始化打卡日历和信息
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClickListener(mPunchCardLeft, this);
        ClickHelper.setOnClickListener(mPunchCardRight, this);
        ClickHelper.setOnClickListener(mTv_punch_card, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_punch_card_left) {                                                       //点击切换至上个月并获取上个月的打卡记录
            // checkNet only shows a toast. The month still changes and the request is still sent
            // when offline.
            checkNet();
            mCard_monthdayview.onLeftClick();
            getPunchCardSignInCalendar();
        } else if (id == R.id.iv_punch_card_right) {                                               //点击切换至下个月并获取下个月的打卡记录
            checkNet();
            mCard_monthdayview.onRightClick();
            getPunchCardSignInCalendar();
        } else if (id == R.id.tv_punch_card) {                                                     //点击打卡
            if (!StringUtils2.isNetConnected()) {
                ToastHelper2.showMessage("网络异常，请检查您的网络！");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Sign in only when the state has arrived, reports 0 and no sign-in succeeded here.
            // Every other case shows the share dialog.
            if (mDakaInfoEntity != null && mDakaInfoEntity.getSignInState() == 0 && !isPunchCardSuccess) {
                ToastHelper2.showLoading("正在打卡");
                getPresenter().signIn();
            } else {
                showDakaDialog();// dialog分享弹窗
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds the dialog from the consecutive and total day counts in dakaInfo. Title defaults to
     * empty and the button text to "分享" unless the share message has non-empty values.
     */
    private void showDakaDialog() {
        if (dakaInfo != null) {
            String title = "";
            String share = "分享";
            if (mDakaShareMsgEntity != null) {
                if (!TextUtils.isEmpty(mDakaShareMsgEntity.getTitle())) {
                    title = mDakaShareMsgEntity.getTitle();
                }
                if (!TextUtils.isEmpty(mDakaShareMsgEntity.getButton())) {
                    share = mDakaShareMsgEntity.getButton();
                }
            }
            DakaSuccessDialogNew dakaSuccessDialog = DakaSuccessDialogNew.newInstance(dakaInfo.getSignInDay(), dakaInfo.getSignInDayTotal(), share, title, null);
            dakaSuccessDialog.show(getSupportFragmentManager(), null);
        }
    }

    private void checkNet() {
        if (!StringUtils2.isNetConnected()) {
            ToastHelper2.showMessage("网络异常，请检查您的网络！");
        }
    }

    /**
     * Appends the unit and enlarges only that last character with a 45 px span. For example, 12
     * gives "12天" with the span over index 2 to 3.
     */
    public Spannable setTextSize(int keepDays) {
        String keepDay = keepDays + "天";
        Spannable word = new SpannableString(keepDay);
        word.setSpan(new AbsoluteSizeSpan(45), word.length() - 1, word.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return word;
    }

    @Override
    protected PunchCardCalendarPresenter createPresenter(MvpView mvpView) {
        return new PunchCardCalendarPresenter(this);
    }

    @Override
    public void setSignInCalendarSuccess(PunchCardCalendar.ResInfoBean dakaInfo) {
        // A null result is ignored, so the previous display stays.
        if (dakaInfo != null) {
            this.dakaInfo = dakaInfo;
            setPunchCardInfo(dakaInfo);//显示打卡信息以及日历设置
            if (mShowSuccessNotice) {
                mShowSuccessNotice = false;
                if (mSoundPool == null) {
                    // The pool allows one stream at a time on the music stream.
                    mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                    mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                            LogUtils2.printLog("------onLoadCompletesampleId" + sampleId);
                            // Plays the loaded sample at full volume on both channels, with no
                            // loop and at normal rate.
                            pool.play(sampleId, 1, 1, 1, 0, 1f);
                        }
                    });
                }
                // The first successful refresh after each punch-in loads the sound again. Loading is what
                // triggers playback through the listener above.
                mSoundPool.load(this, R.raw.duia_daka_notice, 1);
                //打卡成功后提示打卡成功弹窗
                showDakaDialog();
            }
        }
    }

    @Override
    public void onSignInSuccess() {
        // Both flags are set before the refresh request so its callback finds mShowSuccessNotice
        // already true.
        isPunchCardSuccess = true;
        mShowSuccessNotice = true;
        getPunchCardSignInCalendar();//重新去网络请求打卡情况
        ToastHelper2.dismissLoading();
        StatisticsHelper.trackSignIn();
        // The button switches to the punched look right away, without waiting for a new
        // loadSignInState.
        mTv_punch_card.setText("今日已打卡");
        mTv_punch_card.setBackground(getResources().getDrawable(R.drawable.shape_login_loading));
    }

    /**
     * Falls back to the cached punch info, for example when initDataAfterView finds no network.
     */
    public void setSignInCalendarError() {
        initDBSignInCalendar();
    }

    /**
     * Parses the cached JSON string into a ResInfoBean. Since mGson is a Gson, the
     * NBSGsonInstrumentation branch is the one taken. setPunchCardInfo skips a null result.
     */
    private void initDBSignInCalendar() {
        Gson mGson = new Gson();
        String mPunchCardInfo = ResumeHelper.getPunchCardInfo();//打卡信息
        PunchCardCalendar.ResInfoBean mResInfoBean = (PunchCardCalendar.ResInfoBean) (!(mGson instanceof Gson)
                ? mGson.fromJson(mPunchCardInfo, PunchCardCalendar.ResInfoBean.class)
                : NBSGsonInstrumentation.fromJson((Gson) mGson, mPunchCardInfo, PunchCardCalendar.ResInfoBean.class));
        setPunchCardInfo(mResInfoBean);//显示打卡信息以及日历设置
    }

    @Override
    public void getSignInState(DakaInfoEntity mDakaInfoEntity) {
        this.mDakaInfoEntity = mDakaInfoEntity;
        // State 0 shows the green tap-to-punch button. Any other value shows the already-punched
        // look.
        if (mDakaInfoEntity.getSignInState() == 0) {
            mTv_punch_card.setText("点击打卡");
            mTv_punch_card.setBackground(getResources().getDrawable(R.drawable.shape_radius_5_green));
        } else {
            mTv_punch_card.setText("今日已打卡");
            mTv_punch_card.setBackground(getResources().getDrawable(R.drawable.shape_login_loading));
        }

    }

    @Override
    public void getDakaShareMsg(DakaShareMsgEntity mDakaShareMsgEntity) {
        this.mDakaShareMsgEntity = mDakaShareMsgEntity;
    }

    /**
     * 显示打卡信息以及日历设置
     */
    private void setPunchCardInfo(PunchCardCalendar.ResInfoBean dakaInfo) {
        if (dakaInfo != null) {
            mTv_current_add_up.setText(setTextSize(dakaInfo.getSignInDayTotal()));
            mTv_current_continuously.setText(setTextSize(dakaInfo.getSignInDay()));
            // Each sign-in entry becomes its day of month through DateUtils, and the month view
            // marks those days. An empty list clears all marks.
            ArrayList<Integer> mDateList = new ArrayList<Integer>();
            if (dakaInfo.getSignInList().size() > 0) {
                for (int i = 0; i < dakaInfo.getSignInList().size(); i++) {
                    mDateList.add(DateUtils.getDayOfMonth(dakaInfo.getSignInList().get(i)));
                }
            }
            mCard_monthdayview.setDaysHasThingList(mDateList);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing and nulling the pool means a late refresh callback would build a new one
        // rather than use a released pool.
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        super.onDestroy();
    }

    /**
     * This and the following lifecycle overrides report the event to the monitoring agent before
     * calling super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
