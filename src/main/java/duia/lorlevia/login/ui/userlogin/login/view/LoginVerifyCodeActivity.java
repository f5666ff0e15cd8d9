/*
 * Runs the screen where the user types a code sent to the phone number from the launch intent and
 * then logs in through LoginVerifyCodePresenter, which gets the number and code from getAccount
 * and getPassword. The presenter reports back through the LoginContract callbacks, which hide the
 * loading layer. The resend cooldown is stored in SharedPrefsHelper, and initView restarts it from
 * that stored value. The resend link opens a dialog that offers SMS or voice delivery. A
 * successful login is passed to LoginSuccessManager, and a LoginSuccessEvent2 delivered on the
 * main thread closes the screen.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUISettingHelper;
import duia.lorlevia.login.core.helper.UmengTJHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.CountDownTimerUtil;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.LoginSendCodeDialog;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginVerifyCodePresenter;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;

import mvp.BaseView;
import loginevent.LoginSuccessEvent2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description  登录验证码
 */

public class LoginVerifyCodeActivity extends MvpActivity<LoginVerifyCodePresenter> implements LoginContract.PasswordLoginView,LoginContract.LoginVerifyView{
    private TextView tvShowPhone;
    private AutoCompleteLoginView verifyCodeInput;
    private TextView nextButton;
    private TextView obtainCodeView;
    /**
     * The resend timer that is running now. It is null until initView makes the first one, and
     * each startCountDown replaces it.
     */
    private CountDownTimer countDownTimer;
    private LoginLoadingLayout loadingLayout;
    /**
     * Stays null when the intent has no number extra; initView then skips the masked display and
     * getAccount returns null.
     */
    private String phone;
    private TitleView titleView;
    @Override
    public void initDataBeforeView() {
        Intent intent=getIntent();
        if(intent.getStringExtra("identityverifyphone")!=null){
            phone=intent.getStringExtra("identityverifyphone");
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(nextButton,this);
        BindingClickHelper.bindClicks(obtainCodeView,this);
        BindingClickHelper.bindTextChanges(verifyCodeInput, new Callbacks.TextConsumer() {
            @Override
            public void accept(CharSequence charSequence) {
                // When exactly six characters are typed, the login is sent automatically.
                // nextButton is made unclickable so a tap cannot send a second request while this
                // one runs; submitLogin's no-network path and onForgetPassword make it clickable
                // again.
                if(charSequence.length() == 6) {
                    LoginUISettingHelper.setClick(nextButton);
                    nextButton.setClickable(false);
                    submitLogin();
                }else{
                    // Any other length, shorter or longer, shows the button as disabled.
                    LoginUISettingHelper.setNoClick(nextButton);
                }
            }
        });
    }

    @Override
    public void findView(View root, Bundle savedInstanceState) {
        tvShowPhone = (TextView) FBIA(R.id.tv_verifyvcode_showp);
        verifyCodeInput = (AutoCompleteLoginView) FBIA(R.id.act_verifyvcode_inputvcode);
        nextButton = (TextView) FBIA(R.id.tv_verifyvcode_next);
        obtainCodeView = (TextView) FBIA(R.id.tv_verifyvcode_vcodeobtain);
        titleView = (TitleView) FBIA(R.id.titleview);
        loadingLayout = (LoginLoadingLayout) FBIA(R.id.fl_verifyvcode_loading);
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        titleView.setBgColor(R.color.white)
                .setMiddleTv("",R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black,new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        if(phone!=null) {
            // Shows only the first three characters (indices 0–2) and indices 8–10, so an 11-digit
            // number like 13800001234 shows "138" and "234". A number shorter than 11 characters
            // makes substring throw.
            tvShowPhone.setText(String.format(getString(R.string.str_login_e_showphone), phone.substring(0, 3), phone.substring(8, 11)));
        }
        // Picks up the stored cooldown. If the stored value is 0, the timer has no length, so
        // CountDownTimer.start calls onFinish at once and the link is clickable right away.
        startCountDown(SharedPrefsHelper.getDownTime());
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public String getAccount() {
        return phone;
    }

    @Override
    public String getPassword() {
        // Surrounding spaces are trimmed, but the auto-submit length check counts the raw input.
        return verifyCodeInput.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shared by the six-character auto-submit and the button tap; with no network it returns
     * before showing the loading layer, making nextButton clickable again after an auto-submit.
     */
    private void submitLogin(){
        if(!CommonUtils2.isNetworkAvailable()){
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
            nextButton.setClickable(true);
            return;
        }
        loadingLayout.showLoading();
        getPresenter().changeLogin();
    }

    private void startCountDown(int cooldown) {
        // Cancelling calls onFinish too, which resets the link text and writes 0 to the stored
        // time; the stored time is then set back to cooldown before the new timer starts.
        cancelCountDown();
        SharedPrefsHelper.setDownTime(cooldown);
        // Ticks once a second for cooldown seconds; the label shows millisUntilFinished / 1000,
        // with the fraction dropped. The stored time is not lowered on each tick, so it keeps the
        // full cooldown until onFinish writes 0.
        countDownTimer = new CountDownTimer(cooldown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                obtainCodeView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_999999));
                obtainCodeView.setText("重新获取" + " (" + millisUntilFinished / 1000 + ")");
                obtainCodeView.setClickable(false);
            }

            @Override
            public void onFinish() {
                obtainCodeView.setText("重新获取");
                obtainCodeView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_47c88a));
                obtainCodeView.setClickable(true);

                // Writing 0 means the next time this screen opens, the resend link is available at
                // once.
                SharedPrefsHelper.setDownTime(0);
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_verifyvcode_next) {
            submitLogin();
        } else if (i == R.id.tv_verifyvcode_vcodeobtain) {
            // Resending needs a network. Without one, a toast is shown and the dialog stays
            // closed.
            if(!CommonUtils2.isNetworkAvailable()){
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            showSendCodeDialog();
        }
    }

    private void showSendCodeDialog() {
        LoginSendCodeDialog loginSendCodeDialog = LoginSendCodeDialog.getInstance();
        loginSendCodeDialog.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void msgSend() {
                // The SMS choice calls sendIdentityCode(1) and the voice choice calls
                // sendIdentityCode(2).
                getPresenter().sendIdentityCode(1);
            }
            @Override
            public void voiceSend() {
                getPresenter().sendIdentityCode(2);
            }
        });
        loginSendCodeDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared CountDownTimerUtil and this screen's own countDownTimer, without
        // calling onFinish so the stored time is kept.
        CountDownTimerUtil.stopTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onLoginSucceeded(UserInfoEntity result) {
        // Any exception while handing off the login success is printed and swallowed, so the
        // screen stays open with its content showing.
        try{
            loadingLayout.showContent();
            CommonUtils2.hideKeyboardSafely(this);
            LoginSuccessManager.getInstance().startLogin(this,result);
            UmengTJHelper.tjLoginSuccessUmg("验证码登录成功");
        }catch (Exception e){
            e.printStackTrace();
        }
}

    @Override
    protected LoginVerifyCodePresenter createPresenter(BaseView view) {
        return new LoginVerifyCodePresenter(this);
    }

    @Override
    public void onForgetPassword() {
        // Hides the loading layer and lets the user tap next again, for example after a failed
        // auto-submit.
        loadingLayout.showContent();
        if(nextButton!=null){
            nextButton.setClickable(true);
        }

    }

    @Override
    public void onLoginClick() {
        loadingLayout.showContent();
    }

    @Override
    public void onLoginTypeChanged(int loginType) {
        loadingLayout.showContent();
        // 1: SMS code sent, 2: voice code sent
        if (loginType == 1) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode));
            // Both delivery types set a 60-second cooldown. Any other loginType leaves the stored
            // value unchanged, and the countdown restarts from it.
            SharedPrefsHelper.setDownTime(60);
        } else if (loginType == 2) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode));
            SharedPrefsHelper.setDownTime(60);
        }
        startCountDown(SharedPrefsHelper.getDownTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginSuccessEvent2 event2) {
        // Closes this screen when the login-success event arrives, unless it is already finishing.
        if(!isFinishing()){
            finish();
        }
    }
}
