/*
 * Collects the phone number for the first registration step and asks the presenter to send a code:
 * type 1 for the normal code, type 2 for a voice code. The send button is clickable only at
 * exactly 11 characters. A click also needs network access and a ticked agreement checkbox from
 * the activity. On success, sucessToObtainVCode sets a countdown of 60 in AppManager and
 * LoginPrefs, saves the phone, and posts a PhoneNumberEvent that the activity uses to advance the
 * pager. Resend and voice requests from later pages arrive as bus events and go through the same
 * presenter.
 */
package duia.lorlevia.login.ui.register.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.register.event.PhoneNumberEvent;
import duia.lorlevia.login.ui.register.presenter.RegisterPhonePresenter;
import duia.lorlevia.login.ui.retrieve.event.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RegisterPhoneFragment extends DFragment implements RetrieveContract.PhoneView {

    private ClearEditText act_register_inputphone;
    private TextView tv_register_vcodeobtain;
    /**
     * Looked up in the activity's layout rather than this fragment's, because the agreement row
     * sits outside the pager.
     */
    private CheckBox cb_login_agreement;
    private LoginLoadingLayout mLoading;
    private RegisterPhonePresenter presenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registerphone;
    }

    @Override
    public void initDataBeforeView() {
        // Created before the views exist, with this fragment as its RetrieveContract.PhoneView.
        presenter = new RegisterPhonePresenter(this);
    }

    @Override
    public void findView(View view, Bundle bundle) {
        tv_register_vcodeobtain = FBIF(R.id.tv_register_vcodeobtain);
        act_register_inputphone = FBIF(R.id.act_register_inputphone);
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mLoading = FBIF(R.id.fl_register_vcode_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle bundle) {
    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(tv_register_vcodeobtain, this);
        ViewClickHelper.setTextChangeListener(act_register_inputphone, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                // Exactly 11 characters enables the button. For example, 10 or 12 digits leave it
                // grey and unclickable. Only the length is checked here, not the content.
                if (text.length() == 11){
                    tv_register_vcodeobtain.setClickable(true);
                    tv_register_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_register_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner_point);
                }else{
                    tv_register_vcodeobtain.setClickable(false);
                    tv_register_vcodeobtain.setTextColor(ContextCompat.getColor( getContext(),R.color.cl_999999));
                    tv_register_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_register_vcodeobtain){
            NetworkUtils.hideKeyboard(getActivity());
            if (!NetworkUtils.isNetworkAvailable()){
                ToastUtil.show(AppContextHolder.get().getString(R.string.toast_d_login_nonetwork));
                // Each early return closes the trace opened at the top, keeping the enter and exit
                // calls paired.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The loading view is shown before the agreement check; the unchecked path hides it
            // again.
            mLoading.showLoading();
            if (cb_login_agreement.isChecked()){
                /**
                 * 倒计时未结束且输入的手机号与上次相同时，直接跳转到验证码页，不再重新请求
                 */
                if (AppManager.getCountdown() > 0 && LoginPrefs.getSavedPhone() != null && !TextUtils.isEmpty(LoginPrefs.getSavedPhone()) && getInputPhone().equals(LoginPrefs.getSavedPhone())){
                    LoginPrefs.setCountdown(AppManager.getCountdown());
                    EventBusHelper.post(new PhoneNumberEvent(LoginPrefs.getSavedPhone(),0,1));
                }else{
                    presenter.sendVCode(1);
                }
            }else{
                mLoading.hideLoading();
                ToastUtil.show(AppContextHolder.get().getString(R.string.str_login_e_useraffair));
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public String getInputPhone() {
        return act_register_inputphone.getText().toString();
    }

    @Override
    public void sucessToObtainVCode(String phone, int type) {
        mLoading.hideLoading();
        if (type == 1){
            ToastUtil.show(AppContextHolder.get().getString(R.string.toast_d_sucessToObtainVCode));
        }else if (type == 2){
            ToastUtil.show(AppContextHolder.get().getString(R.string.toast_d_sucessVoiceCode));
        }
        // The countdown and saved phone are written before the event is posted, so the reuse check
        // in onClick sees this number on a later click.
        AppManager.setCountdown(60);
        LoginPrefs.savePhone(phone);
        LoginPrefs.setCountdown(60);
        EventBusHelper.post(new PhoneNumberEvent(phone,0,1));
    }

    @Override
    public void onError() {
        mLoading.hideLoading();
    }

    //再次发送验证码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void registerAgainSend(AgainSendEvent event) {
        // Resend from a later page. Only AgainSendEvent type 2 triggers a new type 1 request;
        // other types are ignored here.
        if (event.type == 2){
            presenter.sendVCode(1);
        }
    }

    //语音发送验证码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void registerSendVoiceCode(VoiceCodeEvent event){
        // Only VoiceCodeEvent type 3 triggers a type 2 (voice) request.
        if (event.type == 3){
            presenter.sendVCode(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mLoading is null until findView runs, and the pager can call this before the view
        // exists. A loading view still showing is hidden once the page becomes visible.
        if (mLoading!=null){
            if (mLoading.isShowing()&&isVisibleToUser){//如果当前是显示并且Fragment已显示到当前页面
                mLoading.hideLoading();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter only if it was created.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
