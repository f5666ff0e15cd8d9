/*
 * Drives a password login screen in which two text listeners keep the login button enabled only
 * while both the account and the password input pass their checks. The results are kept in the
 * acountNotNull and pwNotNull flags, and each listener reads the other's flag. Tapping login
 * checks the network, shows a loading overlay and calls login on a LoginPresenter built with this
 * fragment as its view; the fragment exposes the trimmed inputs and the host activity's
 * third-party values through the LoginView getters. The result methods hide the overlay, and on
 * success they navigate onward, or for type -4 they open an identity check screen. The host
 * activity must be a LoginActivity, because two getters cast to it.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tongji.api.TrackReporter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.AccountCache;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.LogUtil2;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginPresenter;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterActivity;
import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrievePhoneActivity;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

@NBSInstrumented
public class LoginPWFragment extends DFragment implements LoginContract.LoginView {
    private TextView tv_pwlogin_phoneregister, tv_pwlogin_forgetpw, tv_login_pwlogin_login;
    private ImageView iv_login_toseepw;
    private AutoCompleteLoginView act_pwlogin_inputacount;
    private ClearEditText act_pwlogin_inputpw;
    private RelativeLayout rl_pwlogin_other;
    private LoginPresenter loginPWPresenter;
    private LoginLoadingLayout mFl_pw_loading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_pwlogin;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter gets this fragment as its view here, and onDestroy detaches it again.
        loginPWPresenter = new LoginPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_pwlogin_phoneregister = FBIF(R.id.tv_pwlogin_phoneregister);
        tv_pwlogin_forgetpw = FBIF(R.id.tv_pwlogin_forgetpw);
        tv_login_pwlogin_login = FBIF(R.id.tv_login_pwlogin_login);
        act_pwlogin_inputacount = FBIF(R.id.act_pwlogin_inputacount);
        act_pwlogin_inputpw = FBIF(R.id.act_pwlogin_inputpw);
        iv_login_toseepw = FBIF(R.id.iv_login_toseepw);
        rl_pwlogin_other = FBIF(R.id.rl_pwlogin_other);
        mFl_pw_loading = FBIF(R.id.fl_pw_loading);
    }

    @Override
    public void initDataAfterView() {
        //用户授权登录时隐藏其他登录方式
        if (!TextUtils.isEmpty(getThirdAuthorAction())) {
            // A non-empty action from the host LoginActivity hides the row of other login methods;
            // a null or empty value leaves it visible.
            rl_pwlogin_other.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //初始化帐号
        if (AccountCache.getAccount() != null && !TextUtils.isEmpty(AccountCache.getAccount())) {
            if (null != act_pwlogin_inputacount) {
                // The account cached from an earlier login is prefilled.
                act_pwlogin_inputacount.setText(AccountCache.getAccount());
                // Putting the cursor at the end lets typing continue the cached account, so an
                // 11-character account leaves the cursor at index 11.
                act_pwlogin_inputacount.setSelection(AccountCache.getAccount().length());
            }
        }
    }

    @Override
    public void initListener() {
        // 判断是否是可见的，用小眼睛
        ClickHelper.bindClick(iv_login_toseepw, this);
        ClickHelper.bindClick(tv_pwlogin_phoneregister, this);
        ClickHelper.bindClick(tv_login_pwlogin_login, this);
        ClickHelper.bindClick(tv_pwlogin_forgetpw, this);
        //账号输入框
        ClickHelper.bindClick(act_pwlogin_inputacount, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The account is rejected only when it is shorter than 11 characters and
                // isPhoneNumber also rejects its trimmed text. Text of 11 or more characters
                // always passes, so "abc" disables the button while any 11-character entry sets
                // the flag.
                if (s.length() < 11 && !NetworkUtil2.isPhoneNumber(s.toString().trim())) {
                    acountNotNull = false;
                    ButtonStateHelper.disable(tv_login_pwlogin_login);
                    return;
                }
                acountNotNull = true;
                // Enabling needs both flags, so typing a valid account first still leaves the
                // button disabled until the password listener has set pwNotNull.
                if (pwNotNull) {
                    setLoginClick();
                } else {
                    ButtonStateHelper.disable(tv_login_pwlogin_login);
                }
            }
        });
        //密码输入框
        ClickHelper.bindClick(act_pwlogin_inputpw, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Passwords under 6 characters, counted after trimming as getInputPw does, keep
                // the button disabled.
                if (s.toString().trim().length() < 6) {
                    pwNotNull = false;
                    ButtonStateHelper.disable(tv_login_pwlogin_login);
                    return;
                }
                pwNotNull = true;
                if (acountNotNull) {
                    setLoginClick();
                } else {
                    ButtonStateHelper.disable(tv_login_pwlogin_login);
                }
            }
        });
    }

    /**
     * Sets clickable explicitly in addition to the enabled look from ButtonStateHelper.
     */
    public void setLoginClick() {
        tv_login_pwlogin_login.setClickable(true);
        ButtonStateHelper.enable(tv_login_pwlogin_login);
    }

    /**
     * Both flags start false, so the button stays disabled until each listener has seen a passing
     * value.
     */
    private boolean acountNotNull;
    private boolean pwNotNull;

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (R.id.tv_pwlogin_phoneregister == i) {
            startActivity(new Intent(getActivity(), RegisterActivity.class));

        } else if (R.id.tv_login_pwlogin_login == i) {// 点击登录
            // With no network a toast is shown, and the overlay and presenter are never started.
            if (!NetworkUtil2.isNetworkAvailable()) {
                ToastHelper2.show(AppContextHelper.getInstance().getString(R.string.toast_d_login_nonetwork));
                return;
            }
            // The overlay shown here is hidden again by LoginSucce, loginError or the -4 case of
            // singleSignOn.
            mFl_pw_loading.show();
            NetworkUtil2.hideKeyboard(getActivity());
            loginPWPresenter.login();

        } else if (R.id.tv_pwlogin_forgetpw == i) {// 点击忘记密码
            startActivity(new Intent(getActivity(), RetrievePhoneActivity.class));

        } else if (R.id.iv_login_toseepw == i) {
            passwordVisible();
        }

    }

    /**
     * 密码是否可见
     */
    private void passwordVisible() {
        // Toggles between visible and hidden password text and swaps the eye icon to match; any
        // other starting type is switched to visible.
        if (act_pwlogin_inputpw.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            iv_login_toseepw.setImageResource(R.drawable.v3_0_login_icon_eye_normal);
            act_pwlogin_inputpw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iv_login_toseepw.setImageResource(R.drawable.v3_0_login_icon_eye_pressed);
            act_pwlogin_inputpw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type is followed by moving the cursor to the end of the trimmed text,
        // so for "abc " it lands at index 3.
        act_pwlogin_inputpw.setSelection(act_pwlogin_inputpw.getText().toString().trim().length());
    }

    @Override
    public String getInputAccount() {
        // Account and password are both returned trimmed, matching the trimmed length checks in
        // the text listeners.
        return act_pwlogin_inputacount.getText().toString().trim();
    }

    @Override
    public String getInputPw() {
        return act_pwlogin_inputpw.getText().toString().trim();
    }

    @Override
    public void LoginSucce(UserInfoEntity userInfoEntity) {
        // An exception from any step skips the steps after it, including hiding the overlay, and
        // it is only printed.
        try {
            tv_login_pwlogin_login.setClickable(true);
            LoginNavigator.getInstance().navigateAfterLogin(getActivity(), userInfoEntity);
            mFl_pw_loading.hide();
            LogUtil2.log("密码登录成功");
            // Only the user id is reported; the other two arguments are passed as empty strings.
            TrackReporter.addLogin(userInfoEntity.getId(), "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void singleSignOn(int type, UserInfoEntity userInfoEntity, String thirdAuthorAction, String thirdOtherPackage) {
        // Only type -4 is acted on. It forwards the user's mobile and both host-supplied
        // third-party values to LoginIdentityVerifyActivity, then hides the overlay and makes the
        // button clickable again.
        switch (type) {
            case -4:
                Intent intent = new Intent(getActivity(), LoginIdentityVerifyActivity.class);
                intent.putExtra("phone", userInfoEntity.getMobile());
                intent.putExtra("thirdAuthorAction", thirdAuthorAction);
                intent.putExtra("thirdOtherPackage", thirdOtherPackage);
                startActivity(intent);
                mFl_pw_loading.hide();
                tv_login_pwlogin_login.setClickable(true);
                break;
        }
    }

    @Override
    public void loginError() {
        try {
            mFl_pw_loading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getThirdAuthorAction() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // LoginActivity, and getActivity returns null once the fragment is detached.
        return ((LoginActivity) getActivity()).thirdAuthorAction;
    }

    @Override
    public String getThirdOtherPackage() {
        return ((LoginActivity) getActivity()).thirdOtherPackage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initDataBeforeView created the presenter.
        if (loginPWPresenter != null) {
            loginPWPresenter.detach();
        }
    }
}
