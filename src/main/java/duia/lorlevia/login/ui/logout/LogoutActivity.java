/*
 * Handles the account-cancellation screen. Tapping the cancel button asks DelUserPresenter for the
 * user's cancellation mode, and onDeleteSuccess branches on it. Mode 1 with checks left requests
 * camera permission, fetches a biz token, runs liveness detection and hands the outcome to
 * FaceCheckResultActivity. Mode 1 with no checks left shows FaceCountOverDialog. Any other
 * non-negative mode asks LogoutPresenter for a verification code and then opens
 * LogoutVerifyCodeActivity, whether the send succeeded or not. The phone comes from the myphone
 * intent extra and is forwarded to each following screen.
 */
package duia.lorlevia.login.ui.logout;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.gyf.immersionbar.BarHide;
import com.megvii.livenesslib.c_2;
import com.megvii.livenesslib.g_2;
import com.tencent.mars.xlog.Log;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import duia.lorlevia.login.ui.logout.model.LogoutContract;
import duia.lorlevia.login.R;
import duia.lorlevia.login.api.FaceCheckApi;
import duia.lorlevia.login.core.helper.LoginConfig;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.BizToken;
import duia.lorlevia.login.core.model.DelUserModeEntity;
import duia.lorlevia.login.core.view.FaceCountOverDialog;
import duia.lorlevia.login.core.view.NormalWebViewActivity;
import duia.lorlevia.login.core.view.OutOfPermissionDialog;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.facecheck.FaceCheckResultActivity;
import duia.lorlevia.login.ui.logout.presenter.DelUserPresenter;
import duia.lorlevia.login.ui.logout.presenter.DelUserContracts;
import duia.lorlevia.login.ui.logout.presenter.LogoutPresenter;

/**
 * 注销账号
 */
