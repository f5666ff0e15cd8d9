/*
 * Runs the screen that confirms a phone number by code before logging in; the number arrives as an
 * intent extra and is shown masked. A VerifyPresenter sends codes by SMS or voice and a
 * LoginVerifyCodePresenter submits them. A 6-character code submits itself, and success hands the
 * user to LoginManager. The resend countdown starts from the value in LoginPrefs, so a wait begun
 * on an earlier screen carries on here. When the screen was opened by another app's authorization
 * request, leaving it sends that app a broadcast and brings it back to the front.
 */
package duia.lorlevia.login.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tongji.api.TongjiUserHelper;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.dialog.LoginSendCodeDialog;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.HintUtils;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.model.UserInfoEntity;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.login.presenter.LoginVerifyCodePresenter;
import duia.lorlevia.login.ui.login.presenter.VerifyPresenter;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;

/**
 * 验证手机
 */
@NBSInstrumented
public class LoginVerifyCodeActivity extends DActivity implements LoginContract.VerifyCodeView, LoginContract.SendCodeView, TraceFieldInterface {
    private TextView tv_verifyvcode_showp;
    private TextView tv_verifyvcode_next;
    private TextView tv_verifyvcode_vcodeobtain;
    private AutoCompleteLoginView act_verifyvcode_inputvcode;
    private TitleView titleview;
    private VerifyPresenter mVerifyPresenter;
    private CountDownTimer mTimer;
    private LoginVerifyCodePresenter loginVerifyCodePresenter;
    /**
     * Read only from the "identityverifyphone" extra; it stays null when the extra is missing, and
     * getInputPhone then returns null.
     */
    private String mPhone;
    private LoginLoadingLayout mFl_verifyvcode_loading;
    /**
     * Action and target read from the launching intent; cancelHandOtherLogin uses them only when
     * the action is not empty.
     */
    private String thirdAuthorAction;
    private String thirdOtherPackage;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        if (intent.getStringExtra("identityverifyphone") != null) {
            mPhone = intent.getStringExtra("identityverifyphone");
        }
    }

    @Override
    public void findView(View view, Bundle bundle) {
        tv_verifyvcode_showp = FBIA(R.id.tv_verifyvcode_showp);
        act_verifyvcode_inputvcode = FBIA(R.id.act_verifyvcode_inputvcode);
        tv_verifyvcode_next = FBIA(R.id.tv_verifyvcode_next);
        tv_verifyvcode_vcodeobtain = FBIA(R.id.tv_verifyvcode_vcodeobtain);
        titleview = (TitleView) FBIA(R.id.titleview);
        mFl_verifyvcode_loading = FBIA(R.id.fl_verifyvcode_loading);
    }

    @Override
    public void initDataAfterView() {
        mVerifyPresenter = new VerifyPresenter(this);
        // Two presenters share this activity as their view: VerifyPresenter sends codes and
        // LoginVerifyCodePresenter performs the login.
        loginVerifyCodePresenter = new LoginVerifyCodePresenter(this);
        thirdAuthorAction = getIntent().getStringExtra("thirdAuthorAction");
        thirdOtherPackage = getIntent().getStringExtra("thirdOtherPackage");
    }

    @Override
    public void initView(View view, Bundle bundle) {
        titleview.setBackgroundColorRes(R.color.white)
                .setTitle
                        ("", R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        cancelHandOtherLogin();
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        if (mPhone != null) {
            // Shows the first three and last three digits. For example, "12345678901" gives "123"
            // and "901"; substring(8, 11) needs at least 11 characters.
            tv_verifyvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), mPhone.substring
                    (0, 3), mPhone.substring(8, 11)));
        }


        // A stored 0 means no wait is pending; CountDownTimer then calls onFinish at once, which
        // leaves the get-code button enabled.
        countDownStart(LoginPrefs.getCountDown());
    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(tv_verifyvcode_next, this);
        ViewClickHelper.setOnClick(tv_verifyvcode_vcodeobtain, this);
        ViewClickHelper.setTextChangeListener(act_verifyvcode_inputvcode, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // At exactly 6 characters the next button takes its active style but is made
                // unclickable, and the code is submitted at once; changeLoginError makes it
                // clickable again.
                if (s.length() == 6) {
                    tv_verifyvcode_next.setTextColor(ContextCompat.getColor(LoginVerifyCodeActivity.this, R.color
                            .cl_ffffff));
                    tv_verifyvcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_verifyvcode_next.setClickable(false);
                    changeLoginNext();
                } else {
                    tv_verifyvcode_next.setClickable(false);
                    tv_verifyvcode_next.setTextColor(ContextCompat.getColor(LoginVerifyCodeActivity.this, R.color
                            .cl_999999));
                    tv_verifyvcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_verifyvcode_next) { //下一步
            changeLoginNext();
        } else if (id == R.id.tv_verifyvcode_vcodeobtain) {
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
     * 提交验证码登录
     */
    private void changeLoginNext() {
        // With no network, changeLoginError is called to undo the unclickable state set by the
        // text listener.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
            changeLoginError();
        } else {
            mFl_verifyvcode_loading.showLoading();
            loginVerifyCodePresenter.changeLogin();
        }
    }

    @Override
    public void onBackPressed() {
        cancelHandOtherLogin();
        finish();
    }

    /**
     * 显示语音弹窗
     */
    private void showDialog() {

        // Unlike the login fragment, this always offers the choice between voice (2) and SMS (1),
        // with no check of the voice setting.
        final LoginSendCodeDialog dialog = LoginSendCodeDialog.getInstance();
        dialog.loginDialogOnClick(new LoginSendCodeDialog.SendCodeDialogListener() {


            @Override
            public void onVoiceCode() {  //语音验证
                mVerifyPresenter.sendCode(2);
                dialog.dismiss();
            }

            @Override
            public void onSmsCode() {  //验证码
                mVerifyPresenter.sendCode(1);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public String getInputCode() {
        return act_verifyvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    /**
     * 发送失败
     */
    @Override
    public void sendCodeError() {
        mFl_verifyvcode_loading.hideLoading();
    }

    /**
     * 更换账号失败
     */
    @Override
    public void changeLoginError() {
        mFl_verifyvcode_loading.hideLoading();
        if (tv_verifyvcode_next != null) {
            tv_verifyvcode_next.setClickable(true);

        }
    }

    @Override
    public void sendCodeSucess(int codeType) {
        mFl_verifyvcode_loading.hideLoading();
        // Types 1 and 2 reset the wait to 60 seconds. Any other type restarts the timer from
        // whatever value is already stored.
        if (codeType == 1) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_sucessToObtainVCode));
            LoginPrefs.setCountDown(60);
        } else if (codeType == 2) {
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_sucessVoiceCode));
            LoginPrefs.setCountDown(60);
        }
        countDownStart(LoginPrefs.getCountDown());
    }

    @Override
    public void changeLoginSucess(UserInfoEntity userInfoEntity) {
        mFl_verifyvcode_loading.hideLoading();
        LoginPrefs.setMobile(userInfoEntity.getMobile());
        // The mobile number from the server is saved and the keyboard is hidden before
        // LoginManager takes over.
        NetworkUtils.hideSoftInput(this);
        HintUtils.showHint("验证码登录成功");
        TongjiUserHelper.setUserInfo(userInfoEntity.getId(), "", "");
        LoginManager.getInstance().onLoginSuccess(this, userInfoEntity);
    }

    private void countDownStart(int countDown) {
        stopTimer();
        // stopTimer's onFinish cleared the stored countdown; it is set back to the new one.
        LoginPrefs.setCountDown(countDown);
        // With 60 stored, the timer runs 60000 ms and ticks every second. A tick with 30400 ms
        // left shows "(30)".
        mTimer = new CountDownTimer(countDown * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_verifyvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color
                        .cl_999999));
                tv_verifyvcode_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_verifyvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_verifyvcode_vcodeobtain.setText("重新获取");
                tv_verifyvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color
                        .cl_47c88a));
                tv_verifyvcode_vcodeobtain.setClickable(true);
                LoginPrefs.setCountDown(0);

            }
        };
        mTimer.start();
    }

    /**
     * onFinish is called after cancel so the button is reset and LoginPrefs is set to 0.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            mVerifyPresenter.detachView();
            loginVerifyCodePresenter.detachView();
            // The timer is cancelled without onFinish, so the countdown in LoginPrefs is not set
            // back to 0 here. Exceptions are printed and swallowed so super.onDestroy always runs.
            AppManager.cancelCountDown();
            if (mTimer != null) {
                mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void cancelHandOtherLogin() {
        if (!TextUtils.isEmpty(thirdAuthorAction)) {//从第三方授权过来需要回调
            Intent last_intent_success = new Intent(thirdAuthorAction);
            // The caller is told by broadcast on its own action with stateType 400. The
            // thirdOtherPackage string is then used as an intent action to start an activity in a
            // new or reset task.
            last_intent_success.putExtra("stateType", 400);
            sendBroadcast(last_intent_success);

            Intent tents = new Intent(thirdOtherPackage);
            tents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(tents);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // These lifecycle overrides report the class name to the NBS monitoring agent, then defer
        // to the superclass.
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
