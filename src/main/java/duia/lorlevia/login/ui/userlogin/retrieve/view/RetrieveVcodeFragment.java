/*
 * Drives the password-recovery step where the user enters the verification code sent to a phone
 * number. A RetrievePhoneEvent supplies the number, which is shown masked, and starts the resend
 * countdown from the value held in AccountCache. Typing exactly six characters or tapping the next
 * button calls verify, which shows the loading layout and asks the presenter to check the code.
 * The presenter reads the code and phone through getInputCode and getInputPhone, then answers
 * through verifyError or verifySucce. On success a RetrieveVerifySuccessEvent is posted. The
 * resend button opens a dialog that posts a voice or SMS resend event, and an SMSContent event
 * fills the code in automatically.
 */
package duia.lorlevia.login.ui.userlogin.retrieve.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.model.SMSContent;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.LoginSendCodeDialog;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrievePhoneEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrieveVerifySuccessEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.presenter.RetrieveVcodePresenter;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证验证码
 */
@NBSInstrumented
public class RetrieveVcodeFragment extends DFragment implements RetrieveContract.View2 {

    private TextView tv_bindvcode_next;//下一步
    private TextView iv_bindvcode_title;
    private TextView tv_bindvcode_showp;//展示手机号
    private TextView tv_bindvcode_vcodeobtain;//获取验证码
    private AutoCompleteLoginView act_bindvcode_inputvcode;//验证码输入框
    private RetrieveVcodePresenter retrieveVcodePresenter;
    private LoginLoadingLayout mLoading;
    /**
     * Stays null until getInputPhone(RetrievePhoneEvent) accepts a valid mobile number, so
     * getInputPhone() returns null before that.
     */
    private String mPhone;
    /**
     * Each call to countDownStart replaces this timer after stopping the old one, so at most one
     * countdown updates the resend button.
     */
    private CountDownTimer mTimer;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is created before any view is looked up, and onDestroy detaches it.
        retrieveVcodePresenter=new RetrieveVcodePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next=FBIF(R.id.tv_bindvcode_next);
        iv_bindvcode_title=FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp=FBIF(R.id.tv_bindvcode_showp);
        tv_bindvcode_vcodeobtain=FBIF(R.id.tv_bindvcode_vcodeobtain);
        act_bindvcode_inputvcode=FBIF(R.id.act_bindvcode_inputvcode);//验证码输入框
        mLoading = FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindvcode_title.setText(getText(R.string.str_login_e_findpw));
    }

    @Override
    public void initListener() {
        // Both buttons route their clicks to this fragment's onClick.
        ClickHelper.bindClick(tv_bindvcode_vcodeobtain,this);
        ClickHelper.bindClick(tv_bindvcode_next,this);
        //验证码输入框监听
        ClickHelper.bindTextChange(act_bindvcode_inputvcode, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Verification fires as soon as exactly six characters are present, so the next
                // button only reflects state; it stays unclickable in both branches until
                // verifyError, verifySucce or the offline check re-enables it.
                if (s.length() == 6) {
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_bindvcode_next.setClickable(false);
                    verify();
                } else {
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_bindvcode_next.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.tv_bindvcode_next) {
            //验证验证码
            verify();
        } else if (id == R.id.tv_bindvcode_vcodeobtain) {//重新获取语音
            // The trace exit call must come before the early return, or the click trace opened
            // above would not be closed.
            if (!NetworkUtil2.isNetworkAvailable()){
                ToastHelper2.showToast(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The dialog opens only when a network is available.
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 验证验证码
     */
    private void verify(){
        if (!NetworkUtil2.isNetworkAvailable()){
            ToastHelper2.showToast(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
            // With no network, the next button is enabled again so the user can retry by tapping
            // it. The text listener had disabled it.
            tv_bindvcode_next.setClickable(true);
        } else {
            // The spinner stays up until verifyError hides it or the fragment's visibility
            // changes.
            mLoading.showLoading();
            retrieveVcodePresenter.verifyCode();
        }
    }

    /**
     * 点击重新获取语音弹出是否获取对话框
     */
    private void showDialog() {
        LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
        instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void voiceSend() {
                EventBusHelper.post(new VoiceCodeEvent(4));
            }

            @Override
            public void msgSend() {
                EventBusHelper.post(new ResendEvent(1));
            }
        });
        instance.show(getFragmentManager(), null);
    }

    /**
     * 输入手机号，点击发送获取验证码
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void getInputPhone(RetrievePhoneEvent event) {
        // If the event is null or the number fails the mobile check, nothing changes. The
        // substring calls below need at least 11 characters: "13900001111" is shown as "139" and
        // "111".
        if (event == null || !NetworkUtil2.isMobilePhone(event.getPhone())) {
            return;
        }
        mPhone = event.getPhone();
        tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone),event.getPhone().substring(0, 3), event.getPhone().substring(8, 11)));
        // The countdown resumes from the seconds stored in AccountCache, and onFinish sets that
        // value back to 0.
        countDownStart(AccountCache.getCountDown());
    }

    /**
     * 验证码间隔
     *
     * @param countDowns 倒计时秒数
     */
    private void countDownStart(int countDowns) {
        stopTimer();
        // The length is in milliseconds, with one tick per second. For example, 60 gives 60000 ms,
        // and the label shows the whole seconds left by integer division. A value of 0 finishes at
        // once, which makes the button clickable straight away.
        mTimer = new CountDownTimer(1000 * countDowns, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(),R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText("重新获取" + " (" + millisUntilFinished / 1000 + ")");
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(),R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                // Clearing the cached count means a later
                // countDownStart(AccountCache.getCountDown()) does not start a fresh delay.
                AccountCache.setCountDown(0);
            }
        };
        mTimer.start();
    }

    @Override
    public String getInputCode() {
        // Surrounding spaces are trimmed so that pasted codes compare cleanly.
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public void verifyError() {
        // Hiding the spinner and enabling the next button lets the user correct the code and
        // submit again.
        mLoading.hideLoading();
        if (tv_bindvcode_next!=null)
            tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void verifySucce(String randomKey) {
        // The presenter's random key is passed on for the next step of the recovery flow.
        EventBusHelper.post(new RetrieveVerifySuccessEvent(randomKey,1,2));
        tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, so its results no longer reach this view, and then the
        // timer is stopped.
        retrieveVcodePresenter.detachView();
        //停止定时器
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding any visible spinner when the page becomes shown or hidden keeps it from being
        // left on screen.
        if (mLoading != null && mLoading.isLoading()) {
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void stopTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            // Calling onFinish by hand after cancel restores the resend label and click state. It
            // also resets the cached countdown to 0, and this happens on destroy as well.
            mTimer.onFinish();
        }
    }
    /**
     * 接收短信验证码
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent msgContent) {
        // Empty codes and messages that arrive after the input view was released are ignored.
        if (act_bindvcode_inputvcode!=null && !TextUtils.isEmpty(msgContent.dynamicCode)) {
            act_bindvcode_inputvcode.setText(msgContent.dynamicCode);
        }
    }
}
