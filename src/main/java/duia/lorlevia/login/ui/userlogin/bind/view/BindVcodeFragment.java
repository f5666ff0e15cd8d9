/*
 * Collects the SMS code that binds a phone number to an account, after the bind screen hands over
 * the phone through a BindCodeJumpEvent. That event stores the phone, shows it masked and restarts
 * the resend countdown from the seconds cached in AccountCache. Typing or receiving six digits
 * submits at once through BindVcodePresenter, which reads the phone, code and user id back through
 * this view's getters. The presenter answers through verifyError or verifySuccess. Success records
 * the phone on the current user, then either posts a BindNickEvent or navigates on. The resend
 * button only posts voice or SMS events from a dialog, and this class does not send codes itself.
 */
package duia.lorlevia.login.ui.userlogin.bind.view;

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
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.helper.UserManager;
import duia.lorlevia.login.core.model.SMSContent;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.LoginSendCodeDialog;
import duia.lorlevia.login.ui.userlogin.bind.event.BindCodeJumpEvent;
import duia.lorlevia.login.ui.userlogin.bind.event.BindNickEvent;
import duia.lorlevia.login.ui.userlogin.bind.presenter.BindVcodePresenter;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class BindVcodeFragment extends DFragment implements BindViewContract.BindVcodeView {
    private AutoCompleteLoginView act_bindvcode_inputvcode;//验证码编辑框
    private TextView iv_bindvcode_title;//验证码界面标题
    private TextView tv_bindvcode_next,// 下一步按钮
            tv_bindvcode_vcodeobtain,// 获取验证码按钮
            tv_bindvcode_showp;//展示的手机号
    /**
     * Holds at most one live countdown, because countDownStart always stops the previous timer
     * before creating a new one.
     */
    private CountDownTimer mTimer;
    private LoginLoadingLayout mLoading;//加载中的布局
    /**
     * Stays -1 when the launching intent carries no userId extra.
     */
    private int mUserId;
    private boolean isSetNick;//是否设置昵称

    private BindVcodePresenter bindVcodePresenter;
    /**
     * Stays null until a BindCodeJumpEvent with a phone arrives, and getInputPhone hands it to the
     * presenter as is.
     */
    private String mPhone;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter exists before any view is bound and is detached in onDestroyView.
        bindVcodePresenter = new BindVcodePresenter(this);
        mUserId = getActivity().getIntent().getIntExtra("userId", -1);
        isSetNick = getActivity().getIntent().getBooleanExtra("isSetNick", false);

    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        tv_bindvcode_next = FBIF(R.id.tv_bindvcode_next);
        act_bindvcode_inputvcode = FBIF(R.id.act_bindvcode_inputvcode);
        tv_bindvcode_vcodeobtain = FBIF(R.id.tv_bindvcode_vcodeobtain);
        iv_bindvcode_title = FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp = FBIF(R.id.tv_bindvcode_showp);
        mLoading = FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        ClickHelper.bind(tv_bindvcode_next, this);
        ClickHelper.bind(tv_bindvcode_vcodeobtain, this);
        ClickHelper.bind(act_bindvcode_inputvcode, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // Reaching exactly six characters submits without a tap. The button is made
                // unclickable after being enabled, so it looks active but cannot start a second
                // request until verifyError or verifySuccess restores it.
                if (charSequence.length() == 6) {
                    ButtonStateHelper.enable(tv_bindvcode_next);
                    tv_bindvcode_next.setClickable(false);
                    verifyCodeNext();
                } else {
                    ButtonStateHelper.disable(tv_bindvcode_next);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_bindvcode_next) {
            // A manual tap reaches the same path as the automatic submit.
            verifyCodeNext();
        } else if (id == R.id.tv_bindvcode_vcodeobtain) {
            // The connectivity check runs before the dialog, so offline users get only a toast.
            if (!NetworkUtil2.isConnected()) {
                ToastHelper2.showToast(AppContextHelper.getContext()
                        .getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void verifyCodeNext() {//验证验证码
        // The loading layout is shown even when offline; that branch hides it again and makes the
        // next button clickable.
        mLoading.show();
        if (!NetworkUtil2.isConnected()) {
            ToastHelper2.showToast(AppContextHelper.getContext()
                    .getString(R.string.toast_d_login_nonetwork));
            verifyError();
        } else {
            // The result comes back asynchronously through verifyError or verifySuccess, and both
            // hide the loading layout.
            bindVcodePresenter.verifyCode();
        }
    }


    private void showDialog() {
        // The dialog's choices are only relayed as events, so the actual resend is done by
        // whatever subscribes to VoiceCodeEvent or ResendEvent.
        LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
        instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void voiceSend() {
                EventBusHelper.post(new VoiceCodeEvent(2));
            }

            @Override
            public void msgSend() {
                EventBusHelper.post(new ResendEvent(3));
            }
        });
        instance.show(getFragmentManager(), null);
    }


    @Override
    public String getInputCode() {
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public void verifyError() {
        mLoading.hide();
        // The null check lets this run even if views were never bound.
        if (tv_bindvcode_next != null) tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void verifySuccess(String logintype) {
        mLoading.hide();
        // The bound phone is written onto the cached user before navigation, so the next screen
        // receives the updated user.
        UserManager.getInstance().getUser().setMobile(mPhone);
        if (isSetNick) {//如果设置昵称是true，进入设置昵称
            EventBusHelper.post(new BindNickEvent(logintype, 1, 2));//绑定成功后进入设置昵称界面
        } else {//否则进入首页
            LoginNavigator.getInstance().navigate(getActivity(), UserManager.getInstance().getUser());
        }
        // This restores the clickability that the six-digit text listener cleared.
        tv_bindvcode_next.setClickable(true);
    }

    @Override
    public String getInputPhone() {
        return mPhone;//绑定界面传过来的手机号
    }

    @Override
    public int getUserId() {
        return mUserId;//绑定界面传过来的userid
    }

    /**
     * With priority 100, this runs on the main thread ahead of lower-priority subscribers to the
     * same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(BindCodeJumpEvent event){
        if(event != null && event.phone != null){
            mPhone = event.phone;
            // The mask keeps the first three and the last three of eleven digits, so 13812345678
            // yields 138 and 678. A phone shorter than 11 characters makes substring throw.
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), mPhone.substring(0, 3), mPhone.substring(8, 11)));
            // A cached value of 0 creates a timer that finishes at once, which leaves the resend
            // button clickable.
            countDownStart(AccountCache.getCountdown());//开始倒数 从绑定界面传过来的倒计时
        }
    }

    private void countDownStart(int mCountdown) {
        stopTimer();
        // The countdown lasts mCountdown seconds and ticks every second. The label uses millis /
        // 1000, which truncates, so a 60-second run starts at about 59.
        mTimer = new CountDownTimer(mCountdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText(
                        "重新获取" + " (" + millisUntilFinished / 1000 + ")");
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                // Zeroing the cache stops later screens from resuming a countdown that has already
                // ended.
                AccountCache.setCountdown(0);
            }
        };
        mTimer.start();
    }

    /**
     * Calling onFinish by hand after cancel means that stopping a timer also resets the button
     * label, colour, clickability and the cached countdown.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment therefore also sets AccountCache's countdown to 0.
        stopTimer();//停止计时
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//处于加载中，按物理键返回按钮return
        // The loading layout is cleared when the fragment becomes visible again while still
        // showing it.
        if (mLoading != null && mLoading.isShowing() && isVisibleToUser) {
            mLoading.hide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bindVcodePresenter != null) {
            bindVcodePresenter.detachView();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent event) {
        // setText triggers the text listener, so a six-digit SMS code is submitted automatically.
        if(act_bindvcode_inputvcode != null && !TextUtils.isEmpty(event.dynamicCode)) {
            act_bindvcode_inputvcode.setText(event.dynamicCode);
        }
    }
}
