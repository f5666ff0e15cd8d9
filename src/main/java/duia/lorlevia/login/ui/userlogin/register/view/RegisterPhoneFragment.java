/*
 * First step of phone registration: the user types a phone number, accepts the agreement and asks
 * for a verification code. A click either reuses a countdown still running for the same cached
 * number or asks RegisterPhonePresenter for a text code. The presenter answers through
 * sucessToObtainVCode or onError. On success the number and a 60-second countdown are stored in
 * AccountCache, and a PhoneEvent is posted on the event bus to move the flow on. Resend and
 * voice-code requests arrive as bus events and go through the same presenter call.
 */
package duia.lorlevia.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.AccountCache;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.register.event.PhoneEvent;
import duia.lorlevia.login.ui.userlogin.register.presenter.RegisterPhonePresenter;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机注册
 *
 */
@NBSInstrumented
public class RegisterPhoneFragment extends DFragment implements RegisterContract.PhoneView {
    private TextView tv_register_vcodeobtain;           //获取验证码
    private ClearEditText act_register_inputphone;      //输入手机号
    private CheckBox cb_login_agreement;                //用户协议复选框
    /**
     * Created in initDataBeforeView, so it exists before any click or bus event can reach it, and
     * released in onDestroy.
     */
    private RegisterPhonePresenter presenter;
    private LoginLoadingLayout mLoading;                  //获取验证码loadingview

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registerphone;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new RegisterPhonePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_register_vcodeobtain = FBIF(R.id.tv_register_vcodeobtain);
        act_register_inputphone = FBIF(R.id.act_register_inputphone);
        // The agreement checkbox is in the host activity's layout, not this fragment's, so it is
        // looked up through getActivity() and must already be inflated when findView runs.
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mLoading = FBIF(R.id.fl_register_vcode_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_register_vcodeobtain, this);               //获取验证码
        ClickHelper.setTextWatcher(act_register_inputphone, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The button is enabled only at exactly 11 characters, and typing a 12th disables
                // it again; no other format check is made here.
                if (s.length() == 11) {
                    ButtonStateHelper.enable(tv_register_vcodeobtain);
                    tv_register_vcodeobtain.setClickable(true);
                } else {
                    ButtonStateHelper.disable(tv_register_vcodeobtain);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_register_vcodeobtain) {
            /*获取验证码*/
            NetworkUtil2.check(getActivity());
            // The click-trace exit call is repeated before this early return so each enter call is
            // paired with an exit.
            if (!NetworkUtil2.isConnected()) {
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (cb_login_agreement.isChecked()) {
                mLoading.show();
                // Reuse case, e.g. 42 seconds remain and the input equals the cached number: no
                // request is sent, the remaining 42 is copied into AccountCache, and the same
                // PhoneEvent as a fresh success is posted. A different number or an expired
                // countdown requests a new text code (type 1).
                if (CountdownUtil.getRemaining() > 0 && AccountCache.getPhone() != null && !TextUtils.isEmpty(AccountCache.getPhone()) && getInputPhone().equals(AccountCache.getPhone())) {
                    /*倒计时未结束且手机号相同，直接进入下一步*/
                    AccountCache.setCountdown(CountdownUtil.getRemaining());
                    EventBusHelper.post(new PhoneEvent(AccountCache.getPhone(), 0, 1));
                } else {
                    /*重新发送*/
                    presenter.obtainVCode(1);
                }
            } else {
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.str_login_e_useraffair));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取输入手机号
     */
    @Override
    public String getInputPhone() {
        return act_register_inputphone.getText().toString();
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void sucessToObtainVCode(String phone, int type) {
        mLoading.hide();
        // Type 1 is a text code and type 2 a voice code, matching the argument passed to
        // obtainVCode; any other type still starts the countdown and caches the phone, but shows
        // no toast.
        CountdownUtil.start(60);
        if (type == 1) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }
        AccountCache.setPhone(phone);
        AccountCache.setCountdown(60);
        EventBusHelper.post(new PhoneEvent(phone, 0, 1));
    }

    @Override
    public void onError() {
        mLoading.hide();
    }


    /**
     * 重发获取验证码
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void registerAgainSend(ResendEvent messageEvent) {
        // Only a ResendEvent with type 2 is handled here, and it always asks for a text code;
        // other types are ignored by this fragment.
        if (messageEvent.type == 2)
            presenter.obtainVCode(1);

    }

    /**
     * 语音验证码
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void registerSendVoiceCode(VoiceCodeEvent messageEvent) {
        // A VoiceCodeEvent with type 3 requests the code by voice (type 2), which selects the
        // voice toast in sucessToObtainVCode.
        if (messageEvent.type == 3)
            presenter.obtainVCode(2);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check covers calls made before findView has run; when the page becomes visible
        // with the loading view still shown, it is hidden before the hint is passed on.
        if (mLoading != null && mLoading.isShowing() && isVisibleToUser) {
            mLoading.hide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy(); the null check covers a fragment
        // destroyed before initDataBeforeView created it.
        if (presenter != null)
            presenter.detach();

    }
}
