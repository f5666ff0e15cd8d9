/*
 * Verifies the SMS code in the registration flow. A PhoneNumberEvent supplies the phone number,
 * which is shown in part, kept for getPhone and used to start a resend countdown whose length
 * comes from LoginPrefs. Typing the sixth character submits at once through verifyVcodeNext, which
 * checks the network, shows a loading overlay and calls the presenter. verifySucess forwards the
 * code in a CodeEvent, and verifyError re-enables Next. After the countdown, the resend button
 * opens a dialog that posts either a voice-code event or a resend event.
 */
package duia.lorlevia.login.ui.register.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.dialog.LoginSendCodeDialog;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.register.event.CodeEvent;
import duia.lorlevia.login.ui.register.event.PhoneNumberEvent;
import duia.lorlevia.login.ui.register.presenter.RegisterVerifyVcodePresenter;
import duia.lorlevia.login.ui.retrieve.event.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册验证码
 */
@NBSInstrumented
public class RegisterVcodeFragment extends DFragment implements RegisterContract.VerifyVcodeView {


    private TextView tv_registervcode_next;
    private TextView tv_registervcode_showp;
    private TextView tv_vcodelogin_vcodeobtain;
    private AutoCompleteLoginView act_vcodelogin_inputvcode;
    /**
     * At most one timer runs, since countDownStart stops the previous one before creating a new
     * one.
     */
    private CountDownTimer mTimer;
    private RegisterVerifyVcodePresenter registerVerifyVcodePresenter;
    private LoginLoadingLayout mLoading;
    /**
     * Null until a valid PhoneNumberEvent arrives; getPhone returns it as it stands.
     */
    private String mPhone;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registervcode;
    }


    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        tv_registervcode_next = FBIF(R.id.tv_registervcode_next);
        tv_registervcode_showp = FBIF(R.id.tv_registervcode_showp);
        act_vcodelogin_inputvcode = FBIF(R.id.act_vcodelogin_inputvcode);
        mLoading = FBIF(R.id.fl_registercode_loading);
    }

    @Override
    public void initDataAfterView() {
        registerVerifyVcodePresenter = new RegisterVerifyVcodePresenter(this);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // The resend button is looked up here rather than in findView; initListener binds it and
        // the countdown recolours it.
        tv_vcodelogin_vcodeobtain = FBIF(R.id.tv_vcodelogin_vcodeobtain);
    }

    @Override
    public void initListener() {
        ViewClickHelper.bindClick(tv_registervcode_next, this);
        ViewClickHelper.bindClick(tv_vcodelogin_vcodeobtain, this);
        ViewClickHelper.bindTextChange(act_vcodelogin_inputvcode, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Reaching exactly 6 characters submits at once without a tap. Next then stays
                // unclickable until verifyError or verifySucess enables it again, or the offline
                // check does, which prevents a double submit.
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
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_registervcode_next) {
            verifyVcodeNext();
        } else if (id == R.id.tv_vcodelogin_vcodeobtain) {
            // When offline, the dialog is not opened; onClickEventExit runs before the early
            // return so the trace enter and exit calls stay paired.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 验证下一步
     */
    private void verifyVcodeNext() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
            // Re-enabling Next lets the user retry by tapping once the connection is back, since
            // reaching six characters disabled it.
            tv_registervcode_next.setClickable(true);
            return;
        }
        // The overlay stays up until verifyError, verifySucess or the page becoming visible hides
        // it.
        mLoading.showLoading();
        registerVerifyVcodePresenter.verifyVcode();
    }

    /**
     * 重新获取验证码的dialog
     */
    private void showDialog() {
        // Each option posts its event and closes the dialog. The types 3 and 2 differ from the 4
        // and 1 that RetrievePhoneFragment reacts to, so that fragment ignores these.
        final LoginSendCodeDialog dialog = LoginSendCodeDialog.getInstance();
        dialog.loginDialogOnClick(new LoginSendCodeDialog.SendCodeDialogListener() {
            @Override
            public void onVoiceCodeClick() {
                EventBusHelper.post(new VoiceCodeEvent(3));
                dialog.dismiss();
            }

            @Override
            public void onAgainSendClick() {
                EventBusHelper.post(new AgainSendEvent(2));
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), null);

    }


    /**
     * Delivered on the main thread, ahead of lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void eGetPhone(PhoneNumberEvent emp) {
        // The number check guards the substrings, which assume 11 characters: for 13812345678 they
        // give 138 and 678, the first three and last three digits.
        if ((emp != null) && (NetworkUtils.isPhoneNumber(emp.phone))) {
            mPhone = emp.phone;
            tv_registervcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), emp.phone.substring(0, 3), emp.phone.substring(8, 11)));
            // The length is read from LoginPrefs, so a value stored elsewhere carries over; a
            // stored 0 finishes at once and leaves the button clickable.
            countDownStart(LoginPrefs.getCountdownSeconds());
        }
    }

    /**
     * 获取手机验证码计时器
     */
    private void countDownStart(int leftTime) {
        stopTimer();
        // Duration is leftTime seconds in milliseconds with one-second ticks. Integer division
        // floors the label, so 42,700 ms left shows (42).
        mTimer = new CountDownTimer(leftTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.cl_999999));
                tv_vcodelogin_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                // The button stays unclickable for the whole countdown.
                tv_vcodelogin_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_vcodelogin_vcodeobtain.setText("重新获取");
                tv_vcodelogin_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.cl_47c88a));
                tv_vcodelogin_vcodeobtain.setClickable(true);
                //计时完毕把缓存清为0
                LoginPrefs.setCountdownSeconds(0);
            }
        };
        mTimer.start();
    }

    @Override
    public String getInputVcode() {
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
    public void verifySucess(String vcode) {
        mLoading.hideLoading();
        // Next is re-enabled so the page works again if the user returns to it.
        EventBusHelper.post(new CodeEvent(vcode, 1, 2));
        tv_registervcode_next.setClickable(true);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // cancel alone does not call onFinish, so it is invoked by hand to restore the button
            // and write 0 to the stored countdown. As a result, countDownStart also clears the
            // stored value, but only after the value has been read into leftTime.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its ticks from touching this fragment's views after
        // destruction.
        registerVerifyVcodePresenter.destroy();
        stopTimer();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A loading overlay left from an earlier submit is cleared only when this page becomes
        // visible.
        if (mLoading != null && mLoading.isLoading() && isVisibleToUser) {
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


}
