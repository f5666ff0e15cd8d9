/*
 * Shows the outcome of a device check, chosen by an integer extra, and lets the user act on it.
 * initDataBeforeView reads the extra, and initView then picks the icon, the texts and which views
 * are visible. onClick decides what a tap does by reading the text on the action and exception
 * buttons, so the labels set in initView and openPermission also serve as the screen's state.
 * Permission requests go through RxPermissions, and a grant updates the screen through
 * openPermission. The go-to-class button finishes every activity held by DeviceCheckManager, while
 * the back key and the title's left icon ask for confirmation through DeviceCheckDialog.
 */
package com.evdanix.banji.ui.devicecheck.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.devicecheck.utils.DeviceCheckManager;
import com.evdanix.cyleria.ui.devicecheck.view.DeciveCheckActivity;
import com.evdanix.banji.ui.devicecheck.utils.DeviceCheckNavigator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.dialog.DeviceCheckDialog;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.view.TitleView;

import io.reactivex.functions.Consumer;

@NBSInstrumented
public class CheckResultActivity extends DActivity implements TraceFieldInterface {
    private ImageView mIv_check_result_icon;
    private TextView mTv_check_result;
    private TitleView mCheck_result_title;
    /**
     * Result code from the CHECK_RESULT extra, read before the views are set up.
     */
    private int checkExtra;
    private TextView tv_check_action;
    private TextView tv_go_class;
    private FrameLayout fl_check_success;
    private TextView tv_check_exception;
    private TextView tv_check_error;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_check_result;
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        // When the extra is missing the default of -1 is stored, and initView then skips its
        // switch and leaves the layout as inflated.
        checkExtra = intent.getIntExtra("CHECK_RESULT", -1);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mCheck_result_title = FBIA(R.id.check_result_title);
        mIv_check_result_icon = FBIA(R.id.iv_check_result_icon);
        mTv_check_result = FBIA(R.id.tv_check_result);
        tv_check_action = FBIA(R.id.tv_check_action);
        tv_go_class = FBIA(R.id.tv_go_class);
        fl_check_success = FBIA(R.id.fl_check_success);
        tv_check_exception = FBIA(R.id.tv_check_exception);
        tv_check_error = FBIA(R.id.tv_check_error);

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        DeviceCheckManager.getInstance().addActivity(this);
        mCheck_result_title
                .setBackgroundColorRes(R.color.cl_ffffff)
                .setMiddleText("检测结果", R.color.cl_333333)
                .setRightImage(R.drawable.v4_30_decive_right_icon, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        DeviceCheckNavigator.openHelpPage(CheckResultActivity.this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The left title icon behaves like the back key and asks for confirmation
                        // instead of closing the screen directly.
                        showDeviceDialog();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

        // Result codes passed in by the check screen
        if (checkExtra != -1) {
            // Codes outside 101 to 109 match no case and leave the layout unchanged. The labels
            // given here to tv_check_action and tv_check_exception decide what their taps do in
            // onClick. For example, code 103 labels the action button with the re-check text, so a
            // tap on it restarts DeciveCheckActivity.
            switch (checkExtra) {
                case 101:
                    // Case 101 is the only case that shows the success frame holding the
                    // go-to-class button, and it also hides the action button.
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_success_icon);
                    fl_check_success.setVisibility(View.VISIBLE);
                    tv_check_action.setVisibility(View.GONE);
                    mTv_check_result.setText("设备检测正常");
                    break;
                case 102:
                    // Cases 102 and 104 label the action button with the microphone or the camera
                    // permission text, so a tap requests just that permission. They leave the
                    // exception and error views as inflated.
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_nop);
                    mTv_check_result.setText("直播上课需要开启以下权限");
                    tv_check_action.setText("麦克风权限");

                    break;
                case 103:
                    // Cases 103, 106, 107, 108 and 109 show the error hint and label the exception
                    // button with the check-permission text. A tap on that button opens the
                    // permission settings screen through AndPermission.
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_error);
                    tv_check_error.setVisibility(View.VISIBLE);
                    mTv_check_result.setText("音频功能检测异常");
                    tv_check_action.setText("重新检测");
                    tv_check_error.setText("请确认您的手机麦克风功能是否正常");
                    tv_check_exception.setVisibility(View.VISIBLE);
                    tv_check_exception.setText("检查权限");
                    break;
                case 104:
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_nop);
                    mTv_check_result.setText("直播上课需要开启以下权限");
                    tv_check_action.setText("相机权限");

