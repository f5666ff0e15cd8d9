/*
 * Settings screen for message reminders: the study reminder and its time, the course-begin dialog,
 * recruitment pushes, notification-bar notices and points pushes. Each row's click flips one
 * stored flag, in SharedPrefsHelper or, for notices, in SkuHelper, and then calls a refresh method
 * that redraws the switch icon from the stored value. It does not toggle the icon directly. The
 * notice, recruitment and points switches also call JpushHelper.setJpushTag after the flag is
 * saved. The presenter must exist before initDataAfterView and onClick use it, so it is created in
 * initDataBeforeView and detached in onDestroy.
 */
package com.evdanix.lorlevia.me;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.utils.JpushHelper;
import com.evdanix.lorlevia.utils.NotifyUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.view.ReminderSettingDialog;
import com.evdanix.lorlevia.me.presenter.MsgSwitchPresenter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.TimerManager;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;

import contract.RecruitSwitchView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 消息设置页
 *
 */
public class MsgSettingActivity extends DActivity implements RecruitSwitchView.OnRecruitSwitchListener {
    private TitleView titleView;
    private ImageView studyWarnImg;
    private ImageView recruitImg;
    private TextView warnTimeTitle;
    private TextView warnTimeText;
    private ImageView forumWarnImg;
    private RelativeLayout studyWarnRl;
    private RelativeLayout forumWarnRl;
    private RelativeLayout studyWarnTimeRl;
    private RelativeLayout recruitRl;
    private RelativeLayout noticeRl;
    private RelativeLayout courseBeginsRl;
    private ImageView courseBeginImg;
    private ImageView noticeImg;
    private TextView noticeTipText;
    //积分入口
    private RelativeLayout integralRl;
    private ImageView integralImg;
    /**
     * 设置用户消息
     */
    private MsgSwitchPresenter presenter;

