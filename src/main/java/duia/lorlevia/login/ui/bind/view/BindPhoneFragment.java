/*
 * First binding page: the user types a phone number, and the obtain-code button becomes active at
 * exactly 11 characters. A click checks the network, then either reuses a still-running countdown
 * for the same number and jumps straight to the code page, or asks BindPhonePresenter to send an
 * SMS. The presenter reports back through onError or sendSucess. Success starts a 60-second
 * countdown, stores the phone and code time, and posts BindCodeJumpEvent(phone, 0, 1) so the
 * activity moves from page 0 to page 1. Resend and voice-code requests arrive later as events and
 * go through the same presenter.
 */
package duia.lorlevia.login.ui.bind.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.d.AppManager;
import duia.lorlevia.core.d.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.bind.b.BindCodeJumpEvent;
import duia.lorlevia.login.ui.bind.d.BindPhonePresenter;
import duia.lorlevia.login.ui.retrieve.b.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.b.VoiceCodeEvent;
import duia.lorlevia.login.ui.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class BindPhoneFragment extends DFragment implements BindContract.PhoneCodeView {

    private TextView tv_bindphone_vcodeobtain;
    private ClearEditText act_bindphone_inputphone;
    /**
     * Created in initDataBeforeView with this fragment as its view. It reads the number through
     * getInputphone and answers through onError and sendSucess.
     */
    private BindPhonePresenter bindPhonePresenter;
    private LoginLoadingLayout mLoading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
        bindPhonePresenter=new BindPhonePresenter(this);
    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindphone_vcodeobtain=FBIF(R.id.tv_bindphone_vcodeobtain);
        act_bindphone_inputphone=FBIF(R.id.act_bindphone_inputphone);
        mLoading = FBIF(R.id.fl_bindphone_loading);
    }

    @Override
    public void initDataAfterView() {

    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        ViewClickHelper.setClick(tv_bindphone_vcodeobtain,this);
        ViewClickHelper.setTextChange(act_bindphone_inputphone, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Counts raw characters, so 10 or 12 characters leave the button grey and not
                // clickable.
                if(s.length()==11){
                    tv_bindphone_vcodeobtain.setClickable(true);
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner_point);
                }
                else{
                    tv_bindphone_vcodeobtain.setClickable(false);
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId()==R.id.tv_bindphone_vcodeobtain){//获取验证码
            NetworkUtils.checkNetwork(getActivity());
            if(NetworkUtils.isConnected()) {
                // The overlay is hidden by onError or sendSucess. On the reuse branch below,
                // neither runs, so it stays until setUserVisibleHint sees this page become visible
                // again.
                mLoading.show();
                //倒计时未结束且号码未变时直接跳转到输入验证码页
                if(AppManager.getCountdown()>0&&LoginPrefs.getPhone()!=null&&!TextUtils.isEmpty(LoginPrefs.getPhone())&&getInputphone().equals(LoginPrefs.getPhone())){
                    LoginPrefs.saveCodeTime(AppManager.getCountdown());
                    EventBusHelper.post(new BindCodeJumpEvent(getInputphone(), 0, 1));
                }
                else{
                    //发送验证码
                    bindPhonePresenter.sendCode(1);

                }


            }
            else
                ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public String getInputphone() {
        // The number is trimmed here, so surrounding spaces never reach the presenter or the
        // comparison with the saved phone.
        return act_bindphone_inputphone.getText().toString().trim();
    }

    @Override
    public void onError() {
        mLoading.hide();
    }


    @Override
    public void sendSucess(String phone,int smsType) {
        mLoading.hide();
        //提示消息
        if(smsType==1){
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        }
        else if(smsType==2){
            ToastUtil.show(AppContextHolder.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }
        //开启验证码定时
        AppManager.startCountdown(60);
        LoginPrefs.savePhone(phone);
        LoginPrefs.saveCodeTime(60);
        //发送跳转动作
        EventBusHelper.post(new BindCodeJumpEvent(phone,0,1));
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindAgainGetCode(AgainSendEvent againSendEvent){
        // Only events with type 3 trigger a text-code resend; other types are ignored here.
        if(againSendEvent.type==3){
            bindPhonePresenter.sendCode(1);
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindSendVoiceCode(VoiceCodeEvent voiceEvent){
        // Only type 2 triggers a voice code, through sendCode(2), which leads to the voice toast
        // in sendSucess.
        if(voiceEvent.type==2){
            bindPhonePresenter.sendCode(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mLoading is null until findView runs, and this callback can come earlier.
        if(mLoading!=null&&mLoading.isShowing()) {
            if (isVisibleToUser){
                mLoading.hide();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initDataBeforeView created the presenter.
        if(bindPhonePresenter!=null){
            bindPhonePresenter.detach();
        }
    }
}
