/*
 * Shows the outcome of a device check, chosen by an integer "CHECK_RESULT" extra, and offers
 * follow-up actions. initDataBeforeView reads the code, and initView sets the icon, the texts and
 * which views are visible. onClick then decides what to do from the text now shown on the action
 * and exception views, not from the code itself. Those actions restart the check in
 * DeciveCheckActivity, request camera or microphone permission through AndPermission, open the
 * permission settings, or finish every screen in ActivityStack. Back presses and the title's left
 * icon go through DeviceCheckDialog before leaving.
 */
package com.evdanix.cyleria.ui.devicecheck.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.DeviceCheckDialog;
import com.evdanix.cyleria.ui.devicecheck.util.ActivityStack;
import com.evdanix.cyleria.ui.devicecheck.util.PermissionGuideLauncher;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.view.TitleView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

public class CheckResultActivity extends DActivity {

    private TitleView titleView;
    private ImageView resultIcon;
    private TextView resultText;
    private TextView actionButton;
    private TextView exceptionText;
    private TextView goClassView;
    private FrameLayout successLayout;
    private TextView errorText;

    /**
     * Result code from the launching screen; it is -1 when the extra is absent.
     */
    private int checkResult;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.check_result_title);

        resultIcon = (ImageView) FBIA(R.id.iv_check_result_icon);

        resultText = (TextView) FBIA(R.id.tv_check_result);

        actionButton = (TextView) FBIA(R.id.tv_check_action);

        goClassView = (TextView) FBIA(R.id.tv_go_class);

        successLayout = (FrameLayout) FBIA(R.id.fl_check_success);

        exceptionText = (TextView) FBIA(R.id.tv_check_exception);

        errorText = (TextView) FBIA(R.id.tv_check_error);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_check_result;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        checkResult = getIntent().getIntExtra("CHECK_RESULT", -1);
    }

    @Override
    public void initListener() {
        // All three views pass this activity as the handler, and onClick tells them apart by view
        // id.
        BindingClickHelper.bindClicks(actionButton, this);
        BindingClickHelper.bindClicks(goClassView, this);
        BindingClickHelper.bindClicks(exceptionText, this);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(this);
        titleView.setBgRes(R.color.cl_ffffff).setMiddleTextRes("检测结果", R.color.cl_333333).setRightImage(R.drawable.ai_v4_30_decive_right_icon, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                PermissionGuideLauncher.openPermissionGuide(CheckResultActivity.this);
            }
        }).setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
               showExitDialog();
            }
        });

        // With no extra the layout stays as inflated. A code outside 101 to 109 also matches no
        // case below and changes nothing.
        if(checkResult == -1){
            return;
        }

        // Each case sets labels that onClick later matches with contains(). The action label
        // chooses between restarting the check and asking for camera or microphone permission. The
        // exception label chooses between a microphone request and opening the settings.
        switch (checkResult) {
            case 101:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_success_icon);
                // Only this case shows successLayout and hides the action button, so no permission
                // or retry action is offered.
                successLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                resultText.setText("设备检测正常");
                break;
            case 102:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_nop);
                resultText.setText("直播上课需要开启以下权限");
                actionButton.setText("麦克风权限");
                break;
            case 103:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_error);
                errorText.setVisibility(View.VISIBLE);
                resultText.setText("音频功能检测异常");
                actionButton.setText("重新检测");
                errorText.setText("请确认您的手机麦克风功能是否正常");
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText.setText("检查权限");
                break;
            case 104:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_nop);
                resultText.setText("直播上课需要开启以下权限");
                actionButton.setText("相机权限");
                break;
            case 105:
                // This case leaves resultText as inflated and offers two permissions: the action
                // button asks for camera and the exception view asks for microphone.
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_nop);
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText.setText("麦克风权限");
                actionButton.setText("相机权限");
                break;
            case 106:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_error);
                errorText.setVisibility(View.VISIBLE);
                resultText.setText("视频、音频功能检测异常");
                actionButton.setText("相机权限");
                errorText.setText("请确认您的手机麦克风功能是否正常");
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText.setText("检查权限");
                break;
            case 107:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_error);
                errorText.setVisibility(View.VISIBLE);
                resultText.setText("视频功能检测异常");
                actionButton.setText("重新检测");
                errorText.setText("请确认您的手机摄像头功能是否正常");
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText.setText("检查权限");
                break;
            case 108:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_error);
                errorText.setVisibility(View.VISIBLE);
                resultText.setText("视频、音频功能检测异常");
                actionButton.setText("麦克风权限");
                errorText.setText("请确认您的手机相机功能是否正常");
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText.setText("检查权限");
                break;
            case 109:
                resultIcon.setImageResource(R.drawable.ai_v4_30_check_error);
                errorText.setVisibility(View.VISIBLE);
                resultText.setText("视频、音频功能检测异常");
                actionButton.setText("重新检测");
                errorText.setText("请确认您的手机摄像头及麦克风功能是否正常");
                exceptionText.setVisibility(View.VISIBLE);
                exceptionText.setText("检查权限");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the confirmation dialog instead of closing the screen at once.
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_check_action == id) {
            // Labels are tested in this order. For example, after code 103 the action reads
            // "重新检测", so a tap starts DeciveCheckActivity and finishes this screen so that it does
            // not stay under the new check.
            if(actionButton.getText().toString().contains("重新检测")){
                Intent intent = new Intent(this, DeciveCheckActivity.class);
                startActivity(intent);
                finish();
            }else if(actionButton.getText().toString().contains("相机权限")){
                // Only a granted callback is set, so the screen updates only when the permission
                // is granted.
                AndPermission.with(this).runtime().permission(Permission.Group.CAMERA).onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        showPermissionGrantedState();
                    }
                }).start();
            }else if(actionButton.getText().toString().contains("麦克风权限")){
                AndPermission.with(this).runtime().permission(Permission.Group.MICROPHONE).onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        showPermissionGrantedState();

                    }
                }).start();
            }
        }else if(R.id.tv_go_class == id){
            // Finishes every registered screen, this one included, because initView added it. The
            // entries stay in the list until a later addActivity drops those that report
            // finishing.
            if (ActivityStack.getInstance().getActivities() != null) {
                for (DActivity activity : ActivityStack.getInstance().getActivities()) {
                    if(activity != null){
                        activity.finish();
                    }
                }
            }
        }else if(R.id.tv_check_exception == id){
            if (exceptionText.getText().toString().contains("麦克风权限")) {
                AndPermission.with(this).runtime().permission(Permission.Group.MICROPHONE).onGranted(new Action() {
                    @Override
                    public void onAction(Object data) {
                        // The exception label reads "麦克风权限" only after code 105, which also asks
                        // for camera, so the granted state is shown only once camera is held as
                        // well.
                        if (AndPermission.hasPermissions(CheckResultActivity.this, Permission.CAMERA)) {
                            showPermissionGrantedState();
                        }

                    }
                }).start();
            }else if (exceptionText.getText().toString().contains("检查权限")) {
                // Opens AndPermission's settings page with request code 1.
                AndPermission.with(this).runtime().setting().start(1);
            }
        }
    }

    /**
     *
     * 显示授权状态
     * */
    private void showPermissionGrantedState(){
        // Setting the action label to "重新检测" makes the next tap on it restart the check instead of
        // asking for the permission again.
        resultIcon.setImageResource(R.drawable.ai_v4_30_check_success_icon);
        resultText.setText("功能权限已开启");
        actionButton.setText( "重新检测");
    }

    private void showExitDialog() {
        // Cancel only dismisses the dialog; confirm finishes this screen alone and leaves the
        // other ActivityStack screens open.
        final DeviceCheckDialog mDeviceCheckDialog = DeviceCheckDialog.create();
        mDeviceCheckDialog.show(getSupportFragmentManager(), null);
        mDeviceCheckDialog.setClickListener(new DeviceCheckDialog.DeviceCheckListener() {
            @Override
            public void onCancel() {
                mDeviceCheckDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

}
