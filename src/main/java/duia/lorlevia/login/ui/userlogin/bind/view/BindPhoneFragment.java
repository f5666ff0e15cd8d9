/*
 * First bind step: takes an 11-character phone number, asks BindPhonePresenter for a text or voice
 * verification code, and moves the host pager from page 0 to page 1 by posting BindCodeJumpEvent.
 * Results come back through sendSucess or onError, which both hide the loading overlay shown on
 * click. A successful send starts the shared 60-second countdown and caches the phone in
 * AccountCache. A later click with the same number while time remains skips the request and jumps
 * straight to the code page. Resend and voice-code requests arrive as bus events and reuse the
 * same presenter.
 */
package duia.lorlevia.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.bind.event.BindCodeJumpEvent;
import duia.lorlevia.login.ui.userlogin.bind.presenter.BindPhonePresenter;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：绑定页面第一步绑定手机
 */

@NBSInstrumented
public class BindPhoneFragment extends DFragment implements BindVcodeView.BindPhoneView{
    private TextView tv_bindphone_vcodeobtain;
    private ClearEditText act_bindphone_inputphone;
    /**
     * Built in initDataBeforeView with this fragment as its view, and detached in onDestroy.
     */
    private BindPhonePresenter bindPhonePresenter;
    private LoginLoadingLayout mLoading;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
        bindPhonePresenter = new BindPhonePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindphone_vcodeobtain = (TextView) FBIF(R.id.tv_bindphone_vcodeobtain);
        act_bindphone_inputphone = (ClearEditText) FBIF(R.id.act_bindphone_inputphone);
        mLoading = (LoginLoadingLayout)FBIF(R.id.fl_bindphone_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_bindphone_vcodeobtain,this);
        ClickHelper.bindTextChange(act_bindphone_inputphone,new ActivityCallbacks.TextChangeListener(){
            @Override
            public void onTextChanged(CharSequence text) {
                // The button turns on only at exactly 11 characters; 10 or 12 turn it off. The
                // length counts untrimmed text, while getInputphone trims, so spaces count toward
                // the 11 here.
                if(text.length() == 11){
                    tv_bindphone_vcodeobtain.setClickable(true);
                    ButtonStateHelper.enableButton(tv_bindphone_vcodeobtain);
                }else{
                    ButtonStateHelper.disableButton(tv_bindphone_vcodeobtain);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId() == R.id.tv_bindphone_vcodeobtain){
            // Network state is refreshed just before it is read, so the check reflects the moment
            // of the click; with no connection nothing is requested and the overlay is never
            // shown.
            NetworkUtil2.updateNetworkState(getActivity());
            if(!NetworkUtil2.isNetworkAvailable()){
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            mLoading.showLoading();
            //倒计时大于0且手机号与上次获取验证码的手机号一致时直接跳转，否则重新请求验证码。
            if(CountdownUtil.getRemaining()>0 && AccountCache.getPhone() != null && !TextUtils.isEmpty(AccountCache.getPhone()) && getInputphone().equals(AccountCache.getPhone())){
                 AccountCache.setCountdown(CountdownUtil.getRemaining());
                EventBusHelper.post(new BindCodeJumpEvent(getInputphone(),0,1));
            }else {
                // Type 1 asks for a text code; the outcome arrives in sendSucess or onError.
                bindPhonePresenter.requestCode(1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取输入手机号码
     */
    @Override
    public String getInputphone() {
        return act_bindphone_inputphone.getText().toString().trim();
    }

    @Override
    public void onError() {
        mLoading.hideLoading();
    }

    /**
     * 获取验证码成功
     * @param mInputPhone  获取验证码电话号码
     * @param type  1.获取验证码 2.获取语音验证码
     */
    @Override
    public void sendSucess(String mInputPhone, int type) {
        mLoading.hideLoading();
        if(type ==1) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        }else if(type == 2){
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }
        // Countdown and cache are set before the jump, so the reuse check in onClick sees the new
        // phone and a fresh 60 seconds.
        CountdownUtil.start(60);
        AccountCache.setPhone(mInputPhone);
        AccountCache.setCountdown(60);
        // fromIndex 0 passes the activity's guard only while this phone page is still the current
        // pager item.
        EventBusHelper.post(new BindCodeJumpEvent(mInputPhone,0,1));
    }

    /**
     * 未收到验证码重新获取
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindAgainGetCode(ResendEvent event){
        // Only type 3 is handled here; a resend always issues a new text-code request, whatever
        // time remains on the countdown.
        if(event.type == 3){
            bindPhonePresenter.requestCode(1);
        }
    }

    /**
     * 在绑定页获取语音验证码
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindSendVoiceCode(VoiceCodeEvent event){
        // Only type 2 triggers a voice request; sendSucess then shows the voice toast and restarts
        // the 60-second countdown.
        if(event.type == 2){
            bindPhonePresenter.requestCode(2);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//Fragment在view pager中重新可见时隐藏加载框
        // The null check covers calls that arrive before findView has assigned the overlay.
        if(mLoading != null && mLoading.isShowing() && isVisibleToUser){
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initDataBeforeView created the
        // presenter.
        if(bindPhonePresenter != null){
            bindPhonePresenter.detach();
        }
    }
}
