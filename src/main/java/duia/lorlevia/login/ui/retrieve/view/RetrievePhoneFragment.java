/*
 * First page of password recovery: collects the phone number and gets a verification code sent to
 * it. The send button becomes usable at exactly eleven characters. Tapping it checks the network,
 * shows a loading overlay, and then either reuses a countdown still running for the same number or
 * asks the presenter for an SMS code. The success callback sendSucce starts a 60-second countdown,
 * remembers the phone and posts the PhoneEvent the activity uses to leave page 0. Resend and
 * voice-code requests that arrive as events go through the same presenter call.
 */
package duia.lorlevia.login.ui.retrieve.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.retrieve.event.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.event.PhoneEvent;
import duia.lorlevia.login.ui.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.retrieve.presenter.RetrievePhonePresenter;
import duia.lorlevia.login.ui.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重置密码手机 1
 */
@NBSInstrumented
public class RetrievePhoneFragment extends DFragment implements RetrieveContract.PhoneView {


    private ClearEditText act_bindphone_inputphone;
    private TextView tv_bindphone_vcodeobtain;
    private TextView tv_registersetpw_showp;
    private RetrievePhonePresenter retrievePhonePresente;
    private LoginLoadingLayout mLoading;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindphone;
    }


    @Override
    public void initDataBeforeView() {
        retrievePhonePresente = new RetrievePhonePresenter(this);
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        tv_bindphone_vcodeobtain = FBIF(R.id.tv_bindphone_vcodeobtain);
        // The field holds the title view. initView gives it the recovery title, and although it is
        // bound to this click handler, onClick acts only on the send button.
        tv_registersetpw_showp = FBIF(R.id.iv_bindphone_title);
        act_bindphone_inputphone = FBIF(R.id.act_bindphone_inputphone);
        mLoading = FBIF(R.id.fl_bindphone_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        tv_registersetpw_showp.setText(getText(R.string.str_login_e_findpw));
        FBIF(R.id.iv_bindphone_w).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        ViewClickHelper.bindClick(tv_bindphone_vcodeobtain, this);
        ViewClickHelper.bindClick(tv_registersetpw_showp, this);
        ViewClickHelper.bindClick(act_bindphone_inputphone, this);
        ViewClickHelper.bindTextChange(act_bindphone_inputphone, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Exactly 11 raw characters enable sending; 10 or 12 leave the button grey and
                // unclickable.
                if (s.length() == 11) {
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindphone_vcodeobtain.setClickable(true);
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner_point);

                } else {
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindphone_vcodeobtain.setClickable(false);
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_bindphone_vcodeobtain) {
            // The keyboard is hidden even when the offline check below stops the click.
            NetworkUtils.hideKeyboard(getActivity());
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            mLoading.showLoading();
            //倒计时未结束且手机号与上次相同时，沿用剩余的倒计时，不用重新获取
            if ((AppManager.getRemainingSeconds() > 0) && (LoginPrefs.getLastPhone() != null) && (!TextUtils.isEmpty(LoginPrefs.getLastPhone())) && (getInputPhone().equals(LoginPrefs.getLastPhone()))) {
                // Example: 42 seconds left, a stored last phone of 13812345678 and the same number
                // typed store 42 and advance with no new request. Any other case, including an
                // empty stored phone, asks the presenter for an SMS code (type 1). Nothing in this
                // branch hides the overlay.
                LoginPrefs.setCountdownSeconds(AppManager.getRemainingSeconds());
                EventBusHelper.post(new PhoneEvent(getInputPhone(), 0, 1));
            } else {
                retrievePhonePresente.sendVcode(1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputPhone() {
        return act_bindphone_inputphone.getText().toString().trim();
    }

    @Override
    public void onError() {
        mLoading.hideLoading();
    }

    @Override
    public void sendSucce(String phone, int type) {
        // Type 1 confirms an SMS code and type 2 a voice code; any other type shows no toast but
        // still starts the countdown.
        mLoading.hideLoading();
        if (type == 1) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }
        // The countdown and stored values are set before the event is posted, so any handler
        // reading LoginPrefs sees 60 and this phone.
        AppManager.startCountdown(60);
        LoginPrefs.setLastPhone(phone);
        LoginPrefs.setCountdownSeconds(60);
        EventBusHelper.post(new PhoneEvent(phone, 0, 1));
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void retrieveAgainSend(AgainSendEvent emp) {
        // Only type 1 is acted on; the register code page posts type 2, which this handler
        // ignores.
        if (emp.type == 1) {
            retrievePhonePresente.sendVcode(1);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void retrieveSendVoiceCode(VoiceCodeEvent emp) {
        // Voice requests must carry type 4 and reach the presenter as type 2, the value sendSucce
        // maps to the voice-code toast.
        if (emp.type == 4) {
            retrievePhonePresente.sendVcode(2);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Unlike the register pages, the overlay is hidden on any hint change, whether the page
        // becomes visible or hidden.
        if (mLoading != null && mLoading.isLoading()) {
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenter is released here; the AppManager countdown is cancelled by the
        // activity.
        retrievePhonePresente.destroy();
    }
}
