/*
 * Shows two numbers on the home screen: an exam countdown or expected exam month, and a target
 * score. It registers with EventBus in onStart and unregisters in onStop, so refresh messages
 * arrive only while the fragment is started. Each home refresh message carries a
 * UserSubjectStatistics or null, which initDayNum and initTargetScore turn into label text. Taps
 * on the two rows open the target date or target score activity when the user is logged in, and
 * the login screen otherwise. It also holds helpers for a bottom exam-date popup with background
 * dimming and for a dialog that saves a target score to shared preferences.
 */
package com.evdanix.qbankbase.ui.home;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.utils.DateUtils;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.view.ExamDatePopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能模块：Qbank主页的上下滑切换页面中的天数页面
 */
@NBSInstrumented
public class QBankHomeDayAndScorePageFragment extends QbankBaseFragment implements View.OnClickListener {

    //頂部上下滑動頁，天数
    private TextView mQbankHomePageDayNumTv;
    /**
     * Unit label next to the number; set to "天" for a day count or "月" for a month.
     */
    private TextView mQbankHomePageDayTv;
    /**
     * Caption above the number; set to "距离考试" for a countdown or "预计开考" for an expected month.
     */
    private TextView mQbankHomePageSetDayTv;
    private LinearLayout mQbankHomePageSetDayLl;
    //頂部上下滑動頁成绩
    private TextView mQbankHomePageScoreNumTv;
    private LinearLayout mQbankHomePageSetTargetScoreLl;
    //布局
    private View mView;

    //考試日期弹出
    private ExamDatePopupWindow mQBankSetExamDatePop;

