/*
 * Handles the first authorization page, where the user enters a nickname (prefilled from the
 * launching intent's "third_nick_name" extra) and a phone number. The get-code button is enabled
 * only while the nickname is non-empty and the phone field holds exactly 11 characters. A click
 * shows the loading layer and asks the presenter, which was built with this fragment as its view,
 * to check the phone. The View2 callbacks then continue the flow. repeatNick offers three
 * alternative nicknames. succeedNick either reuses a running countdown for the same phone or
 * requests a text code. succeedSendCode records the phone and countdown and posts AuthCodeEvent so
 * the host activity advances. onError clears the loading layer. EventBus resend and voice-code
 * events request a new text or voice code.
 */
package duia.lorlevia.login.ui.auth.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.d.AppManager;
import duia.lorlevia.core.d.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.auth.b.AuthCodeEvent;
import duia.lorlevia.login.ui.auth.d.AuthPhonePresenter;
import duia.lorlevia.login.ui.retrieve.b.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.b.VoiceCodeEvent;
import duia.lorlevia.login.ui.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 授权输入手机号
 */
@NBSInstrumented
public class AuthPhoneFragment extends DFragment implements AuthPhoneContract.View2 {
    private TextView tv_auth_repeat_hind, tv_auth_nick_name1, tv_auth_nick_name2, tv_auth_nick_name3,tv_auth_vcodeobtain;
    private ClearEditText act_auth_nick, act_auth_inputphone;
    private LoginLoadingLayout mLoading;
    private CheckBox cb_login_agreement;

    /**
     * Nickname taken from the launching intent; null when that extra is absent.
     */
    private String mThirdNickName;
    /**
     * The two flags track each field's validity separately, and each text listener checks the
     * other flag before enabling the button.
     */
    private boolean mNickNotNull = false;
    private boolean mPhoneNotNull;

