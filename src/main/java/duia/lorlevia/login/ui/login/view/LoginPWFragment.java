/*
 * Password login screen in which the account and password fields enable the login button only once
 * both pass their checks, and a tap on the button runs PwLoginPresenter.login. The fragment
 * supplies the trimmed inputs through getInputAccount and getInputPw. The presenter's outcome
 * comes back through LoginSucce, singleSignOn or loginError, and each, in the case it handles,
 * hides the loading layout shown on the tap. Third-party login data is read from the host
 * LoginActivity, which must be the fragment's activity. Other taps open registration or password
 * recovery, or toggle password visibility.
 */
package duia.lorlevia.login.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tongji.util.LoginStatistics;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.HintUtils;
import duia.lorlevia.core.model.UserInfoEntity;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.login.presenter.PwLoginPresenter;
import duia.lorlevia.login.ui.register.view.RegisterActivity;
import duia.lorlevia.login.ui.retrieve.view.RetrievePhoneActivity;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;
import duia.lorlevia.login.ui.view.ClearEditText;

@NBSInstrumented
public class LoginPWFragment extends DFragment implements LoginContract.VcodeView {
    private TextView tv_pwlogin_phoneregister, tv_pwlogin_forgetpw, tv_login_pwlogin_login;
    private AutoCompleteLoginView act_pwlogin_inputacount;
    private ClearEditText act_pwlogin_inputpw;
    private PwLoginPresenter loginPWPresenter;//密码登录
    private ImageView iv_login_toseepw;//是否显示密码
    private boolean acountNotNull, pwNotNull;//手机号，密码不为空
    private RelativeLayout rl_pwlogin_other;
    private LoginLoadingLayout mFl_pw_loading;//加载动画

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_pwlogin;
    }

    @Override
    public void initDataBeforeView() {
        // Created before the views are bound, with this fragment as its view; onDestroy calls
        // destroy on it.
        loginPWPresenter = new PwLoginPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

        tv_pwlogin_phoneregister = (TextView) FBIF(R.id.tv_pwlogin_phoneregister);
        tv_pwlogin_forgetpw = (TextView) FBIF(R.id.tv_pwlogin_forgetpw);
        tv_login_pwlogin_login = (TextView) FBIF(R.id.tv_login_pwlogin_login);
        act_pwlogin_inputacount = (AutoCompleteLoginView) FBIF(R.id.act_pwlogin_inputacount);
        act_pwlogin_inputpw = (ClearEditText) FBIF(R.id.act_pwlogin_inputpw);
        iv_login_toseepw = (ImageView) FBIF(R.id.iv_login_toseepw);
        rl_pwlogin_other = (RelativeLayout) FBIF(R.id.rl_pwlogin_other);
        mFl_pw_loading = (LoginLoadingLayout) FBIF(R.id.fl_pw_loading);
    }

    @Override
    public void initDataAfterView() {
        // When a third-party caller started the login, the rl_pwlogin_other block is hidden.
        if (!TextUtils.isEmpty(getThirdAuthorAction())) {
            rl_pwlogin_other.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Prefills the last used account and puts the cursor after its last character; a null or
        // empty saved account leaves the field blank.
        if (LoginPrefs.getLastAccount() != null && !TextUtils.isEmpty(LoginPrefs.getLastAccount()) && act_pwlogin_inputacount != null) {
            act_pwlogin_inputacount.setText(LoginPrefs.getLastAccount());
            act_pwlogin_inputacount.setSelection(LoginPrefs.getLastAccount().length());
        }

    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(iv_login_toseepw, this);
        ViewClickHelper.setOnClick(tv_pwlogin_phoneregister, this);
        ViewClickHelper.setOnClick(tv_login_pwlogin_login, this);
        ViewClickHelper.setOnClick(tv_pwlogin_forgetpw, this);
        ViewClickHelper.setOnTextChanged(act_pwlogin_inputacount, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                //输入满11位或通过账号校验时，acountNotNull为true
                if (!(charSequence.length() < 11 && !NetworkUtils.isValidAccount(charSequence.toString().trim()))) {
                    acountNotNull = true;
                    // Each listener updates only its own flag and enables the button only when the
                    // other flag is already true, so the button turns on when the second of the
                    // two fields becomes valid.
                    if (pwNotNull) {
                        setLoginClick();
                    } else {
                        setLoginNoClick();
                    }
                } else {
                    acountNotNull = false;
                    setLoginNoClick();
                }
            }
        });
        ViewClickHelper.setOnTextChanged(act_pwlogin_inputpw, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // A password needs at least 6 characters, counted after trimming, as getInputPw
                // returns the trimmed string.
                if (charSequence.toString().trim().length() >= 6) {
                    pwNotNull = true;
                    if (acountNotNull) {
                        setLoginClick();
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

    /**
     * Makes the button unclickable and styles it grey with the plain corner background;
     * setLoginClick reverses all three settings.
     */
    public void setLoginNoClick() {
        tv_login_pwlogin_login.setClickable(false);
        tv_login_pwlogin_login.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
        tv_login_pwlogin_login.setBackgroundResource(R.drawable.shape_login_corner);
    }

    public void setLoginClick() {
        tv_login_pwlogin_login.setClickable(true);
        tv_login_pwlogin_login.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
        tv_login_pwlogin_login.setBackgroundResource(R.drawable.shape_login_corner_point);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_pwlogin_phoneregister) {//注册跳转
            // Registration and password recovery open on top of this screen without finishing it.
            startActivity(new Intent(getActivity(), RegisterActivity.class));
        } else if (id == R.id.tv_login_pwlogin_login) {//密码登录
            // With no network the tap only shows a toast; the trace exit call comes before the
            // early return so that every enter call has a matching exit.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The loading layout stays visible until LoginSucce, loginError or a type -4
            // singleSignOn hides it.
            mFl_pw_loading.showLoading();
            NetworkUtils.hideSoftKeyboard(getActivity());
            loginPWPresenter.login();
        } else if (id == R.id.tv_pwlogin_forgetpw) {//忘记密码
            startActivity(new Intent(getActivity(), RetrievePhoneActivity.class));
        } else if (id == R.id.iv_login_toseepw) {
            passwordVisible();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //密码可见性
    private void passwordVisible() {
        // Input type 145 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, and 129 is
        // TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD; any type other than 145 is treated as
        // hidden and switched to visible.
        if (act_pwlogin_inputpw.getInputType() == 145) {
            iv_login_toseepw.setImageResource(R.drawable.v3_0_login_icon_eye_normal);
            act_pwlogin_inputpw.setInputType(129);
        } else {
            iv_login_toseepw.setImageResource(R.drawable.v3_0_login_icon_eye_pressed);
            act_pwlogin_inputpw.setInputType(145);
        }
        //将光标移到结尾
        act_pwlogin_inputpw.setSelection(act_pwlogin_inputpw.getText().toString().trim().length());
    }

    //获取手机号
    @Override
    public String getInputAccount() {
        // Trimmed, so spaces around the account never reach the presenter.
        return act_pwlogin_inputacount.getText().toString().trim();
    }

    //获取密码
    @Override
    public String getInputPw() {
        return act_pwlogin_inputpw.getText().toString().trim();
    }

    //登录成功
    @Override
    public void LoginSucce(final UserInfoEntity infoEntity) {
        try {

            //登录成功后打登录成功的统计
            LoginStatistics.onLogin(infoEntity.getId(), "", "");
            LoginManager.getInstance().onLoginSuccess(getActivity(), infoEntity);
            mFl_pw_loading.hideLoading();
            HintUtils.recordEvent("密码登录成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //单点登录
    @Override
    public void singleSignOn(int type, UserInfoEntity accountEntity, String thirdAuthorAction, String thirdOtherPackage) {
        // Only type -4 is acted on, by opening LoginIdentityVerifyActivity with the account's
        // mobile and the third-party extras under the keys that activity reads; any other type
        // leaves the screen as it is.
        if (type == -4) {
            Intent intent = new Intent(getActivity(), LoginIdentityVerifyActivity.class);
            intent.putExtra("phone", accountEntity.getMobile());
            intent.putExtra("thirdAuthorAction", thirdAuthorAction);
            intent.putExtra("thirdOtherPackage", thirdOtherPackage);
            startActivity(intent);
            mFl_pw_loading.hideLoading();
        }
    }

    //登录失败
    @Override
    public void loginError() {
        try {
            // Any exception raised while hiding the loader is caught and printed.
            mFl_pw_loading.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取第三方登录来源
    @Override
    public String getThirdAuthorAction() {
        // The host must be LoginActivity: another host throws ClassCastException, and a detached
        // fragment, where getActivity() is null, throws NullPointerException when the field is
        // read.
        return ((LoginActivity) getActivity()).thirdAuthorAction;
    }

    @Override
    public String getThirdOtherPackage() {
        return ((LoginActivity) getActivity()).thirdOtherPackage;
    }

    @Override
    public void onDestroy() {
        // Unlike the verify activity, this runs the base teardown first and releases the presenter
        // afterwards.
        super.onDestroy();
        if (loginPWPresenter != null) {
            loginPWPresenter.destroy();
        }
    }
}
