/*
 * Shows a camera preview on a device-check page and reports the result as DeviceCheckEvent codes
 * over EventBus. Showing the fragment registers it, posts code 2 and builds the view. Once the
 * surface exists and camera permission is held, it opens the front camera (or the back one if
 * there is no front camera) and starts a portrait preview. The first preview frame arms a timer
 * that posts code 5, while any open or preview failure releases the camera and posts code 4.
 * Events 110 and 111 toggle a dialog flag that holds back code 5.
 */
package com.evdanix.banji.ui.devicecheck.view;

import android.Manifest;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.devicecheck.event.DeviceCheckEvent;
import com.evdanix.banji.ui.devicecheck.util.CameraIdHelper;
import com.evdanix.banji.ui.devicecheck.utils.PermissionChecker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import duia.lorlevia.core.base.BaseLazyFragment;
import duia.lorlevia.core.helper.EventBusHelper;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCheckFragment extends BaseLazyFragment implements SurfaceHolder.Callback{

    private Camera camera;
    private static int VIDEOCODE = 1;

    private boolean ISFRONT;
    private String videoPermission= Manifest.permission.CAMERA;

    /**
     * Set by event 110 and cleared by 111; while true, a timer that finishes posts nothing.
     */
    private boolean isDialogShow = false;
    private RelativeLayout mRl_no_permission;
    private SurfaceHolder mSurfaceHolder;
    private MySurfaceView mSurfaceView;
    /**
     * Becomes true on the first preview frame and is not reset in this class, so every later event
     * 111 rearms the timer.
     */
    private boolean mCheckSuccess;
    /**
     * Only the latest timer is kept, so it can be cancelled on hide or replaced by the next
     * success call.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_check_layout;
    }
    /**
     * Called from onFragmentVisibleChange each time the fragment becomes visible.
     */
    protected void initView() {
        TextView goSettingView = (TextView) FBIF(R.id.tv_go_video_setting);
        mRl_no_permission = (RelativeLayout) FBIF(R.id.rl_no_video_permission);
        mSurfaceView = (MySurfaceView) FBIF(R.id.surfaceView);
        mSurfaceHolder = mSurfaceView.getHolder();
        // The camera is started from surfaceCreated rather than here, because setPreviewDisplay
        // needs a surface that already exists.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.setOnClickListener(listener);
        // The overlay covers the preview until the CAMERA permission is granted.
        if(!PermissionChecker.hasPermission(getActivity(), videoPermission)) {
            mRl_no_permission.setVisibility(View.VISIBLE);
        }else{
            mRl_no_permission.setVisibility(View.GONE);
        }
        goSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // requestEach emits one Permission per requested name. A grant hides the overlay
                // and starts the camera; a denial leaves the overlay in place.
                rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            mRl_no_permission.setVisibility(View.GONE);
                            initCamera();
                        }
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    private void initCamera() {
        if(camera == null ) {
            // A front id of -1 means there is no front camera, so the back id is used. A failed
            // open posts code 4.
            if (safeCameraOpen(CameraIdHelper.findFrontCameraId()!=-1?CameraIdHelper.findFrontCameraId():CameraIdHelper.findBackCameraId())) {
                try {
                    // Rotates the preview 90 degrees for portrait display.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(mSurfaceHolder);
                    camera.startPreview();
                    // Only the first delivered frame starts the 3-second success timer, so a
                    // preview that never delivers a frame never posts code 5.
                    camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            cameraCheckSuccess(3);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    destory();
                    EventBusHelper.post(new DeviceCheckEvent(4));
                }
            }else{
                EventBusHelper.post(new DeviceCheckEvent(4));
            }
        }else{
            // With a camera already held, it is swapped for the front camera, and an id of -1
            // posts code 4 instead.
            resetCamera(CameraIdHelper.findFrontCameraId());
        }
    }

        /**
         * Unlike initCamera, this sets no frame callback, so a swap does not arm the success
         * timer.
         */
        private void resetCamera(int cameraId){
        try {
            if(cameraId!=-1&&camera!=null) {
                camera.stopPreview();//停掉原来摄像头的预览
                camera.release();//释放资源
                camera = null;
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(mSurfaceHolder);
                camera.startPreview();
            }else{
                EventBusHelper.post(new DeviceCheckEvent(4));
            }
        }catch (Exception e){
            e.printStackTrace();
            destory();
            EventBusHelper.post(new DeviceCheckEvent(4));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without permission the camera stays closed, and the grant handler in initView opens it
        // later.
        if ( PermissionChecker.hasPermission(getActivity(), videoPermission)) {
            initCamera();
        }

    }

    /**
     * Does nothing when no camera is held, so it can run on hide, on surface loss and before each
     * open. Release errors are only printed.
     */
    private void destory(){
        try {
            if(camera!=null){
                camera.stopPreview();
                camera.release();
                camera=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview surface is gone, so the camera is released along with it.
        destory();
        if(mSurfaceHolder!=null){
            mSurfaceHolder = null;
        }
        if(mSurfaceView!=null){
            mSurfaceView = null;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Visibility drives the lifecycle. Showing registers for events and rebuilds the view,
        // while hiding unregisters and frees the camera and timer.
        if (isVisible) {
            EventBusHelper.register(this);
            EventBusHelper.post(new DeviceCheckEvent(2));
            initView();
        }else{
            EventBusHelper.unregister(this);
            destory();
            // Cancelling here stops a pending timer from posting code 5 after the page is hidden.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    private boolean safeCameraOpen(int id) {
        boolean qOpened = false;
        try {
            // Any held camera is released first, since Camera.open throws when the camera is
            // already in use.
            destory();
            camera = Camera.open(id);
            // If open throws, camera stays null after the earlier release, so this returns false.
            qOpened = (camera != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qOpened;
    }

    /**
     * Runs on the main thread, the same thread as the timer callbacks that read isDialogShow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSoundChange(DeviceCheckEvent get){
        if(get.code==110){
            isDialogShow = true;
        }else if(get.code==111){
            isDialogShow = false;
            if(mCheckSuccess){
                // Once the dialog closes, a check that has already succeeded waits only 1 second
                // (1000 ms) before posting code 5.
                cameraCheckSuccess(1);
            }

        }
    }

    /**
     * Posts code 5 after show_second seconds unless a dialog is showing at that moment; for
     * example, 3 gives a 3000 ms timer. Any earlier timer is cancelled before this one starts.
     */
    private void cameraCheckSuccess(int show_second){
        mCheckSuccess = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        CountDownTimer countDownTimer = new CountDownTimer(show_second*1000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if(!isDialogShow) {
                    EventBusHelper.post(new DeviceCheckEvent(5));
                }
            }
        };
        countDownTimer.cancel();
        countDownTimer.start();
        mCountDownTimer = countDownTimer;
    }

}