    private AuthPhonePresenter authPhonePresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_authphone;
    }

    @Override
    public void initDataBeforeView() {
        mThirdNickName = getActivity().getIntent().getStringExtra("third_nick_name");
        authPhonePresenter = new AuthPhonePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_auth_vcodeobtain = FBIF(R.id.tv_auth_vcodeobtain);
        act_auth_nick = FBIF(R.id.act_auth_nick);
        act_auth_inputphone = FBIF(R.id.act_auth_inputphone);
        tv_auth_repeat_hind = FBIF(R.id.tv_auth_repeat_hind);
        tv_auth_nick_name1 = FBIF(R.id.tv_auth_nick_name1);
        tv_auth_nick_name2 = FBIF(R.id.tv_auth_nick_name2);
        tv_auth_nick_name3 = FBIF(R.id.tv_auth_nick_name3);
        // Looked up in the host activity's layout, not this fragment's view. succeedNick reads it
        // to require agreement before any code is sent.
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mLoading = FBIF(R.id.fl_auth_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        act_auth_nick.setText(mThirdNickName);
    }

    @Override
    public void initListener() {
        ViewClickHelper.bindClick(tv_auth_vcodeobtain, this);
        ViewClickHelper.bindClick(tv_auth_nick_name1, this);
        ViewClickHelper.bindClick(tv_auth_nick_name2, this);
        ViewClickHelper.bindClick(tv_auth_nick_name3, this);
        ViewClickHelper.bindTextChange(act_auth_nick, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Clearing the nickname disables the button, as the phone listener also does on
                // the empty/short path.
                if (s.length() > 0) {
                    // A non-empty nickname enables the button only if the phone is already
                    // complete.
                    mNickNotNull = true;
                    if (mPhoneNotNull) {
                        setBtClick();
                    } else {
                        setBtNoClick();
                    }
                } else {
                    mNickNotNull = false;
                    setBtNoClick();
                }
            }
        });
        ViewClickHelper.bindTextChange(act_auth_inputphone, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Only the raw length is tested: 11 characters counts as complete, while 10 or 12
                // disables the button.
                if (s.length() == 11) {
                    mPhoneNotNull = true;
                    if (mNickNotNull) {
                        setBtClick();
                    } else {
                        setBtNoClick();
                    }
                } else {
                    mPhoneNotNull = false;
                    setBtNoClick();
                }
            }
        });
    }

    /**
     * "获得验证码"可以点击的状态
     */
    public void setBtClick() {
        tv_auth_vcodeobtain.setClickable(true);
        tv_auth_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
        tv_auth_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner_point);
    }

    /**
     * "获得验证码"不可点击的状态
     */
    public void setBtNoClick() {
        tv_auth_vcodeobtain.setClickable(false);
        tv_auth_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
        tv_auth_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner);
    }

    /**
     * 点击事件的处理
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Loading stays visible until a later callback hides it. The phone check is requested
        // right after the network check, whatever that check finds.
        if (id == R.id.tv_auth_vcodeobtain) {//获得验证码
            mLoading.show();
            NetworkUtils.checkNetwork(getActivity());
            authPhonePresenter.checkPhone();
        } else if (id == R.id.tv_auth_nick_name1) {
            // Copying a suggested nickname into the field fires the nickname text listener, which
            // re-evaluates the button state.
            act_auth_nick.setText(tv_auth_nick_name1.getText().toString());
        } else if (id == R.id.tv_auth_nick_name2) {
            act_auth_nick.setText(tv_auth_nick_name2.getText().toString());
        } else if (id == R.id.tv_auth_nick_name3) {
            act_auth_nick.setText(tv_auth_nick_name3.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputPhone() {
        // Trimmed, so this value can differ from the text length that the phone listener measured.
        return act_auth_inputphone.getText().toString().trim();
    }

    @Override
    public String getInputNick() {
        return act_auth_nick.getText().toString().trim();
    }

    @Override
    public void repeatNick(String random) {
        tv_auth_repeat_hind.setVisibility(View.VISIBLE);
        // Drops the first and last characters, removes spaces, and splits into at most three parts
        // on commas. For example, "[a, b, c]" becomes "a, b, c", then "a,b,c", then [a, b, c].
        // With "[a,b,c,d]" the third name is "c,d". Fewer than three parts makes list.get throw.
        List<String> list = Arrays.asList(new StringBuilder(random).substring(1, random.length() - 1).replace(" ", "").split(",", 3));
        tv_auth_nick_name1.setText(list.get(0));
        tv_auth_nick_name2.setText(list.get(1));
        tv_auth_nick_name3.setText(list.get(2));
        tv_auth_nick_name1.setVisibility(View.VISIBLE);
        tv_auth_nick_name2.setVisibility(View.VISIBLE);
        tv_auth_nick_name3.setVisibility(View.VISIBLE);
    }

    @Override
    public void succeedNick() {
        // If the agreement box is unchecked, the loading layer is hidden again and a toast
        // explains why.
        mLoading.show();
        if (cb_login_agreement.isChecked()) {
            // Reuses a running countdown when the saved phone equals the typed one. For example,
            // with 42 seconds left for the same number, 42 is copied into LoginPrefs and the code
            // page opens without a new request. Any other phone sends a text code.
            if (AppManager.getCountDown() > 0 && LoginPrefs.getPhone() != null && !TextUtils.isEmpty(LoginPrefs.getPhone())) {
                if (getInputPhone().equals(LoginPrefs.getPhone())) {
                    LoginPrefs.setCountDown(AppManager.getCountDown());
                    EventBusHelper.post(new AuthCodeEvent(getInputNick(), getInputPhone(), 0, 1));
                } else {
                    authPhonePresenter.sendCode(1);
                }
            }else {
                authPhonePresenter.sendCode(1);
            }
        } else {
            mLoading.hide();
            ToastUtil.show(AppContextHolder.getInstance().getString(R.string.str_login_e_useraffair));
        }
    }

    @Override
    public void succeedSendCode(String nick, String phoneNum, int voice) {
        mLoading.hide();
        // Voice 1 toasts a text-code success and voice 2 a voice-code success. Any other value
        // shows no toast but still continues.
        if (voice == 1)
            ToastUtil.show(AppContextHolder.getInstance().getString(R.string.toast_d_sucessToObtainVCode));
        else if (voice == 2)
            ToastUtil.show(AppContextHolder.getInstance().getString(R.string.toast_d_sucessVoiceCode));

        // Starts a 60-second countdown and saves the phone with it, which lets a later succeedNick
        // for the same number within that window skip resending.
        AppManager.startCountDown(60);
        LoginPrefs.setPhone(phoneNum);
        LoginPrefs.setCountDown(60);
        // Carries the nickname and phone. The activity's jump2AuthCode moves the pager only if the
        // event's page matches the current page.
        EventBusHelper.post(new AuthCodeEvent(nick, phoneNum, 0, 1));
    }

    @Override
    public void onError() {
        mLoading.hide();
    }

    /**
     * 重新发送
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void againSendCode(AgainSendEvent againSendEvent) {
        if (againSendEvent != null) {
            // Only type 4 triggers a resend here, and it always requests a text code (1).
            if (againSendEvent.type == 4) {
                authPhonePresenter.sendCode(1);
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void authSendVoiceCode(VoiceCodeEvent voiceCodeEvent) {
        // Type 1 requests a voice code (2). Unlike againSendCode, this handler has no null check.
        if (voiceCodeEvent.type == 1) {
            authPhonePresenter.sendCode(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Clears a loading layer left showing when this page becomes visible again, for example
        // after the countdown-reuse path in succeedNick, which never hides it. mLoading is null
        // until findView runs.
        if (mLoading != null && mLoading.isShowing() && isVisibleToUser)
            mLoading.hide();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base fragment's own teardown.
        authPhonePresenter.release();
    }
}
