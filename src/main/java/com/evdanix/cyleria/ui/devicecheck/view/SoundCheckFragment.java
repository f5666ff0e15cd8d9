/*
 * Runs the microphone step. When the page becomes visible it registers for events, posts code 2 so
 * the activity restarts its countdown, and starts a SoundChecker with the tape animation if
 * recording is allowed; otherwise it shows a link that requests the microphone. When SoundChecker
 * reports, the checker stops and code 3 follows a second later, which sends the activity to its
 * result screen. Codes 1 and 111 restart the check and 110 stops it; hiding the page unregisters
 * and stops it as well.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.devicecheck.util.PermissionUtil;
import com.evdanix.cyleria.ui.devicecheck.util.SoundChecker;
import com.evdanix.tool_core.base.BaseLazyFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import w1.PageEvent;

/**
 * Description:录音设备检测
 */

public class SoundCheckFragment extends BaseLazyFragment {
    /**
     * 0X02 is 2, the same code the video page posts, so the activity starts a fresh 11-second
     * countdown for this page.
     */
    private static final int SOUND_STATE_CODE = 0X02;
    private AnimationDrawable tapeAnimation;
    private String recordPermission = Manifest.permission.RECORD_AUDIO;
    private TextView tvHint, tvGoSoundSetting;
    private SoundChecker soundChecker;
    String soundPrompt = "匀速读出数字 36574129";

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            EventBusHelper.registerIfNotRegistered(this);
            EventBusHelper.postSticky(new PageEvent(SOUND_STATE_CODE));
            // Views and the animation drawable are looked up again on every show.
            initView();
        }else {
            EventBusHelper.unregister(this);
            stopSoundCheck();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_fragment_sound_check_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSoundChange(PageEvent pageEvent) {
        switch (pageEvent.code) {
            case 1:
            case 111:
                beginSoundCheck();
                break;
            case 110:
                stopSoundCheck();
                break;
        }
    }

    protected void initView() {
        tvHint = (TextView) FBIF(R.id.tv_hind);
        tvGoSoundSetting = (TextView) FBIF(R.id.tv_go_sound_setting);
        ImageView ivJalroRel = (ImageView) FBIF(R.id.iv_tape_anim);
        tapeAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ai_sound_check_anim);
        if (tapeAnimation != null) {
            ivJalroRel.setBackgroundDrawable(tapeAnimation);
        }
        if (PermissionUtil.isActivityPermissionGranted(getActivity(), recordPermission)) {
            beginSoundCheck();
        } else {
            tvGoSoundSetting.setVisibility(View.VISIBLE);
        }
        tvGoSoundSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a grant is handled, so after a denial the link stays visible. The check
                // starts only if the page is still shown when the grant arrives.
                AndPermission.with(getContext()).runtime().permission(Permission.Group.MICROPHONE).onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        if (tapeAnimation != null) {
                            tapeAnimation.start();
                            tvHint.setText(soundPrompt);
                            tvGoSoundSetting.setVisibility(View.GONE);
                            if (getUserVisibleHint()){
                                beginSoundCheck();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Each call makes a new SoundChecker and keeps only the latest in the field; stopSoundCheck
     * stops and clears that one.
     */
    private void beginSoundCheck() {
        if (tapeAnimation != null) {
            tapeAnimation.start();
        }
        tvHint.setText(soundPrompt);
        tvGoSoundSetting.setVisibility(View.GONE);
        soundChecker = new SoundChecker();
        soundChecker.start();
        soundChecker.setListener(new SoundChecker.OnCheckListener() {
            @Override
            public void onChecked() {
                // Code 3 goes out 1000 ms after the report, while the checker itself is stopped at
                // once; a failure to stop is only printed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBusHelper.postSticky(new PageEvent(3));
                    }
                }, 1000);
                try {
                    soundChecker.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stop failures are printed rather than thrown, and clearing the field makes a second call
     * skip the checker.
     */
    protected void stopSoundCheck() {
        try {
            if (soundChecker!=null) {
                soundChecker.stop();
                soundChecker = null;
            }
            if (tapeAnimation != null){
                tapeAnimation.stop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