                    break;
                case 105:
                    // Case 105 uses both buttons: the exception button requests the microphone and
                    // the action button requests the camera. It sets no result title.
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_nop);
                    tv_check_exception.setVisibility(View.VISIBLE);
                    tv_check_exception.setText("麦克风权限");
                    tv_check_action.setText("相机权限");
                    break;
                case 106:
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_error);
                    tv_check_error.setVisibility(View.VISIBLE);
                    mTv_check_result.setText("视频、音频功能检测异常");
                    // Unlike 103, 107 and 109, cases 106 and 108 put a permission label on the
                    // action button. A tap there requests the camera for 106 or the microphone for
                    // 108 instead of restarting the check.
                    tv_check_action.setText("相机权限");
                    tv_check_error.setText("请确认您的手机麦克风功能是否正常");
                    tv_check_exception.setVisibility(View.VISIBLE);
                    tv_check_exception.setText("检查权限");
                    break;
                case 107:
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_error);
                    tv_check_error.setVisibility(View.VISIBLE);
                    mTv_check_result.setText("视频功能检测异常");
                    tv_check_action.setText("重新检测");
                    tv_check_error.setText("请确认您的手机摄像头功能是否正常");
                    tv_check_exception.setVisibility(View.VISIBLE);
                    tv_check_exception.setText("检查权限");
                    break;
                case 108:
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_error);
                    tv_check_error.setVisibility(View.VISIBLE);
                    mTv_check_result.setText("视频、音频功能检测异常");
                    tv_check_action.setText("麦克风权限");
                    tv_check_error.setText("请确认您的手机相机功能是否正常");
                    tv_check_exception.setVisibility(View.VISIBLE);
                    tv_check_exception.setText("检查权限");
                    break;
                case 109:
                    mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_error);
                    tv_check_error.setVisibility(View.VISIBLE);
                    mTv_check_result.setText("视频、音频功能检测异常");
                    tv_check_action.setText("重新检测");
                    tv_check_error.setText("请确认您的手机摄像头及麦克风功能是否正常");
                    tv_check_exception.setVisibility(View.VISIBLE);
                    tv_check_exception.setText("检查权限");
                    break;
            }
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClickDelay(tv_check_action, this);
        ClickHelper.setOnClickDelay(tv_go_class, this);
        ClickHelper.setOnClickDelay(tv_check_exception, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // The action button's behaviour comes from its current label: the re-check text restarts
        // the check flow, and the camera or microphone text requests that permission. Changing a
        // label in initView or openPermission changes what the tap does.
        if (R.id.tv_check_action == i) {
            if (tv_check_action.getText().toString().contains("重新检测")) {
                startActivity(new Intent(this, DeciveCheckActivity.class));
                // Finishing here means the new check flow replaces this result screen instead of
                // stacking on top of it.
                finish();
            } else if (tv_check_action.getText().toString().contains("相机权限")) {

                new RxPermissions(CheckResultActivity.this)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // Only a grant changes the screen. A denial leaves the labels
                                    // as they are, so the user can tap again.
                                    openPermission();
                                }
                            }
                        });
            } else if (tv_check_action.getText().toString().contains("麦克风权限")) {
                new RxPermissions(CheckResultActivity.this)
                        .requestEach(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    openPermission();
                                }
                            }
                        });

            }
        } else if (R.id.tv_go_class == i) {
            // Finishes every activity the manager holds and skips null entries. That includes this
            // one, added in initView, so the whole device-check flow closes.
            if (DeviceCheckManager.getInstance().getActivities() != null) {
                for (DActivity dActivity : DeviceCheckManager.getInstance().getActivities()) {
                    if (dActivity!=null){
                        dActivity.finish();
                    }
                }
            }
        } else if (R.id.tv_check_exception == i) {
            if (tv_check_exception.getText().toString().contains("麦克风权限")) {
                new RxPermissions(CheckResultActivity.this)
                        .requestEach(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // In case 105 a microphone grant updates the screen only when the
                                // camera is already granted as well. Otherwise the labels stay, so
                                // the camera can still be requested from the action button.
                                if (permission.granted && new RxPermissions(CheckResultActivity.this)
                                        .isGranted(Manifest.permission.CAMERA)) {
                                    openPermission();
                                }
                            }
                        });
            } else if (tv_check_exception.getText().toString().contains("检查权限")) {
                com.yanzhenjie.permission.AndPermission.with(this).runtime().setting().start(-1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Switches to the success icon and text and gives the action button the re-check label, so its
     * next tap restarts the check. The exception button keeps its current label.
     */
    private void openPermission() {
        mIv_check_result_icon.setImageResource(R.drawable.v4_30_check_success_icon);
        mTv_check_result.setText("功能权限已开启");
        tv_check_action.setText("重新检测");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen by itself; only OK in the
        // dialog does.
        showDeviceDialog();
    }
    private void showDeviceDialog() {
        final DeviceCheckDialog dialog= DeviceCheckDialog.getInstance();
        dialog.show(getSupportFragmentManager(),null);
        // The listener is set after show(). OK finishes this activity, and cancel only dismisses
        // the dialog.
        dialog.setClickListener(new DeviceCheckDialog.DeviceCheckListener() {
            @Override
            public void onOkClick() {
                finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Same tracing hooks as the other check screens: report the event, then delegate.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