    //目标成绩弹出
    private Dialog mSetTargetScoreDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before listeners are set, because initListener reads the row fields that
        // initView assigns.
        mView = inflater.inflate(R.layout.fragment_home_day_score, container, false);
        initView(mView);
        initListener();
        return mView;
    }

    /**
     * 绑定控制器
     */
    private void initView(View view) {
        //設置考試天數,还剩下多少天
        mQbankHomePageDayNumTv = (TextView) view.findViewById(R.id.qbank_home_page_day_num_tv);

        mQbankHomePageDayTv = (TextView) view.findViewById(R.id.qbank_home_page_day_tv);

        mQbankHomePageSetDayTv = (TextView) view.findViewById(R.id.qbank_home_page_set_day_tv);

        mQbankHomePageSetDayLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_set_day_ll);

        //設置目標成績
        mQbankHomePageScoreNumTv = (TextView) view.findViewById(R.id.qbank_home_page_score_num_tv);

        mQbankHomePageSetTargetScoreLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_set_target_score_ll);

    }

    /**
     * 设置点击事件
     */
    private void initListener() {
        //設置目標日期
        mQbankHomePageSetDayLl.setOnClickListener(this);
        //設置目標成績
        mQbankHomePageSetTargetScoreLl.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so register and unregister stay paired
        // across each start/stop cycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 学程id改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg msg) {
        // Messages with any other event code are ignored. A null payload sets both numbers to "--"
        // and leaves the unit and caption labels as they were.
        if (msg.eventCode == EventMsg.HOME_REFRESH_DISPATCH_MSG_CODE) {
            if (msg.obj == null) {
                mQbankHomePageDayNumTv.setText("--");
                mQbankHomePageScoreNumTv.setText("--");
            } else {
                //设置天数
                initDayNum((UserSubjectStatistics) msg.obj);
                //设置目标成绩
                initTargetScore((UserSubjectStatistics) msg.obj);
            }
        }
    }

    /**
     * 设置天数
     */
    private void initDayNum(UserSubjectStatistics qbankStatisticsEntity) {

        // Any exception resets the number to "--" and the unit to "天", but leaves the caption
        // label unchanged.
        try {
            //考试日期
            long accuracyExamDate = qbankStatisticsEntity.getAccurateExamDate();
            long userExamDate = qbankStatisticsEntity.getUserExamDate();

            long comExamDate = qbankStatisticsEntity.getComExamDate();
            // Sources are tried in this order: the accurate exam date while it has not passed,
            // then the user date, then the common date, then "--". A user date of 0 or -100 is
            // skipped the same way.
            if (qbankStatisticsEntity.getAccurateExamDate() == 0) {
                if (userExamDate != 0 && userExamDate != -100) {
                    mQbankHomePageDayTv.setText("月");
                    mQbankHomePageSetDayTv.setText("预计开考");
                    mQbankHomePageDayNumTv.setText(String.valueOf(DateUtils.getMonth(userExamDate)));
                } else {
                    if (comExamDate != 0) {
                        mQbankHomePageDayTv.setText("月");
                        mQbankHomePageSetDayTv.setText("预计开考");
                        mQbankHomePageDayNumTv.setText(String.valueOf(DateUtils.getMonth(comExamDate)));
                    } else {
                        mQbankHomePageDayNumTv.setText("--");
                        mQbankHomePageDayTv.setText("天");
                        mQbankHomePageSetDayTv.setText("距离考试");
                    }
                }
            } else {
                //实际天数 > 0 正数
                if (System.currentTimeMillis() < accuracyExamDate + 1000 * 60 * 60 * 24) {
                    // The accurate date counts until a full day (86,400,000 ms, which fits in int)
                    // after its timestamp, so on the exam day a countdown is still shown. For
                    // example, with the exam at T and now at T+3h, the day count is displayed.
                    mQbankHomePageDayNumTv.setText(String.valueOf(DateUtils.daysBetween(new Date(), new Date(accuracyExamDate))));
                    mQbankHomePageDayTv.setText("天");
                    mQbankHomePageSetDayTv.setText("距离考试");
                }
                //实际天数 <0，负数
                else {
                    // Once the accurate date is over a day old, the same user-date and common-date
                    // fallback runs as when no accurate date is set.
                    if (userExamDate != 0 && userExamDate != -100) {
                        mQbankHomePageDayTv.setText("月");
                        mQbankHomePageSetDayTv.setText("预计开考");
                        mQbankHomePageDayNumTv.setText(String.valueOf(DateUtils.getMonth(userExamDate)));
                    } else {
                        if (comExamDate != 0) {
                            mQbankHomePageDayTv.setText("月");
                            mQbankHomePageSetDayTv.setText("预计开考");
                            mQbankHomePageDayNumTv.setText(String.valueOf(DateUtils.getMonth(comExamDate)));
                        } else {
                            mQbankHomePageDayNumTv.setText("--");
                            mQbankHomePageDayTv.setText("天");
                            mQbankHomePageSetDayTv.setText("距离考试");
                        }
                    }

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            mQbankHomePageDayNumTv.setText("--");
            mQbankHomePageDayTv.setText("天");
        }

    }

    /**
     * 设置目标成绩
     */
    private void initTargetScore(UserSubjectStatistics qbankStatisticsEntity) {

        //目标成绩
        double targetScore = qbankStatisticsEntity.getTargetScore();
        // A target score of exactly 0 is treated as unset and shown as "--"; any other value goes
        // through ListUtils.formatScore.
        if (targetScore == 0) {
            mQbankHomePageScoreNumTv.setText("--");
        } else {
            mQbankHomePageScoreNumTv.setText(ListUtils.formatScore(targetScore));
        }
    }


    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole handler, so every click is reported even
        // when the id matches neither row.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Both rows check login first. Logged-out users go to login with "exam_date" or
        // "target_score" passed as the second argument.
        if (i == R.id.qbank_home_page_set_day_ll) {
            if (QbankConfig.isLogin()){
                Intent mTargetDateIntent = new Intent(mContext, QBankHomeTargetDateActivity.class);
                startActivity(mTargetDateIntent);
            }else {
                ListUtils.jumpToLogin(mContext,"exam_date");
            }

        } else if (i == R.id.qbank_home_page_set_target_score_ll) {
            if (QbankConfig.isLogin()){
                Intent mTargetScoreIntent = new Intent(mContext, QBankHomeTargetScoreActivity.class);
                startActivity(mTargetScoreIntent);
            }else {
               ListUtils.jumpToLogin(mContext,"target_score");
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置考试日期
     */
    private void showSetExamDayPop() {
        // The popup is created once and reused, and it is shown only if it is not already on
        // screen, so repeated calls do not stack it.
        if (mQBankSetExamDatePop == null)
            mQBankSetExamDatePop = new ExamDatePopupWindow(mActivity);
        if (!mQBankSetExamDatePop.isShowing()) {
            showFromBottomPop(mQBankSetExamDatePop, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    private void showFromBottomPop(PopupWindow mPop, final PopupWindow.OnDismissListener dismissListener) {
        // The popup is anchored to this fragment's root view at the bottom, centered horizontally.
        mPop.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The activity background fades from alpha 1 to 0.5 over 500 ms while the popup is open.
        ListUtils.animateValue(1f, .5f, 500, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ListUtils.setBackgroundAlpha(mActivity, (Float) valueAnimator.getAnimatedValue());
            }
        });
        // Calling setOnDismissListener replaces any listener set before, so each show installs its
        // own restore animation.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The background fades back from 0.5 to 1 over 500 ms. The caller's listener runs
                // inside the update callback, so it is called on each frame of this animation.
                ListUtils.animateValue(.5f, 1f, 500, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ListUtils.setBackgroundAlpha(mActivity, (Float) animation.getAnimatedValue());
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置目标成绩
     */
    private void showSetTargetScoreDialog() {
        // The dialog object is created once and reused. Each call shows it and then inflates a new
        // layout, so text typed earlier is not kept.
        if (mSetTargetScoreDialog == null) {
            mSetTargetScoreDialog = new AlertDialog.Builder(mContext).create();
        }
        mSetTargetScoreDialog.setCanceledOnTouchOutside(true);
        mSetTargetScoreDialog.show();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_target_score, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.dialog_set_target_score_edit);
        ImageView closeTv = (ImageView) dialogView.findViewById(R.id.dialog_set_target_score_close_iv);
        TextView completeTv = (TextView) dialogView.findViewById(R.id.dialog_set_target_score_complete_tv);

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //取消关闭
                mSetTargetScoreDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //保存
                saveTargetScore(editText.getText().toString());
                mSetTargetScoreDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mSetTargetScoreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        mSetTargetScoreDialog.setContentView(dialogView);
        Window dialogWindow = mSetTargetScoreDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Drawable d = new ColorDrawable(Color.TRANSPARENT);//设置dialog窗口透明
        dialogWindow.setBackgroundDrawable(d);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许对话框中的输入框弹出软键盘
        // Width is 80% of the screen width; for example, 1080 px gives 864 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);//设置dialog的大小

    }

    /**
     * 保存目标成绩
     */
    private void saveTargetScore(String score) {
        // The key is the sku code followed by the subject code and "_TARGET_SCORE"; for example,
        // sku 1 and subject 2 give "12_TARGET_SCORE". Non-empty text that is not an integer makes
        // Integer.valueOf throw NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(score)) {
            SharedPrefUtils.putInt(mContext, String.valueOf(QbankConfig.getUserSubject().getSkuCode()) + String.valueOf(QbankConfig.getUserSubject().getSubjectCode()) + "_TARGET_SCORE", Integer.valueOf(score));
        }
    }
}
