/*
 * Runs the camera step. When the page becomes visible it registers for events, posts code 2 so the
 * activity starts its 11-second countdown, and sets up the SurfaceView and the no-permission
 * prompt. Once the surface exists and camera permission is held, it opens the preferred camera or
 * a fallback and starts a preview turned 90 degrees; the first frame starts a 3-second timer whose
 * finish posts 5, a pass, unless the exit dialog is open. A failure to open or preview posts 4, a
 * fail. Codes 110 and 111 from the exit dialog hold and re-arm the timer, and hiding the page or
 * destroying the surface releases the camera.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import android.Manifest;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.devicecheck.util.CameraUtil;
import com.evdanix.cyleria.ui.devicecheck.util.PermissionUtil;
import com.evdanix.tool_core.base.BaseLazyFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import w1.PageEvent;

/**
 * Description:视频设备检测
 */

public class VideoCheckFragment extends BaseLazyFragment implements SurfaceHolder.Callback {

    private static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean previewStarted;
    private RelativeLayout noPermissionLayout;
    private MySurfaceView surfaceView;
    private String cameraPermission = Manifest.permission.CAMERA;
    /**
     * Set by code 110 and cleared by 111, so a timer that ends while the dialog is open posts
     * nothing.
     */
    private boolean dialogShowing = false;
    /**
     * Becomes true at the first startCountDown and nothing shown clears it, so after the first
     * frame every 111 re-arms a 1-second timer.
     */
    private boolean countDownStarted ;
    private CountDownTimer countDownTimer;
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            EventBusHelper.registerIfNotRegistered(this);
            EventBusHelper.postSticky(new PageEvent(2));
            initView();
        } else {
            // Hiding the page frees the camera; showing it again goes through initView and a new
            // surface.
            EventBusHelper.unregister(this);
            releaseCamera();
        }
    }

    /**
     * When this fires without the exit dialog open, it sends 5 (video passed), which moves the
     * pager to the sound page. A new timer is made on every call, and a timer already running is
     * cancelled first.
     */
    private void startCountDown(final int countdownSeconds) {
        countDownStarted = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // For 3 the timer runs 3000 ms; onTick does nothing, only the finish matters.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!dialogShowing){
                    EventBusHelper.postSticky(new PageEvent(5));
                }
            }
        };
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * The preview stops before release, and the field is cleared so startPreview opens a fresh
     * camera. Errors are printed, not thrown.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startPreview() {
        if (camera == null) {
            // -1 from preferredCameraId means no preferred camera, and then the fallback id is
            // used.
            int cameraId = CameraUtil.preferredCameraId() != -1 ? CameraUtil.preferredCameraId() : CameraUtil.fallbackCameraId();
            boolean opened = tryOpenCamera(cameraId);
            if (opened) {
                try {
                    // Turns the preview 90 degrees to match the portrait activity.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();

                    // The callback fires on the first frame only, so the pass timer starts once
                    // the camera actually delivers an image.
                    camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            startCountDown(3);
                        }
                    });
                } catch (Exception e) {
                    // Any failure while previewing releases the camera and posts 4, which the
                    // activity records as videoPassed false.
                    e.printStackTrace();
                    releaseCamera();
                    EventBusHelper.postSticky(new PageEvent(4));
                }
            } else {
                EventBusHelper.postSticky(new PageEvent(4));
            }
        } else {
            // With a camera already open, the preferred id is reopened through switchCamera, which
            // sets no frame callback and so starts no new timer.
            switchCamera(CameraUtil.preferredCameraId());
        }
    }

    private void switchCamera(int cameraId) {
        try {

            // A -1 id or no open camera posts 4 instead of reopening.
            if (cameraId != -1 && camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }else {
                EventBusHelper.postSticky(new PageEvent(4));
            }
        }catch (Exception e){
            e.printStackTrace();
            releaseCamera();
            EventBusHelper.postSticky(new PageEvent(4));
        }
    }

    /**
     * True only when Camera.open returned a camera; an exception from open, such as when the
     * camera cannot be connected, gives false. Any camera held before is released first.
     */
    private boolean tryOpenCamera(int cameraId) {
        try {
            releaseCamera();
            camera = Camera.open(cameraId);
            if (camera != null) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_fragment_video_check_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSoundChange(PageEvent pageEvent) {
        switch (pageEvent.code) {
            case 111:
                dialogShowing = false;
                if (countDownStarted){
                    // The re-armed timer runs 1 second, not the time that was left before the
                    // dialog opened.
                    startCountDown(1);
                }
                break;
            case 110:
                dialogShowing = true;
                break;
        }
    }

    protected void initView() {
        TextView tvGoVideoSetting = (TextView) FBIF(R.id.tv_go_video_setting);
        noPermissionLayout = (RelativeLayout) FBIF(R.id.rl_no_video_permission);
        surfaceView = (MySurfaceView) FBIF(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setOnClickListener(emptyClickListener);
        //判断是否有权限
        if (!PermissionUtil.isActivityPermissionGranted(getActivity(), cameraPermission)) {
            noPermissionLayout.setVisibility(View.VISIBLE);
        } else {
            noPermissionLayout.setVisibility(View.GONE);
        }
        tvGoVideoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndPermission.with(getContext()).runtime().permission(Permission.Group.CAMERA).onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        // Preview starts directly on grant because surfaceCreated may have already
                        // run without permission and skipped it.
                        noPermissionLayout.setVisibility(View.GONE);
                        startPreview();
                    }
                }).start();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without permission nothing opens here; the link's grant handler starts the preview
        // instead.
        if (PermissionUtil.isActivityPermissionGranted(getActivity(), cameraPermission)) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera and drops the holder and view; initView sets both again the next time
        // the page becomes visible.
        releaseCamera();
        if (surfaceHolder != null) {
            surfaceHolder = null;
        }
        if (surfaceView != null){
            surfaceView = null;
        }
    }


}