public class LogoutActivity extends MvpActivity<LogoutPresenter> implements LogoutContract.LogoutView, DelUserContracts.DelUserListener, LogoutContract.FaceCheckView {
    /**
     * Separate presenter for the delete-user query. It is built by hand in initDataBeforeView, and
     * its results come back through onDeleteSuccess and onDeleteError. LogoutPresenter instead
     * comes from createPresenter.
     */
    DelUserPresenter presenter6;
    /**
     * checkNum and logoutMode stay at -1 until a delete-user response arrives. A negative mode is
     * treated as a failed request.
     */
    int checkNum=-1;
    int logoutMode=-1;
    /**
     * Only a result that carries this code together with RESULT_OK is forwarded to the result page
     * in onActivityResult.
     */
    public static final int REQUEST_CODE = 101;
    /**
     * Copied from checkNum when face checks remain, and sent as the count extra to the result
     * page.
     */
    private int faceCount;
    /**
     * Null unless the launching intent carried a myphone extra. requestVerifyCode rejects it
     * through the phone-number check, and the next screens receive it as is.
     */
    public String phone;
    TitleView titleView;
    TextView logoutButton;
    TextView logoutNoticeView;
    TextView descriptionView;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.logout_title);
        logoutButton=(TextView) FBIA(R.id.act_logout);
        logoutNoticeView=(TextView) FBIA(R.id.logoutAccountNotice);
        descriptionView=(TextView) FBIA(R.id.xq1);
        // The first description line is formatted with the app name as its argument.
        descriptionView.setText(getResources().getString(R.string.logout_des_content1,getResources().getString(R.string.app_name)));
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        presenter6 = new DelUserPresenter(this);
        Intent intent = getIntent();
        // When the extra is absent, phone keeps its default null.
        if (intent.getStringExtra("myphone") != null){
        phone = intent.getStringExtra("myphone");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).hideBar(BarHide.FLAG_SHOW_BAR).init();

    }

    @Override
    public void initListener() {
        // Both the cancel button and the notice link route to this activity's onClick.
        BindingClickHelper.bindClicks(logoutButton,this);
        BindingClickHelper.bindClicks(logoutNoticeView,this);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgColor(R.color.cl_00000000)
                .setMiddleTv("账号注销",R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPasswordInput() {
        // This screen has no password field, so the contract's password getter returns null.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The same extras as the liveness path are added to the returned extras before the
            // result page opens: type -7, the remaining face count, the user id and the phone.
            bundle.putInt("type", -7);
            bundle.putInt("count", faceCount);
            bundle.putLong("userId", LoginUserInfoHelper.getInstance().getUserId());
            bundle.putString("myphone",phone);
            // 跳转到注销结果页
            Intent intent = new Intent(this, FaceCheckResultActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing here keeps the cancellation screen out of the back stack once the result
            // page opens.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The network check runs before the view id is examined, so with no connection neither
        // view does anything beyond the toast.
        if (!CommonUtils2.isNetworkAvailable()) {
                    ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
                    return;
                }
        if (i == R.id.act_logout) {
            //注销
            presenter6.deleteUser(LoginUserInfoHelper.getInstance().getUserId());


        } else if (i == R.id.logoutAccountNotice) {
            //注销须知
            String url = "";
            // The notice URL depends on LoginConfig.api_env, compared case-insensitively. Any
            // other value leaves url empty, and the web page is still opened with that empty URL.
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {//研发测试
                url = "https://list.rd.learnapp.example/cancellation";

            } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {//测试
                url = "https://list.test.learnapp.example/cancellation";

            } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {//线上
                url = "https://list.learnapp.example/cancellation";
            }
            Intent intent = new Intent(this, NormalWebViewActivity.class);
            intent.putExtra("title", "《账号注销须知》");
            intent.putExtra("url", url);
            startActivity(intent);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDeleteSuccess(DelUserModeEntity delUserModeEntity) {
        // Worked cases: logoutMode -1 shows a failure toast. Mode 1 with checkNum 3 requests the
        // camera and records 3 as faceCount. Mode 1 with checkNum 0 shows the count-over dialog.
        // Mode 2 asks for a verification code.
        checkNum = delUserModeEntity.getCheckNum();
        logoutMode = delUserModeEntity.getLogoutMode();
        if(logoutMode<0){
            ToastUtils2.showMessage("请求失败");
            return;
        }
        if(logoutMode == 1){
            if (checkNum > 0) {
                requestPermission();
                faceCount=checkNum;
            }else{
                FaceCountOverDialog.getInstance().show(getSupportFragmentManager(), null);
            }
        }
        else {//其他模式
            requestVerifyCode(8);
        }
    }

    @Override
    protected LogoutPresenter createPresenter(mvp.BaseView baseView) {
        return new LogoutPresenter(this);
    }
    /**
     * 发送验证码
     */
    public void requestVerifyCode(int type) {
        // 先进行手机号非空格式的校验
        if (!CommonUtils2.isPhoneNumber(phone)) {
            // An invalid or missing phone stops here with a toast, before the presenter sends
            // anything.
            String errorPhoneNumber=  AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone);
            ToastUtils2.showMessage(errorPhoneNumber);
            return;
        }
        getPresenter().sendVerifyCode(1);
    }

    @Override
    public void onSendCodeSuccess(int i) {//发送验证码成功
        // Success and onSendCodeError both open LogoutVerifyCodeActivity with the same phone and
        // user id, and this activity finishes in both cases. Only the sendCodeType extra differs.
        Intent intent = new Intent(this,LogoutVerifyCodeActivity.class);
        intent.putExtra("myphone", phone);
        intent.putExtra("userId",LoginUserInfoHelper.getInstance().getUserId());
        intent.putExtra("sendCodeType","sendCodeSuccess");
        startActivity(intent);
        finish();
    }

    @Override
    public void onSendCodeStart() {

    }

    @Override
    public void onDeleteError(String msg) {
        android.util.Log.e("LogoutActivity","(delUserModeError:"+ Thread.currentThread().getStackTrace()[2].getLineNumber()+") --->"+msg);
        // The user sees only a fixed failure toast, and the server message goes to the log.
        ToastUtils2.showMessage("请求失败");
    }

    @Override
    public void onSendCodeError() {//发送验证码失败
        Intent intent = new Intent(this,LogoutVerifyCodeActivity.class);
        intent.putExtra("myphone", phone);
        intent.putExtra("userId",LoginUserInfoHelper.getInstance().getUserId());
        intent.putExtra("sendCodeType","sendCodeError");
        startActivity(intent);
        finish();
    }
    /**
     * 请求摄像头权限
     */
    private void requestPermission() {
        // 魅族MX5机型不请求权限，直接进入人脸识别
        if(Build.BRAND.equals("Meizu")&&Build.MODEL.equals("MX5")){
            // For one specific device brand and model, the runtime permission request is skipped
            // and detection starts directly.
            startFaceLiveness();
            return;
        }
        // Granting the camera permission starts detection. Denial shows OutOfPermissionDialog
        // bound to this activity instead.
        Action<List<String>> listAction = new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                startFaceLiveness();
            }
        };
        Action<List<String>> rationale = new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                OutOfPermissionDialog instance = OutOfPermissionDialog.getInstance();
                instance.setContext(LogoutActivity.this);
                instance.show(getSupportFragmentManager(), null);
            }
        };
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(listAction)
                .onDenied(rationale)
                .start();
    }
    /**
     * 开始活体检测：先获取BizToken，再用它进行人脸检测
     */
    private void startFaceLiveness() {
        // The detector is created before the token request, so the callback can use it once the
        // token arrives.
        final c_2 livenessDetector = new c_2(this);
        FaceCheckApi.fetchBizToken(new MVPModelCallbacks<BizToken>() {
            @Override
            public void onSuccess(BizToken token) {
                // token.getToken() 获取到的Biztoken
                if (token != null) {
                    // A null token response gets the same retry toast as network errors and server
                    // exceptions, and no detection starts.
                    final String bizToken = token.getToken();
                    livenessDetector.i(bizToken, new g_2() {
                        @Override
                        public void onLivenessFileCallback(@NonNull String livenessFilePath) {
                            // 活体文件回调
                            Log.e("login onLivenessFileCallback","livenessFilePath" +livenessFilePath );
                        }

                        @Override
                        public void onPreDetectFinish(int code, @NonNull String errorMessage) {
                            // 预检测结束回调
                            Log.e("login onPreDetectFinish","errorCode"+code+"errorMessage="+errorMessage);

                        }

                        @Override
                        public void onDetectFinish(int errorCode, @NonNull String errorMessage, @NonNull String bizTokenClient) {
                            // Error code 1011 skips the result page. Every other code forwards a
                            // bundle to FaceCheckResultActivity containing the face count, user
                            // id, login token, client biz token and the code itself. The activity
                            // finishes in both cases.
                            if (errorCode != 1011) {
                                Log.e("login onDetectFinish","errorCode"+errorCode+"errorMessage="+errorMessage);
                                Bundle bundle = new Bundle();
                                //当时注销时的类型
                                bundle.putInt("type",-7);
                                //检测次数
                                bundle.putInt("count",getFaceCount(LogoutActivity.this));
                                //用户id
                                bundle.putLong("userId",LoginUserInfoHelper.getInstance().getUserId());
                                //登录token
                                bundle.putString("loginToken",LoginUserInfoHelper.getInstance().getLoginToken());
                                //BizToken
                                bundle.putString("bizToken",bizTokenClient);
                                //错误码
                                bundle.putInt("errorCode",errorCode);
                                //跳转结果页
                                FaceCheckResultActivity.C5(LogoutActivity.this,bundle);

                            }
                            finish();
                        }
                    });
                } else {
                    ToastUtils2.showMessage("请求失败，请重新尝试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Token-fetch failures leave the screen open, so the user can tap cancel again to
                // retry.
                ToastUtils2.showMessage("请求失败，请重新尝试");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage("请求失败，请重新尝试");
            }
        });


    }

    /**
     * Package-visible static entry that starts detection on the given instance.
     */
    static void startLiveness(LogoutActivity logoutActivity) {
        logoutActivity.startFaceLiveness();
    }

    /**
     * Package-visible read of faceCount. The detection callback uses it to fill the count extra.
     */
    static int getFaceCount(LogoutActivity logoutActivity) {
        return logoutActivity.faceCount;
    }

    /**
     * Liveness results reach this screen through onDetectFinish and onActivityResult instead. This
     * contract callback does nothing.
     */
    @Override
    public void onFaceCheckResult(String video, String verify, String result) {
    }
}
