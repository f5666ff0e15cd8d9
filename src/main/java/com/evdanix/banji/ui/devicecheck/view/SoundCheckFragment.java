/*
 * The sound page of the device-check pager plays a recording animation, shows a phrase to read
 * aloud and runs an AudioRecorder while the page is visible and the microphone permission is
 * granted. Becoming visible registers the page on the event bus, posts a DeviceCheckEvent of type
 * 2 and runs initView. Becoming hidden unregisters it and stops the recorder and the animation.
 * One second after a recording completes, a DeviceCheckEvent of type 3 is posted. Events of type 1
 * and 111 start the check again, and type 110 stops it.
 */
package com.evdanix.banji.ui.devicecheck.view;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.devicecheck.event.DeviceCheckEvent;
import com.evdanix.banji.ui.devicecheck.utils.AudioRecorder;
import com.evdanix.banji.ui.devicecheck.utils.PermissionChecker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import duia.lorlevia.core.base.BaseLazyFragment;
import duia.lorlevia.core.helper.EventBusHelper;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundCheckFragment extends BaseLazyFragment{
    private TextView mTv_go_sound_setting;
    private String SoundPermission = Manifest.permission.RECORD_AUDIO;
    private AnimationDrawable mAnimationDrawable;
    private TextView tv_hind;
    String testHind = "匀速读出数字 36574129";
    /**
     * Event type posted each time this page becomes visible.
     */
    private static final int SOUNDCODE = 2;
    private AudioRecorder mRecorderUtils;

    @Override
    protected int setContentView() {
        return R.layout.fragment_sound_check_layout;
    }

    protected void initView() {
        tv_hind = FBIF(R.id.tv_hind);
        mTv_go_sound_setting = FBIF(R.id.tv_go_sound_setting);
        ImageView iv_tape_anim = FBIF(R.id.iv_tape_anim);
        // The cast expects sound_check_anim to be an animation drawable. The animation is started
        // by startSoundCheck or by a permission grant, not here.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.sound_check_anim);
        if (mAnimationDrawable!=null){
            iv_tape_anim.setBackgroundDrawable(mAnimationDrawable);
        }
        // With the permission, the check starts at once. Without it, only the settings button is
        // shown and nothing is recorded.
        if (PermissionChecker.hasPermission(getActivity(), SoundPermission)) {
            startSoundCheck();
        } else {
            mTv_go_sound_setting.setVisibility(View.VISIBLE);
        }
        mTv_go_sound_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new RxPermissions(getActivity())
                        .requestEach(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // After a grant, recording starts only if this page is the one
                                // shown to the user, so a grant made while the page is hidden
                                // starts no recording.
                                if (permission.granted && mAnimationDrawable != null) {
                                    mAnimationDrawable.start();
                                    tv_hind.setText(testHind);
                                    mTv_go_sound_setting.setVisibility(View.GONE);
                                    if (getUserVisibleHint()) {
                                        startSoundCheck();
                                    }
                                }
                            }
                        });
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
    private void startSoundCheck() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
        tv_hind.setText(testHind);
        mTv_go_sound_setting.setVisibility(View.GONE);
        mRecorderUtils = new AudioRecorder();
        if (mRecorderUtils != null) {
            mRecorderUtils.start();
            // The listener is attached after start(). On completion it schedules the event and
            // stops the recorder itself.
            mRecorderUtils.setRecordListener(new AudioRecorder.RecordListener() {
                @Override
                public void onRecordComplete() {
                    // The no-argument Handler binds to the calling thread's Looper, so this
                    // callback must run on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBusHelper.post(new DeviceCheckEvent(3));
                        }
                    },1000);

                        try {
                            // A failure to stop is printed and ignored, and the event posting
                            // scheduled above still happens.
                            mRecorderUtils.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                }
            });
        }
    }

    protected void stopSoundCheck() {

        try {
            if (mRecorderUtils != null) {
                mRecorderUtils.stop();
                // Clearing the field makes a later stopSoundCheck skip the recorder.
                mRecorderUtils = null;
            }
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Because the page is registered only while visible, the bus events handled below
            // reach it only when it is on screen.
            EventBusHelper.register(this);
            EventBusHelper.post(new DeviceCheckEvent(SOUNDCODE));
            // initView runs every time the page becomes visible, so the permission check, the
            // animation setup and the click listener are all redone each time.
            initView();

        } else {
            EventBusHelper.unregister(this);
            stopSoundCheck();
        }
    }
     @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSoundChange(DeviceCheckEvent deviceCheckEvent){
        // Types 1 and 111 both start a new check and type 110 stops it. Any other type is ignored,
        // including the 2 and 3 that this page posts.
        if (deviceCheckEvent.type==1){
            startSoundCheck();
        }else if (deviceCheckEvent.type == 110){
            stopSoundCheck();
        } else if (deviceCheckEvent.type == 111){
            startSoundCheck();
        }

    }
}
