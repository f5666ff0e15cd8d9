/*
 * Logs in with a phone number and an SMS or voice code, and can hand the user to registration.
 * Text listeners track whether the phone (11 characters) and the code (6 characters) are complete.
 * Completing the code while the phone is complete submits at once. Sending goes through
 * LoginVerificationPresenter.sendCode(type, 6), which answers through sendSucess or sendError. An
 * error of -6 is retried with state 1. The last successful state, held in mSucessState, decides
 * whether checkCode calls verifyCodeLogin or verifyCode. Both sending and checking require the
 * agreement checkbox from the host activity to be ticked.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdanix.tongji.api.TrackReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.AccountCache;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.LogUtil2;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.model.SMSContent;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.LoginSendCodeDialog;
import duia.lorlevia.login.ui.userlogin.login.event.CodeRegisterEvent;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginVerificationPresenter;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterActivity;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LoginMsgFragment extends DFragment implements LoginViewContract.LoginMsgView {
    private TextView tv_vcodelogin_login,// 登录按钮
            tv_vcodelogin_vcodeobtain;// 获取验证码按钮
    private ClearEditText act_vcodelogin_inputphone;//手机号编辑框
    private AutoCompleteLoginView act_vcodelogin_inputvcode; //验证码编辑框
    private CheckBox cb_login_agreement;//选择框
    private CountDownTimer mTimer;

    private LoginLoadingLayout mFl_code_loading;//加载中的布局
    /**
     * Stays 0 until a send succeeds, and only the values 1 and 6 are ever stored in it.
     */
    private int mSucessState;// 验证码发送状态

    /**
     * This flag and pwNotNull are combined, so the login button is enabled only when both inputs
     * are complete.
     */
    private boolean mPhoneNotNull;//手机号是否输入完整
    private boolean pwNotNull;//验证码是否输入完整
    private LoginVerificationPresenter loginVerificationPresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_vcodelogin;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        tv_vcodelogin_login = FBIF(R.id.tv_vcodelogin_login);
        act_vcodelogin_inputphone = FBIF(R.id.act_vcodelogin_inputphone);
        tv_vcodelogin_vcodeobtain = FBIF(R.id.tv_vcodelogin_vcodeobtain);
        act_vcodelogin_inputvcode = FBIF(R.id.act_vcodelogin_inputvcode);
        // The checkbox is looked up in the host activity's layout rather than in this fragment's
        // view.
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mFl_code_loading = FBIF(R.id.fl_code_loading);
    }

    @Override
    public void initDataAfterView() {
        // The presenter is created after the views are bound and is detached in onDestroy.
        loginVerificationPresenter = new LoginVerificationPresenter(this);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // The phone saved by sendSucess is prefilled, with the cursor placed after its last
        // character.
        if (AccountCache.getCachedPhone() != null && !TextUtils.isEmpty(AccountCache.getCachedPhone()) && act_vcodelogin_inputphone != null) {
            act_vcodelogin_inputphone.setText(AccountCache.getCachedPhone());
            act_vcodelogin_inputphone.setSelection(AccountCache.getCachedPhone().length());
        }
        // Only ticking the box makes the button clickable, and unticking changes nothing.
        // checkCode re-checks the box before submitting anyway.
        cb_login_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_vcodelogin_login.setClickable(true);
                }
            }
        });
    }

    @Override
    public void initListener() {
        ClickHelper.bind(tv_vcodelogin_vcodeobtain, this);
        ClickHelper.bind(tv_vcodelogin_login, this);

        ClickHelper.bind(act_vcodelogin_inputphone, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Only the length is checked, so any 11 characters count as a complete phone.
                if (s.length() == 11) {
                    mPhoneNotNull = true;
                    tv_vcodelogin_vcodeobtain.setClickable(true);
                    tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_47c88a));
                    if (pwNotNull == true) {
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
        ClickHelper.bind(act_vcodelogin_inputvcode, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                if (s.length() == 6) {
                    pwNotNull = true;
                    if (mPhoneNotNull == true) {
                        setLoginClick();
                        // The button is made unclickable after being enabled, so the automatic
                        // submit cannot be doubled by a tap. The failure branches of checkCode and
                        // loginError restore it.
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
        ButtonStateHelper.disable(tv_vcodelogin_login);
    }

    public void setLoginClick() {
        ButtonStateHelper.enable(tv_vcodelogin_login);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_vcodelogin_login) {
            //  校验验证码是否匹配
            checkCode();
        } else if (id == R.id.tv_vcodelogin_vcodeobtain) {
            if (cb_login_agreement.isChecked()) {
                if (!NetworkUtil2.isConnected()) {
                    ToastHelper2.showToast(AppContextHelper.getContext()
                            .getString(R.string.toast_d_login_nonetwork));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                showDialog();
            } else {
                ToastHelper2.showToast(AppContextHelper.getContext().getString(R.string.str_login_e_useraffair));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    private void checkCode() {//手机验证码登陆
        try {
            if (cb_login_agreement.isChecked()) {
                if (!NetworkUtil2.isConnected()) {
                    ToastHelper2.showToast(AppContextHelper.getContext()
                            .getString(R.string.toast_d_login_nonetwork));
                    tv_vcodelogin_login.setClickable(true);
                } else {
                    // The state of the last successful send picks the call. State 1 (reached after
                    // a -6 retry) uses verifyCodeLogin, and state 6 uses verifyCode.
                    if (mSucessState == 1) {
                        mFl_code_loading.show();
                        loginVerificationPresenter.verifyCodeLogin();
                    } else if (mSucessState == 6) {
                        mFl_code_loading.show();
                        loginVerificationPresenter.verifyCode();
                    } else {
                        // No send has succeeded yet, so there is nothing to check against.
                        ToastHelper2.showToast("请先发送验证码");
                        tv_vcodelogin_login.setClickable(true);
                    }

                }
            } else {
                ToastHelper2.showToast(AppContextHelper.getContext().getString(R.string.str_login_e_useraffair));
                tv_vcodelogin_login.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // The first send goes straight out as SMS. The voice-or-SMS dialog appears only after a
        // code has been sent once, as recorded by sendSucess.
        if (AccountCache.hasCodeSent()) {
            LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
            instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
                @Override
                public void voiceSend() {
                    loginVerificationPresenter.sendCode(2, 6);
                }

                @Override
                public void msgSend() {
                    loginVerificationPresenter.sendCode(1, 6);
                }
            });
            instance.show(getFragmentManager(), null);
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

    @Override
    public void codeLoginSucess(UserInfoEntity user) {
        try {
            tv_vcodelogin_vcodeobtain.setClickable(true);
            LoginNavigator.getInstance().navigate(getActivity(), user);
            LogUtil2.logInfo("验证码登录成功");
            // The login is reported with the user's id and two empty strings.
            TrackReporter.addLogin(user.getId(), "", "");//登录统计
            mFl_code_loading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSucess(int sendType, int state) {
        mFl_code_loading.hide();
        // Only send types 1 and 2 produce a toast, and any other type is silent.
        if (sendType == 1) {
            ToastHelper2.showToast(AppContextHelper.getContext()
                    .getString(R.string.toast_d_sucessToObtainVCode));
        } else if (sendType == 2) {
            ToastHelper2.showToast(AppContextHelper.getContext()
                    .getString(R.string.toast_d_sucessVoiceCode));
        }
        // Any state other than 1 or 6 leaves the previous mSucessState in place.
        if (state == 1) {
            mSucessState = state;
        } else if (state == 6) {
            mSucessState = state;
        }

        // The 60 seconds are written both to CountdownUtil and to AccountCache, and AccountCache
        // is where the bind screen reads its remaining countdown. The phone is cached too, so
        // initView can prefill it next time.
        CountdownUtil.start(60);
        AccountCache.setCachedPhone(getInputPhone());
        countDownStart(60);
        AccountCache.setCountdown(60);
        AccountCache.setCodeSent(true);// 标记已发送过验证码
    }

    @Override
    public void sendError(int sendType, int errorType) {
        mFl_code_loading.hide();
        // Only error -6 gets a response: the same send type is repeated with state 1. A successful
        // retry then stores mSucessState 1. Every other error only hides the loading layout.
        if (errorType == -6) {
            if (sendType == 1) {
                loginVerificationPresenter.sendCode(1, 1);
            } else if (sendType == 2) {
                loginVerificationPresenter.sendCode(2, 1);
            }
        }
    }

    @Override
    public void verifyCode2Register(String phone, String code) {
            tv_vcodelogin_vcodeobtain.setClickable(true);
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("task", 11);
            intent.putExtra("jump", 2);   //验证码注册标志
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            startActivity(intent);
            EventBusHelper.post(new CodeRegisterEvent(phone, code));//设置注册界面的phone Vcode 并获取验证码
            try {
                mFl_code_loading.hide();
                act_vcodelogin_inputvcode.setText("");
            }catch(Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void loginError() {
        try {
            if (tv_vcodelogin_login != null) {
                // The null check lets this be called even if views were never bound.
                tv_vcodelogin_login.setClickable(true);
            }
            mFl_code_loading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void countDownStart(int mCountdown) {
        stopTimer();
        // The timer counts down mCountdown seconds at one tick per second. The label truncates
        // millis / 1000, so 60 seconds shows about 59 first.
        mTimer = new CountDownTimer(mCountdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_999999));
                tv_vcodelogin_vcodeobtain.setText(
                        "重新获取" + " (" + millisUntilFinished / 1000 + ")");
                tv_vcodelogin_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_vcodelogin_vcodeobtain.setText("重新获取");
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_47c88a));
                tv_vcodelogin_vcodeobtain.setClickable(true);
                AccountCache.setCountdown(0);

            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // onFinish is called by hand after cancel, so stopping a timer also re-enables the
            // button and sets the cached countdown to 0.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginVerificationPresenter != null) {
            loginVerificationPresenter.detachView();
        }
        // Destroying the fragment therefore resets AccountCache's countdown to 0.
        stopTimer();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent event) {
        if(act_vcodelogin_inputvcode != null && !TextUtils.isEmpty(event.dynamicCode)) {
            // setText fires the code listener, so an SMS code of six digits is submitted at once
            // when the phone is already complete.
            act_vcodelogin_inputvcode.setText(event.dynamicCode);
        }
    }
}