    /**
     * Scratch calendar in the default time zone, reused to carry hour and minute between the saved
     * reminder string and the time picker.
     */
    private Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    /**
     * Runs as the RecruitSwitchView callback and is also called from onClick. The flag is saved
     * before refreshRecruitImage so the redraw reads the new value.
     */
    @Override
    public void onRecruitSwitch(boolean open) {
        SharedPrefsHelper.setRecruitJpush(open);
        refreshRecruitImage();
        JpushHelper.setJpushTag();//更新极光推送
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.msgsetting_titleview);
        studyWarnImg = (ImageView) FBIA(R.id.act_user_msg_setting_study_warn_img);
        recruitImg = (ImageView) FBIA(R.id.act_user_msg_setting_recruit_img);
        warnTimeTitle = (TextView) FBIA(R.id.act_user_msg_setting_warn_time_text);
        warnTimeText = (TextView) FBIA(R.id.act_user_msg_setting_warn_time);
        forumWarnImg = (ImageView) FBIA(R.id.act_user_msg_setting_forum_warn_img);
        studyWarnRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_study_warn_rl);
        forumWarnRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_forum_warn_rl);
        recruitRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_recruit);
        noticeRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_notice);
        studyWarnTimeRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_study_warn_time_rl);
        courseBeginsRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_coursebegins);
        courseBeginImg = (ImageView) FBIA(R.id.iv_course_begin);
        noticeImg = (ImageView) FBIA(R.id.act_user_msg_setting_notice_img);
        noticeTipText = (TextView) FBIA(R.id.tv_msg_setting_notice_tip);
        integralRl = (RelativeLayout) FBIA(R.id.act_user_msg_setting_integral);
        integralImg = (ImageView) FBIA(R.id.act_user_msg_setting_integral_img);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_msg_setting;
    }

    @Override
    public void initDataAfterView() {
        // Loads the server-side switch state through the presenter built in initDataBeforeView.
        presenter.fetchMsgSwitch();
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is created here because initDataAfterView, onClick and onDestroy all
        // dereference it.
        presenter = new MsgSwitchPresenter(this);
    }

    @Override
    public void initListener() {
        //学习提醒事件监听
        BindingClickHelper.bindClicks(studyWarnRl, this);
        //考点问答提醒事件监听
        BindingClickHelper.bindClicks(forumWarnRl, this);
        //学习提醒时间事件监听
        BindingClickHelper.bindClicks(studyWarnTimeRl,this);
        //开课提醒事件监听
        BindingClickHelper.bindClicks(courseBeginsRl,this);
        //招聘信息接收
        BindingClickHelper.bindClicks(recruitRl, this);
        //通知栏权限
        BindingClickHelper.bindClicks(noticeRl, this);
        //积分入口
        BindingClickHelper.bindClicks(integralRl,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // White title bar whose back image closes the screen; below it, every switch is drawn once
        // from stored state.
        titleView
                .setBgRes(R.color.cl_ffffff)
                .setMiddleTextRes(AppContext.getApplication().getString(R.string.act_user_setting_msg), R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        refreshStudyWarnView();
        refreshCourseBeginImage();
        refreshRecruitImage();
        refreshNoticeView();
        refreshIntegralImage();
    }

    /**
     * 刷新开课提醒
     */
    private void refreshCourseBeginImage() {
        // Besides drawing the icon, this pushes the same flag into TimerManager, so the
        // course-start dialog matches the setting each time the screen opens or the row is
        // toggled.
        if (SharedPrefsHelper.isOpenCourseBegin()) {
            courseBeginImg.setImageResource(R.drawable.set_open);
        } else {
            courseBeginImg.setImageResource(R.drawable.set_close);
        }
        //设置是否显示上课开始弹窗
        TimerManager.getInstance().setDialogEnabled(SharedPrefsHelper.isOpenCourseBegin());
    }

    /**
     * 刷新学习提醒界面
     */

    private void refreshStudyWarnView() {
        // One flag, isDayWarnIsOpen, drives both the study row and the forum row. When it is open,
        // the saved time is shown and both time texts use the cl_47c88a color. When it is closed,
        // the time text keeps whatever it already held and both texts turn cl_333333.
        int textColorId;
        if (SharedPrefsHelper.isDayWarnIsOpen()) {
            forumWarnImg.setImageResource(R.drawable.set_open);
            warnTimeText.setText(SharedPrefsHelper.getDayWarn());
            studyWarnImg.setImageResource(R.drawable.set_open);
            textColorId = R.color.cl_47c88a;
        } else {
            forumWarnImg.setImageResource(R.drawable.set_close);
            studyWarnImg.setImageResource(R.drawable.set_close);
            textColorId = R.color.cl_333333;
        }
        // Color is applied after either branch, so title and time always share the same color.
        warnTimeTitle.setTextColor(ContextCompat.getColor(this, textColorId));
        warnTimeText.setTextColor(ContextCompat.getColor(this, textColorId));
    }

    /**
     * 刷新积分提醒
     */
    private void refreshIntegralImage() {
        // The points switch icon reflects SharedPrefsHelper.isIntegralJpush only; the push tag
        // update happens in onClick.
        if (SharedPrefsHelper.isIntegralJpush()) {
            integralImg.setImageResource(R.drawable.set_open);
        } else {
            integralImg.setImageResource(R.drawable.set_close);

        }
    }

    /**
     * 刷新通知栏信息
     */
    private void refreshNoticeView() {
        // The notice state comes from SkuHelper, not SharedPrefsHelper; the tip text is visible
        // only while notices are off.
        if (SkuHelper.getInstance().isNoticeAble()) {
            noticeImg.setImageResource(R.drawable.set_open);
            noticeTipText.setVisibility(View.GONE);
        } else {
            noticeTipText.setVisibility(View.VISIBLE);
            noticeImg.setImageResource(R.drawable.set_close);
        }
    }

    /**
     * 刷新招聘信息接收
     */
    private void refreshRecruitImage() {
        // Draws the recruitment icon from the stored flag; called at start and after each
        // onRecruitSwitch.
        if (SharedPrefsHelper.isRecruitJpush()) {
            recruitImg.setImageResource(R.drawable.set_open);
        } else {
            recruitImg.setImageResource(R.drawable.set_close);

        }
    }

    /**
     * Flips the single shared reminder flag and redraws. It is used by both reminder rows and by
     * the reminder dialog's positive button.
     */
    public void toggleStudyWarn() {
        SharedPrefsHelper.setDayWarnIsOpen(!SharedPrefsHelper.isDayWarnIsOpen());
        refreshStudyWarnView();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case reads the current stored value, writes its opposite and redraws; an unknown
        // view id does nothing.
        switch (v.getId()) {
            //学习提醒
            case R.id.act_user_msg_setting_study_warn_rl:
            //考点问答提醒
            case R.id.act_user_msg_setting_forum_warn_rl:
                // Both rows share one flag, so tapping either turns both switches on or off
                // together.
                toggleStudyWarn();
                break;
            //学习提醒时间
            case R.id.act_user_msg_setting_study_warn_time_rl:
                // With the reminder on, the time picker opens directly. With it off,
                // ReminderSettingDialog asks first, and only its positive button turns the
                // reminder on and opens the picker.
                if (SharedPrefsHelper.isDayWarnIsOpen()) {
                    showTimePickerDialog();
                } else {
                    showWarnTimeChoice();
                }
                break;
            case R.id.act_user_msg_setting_notice:
                // The flipped value is written to SkuHelper before the push tags are updated and
                // the row is redrawn.
                SkuHelper.getInstance().setNoticeAble(!SkuHelper.getInstance().isNoticeAble());
                JpushHelper.setJpushTag();//更新极光推送
                refreshNoticeView();
                break;
            case R.id.act_user_msg_setting_recruit:
                // onRecruitSwitch stores the negated flag first, so the presenter call below reads
                // the new value and sends it to the server.
                onRecruitSwitch(!SharedPrefsHelper.isRecruitJpush());
                //修改用户消息设置
                presenter.setMsgSwitch(SharedPrefsHelper.isRecruitJpush());
                break;
            case R.id.act_user_msg_setting_coursebegins:
                //开课提醒功能
                if (SharedPrefsHelper.isOpenCourseBegin()) {
                    SharedPrefsHelper.setOpenCourseBegin(false);
                } else {
                    SharedPrefsHelper.setOpenCourseBegin(true);
                }
                // Refreshing also resyncs TimerManager, so the dialog setting takes effect
                // immediately.
                refreshCourseBeginImage();
                break;
            case R.id.act_user_msg_setting_integral:
                //积分提醒入口
                if (SharedPrefsHelper.isIntegralJpush()) {
                    SharedPrefsHelper.setIntegralJpush(false);
                } else {
                    SharedPrefsHelper.setIntegralJpush(true);
                }
                // Push tags are updated after the points flag is stored and before the icon is
                // redrawn.
                JpushHelper.setJpushTag();
                refreshIntegralImage();
                break;
            default://ignore
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base teardown so its pending callbacks no longer reach
        // this screen.
        presenter.detachView();
    }

    /**
     * 学习提醒弹窗
     */
    public void showTimePickerDialog() {
        //读取保存的提醒时间
        String[] warnTime = SharedPrefsHelper.getDayWarn().split(":");
        // The saved time is read as "hour:minute". For example, "8:30" splits into ["8","30"], and
        // Integer.valueOf gives hour 8 and minute 30 for the calendar.
        if (warnTime.length > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(warnTime[0]));
            calendar.set(Calendar.MINUTE, Integer.valueOf(warnTime[1]));
            //加载布局
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.lorlevia_timepickerdialog, null);
            // The dialog is shown before the picker and button are looked up; they are found in
            // the inflated view, not through the dialog.
            AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
            dialog.show();
            TextView btn = view.findViewById(R.id.time_picker_btn);
            TimePicker timePicker = view.findViewById(R.id.time_picker);
            //设置时间
            timePicker.setIs24HourView(true);
            // The picker is set to 24-hour mode and seeded from the calendar, so it opens at the
            // saved time.
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            //dialog上单击确定按钮
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On confirm, the picker's hour and minute go back through the shared calendar
                    // before being saved.
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    // The hour is written without padding and the minute through
                    // CommonUtils2.formatTwoDigits. For example, hour 7 starts the string "7:",
                    // which the split above reads back.
                    SharedPrefsHelper.setDayWarn(calendar.get(Calendar.HOUR_OF_DAY) + ":" + CommonUtils2.formatTwoDigits(calendar.get(Calendar.MINUTE)));
                    refreshStudyWarnView();
                    // Runs only after the new time is stored and the view redrawn.
                    NotifyUtils.setNotify();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Asks whether to turn the reminder on; the negative button does nothing, so the reminder
     * stays off and no picker opens.
     */
    protected void showWarnTimeChoice() {
        ReminderSettingDialog reminderSettingDialog = new ReminderSettingDialog(this);
        reminderSettingDialog.setOnOperatorListener(new ReminderSettingDialog.OnOperatorListener() {
            @Override
            public void onPositive() {
                // This is reached only while the reminder is off, so the toggle turns it on before
                // the picker opens.
                toggleStudyWarn();
                showTimePickerDialog();
            }

            @Override
            public void onNegative() {

            }
        });
        reminderSettingDialog.show();
    }
}
