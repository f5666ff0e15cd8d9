/*
 * Runs the verification-code login screen. The user types an 11-character phone number, asks for a
 * code by SMS or voice, and a 6-character code submits itself. LoginVerificationPresenter reports
 * back through sendSucess, sendError, codeLoginSucess, verifyCode2Register and loginError. The
 * state from the last successful send is kept in mSucessState and decides which login call
 * checkCode makes. After a send, a 60-second resend countdown is written to LoginPrefs and
 * AppManager so other screens can pick it up, and it is also shown on the get-code button here.
 */
package duia.lorlevia.login.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evdanix.tongji.api.TongjiUserHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.dialog.LoginSendCodeDialog;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.HintUtils;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.model.UserInfoEntity;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.login.event.VerifyCodeLoginEvent;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.login.presenter.LoginVerificationPresenter;
import duia.lorlevia.login.ui.register.view.RegisterActivity;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;
import duia.lorlevia.login.ui.view.ClearEditText;

/**
 * 验证码登录 Fragment
 */
@NBSInstrumented
public class LoginVerificationFragment extends DFragment implements LoginContract.VerificationView {
    private TextView tv_vcodelogin_login;    //登录按钮
    private ClearEditText act_vcodelogin_inputphone;   //输入手机号
    private TextView tv_vcodelogin_vcodeobtain   ;   //获取验证码
    private AutoCompleteLoginView act_vcodelogin_inputvcode;  //输入验证码
    private LoginVerificationPresenter loginVerificationPresenter;
    /**
     * True only while the phone field holds exactly 11 characters; the code listener checks it
     * before it submits on its own.
     */
    private boolean mPhoneNotNull;
    /**
     * Set true once the code field reaches 6 characters and reset when it shrinks, which also
     * reverts the login button styling.
     */
    private boolean pwNotNull;
    /**
     * State of the last successful code send. It is 0 until a send succeeds, then 1 or 6 as passed
     * to sendSucess; checkCode uses it to choose codeLogin or verifyLogin.
     */
    private int mSucessState;
    /**
     * Drives the get-code button's resend countdown; countDownStart cancels any earlier timer
     * before making a new one.
     */
    private CountDownTimer mTimer;
    private CheckBox cb_login_agreement;

