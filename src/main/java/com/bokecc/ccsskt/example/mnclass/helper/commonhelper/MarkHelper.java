/*
 * Shows a one-off rating dialog for a live course, either when a countdown set up in the
 * constructor ends or when showDialog is called directly. Both paths show MarkDialog only if
 * needShow is still true, the screen is in portrait, and the course's stored flag is not yet set.
 * Showing the dialog clears needShow and sets a per-course flag through SPUtils in the
 * duia_share_common store, so later timers and calls stay silent for that course. stopTimer drops
 * a countdown that is still pending.
 */
package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bokecc.ccsskt.example.mnclass.core.utils.DateUtils;
import com.bokecc.ccsskt.example.mnclass.core.utils.SPUtils;
import com.bokecc.ccsskt.example.mnclass.core.view.MarkDialog;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MarkHelper {

    private boolean needShow = true;//是否需要弹出标记框
    private CountDownTimer mTimer;//倒计时控件
    private FragmentActivity activity;//activity
    private int classid;
    private int courseId;
    private boolean mIsTimeOut = false;

    public MarkHelper(FragmentActivity activity, int time) {
        this.activity = activity;
        // When no live data is available, classid and courseId stay 0, and the stored flag is then
        // keyed on course 0.
        if (MNLVDataTransfer.getInstance().getLvData() != null) {
            classid = MNLVDataTransfer.getInstance().getLvData().classID;
            courseId = (int) MNLVDataTransfer.getInstance().getLvData().courseId;
        }
        registerMark(time);
    }

    /**
     * 添加打点时间
     *
     * @param time 单位是分钟
     */
    public void registerMark(int time) {
        // Any earlier countdown is cancelled first, so calling this again replaces the schedule
        // instead of adding a second trigger.
        stopTimer();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //时间显示格式
        long sysTime = SystemTimeHelper.getInstance().currentTimeMillis();
        // time is in minutes taken on the synced clock; 30 adds 1,800,000 ms.
        Date date = new Date(sysTime + time * 60 * 1000);       //当前时间 + time分钟
        String dateString = formatter.format(date);
        long dateLong = DateUtils.date2Long(dateString, "yyyy-MM-dd HH:mm");
        // If the parsed target is not after now, no countdown starts, and because of the stopTimer
        // call above none is left running.
        if (dateLong > sysTime) {       //构建时间倒计时
            // Ticks every second, but only onFinish does anything.
            mTimer = new CountDownTimer(dateLong - sysTime,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    final FragmentManager fmg = activity.getSupportFragmentManager();
                    if (activity == null || fmg == null || fmg.isDestroyed()) {
                        return;
                    }
                    // Each guard returns quietly, and nothing reschedules afterwards, so in
                    // landscape or for an already marked course the countdown ends with no dialog.
                    if (!needShow) {
                        return;
                    }
                    int currentOrientation = activity.getResources().getConfiguration().orientation;
                    if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                        return;
                    }
                    if( getMarkDialog(courseId))
                        return;
                    MarkDialog markDialog = MarkDialog.getInstance()
                            .setCourseId(courseId)
                            .setClassId(classid);
                    // needShow is cleared before the dialog is shown, so a later showDialog call
                    // returns early.
                    setNeedShow(false);
                    markDialog.setWidth(1f);
                    markDialog.show(fmg,"");
                    setMarkDialog(courseId);
                }

            };
            mTimer.start();
        }
    }

    //取消标记
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }
    /**
     * 直接显示点
     */
    public void showDialog(){
        final FragmentManager fmg = activity.getSupportFragmentManager();
        if(activity == null || fmg == null || fmg.isDestroyed()){
            return;
        }
        if(!needShow){
            return;
        }
        int currentOrientation=activity.getResources().getConfiguration().orientation;
        if(currentOrientation != Configuration.ORIENTATION_PORTRAIT){
            return;
        }
        if( getMarkDialog(courseId))
            return;
        MarkDialog markDialog = MarkDialog.getInstance()
                .setCourseId(courseId)
                .setClassId(classid);
        markDialog.setWidth(1f);
        markDialog.show(fmg,"");
        setNeedShow(false);
        // Cancels the pending countdown so it cannot reach onFinish after the dialog has been
        // shown here.
        stopTimer();
        setMarkDialog(courseId);
    }


    private static final String DUIA_SHARE_COMMON = "duia_share_common";
    private static final String BANJI_SP_KEY_BASE = "banji_";

    public static void setMarkDialog(int courseId) {
        SPUtils spUtils = new SPUtils(ApplicationsHelper.context(), DUIA_SHARE_COMMON);
        // The key embeds the course id, e.g. course 12 is stored as banji_Living_mark_dialog_12,
        // so each course is marked separately.
        spUtils.putBoolean(BANJI_SP_KEY_BASE+"Living_mark_dialog_"+courseId, true);
    }

    public static boolean getMarkDialog(int courseId) {
        SPUtils spUtils = new SPUtils(ApplicationsHelper.context(), DUIA_SHARE_COMMON);
        return spUtils.getBoolean(BANJI_SP_KEY_BASE+"Living_mark_dialog_"+courseId, false);
    }

}
