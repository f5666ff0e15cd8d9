/*
 * Shows an identity-verification step for the phone number passed in the launching intent. On a
 * tap it either reuses a still-running code countdown for that same number or asks VerifyPresenter
 * to send a new code. The presenter reports back through sendCodeSucess or sendCodeError, and both
 * success paths end in startIntent, which opens LoginVerifyCodeActivity and finishes this screen.
 * A third-party caller's action and package extras are carried forward, and the caller is told the
 * outcome by broadcast: stateType 200 when LoginManager reports login complete, 400 when the user
 * backs out.
 */
package duia.lorlevia.login.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.login.presenter.VerifyPresenter;

@NBSInstrumented
public class LoginIdentityVerifyActivity extends DActivity implements LoginContract.SetPWView, TraceFieldInterface {
    private TextView tv_login_status_verify;
    private VerifyPresenter loginIdentityVerifyPresenter;
    private TitleView titleview;
    /**
     * Number to verify, read once from the "phone" extra; it may be null, in which case
     * startIntent leaves out the identityverifyphone extra.
     */
    private String phone;
    private LoginLoadingLayout mFl_status_verify;
    private boolean mSingleKeep;
    /**
     * Broadcast action supplied by a third-party caller; when it is empty, neither the success nor
     * the cancel notification is sent.
     */
    private String thirdAuthorAction;
    private String thirdOtherPackage;//第三方另请登录的包名

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_identityverify;
    }

    @Override
    public void initDataBeforeView() {
        phone = getIntent().getStringExtra("phone");
    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleview = (TitleView) FBIA(R.id.titleview);
        tv_login_status_verify = (TextView) FBIA(R.id.tv_login_status_verify);
        mFl_status_verify = (LoginLoadingLayout) FBIA(R.id.fl_status_verify);
    }

    @Override
    public void initDataAfterView() {
        // The presenter takes this activity as its view and answers through sendCodeSucess or
        // sendCodeError; onDestroy releases it.
        loginIdentityVerifyPresenter = new VerifyPresenter(this);
        //第三方登录传入的数据
        thirdAuthorAction = getIntent().getStringExtra("thirdAuthorAction");
        thirdOtherPackage = getIntent().getStringExtra("thirdOtherPackage");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white)
                .setTitleText("", R.color.cl_333333).setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the title back arrow notifies the third-party caller of the cancel, as
                // the hardware back button does in onBackPressed.
                cancelHandOtherLogin();
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(tv_login_status_verify, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_login_status_verify) {
            mFl_status_verify.showLoading();//显示加载动画
            // A code is reused only while AppManager's countdown is above zero and the saved
            // verify phone equals this phone. For example, coming back 20 seconds after a send for
            // the same number skips resending, while a different number or an expired countdown
            // requests a new code.
            if (AppManager.getCountdown() > 0 && LoginPrefs.getVerifyPhone() != null && !TextUtils.isEmpty(LoginPrefs.getVerifyPhone()) && getInputPhone().equals(LoginPrefs.getVerifyPhone())) {
                // Hands the remaining seconds to the code screen through LoginPrefs instead of
                // restarting the count at 60.
                LoginPrefs.setVerifyCountdown(AppManager.getCountdown());
                startIntent();
            } else {
                // With no reusable countdown a new code is requested; the result arrives in
                // sendCodeSucess or sendCodeError, and both hide the loading shown above.
                loginIdentityVerifyPresenter.sendCode(1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //获取手机号
    @Override
    public String getInputPhone() {
        return phone;
    }

    //验证码发送错误
    @Override
    public void sendCodeError() {
        mFl_status_verify.hideLoading();
    }

    //验证码发送成功
    @Override
    public void sendCodeSucess(int timeCount) {
        mFl_status_verify.hideLoading();
        // timeCount picks the toast: 1 and 2 each show their own success string, and any other
        // value shows none.
        if (timeCount == 1) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (timeCount == 2) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }
        // Starts a fresh 60-second countdown and stores this number and count in LoginPrefs; these
        // are the values the reuse check in onClick compares on the next tap.
        AppManager.startCountdown(60);
        LoginPrefs.setVerifyPhone(getInputPhone());
        LoginPrefs.setVerifyCountdown(60);
        startIntent();
    }

    //跳转到验证码页面
    public void startIntent() {
        Intent intent = new Intent(this, LoginVerifyCodeActivity.class);
        intent.putExtra("thirdAuthorAction", thirdAuthorAction);
        intent.putExtra("thirdOtherPackage", thirdOtherPackage);
        if (phone != null && !TextUtils.isEmpty(phone)) {
            intent.putExtra("identityverifyphone", phone);
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "lorlevia");
        bundle.putString("task", "scheme");
        bundle.putString("taskdata", "home");
        // The bundle goes in as extras of the intent.
        intent.putExtras(bundle);
        startActivity(intent);
        // This screen finishes right after launching the code screen, while the listener
        // registered below still refers to it for the third-party handoff.
        finish();
        try {
            // When LoginManager reports completion, this broadcasts stateType 200 to the caller's
            // action, brings the caller's activity forward in a new task, sends this task to the
            // back and finishes. With no third-party action the callback does nothing.
            LoginManager.getInstance().setLoginListener(new LoginManager.LoginListener() {
                @Override
                public void onLoginComplete() {
                    //这里做的是提交数据到第三方
                    if (!TextUtils.isEmpty(thirdAuthorAction)) {
                        Intent intent = new Intent(thirdAuthorAction);
                        intent.putExtra("stateType", 200);
                        limitToThirdPackage(intent);
                        sendBroadcast(intent);
                        // The package name string is used as the intent action, and
                        // limitToThirdPackage also restricts resolution to that package.
                        Intent end = new Intent(thirdOtherPackage);
                        end.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        limitToThirdPackage(end);
                        startActivity(end);
                        //如果提交数据的Activity不为空的话，就结束这个界面
                        moveTaskToBack(true);
                        if (LoginIdentityVerifyActivity.this != null) {
                            finish();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted so that the cancel notification goes out before the screen closes.
        cancelHandOtherLogin();
        finish();
    }

    /**
     * Sends stateType 400 to the caller's action and reopens the caller's package activity; does
     * nothing when no action was supplied.
     */
    private void cancelHandOtherLogin() {
        if (!TextUtils.isEmpty(thirdAuthorAction)) {
            Intent intent = new Intent(thirdAuthorAction);
            intent.putExtra("stateType", 400);//取消登录提交数据
            limitToThirdPackage(intent);
            sendBroadcast(intent);
            Intent end = new Intent(thirdOtherPackage);
            end.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            limitToThirdPackage(end);
            startActivity(end);
        }
    }

    /**
     * Restricts delivery to the caller's package when one was given; with an empty package the
     * intent carries no package restriction.
     */
    private void limitToThirdPackage(Intent intent) {
        if (!TextUtils.isEmpty(thirdOtherPackage)) {
            intent.setPackage(thirdOtherPackage);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown; the null check covers a destroy that
        // happens before initDataAfterView ran.
        if (loginIdentityVerifyPresenter != null) {
            loginIdentityVerifyPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // These four lifecycle overrides report the event to the NBS tracing engine before calling
        // the base implementation.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