    private LoginLoadingLayout mFl_code_loading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_vcodelogin;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle bundle) {

        tv_vcodelogin_login = FBIF(R.id.tv_vcodelogin_login);
        act_vcodelogin_inputphone = FBIF(R.id.act_vcodelogin_inputphone);
        tv_vcodelogin_vcodeobtain = FBIF(R.id.tv_vcodelogin_vcodeobtain);
        act_vcodelogin_inputvcode = FBIF(R.id.act_vcodelogin_inputvcode);
        // The agreement checkbox is in the host activity's layout, not this fragment's, so it is
        // looked up through getActivity().
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);

        mFl_code_loading = FBIF(R.id.fl_code_loading);
    }


    @Override
    public void initDataAfterView() {
        loginVerificationPresenter = new LoginVerificationPresenter(this);
    }


    @Override
    public void initView(View view, Bundle bundle) {
        // Fills in the phone number that sendSucess saved on an earlier send and puts the cursor
        // after it.
        if (LoginPrefs.getLastPhone() != null && !TextUtils.isEmpty(LoginPrefs.getLastPhone())) {
            if (act_vcodelogin_inputphone != null) {
                act_vcodelogin_inputphone.setText(LoginPrefs.getLastPhone());
                act_vcodelogin_inputphone.setSelection(LoginPrefs.getLastPhone().length());
            }

        }
    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(tv_vcodelogin_vcodeobtain, this);
        ViewClickHelper.setOnClick(tv_vcodelogin_login, this);
        ViewClickHelper.setTextChangeListener(act_vcodelogin_inputphone, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Only a length of exactly 11 turns on the get-code button. The login button looks
                // active only when the code field is also full; any other length turns both off.
                if (s.length() == 11) {
                    mPhoneNotNull = true;
                    tv_vcodelogin_vcodeobtain.setClickable(true);
                    tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
                    if (pwNotNull) {
                        setLoginClick();
                    } else {
                        setLoginNoClick();

                    }
                } else {
                    mPhoneNotNull = false;
                    tv_vcodelogin_vcodeobtain.setClickable(false);
                    tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    setLoginNoClick();
                }
            }
        });
        ViewClickHelper.setTextChangeListener(act_vcodelogin_inputvcode, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // At exactly 6 characters with a valid phone, login starts without a tap. The
                // button is made unclickable first so a tap can't send a second request;
                // loginError makes it clickable again.
                if (s.length() == 6) {
                    pwNotNull = true;
                    if (mPhoneNotNull) {
                        setLoginClick();
                        tv_vcodelogin_login.setClickable(false);
                        checkCode();

                    } else {
                        setLoginNoClick();

                    }
                } else {
                    pwNotNull = false;
                    setLoginNoClick();

                }
            }
        });
    }


    public void setLoginNoClick() {
        tv_vcodelogin_login.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
        tv_vcodelogin_login.setBackgroundResource(R.drawable.shape_login_corner);
        tv_vcodelogin_login.setClickable(false);
    }

    /**
     * Changes only the look of the button. Clickability is left to the callers and to loginError.
     */
    public void setLoginClick() {
        tv_vcodelogin_login.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
        tv_vcodelogin_login.setBackgroundResource(R.drawable.shape_login_corner_point);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // A manual tap runs the same checks as the automatic submit from the code listener.
        if (id == R.id.tv_vcodelogin_login) { //验证码登录

            checkCode();
        } else if (id == R.id.tv_vcodelogin_vcodeobtain) { //获取验证码
            // With no network, no dialog or request is made and the click trace is closed before
            // returning.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 验证登录信息
     */
    private void checkCode() {
        try {
            // Checks run in order: agreement ticked, then network, then a code already sent. Each
            // failure shows a toast and calls loginError, which hides the loader and makes the
            // login button clickable again.
            if (cb_login_agreement.isChecked()) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
                    loginError();
                } else {
                    // For example, if the last send succeeded with state 6, verifyLogin is called;
                    // with state 1, codeLogin is called.
                    if (this.mSucessState == 1) {
                        mFl_code_loading.showLoading();
                        loginVerificationPresenter.codeLogin();
                    } else if (this.mSucessState == 6) {
                        mFl_code_loading.showLoading();
                        loginVerificationPresenter.verifyLogin();
                    } else {
                        // mSucessState is still 0, so no code has been sent successfully yet.
                        ToastUtil.show("请先发送验证码");
                        loginError();

                    }
                }
            } else {
                ToastUtil.show(AppContextHolder.getContext().getString(R.string.str_login_e_useraffair));
                loginError();
            }
        } catch (Exception e) {
            // Any exception here is printed and swallowed; nothing else is reset.
            e.printStackTrace();
        }
    }

    /**
     * 显示语音验证
     */

    private void showDialog() {
        // When voice codes are turned off, an SMS code is requested at once without a dialog. In
        // sendCode the first argument is the channel (1 SMS, 2 voice, matching the sendSucess
        // toasts) and the second is the state that sendSucess later receives.
        if (LoginPrefs.isVoiceCodeEnabled()) {
            final LoginSendCodeDialog dialog = LoginSendCodeDialog.getInstance();
            dialog.loginDialogOnClick(new LoginSendCodeDialog.SendCodeDialogListener() {
                @Override
                public void onVoiceCode() {
                    loginVerificationPresenter.sendCode(2, 6);
                    dialog.dismiss();
                }

                @Override
                public void onSmsCode() {
                    loginVerificationPresenter.sendCode(1, 6);
                    dialog.dismiss();
                }
            });
            dialog.show(getFragmentManager(), null);
        } else {
            loginVerificationPresenter.sendCode(1, 6);
        }
    }

    @Override
    public String getInputPhone() {
        return act_vcodelogin_inputphone.getText().toString().trim();
    }

    @Override
    public String getInputCode() {
        return act_vcodelogin_inputvcode.getText().toString().trim();
    }

    /**
     * 验证码登陆成功
     *
     * @param userInfoEntity
     */
    @Override
    public void codeLoginSucess(UserInfoEntity userInfoEntity) {
        try {
            // Sets the analytics user id before handing the user to LoginManager. Exceptions are
            // printed and swallowed, so the loader can stay up if an earlier step throws.
            TongjiUserHelper.setUserInfo(userInfoEntity.getId(), "", "");
            LoginManager.getInstance().onLoginSuccess(getActivity(), userInfoEntity);
            HintUtils.showHint("验证码登录成功");
            mFl_code_loading.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取验证码成功
     *
     * @param type codeType
     */
    @Override
    public void sendSucess(int type, int state) {
        mFl_code_loading.hideLoading();
        if (type == 1) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }
        // A state other than 1 or 6 leaves mSucessState unchanged.
        if (state == 1) {
            this.mSucessState = 1;
        } else if (state == 6) {
            this.mSucessState = 6;
        }

        // The same 60-second countdown goes to LoginPrefs, AppManager and the on-screen timer.
        // LoginVerifyCodeActivity reads LoginPrefs on start to carry the countdown on.
        LoginPrefs.setCountDown(60);
        AppManager.startCountDown(60);
        LoginPrefs.setLastPhone(getInputPhone());
        countDownStart(60);
        LoginPrefs.setCodeSent(true);

    }

    /**
     * 获取验证码信息失败
     *
     * @param codeType codeType
     */
    @Override
    public void sendError(int codeType, int errorCode) {
        mFl_code_loading.hideLoading();
        // Only error -6 gets a reply: the code is sent again on the same channel with state 1, so
        // a later success sets mSucessState to 1. Any other error just hides the loader.
        if (errorCode == -6) {
            if (codeType == 1) {
                loginVerificationPresenter.sendCode(1, 1);
            } else if (codeType == 2) {
                loginVerificationPresenter.sendCode(2, 1);
            }
        }
    }

    /**
     * 未注册的账号验证码登录
     *
     * @param phone phone
     * @param code  code
     */
    @Override
    public void verifyCode2Register(String phone, String code) {
        // Starts registration with the phone and code the user entered. The same pair is also
        // posted on the event bus as a VerifyCodeLoginEvent.
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        intent.putExtra("task", 11);
        intent.putExtra("jump", 2);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        EventBusHelper.post(new VerifyCodeLoginEvent(phone, code));
        try {
            mFl_code_loading.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误处理
     */
    @Override
    public void loginError() {
        try {
            // Null-checked because this can run after the view is gone. It undoes the unclickable
            // state set before a submit.
            if (tv_vcodelogin_login != null) {
                tv_vcodelogin_login.setClickable(true);
            }
            mFl_code_loading.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 字体下的倒计时
     *
     * @param countDown 倒计时总时
     */
    private void countDownStart(int countDown) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The intervals are in milliseconds, so 60 gives 60000 ms in 1000 ms ticks. A tick with
        // 59500 ms left shows "(59)", because the division truncates.
        mTimer = new CountDownTimer(countDown * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.cl_999999));
                tv_vcodelogin_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_vcodelogin_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_vcodelogin_vcodeobtain.setText("重新获取");
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.cl_47c88a));
                tv_vcodelogin_vcodeobtain.setClickable(true);
                // Clears the stored countdown so other screens no longer see a resend wait.
                LoginPrefs.setCountDown(0);
            }
        };
        mTimer.start();
    }

    /**
     * onFinish is called by hand after cancel so the button is re-enabled and the stored countdown
     * is set to 0.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginVerificationPresenter != null) {
            loginVerificationPresenter.detachView();
        }
        // The presenter is detached first, so callbacks don't reach this fragment after it is
        // destroyed.
        stopTimer();
    }
}
