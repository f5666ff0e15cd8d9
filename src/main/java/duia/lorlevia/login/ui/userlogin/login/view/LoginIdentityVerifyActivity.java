/*
 * Lets the user confirm their identity by code before device verification, using the phone number
 * passed in the launching intent. A tap on the status text either reuses a still-running countdown
 * for the same phone or asks LoginVerifyCodePresenter to send a code. When onLoginTypeChanged is
 * called, it starts a 60-second countdown and stores the phone and remaining time in
 * SharedPrefsHelper. Both paths end in jumpToDeviceVerify, which opens DeviceVerifyActivity and
 * finishes this screen; a LoginSuccessEvent2 on the event bus also closes it.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.CountDownTimerUtil;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginVerifyCodePresenter;

import mvp.BaseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import loginevent.LoginSuccessEvent2;

public class LoginIdentityVerifyActivity extends MvpActivity<LoginVerifyCodePresenter> implements LoginContract.LoginVerifyView {
    private TitleView titleView;
    private TextView statusTextView;
    private LoginLoadingLayout loadingLayout;
    private String phone;
    private boolean pending;

    @Override
    public void onLoginTypeChanged(int loginType) {
        loadingLayout.showContent();
        // Type 1 shows the SMS-code toast and type 2 the voice-code toast; any other value shows
        // no toast, but the countdown and navigation still happen.
        if (loginType == 1) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (loginType == 2) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode));
        }
        CountDownTimerUtil.Start(60);
        SharedPrefsHelper.setLoginPhone(getAccount());
        // The stored phone and time let a later tap reuse this countdown instead of requesting a
        // new code.
        SharedPrefsHelper.setDownTime(60);
        jumpToDeviceVerify();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginSuccessEvent2 event) {
        try {
            // Finishes only when the activity is not already finishing, so a repeated event does
            // not call finish twice.
            if (!isFinishing()){
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void findView(View view, Bundle bundle) {
        titleView = (TitleView) FBIA(R.id.titleview);
        statusTextView = (TextView) FBIA(R.id.tv_login_status_verify);
        loadingLayout = (LoginLoadingLayout) FBIA(R.id.fl_status_verify);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_identityverify;
    }

    @Override
    public void initDataAfterView() {


    }

    @Override
    public void initDataBeforeView() {
        // Null when the intent carries no phone extra; getAccount returns it unchanged.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(statusTextView, this);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        titleView.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public String getAccount() {
        return phone;
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    protected LoginVerifyCodePresenter createPresenter(BaseView baseView) {
        return new LoginVerifyCodePresenter(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_login_status_verify) {
            loadingLayout.showLoading();
            // Reuse needs a positive remaining time and a stored phone equal to this account. For
            // example, 42 seconds left for the same number stores 42 and navigates without a
            // request, while a different number or an expired timer asks the presenter for a code
            // with type 1.
            if (CountDownTimerUtil.getCurrentTime() > 0 && SharedPrefsHelper.getLoginPhone() != null && !TextUtils.isEmpty(SharedPrefsHelper.getLoginPhone()) &&
                    getAccount().equals(SharedPrefsHelper.getLoginPhone())) {
                //倒计时未结束且手机号相同，沿用剩余时间直接跳转
                SharedPrefsHelper.setDownTime(CountDownTimerUtil.getCurrentTime());
                jumpToDeviceVerify();

            } else {
                //请求验证码
                getPresenter().sendIdentityCode(1);
            }
        }

    }

    /**
     * 跳转设备验证码页面
     */
    public void jumpToDeviceVerify() {
        final Intent intent_registerverify = new Intent(LoginIdentityVerifyActivity.this, DeviceVerifyActivity.class);
        // The phone extra is added only when it is non-empty, and this activity then finishes, so
        // going back skips it.
        if (phone != null && !TextUtils.isEmpty(phone)) {
            intent_registerverify.putExtra("phone", phone);
        }
        startActivity(intent_registerverify);
        finish();
    }

    @Override
    public void onLoginSucceeded(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void onForgetPassword() {

    }

    @Override
    public void onLoginClick() {
        // Switches the loading layout back to its content view.
        loadingLayout.showContent();
    }

}
