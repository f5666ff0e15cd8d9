/*
 * Runs a two-page device check, video first and then sound, on a pager whose swiping is locked
 * while a page's check runs. The two fragments report over EventBus with PageEvent codes: 2 starts
 * an 11-second countdown, 4 and 5 record the video outcome (5 also moves to the sound page), and 3
 * marks the sound check done and leaves for the result screen. When the countdown ends on the
 * video page the pager advances; on the sound page an unfinished check goes straight to the
 * result. goToResult turns the videoPassed and soundChecked flags plus the camera and microphone
 * grants into one CHECK_RESULT code. The back key and the title back icon open an exit dialog that
 * pauses the countdown with code 110 and resumes it with 111.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.DeviceCheckDialog;
import com.evdanix.cyleria.ui.devicecheck.util.PermissionGuideLauncher;
import com.evdanix.cyleria.ui.devicecheck.util.PermissionUtil;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.view.NoScrollViewPager;
import com.evdanix.tool_core.view.TitleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import v1.DeviceCheckPagerAdapter;
import w1.PageEvent;

/**
 * Description:设备检测
 */

public class DeciveCheckActivity extends DActivity {
    private NoScrollViewPager viewPager;
    private TextView tvDownTime;
    private LinearLayout llSoundCheck, llVideoCheck;
    private TitleView titleView;
    private AudioManager audioManager;
    /**
     * Last whole second left, written by each tick; a dialog cancel restarts the timer from it.
     * Its default is 0, so a resume before any tick has run starts a zero-length timer whose
     * onFinish runs at once.
     */
    private int countdownSeconds ;
    private AnimatorSet arrowAnimatorSet;
    private ObjectAnimator rotateAnimator;
    private boolean cameraGranted ,recordAudioGranted;
    /**
     * Set only by onFinish and cleared whenever a timer starts, so a dialog cancel after the
     * countdown has ended starts no new timer.
     */
    private boolean timerFinished;
    /**
     * videoPassed follows codes 5 and 4, soundChecked follows codes 3 and 6; together they pick
     * the result code.
     */
    private boolean videoPassed = false;
    private boolean soundChecked = false;
    private ImageView ivVideo, ivSound;
    private CountDownTimer countDownTimer;

    /**
     * Cancels any running timer first so only one countdown ticks and finishes. For 11 the timer
     * runs 11000 ms with a tick every 1000 ms.
     */
    private void startCountDown(final int countdownSeconds) {
        cancelCountDown();
        timerFinished = false;
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the milliseconds, so 10999 ms left shows as 10.
                tvDownTime.setText(buildColoredText("检测倒计时 " + millisUntilFinished / 1000 + "S",
                        ContextCompat.getColor(getApplicationContext(), R.color.cl_ff8b1a)));
                DeciveCheckActivity.this.countdownSeconds = (int)(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Any exception in the finish branch is printed and swallowed rather than thrown
                // from the timer callback.
                try {
                    timerFinished = true;
                    // On the video page, running out of time advances to the sound page; scrolling
                    // is unlocked first because code 2 locked it.
                    if (viewPager.getCurrentItem() == 0) {
                        FBIA(R.id.iv_video_arrows).setVisibility(View.GONE);
                        viewPager.setScroll(true);
                        viewPager.setCurrentItem(1, true);
                    }
                    else if (viewPager.getCurrentItem() == 1){
                        FBIA(R.id.iv_sound_arrows).setVisibility(View.GONE);
                        // On the sound page a check not yet reported ends the test here; a
                        // reported check has already gone to the result through code 3.
                        if (!soundChecked){
                            goToResult();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Colors from the first space to the end, so in the countdown text only the number and S take
     * the color. The text needs a space: indexOf returns -1 otherwise, and setSpan rejects that
     * start.
     */
    private CharSequence buildColoredText(String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), text.indexOf(" "), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Stops the previous arrow's animators, then spins the arrow a full turn every 500 ms without
     * end and shrinks the icon to half size and back once. The set's setDuration gives each scale
     * animator 1000 ms, so with one reverse repeat the pulse lasts 2000 ms.
     */
    private void animateArrow(final ImageView iconView, final View arrowView) {
        cancelAnimations();
        rotateAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0, 360);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
        ValueAnimator scaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.0f, 0.5f);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.0f, 0.5f);
        scaleX.setRepeatCount(1);
        scaleY.setRepeatCount(1);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        arrowAnimatorSet = new AnimatorSet();
        arrowAnimatorSet.setDuration(1000);
        arrowAnimatorSet.playTogether(scaleX, scaleY);
        arrowAnimatorSet.start();
        // The listener is added after start, so onAnimationStart has already passed;
        // onAnimationEnd still runs, also when cancelAnimations cancels the set.
        arrowAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationEnd(Animator animation) {
                iconView.setMaxHeight(40);
                iconView.setMaxWidth(40);
            }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
        });
    }

