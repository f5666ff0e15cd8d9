/*
 * Second registration step: shows the masked phone number, runs the resend countdown, and submits
 * the SMS code through RegisterVerifyVcodePresenter, which reports back through verifySucess or
 * verifyError. The phone number arrives as a PhoneEvent on the event bus, and getPhone returns
 * null until it does. A code reaches the input by typing or from an SMSContent event, and reaching
 * exactly six characters submits it without a tap. Success posts a CodeEvent. The send-code dialog
 * posts VoiceCodeEvent or ResendEvent for resends.
 */
package duia.lorlevia.login.ui.userlogin.register.view;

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
import duia.lorlevia.login.ui.userlogin.register.event.CodeEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PhoneEvent;
import duia.lorlevia.login.ui.userlogin.register.presenter.RegisterVerifyVcodePresenter;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RegisterVcodeFragment extends DFragment implements RegisterContract.RegisterVcodeView {
    private TextView tv_vcodelogin_vcodeobtain;
    private TextView tv_registervcode_next;
    private AutoCompleteLoginView act_vcodelogin_inputvcode;
    private String mPhone;
    /**
     * Only one countdown is kept at a time; countDownStart cancels the previous timer through
     * stopTimer before replacing it.
     */
    private CountDownTimer mTimer;
    private TextView tv_registervcode_showp;
    private LoginLoadingLayout mLoading;
    /**
     * Created in initDataAfterView and destroyed in onDestroy; verifyVcodeNext relies on it
     * already existing.
     */
    private RegisterVerifyVcodePresenter registerVerifyVcodePresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registervcode;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        tv_registervcode_next = (TextView) FBIF(R.id.tv_registervcode_next);
        tv_registervcode_showp = (TextView) FBIF(R.id.tv_registervcode_showp);
        act_vcodelogin_inputvcode = (AutoCompleteLoginView) FBIF(R.id.act_vcodelogin_inputvcode);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_registercode_loading);
    }

    @Override
    public void initDataAfterView() {
        registerVerifyVcodePresenter = new RegisterVerifyVcodePresenter(this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // initListener binds the resend link, so it depends on this lookup having run first.
        tv_vcodelogin_vcodeobtain = (TextView) FBIF(R.id.tv_vcodelogin_vcodeobtain);
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_registervcode_next, this);
        ClickHelper.bindClick(tv_vcodelogin_vcodeobtain, this);
        ClickHelper.bindTextChange(act_vcodelogin_inputvcode, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // 输满6位验证码后自动提交验证
                if (s.length() == 6) {
                    tv_registervcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_registervcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registervcode_next.setClickable(false);
                    verifyVcodeNext();
                } else {
                    tv_registervcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_registervcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registervcode_next.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.tv_registervcode_next) {
            verifyVcodeNext();
        } else if (id == R.id.tv_vcodelogin_vcodeobtain) {
            // The trace exit must pair with the enter call, so the early return calls it before
            // leaving.
            if (!NetworkUtil2.isNetworkAvailable()) {
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void verifyVcodeNext() {
        if (!NetworkUtil2.isNetworkAvailable()) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
            // Re-enables the button because the auto-submit path disabled it before calling here.
            tv_registervcode_next.setClickable(true);
            return;
        }
        // The spinner stays up until the presenter calls verifySucess or verifyError.
        mLoading.showLoading();
        registerVerifyVcodePresenter.verifyVcode();
    }

    //显示对话框
    private void showDialog() {
        LoginSendCodeDialog instance = LoginSendCodeDialog.getInstance();
        // The listener only posts events carrying 3 or 2; their subscribers do the actual sending.
        instance.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {


            @Override
            public void voiceSend() {
                EventBusHelper.post(new VoiceCodeEvent(3));
            }

            @Override
            public void msgSend() {
                EventBusHelper.post(new ResendEvent(2));
            }
        });
        instance.show(getFragmentManager(), null);
    }

    /**
     * Priority 100 delivers the phone event here ahead of lower-priority subscribers, and the main
     * thread lets it touch views directly.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void eGetPhone(PhoneEvent event) {
        //接收注册过程中传过来的电话号码
        if (event != null && NetworkUtil2.isPhoneNumber(event.phone)) {
            mPhone = event.phone;
            //显示格式化的手机号码
            tv_registervcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), event.phone.substring(0, 3), event.phone.substring(8, 11)));
            // Resumes from the seconds stored in AccountCache, so a countdown begun elsewhere
            // continues instead of restarting.
            countDownStart(AccountCache.getCountdownSeconds());
        }
    }

    //验证码倒数计时
    private void countDownStart(final int millisInFuture) {
        stopTimer();
        // The argument is in seconds despite its name and is scaled to milliseconds. For example,
        // 60 gives 60000 ms with a tick each second, and the first tick shows about 60.
        mTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_999999));
                // Integer division floors the remaining milliseconds to whole seconds.
                tv_vcodelogin_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_vcodelogin_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_vcodelogin_vcodeobtain.setText("重新获取");
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_47c88a));
                tv_vcodelogin_vcodeobtain.setClickable(true);
                // With the cached seconds cleared, a later countDownStart begins at zero and
                // finishes at once, leaving the link enabled.
                AccountCache.setCountdownSeconds(0);
            }
        };
        mTimer.start();
    }

    @Override
    public String getInputVcode() {
        // Trimmed only; spaces inside the code are kept.
        return act_vcodelogin_inputvcode.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public void verifyError() {
        mLoading.hideLoading();
        if (tv_registervcode_next != null) {
            tv_registervcode_next.setClickable(true);
        }
    }

    @Override
    public void verifySucess(String codeStatus) {
        mLoading.hideLoading();
        // The status from the presenter goes into CodeEvent with the values 1 and 2.
        EventBusHelper.post(new CodeEvent(codeStatus, 1, 2));
        tv_registervcode_next.setClickable(true);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // cancel does not run onFinish, so it is called here by hand. This restores the resend
            // link and zeroes the cached countdown on every restart and on destroy.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the timer is stopped, so no verification result should
        // arrive after this.
        registerVerifyVcodePresenter.destroy();
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // As in the password step, a running spinner is cleared only when the page becomes
        // visible.
        if (mLoading != null && mLoading.isLoading()) {
            if (isVisibleToUser) {
                mLoading.hideLoading();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    //接受短信过来设置自动验证码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent fragmentEvent) {
        if (act_vcodelogin_inputvcode != null) {
            // Empty codes are ignored. A non-empty code replaces the input, and if the bound
            // text-change listener fires for it, a six-character code is submitted without a tap.
            if (!TextUtils.isEmpty(fragmentEvent.dynamicCode))
                act_vcodelogin_inputvcode.setText(fragmentEvent.dynamicCode);
        }
    }
}
