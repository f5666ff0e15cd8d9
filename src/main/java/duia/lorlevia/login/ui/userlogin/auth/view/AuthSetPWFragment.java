/*
 * Collects the account password during third-party registration and passes it on to the plan page.
 * The next button is styled as enabled once 6 or more characters are typed. On click the cleaned
 * password must be 6 to 20 characters long and not flagged as illegal by NetworkUtil2; a valid
 * password is posted in a PlanJumpEvent, and an invalid one shows a length-error toast. Phone,
 * nick and code arrive through event-bus subscribers. The loading layout is shown on click and
 * hidden again on both outcomes and by the success and error callbacks.
 */
package duia.lorlevia.login.ui.userlogin.auth.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks.TextChangeListener;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.PlanJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.SetPasswordJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.presenter.AuthSetPWPresenter;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定密码页面
 */
@NBSInstrumented
public class AuthSetPWFragment extends DFragment {

    // 界面对象
    private TextView tv_registersetpw_next;
    /**
     * Title text, set to the set-password string in initView.
     */
    private TextView iv_bindphone_title;
    /**
     * Password input; getInputPW reads it fresh on every call.
     */
    private ClearEditText act_registersetpw_inputpw;
    // presenter
    private AuthSetPWPresenter mAuthSetPWPresenter;
    // 获取的验证码
    private String mCode;
    // 输入的手机号
    private String mPhone;
    // 三方登录的昵称
    private String mThirdNickName;
    // 三方登录的key
    private String mThirdKey;
    // 三方登录的type
    private int mThirdKeytype;
    // 三方登录的url
    private String mThirdUrl;

    // 三方登录的头像
    private Bitmap bitmap;
    // LoadingView
    private LoginLoadingLayout mLoading;
    // 自己设置的昵称
    private String mInputNick;
    /**
     * Not assigned or read by any code on this page.
     */
    private int mThirdlogin;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetpw_next = FBIF(R.id.tv_registersetpw_next);
        iv_bindphone_title = FBIF(R.id.iv_bindphone_title);
        act_registersetpw_inputpw = FBIF(R.id.act_registersetpw_inputpw);
        mLoading = FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindphone_title.setText(getString(R.string.str_login_e_setpw));
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_registersetpw_next, this);
        ClickHelper.bindClick(act_registersetpw_inputpw, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The threshold of 6 matches the minimum enforced in onClick; the 20-character
                // maximum is checked only on submit.
                if (s.length() >= 6) {
                    tv_registersetpw_next.setClickable(true);
                    // 按钮可以点击
                    ButtonStateHelper.enable(tv_registersetpw_next);
                } else {
                    ButtonStateHelper.disable(tv_registersetpw_next);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_registersetpw_next) {
            mLoading.show();
            // 隐藏软键盘
            NetworkUtil2.hideKeyboard(getActivity());
            // The check runs on the space-stripped text: for example "abc 12345" becomes
            // "abc12345" (8 characters) and passes the length check, while 21 characters after
            // stripping fail with the toast.
            if (!TextUtils.isEmpty(getInputPW()) && getInputPW().length() >= 6
                    && getInputPW().length() <= 20 && !NetworkUtil2.isIllegalPassword(getInputPW())) {
                // 传递密码到规划页面
                EventBusHelper.post(new PlanJumpEvent(getInputPW(), 2, 3));
                mLoading.hide();
            } else {
                ToastHelper2.show(AppContextHelper.getContext().getResources().getString(R.string.str_duia_d_erronlength));
                mLoading.hide();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(final AuthCodeEvent event) {
        // Phone and nick are stored only together, and only when both are present; an event
        // without a nick keeps the earlier values.
        if (event.phone == null || event == null) {
            return;
        }
        if (event != null) {
            if (event.nick != null) {
                mPhone = event.phone;
                mInputNick = event.nick;
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(final SetPasswordJumpEvent event) {
        // A null code leaves any previously stored code unchanged.
        if (event.code == null || event == null) {
            return;
        }
        mCode = event.code;
    }

    public String getInputCode() {
        return mCode;
    }

    public String getInputPhone() {
        return mPhone;
    }

    /**
     * Trim, then remove every remaining space, so inner spaces go too: " a b c " becomes "abc".
     */
    public String getInputPW() {
        return act_registersetpw_inputpw.getText().toString()
                .trim().replaceAll(" ", "");
    }

    public String getInputNick() {
        return mInputNick;
    }

    /**
     * Registration success is not handled on this page, so this callback does nothing.
     */
    public void thirdUserRegisSuccess(UserInfoEntity bean) {
    }

    public void sucessVerifyPW(String password) {
        mLoading.hide();
    }

    public void onError() {
        mLoading.hide();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Turning visible again hides a loading layout left showing from before, so the page is
        // never blocked by an old spinner.
        if (mLoading != null && mLoading.isShowing() && isVisibleToUser) {
            mLoading.hide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