    private void goToResult() {
        // The request callback may arrive after the intent below is built, so recordAudioGranted
        // is read from the current grant state before the code is picked.
        cameraGranted = PermissionUtil.isActivityPermissionGranted(this, Manifest.permission.CAMERA);
        recordAudioGranted = PermissionUtil.isActivityPermissionGranted(this, Manifest.permission.RECORD_AUDIO);
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void success() {
                recordAudioGranted = true;
            }
            @Override
            public void fail(List<String> deniedPermissions) {
                recordAudioGranted = false;
            }
        }, Manifest.permission.RECORD_AUDIO);
        // Video passed gives 101 to 103, video failed without camera permission 104 to 106, video
        // failed with permission 107 to 109. In each group sound done gives the first, microphone
        // not granted the second, otherwise the third. E.g. video failed, camera granted, sound
        // not done, microphone granted gives 109.
        Intent intent = new Intent(this, CheckResultActivity.class);
        if (videoPassed){
            if (soundChecked){
                intent.putExtra("CHECK_RESULT", 101);
            }else if (!recordAudioGranted){
                intent.putExtra("CHECK_RESULT", 102);
            }else if (!soundChecked){
                intent.putExtra("CHECK_RESULT", 103);
            }
        }else {
            if (!cameraGranted){
                if (soundChecked){
                    intent.putExtra("CHECK_RESULT", 104);
                }else if (!recordAudioGranted){
                    intent.putExtra("CHECK_RESULT", 105);
                }else if (!soundChecked){
                    intent.putExtra("CHECK_RESULT", 106);
                }
            }else if (!videoPassed){
                if (soundChecked){
                    intent.putExtra("CHECK_RESULT", 107);
                }else if (!recordAudioGranted){
                    intent.putExtra("CHECK_RESULT", 108);
                }else if (!soundChecked){
                    intent.putExtra("CHECK_RESULT", 109);
                }
            }
        }

        // The check screen finishes so back from the result screen does not return to it.
        startActivity(intent);
        finish();
    }

    /**
     * The rotation repeats forever, so it stops only through this method.
     */
    private void cancelAnimations() {
        if (arrowAnimatorSet != null && arrowAnimatorSet.isRunning()) {
            arrowAnimatorSet.cancel();
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        viewPager = (NoScrollViewPager) FBIA(R.id.viewpager);
        tvDownTime = (TextView) FBIA(R.id.tv_down_time);
        llSoundCheck = (LinearLayout) FBIA(R.id.ll_sound_check);
        llVideoCheck = (LinearLayout) FBIA(R.id.ll_video_check);
        titleView = (TitleView) FBIA(R.id.device_title);
        ivVideo = (ImageView) FBIA(R.id.iv_video);
        ivSound = (ImageView) FBIA(R.id.iv_sound);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_decive_check;
    }

    @Override
    public void initDataBeforeView() {

    }

    /**
     * Both fragments post 2 when they become visible, so reaching the sound page also locks
     * swiping and restarts the countdown at 11 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPageChange(PageEvent event) {
        if (event != null && event.code == 2) {
            viewPager.setScroll(false);
            startCountDown(11);
        }else if (event != null && event.code == 3) {
            // Unregisters before goToResult so no further events reach the finishing activity.
            EventBusHelper.unregister(this);
            soundChecked = true;
            goToResult();
        } else if (event != null && event.code == 4) {
            videoPassed = false;
        } else if (event != null && event.code == 5) {
            // A pass before the countdown ends moves to the sound page at once; that page then
            // posts 2 and restarts the timer.
            videoPassed = true;
            viewPager.setScroll(true);
            viewPager.setCurrentItem(1, true);
        } else if (event != null && event.code == 6) {
            soundChecked = false;
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(llVideoCheck, this);
        BindingClickHelper.subscribeClicks(llSoundCheck, this);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        titleView.setBgRes(R.color.cl_ffffff)
                .setMiddleTextRes("设备检测", R.color.cl_333333)
                .setRightImage(R.drawable.ai_v4_30_decive_right_icon, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right icon opens the permission guide; the left one uses the same
                        // exit dialog as the back key.
                        PermissionGuideLauncher.openPermissionGuide(DeciveCheckActivity.this);
                    }
                })
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExitDialog();
                    }
                });
        // The video arrow spins from the start; selecting page 1 swaps it for the sound arrow.
        animateArrow(ivVideo, FBIA(R.id.iv_video_arrows));
        viewPager.setAdapter(new DeviceCheckPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 1 is handled: the icons switch drawables and the sound arrow starts,
                // and animateArrow stops the video animators first.
                if (position == 1) {
                    DeciveCheckActivity.this.FBIA(R.id.iv_video_arrows).setVisibility(View.GONE);
                    DeciveCheckActivity.this.FBIA(R.id.iv_sound_arrows).setVisibility(View.VISIBLE);
                    ivVideo.setImageResource(R.drawable.ai_v4_30_video_check_s);
                    ivSound.setImageResource(R.drawable.ai_v4_30_sound_check_q);
                    animateArrow(ivSound, FBIA(R.id.iv_sound_arrows));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the exit dialog instead of finishing the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the timer and posts 110 so the sound page stops recording and the video page holds
     * back its pass event. Cancel posts 111 and resumes; confirm finishes.
     */
    private void showExitDialog() {
        cancelCountDown();
        EventBusHelper.postSticky(new PageEvent(110));
        DeviceCheckDialog deviceCheckDialog = DeviceCheckDialog.create();
        deviceCheckDialog.show(getSupportFragmentManager(),null);
        deviceCheckDialog.setClickListener(new DeviceCheckDialog.DeviceCheckListener() {
            @Override
            public void onCancel() {
                EventBusHelper.postSticky(new PageEvent(111));
                // Resumes from the last whole second recorded in onTick, and sticky 111 restarts
                // the fragments' checks. A timer that already ran out is not started again.
                if (!timerFinished) {
                    startCountDown(countdownSeconds);
                }
                deviceCheckDialog.dismiss();
            }
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A timer still running could reach onFinish after destroy and start the result screen,
        // and the rotation never ends on its own, so both are stopped here.
        super.onDestroy();
        cancelCountDown();
        cancelAnimations();
    }

}
