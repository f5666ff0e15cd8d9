/*
 * Second step of phone binding: it shows the masked phone, runs the resend countdown and verifies
 * the six-character code. An AuthCodeEvent supplies the phone and restarts the countdown from the
 * seconds saved in LoginPrefs. Typing the sixth character, or tapping next, shows the overlay and
 * asks the presenter to verify, and the presenter reads the input back through the getters. On
 * success the code is posted as a SetPasswordEvent, which the set-password page stores. The resend
 * link opens a dialog that posts a voice-code or send-again event for other subscribers.
 */
package duia.lorlevia.login.ui.auth.view;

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
import duia.lorlevia.login.ui.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.auth.event.SetPasswordEvent;
import duia.lorlevia.login.ui.auth.presenter.AuthVerifyCodePresenter;
import duia.lorlevia.login.ui.retrieve.event.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class AuthVcodeFragment extends DFragment implements AuthPhoneContract.VcodeView {

    /**
     * Created in initDataBeforeView before any listener can call it.
     */
    private AuthVerifyCodePresenter authVerifyCodePresenter;
    private LoginLoadingLayout mLoading;
    private TextView tv_bindvcode_next;
    private TextView iv_bindvcode_title;
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    private TextView tv_bindvcode_showp;
    private String mPhone;
    private TextView tv_bindvcode_vcodeobtain;
    /**
     * At most one timer runs, because countDownStart stops the previous one first.
     */
    private CountDownTimer mTimer;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        authVerifyCodePresenter = new AuthVerifyCodePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next = FBIF(R.id.tv_bindvcode_next);
        iv_bindvcode_title = FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp = FBIF(R.id.tv_bindvcode_showp);
        act_bindvcode_inputvcode = FBIF(R.id.act_bindvcode_inputvcode);
        tv_bindvcode_vcodeobtain = FBIF(R.id.tv_bindvcode_vcodeobtain);
        mLoading = FBIF(R.id.fl_bindvcode_loading);

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        iv_bindvcode_title.setText(getText(R.string.str_login_e_bindphone));

    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(tv_bindvcode_next, this);
        ViewClickHelper.setOnClick(tv_bindvcode_vcodeobtain, this);
        ViewClickHelper.setOnTextChange(act_bindvcode_inputvcode, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Verification starts each time the length becomes exactly six; deleting a
                // character and retyping it verifies again. The button stays unclickable until
                // VerifyCodeSeccess or VerifyCodeError re-enables it.
                if (s.length() == 6) {
                    tv_bindvcode_next.setClickable(false);
                    verifyCodeNext();
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                } else {
                    tv_bindvcode_next.setClickable(false);
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tv_bindvcode_next) {
            verifyCodeNext();

        } else if (i == R.id.tv_bindvcode_vcodeobtain) {
            // The early return must call onClickEventExit itself so the trace enter/exit pair
            // stays balanced.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.show(AppContextHolder.get().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取验证码下一步
     */
    private void verifyCodeNext() {
        // The keyboard is hidden even when offline.
        NetworkUtils.hideKeyboard(getActivity());
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(AppContextHolder.get().getString(R.string.toast_d_login_nonetwork));
            // The offline path reuses VerifyCodeError to hide the overlay and re-enable next.
            VerifyCodeError();
            return;
        }
        mLoading.showLoading();
        authVerifyCodePresenter.verifyCode();
    }

    private void showDialog() {
        final LoginSendCodeDialog dialog = LoginSendCodeDialog.getInstance();
        dialog.loginDialogOnClick(new LoginSendCodeDialog.SendCodeDialogListener() {
            @Override
            public void onVoiceCode() {
                // This fragment only posts the event and closes the dialog; the resend is handled
                // by subscribers of that event.
                EventBusHelper.post(new VoiceCodeEvent(1));
                dialog.dismiss();
            }

            @Override
            public void onSendAgain() {

                EventBusHelper.post(new AgainSendEvent(4));

                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(AuthCodeEvent event) {
        // Masking needs at least 11 characters. For example, "13812345678" shows "138" and "678".
        if (event.phone != null && event.phone.length() > 0) {
            mPhone = event.phone;
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone),
                    mPhone.substring(0, 3), mPhone.substring(8, 11)));
            // The argument is read before countDownStart's stopTimer resets the saved count to 0,
            // so a reopened page continues from the remaining seconds. A saved 0 makes the timer
            // finish at once and enables resending.
            countDownStart(LoginPrefs.getCountDown());
        }

    }

    /**
     * 获取验证的值
     */
    @Override
    public String getInputCode() {
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    /**
     * 验证码判断成功
     *
     * @param code 验证码
     */
    @Override
    public void VerifyCodeSeccess(String code) {
        mLoading.hideLoading();
        // The verified code is forwarded to the set-password page, whose subscriber stores
        // event.code.
        EventBusHelper.post(new SetPasswordEvent(code, 1, 2));
        tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void VerifyCodeError() {
        mLoading.hideLoading();
        if (tv_bindvcode_next != null) {
            tv_bindvcode_next.setClickable(true);
        }
    }

    /**
     * The argument is in seconds. For example, 60 gives 60000 ms with one tick per second, and
     * each tick shows and saves the remaining seconds.
     */
    private void countDownStart(int minillis) {
        stopTimer();
        mTimer = new CountDownTimer(minillis * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.get(), R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_bindvcode_vcodeobtain.setClickable(false);
                // Saving every tick lets a later AuthCodeEvent resume the countdown where it
                // stopped.
                LoginPrefs.setCountDown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.get(), R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                LoginPrefs.setCountDown(0);
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // cancel does not call onFinish, so it is called here to reset the label, re-enable
            // the link and clear the saved seconds.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        authVerifyCodePresenter.detach();
        // The timer is cancelled after detaching; the saved countdown keeps the remaining seconds.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mLoading != null) {
            // Clears an overlay left showing when the page becomes visible again.
            if (mLoading.isShowing() && isVisibleToUser) {
                mLoading.hideLoading();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
