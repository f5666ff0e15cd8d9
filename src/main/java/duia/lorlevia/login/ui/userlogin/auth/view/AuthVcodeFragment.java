/*
 * Verifies the SMS code sent to the phone entered on the previous step. An AuthCodeEvent supplies
 * the phone, which is shown masked, and starts the resend countdown from the seconds kept in
 * AccountCache. Typing exactly six characters starts verification through the presenter, and so
 * does the next button. On success the code is posted in a SetPasswordJumpEvent for the following
 * pages. The resend link opens a dialog that posts either a voice-code or an SMS resend event. An
 * SMSContent event can fill the input.
 */
package duia.lorlevia.login.ui.userlogin.auth.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks.TextChangeListener;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.AccountCache;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.model.SMSContent;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.LoginSendCodeDialog;
import duia.lorlevia.login.ui.userlogin.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.SetPasswordJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.presenter.AuthVerifyCodePresenter;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码界面
 */
@NBSInstrumented
public class AuthVcodeFragment extends DFragment implements AuthContract.LoginView {

    // 输入的验证码
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    // 验证码获取
    private TextView tv_bindvcode_vcodeobtain;
    // 手机号码展示
    private TextView tv_bindvcode_showp;
    // 下一步
    private TextView tv_bindvcode_next;
    // 标题
    private TextView iv_bindvcode_title;
    // 手机号码
    private String mPhone;
    // 倒计时
    private CountDownTimer mTimer;
    // loading
    private LoginLoadingLayout mLoading;
    // presenter
    private AuthVerifyCodePresenter authVerifyCodePresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is created before any view exists and is detached in onDestroy.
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
        ClickHelper.bindClick(tv_bindvcode_next, this);
        ClickHelper.bindClick(tv_bindvcode_vcodeobtain, this);
        ClickHelper.bindClick(act_bindvcode_inputvcode, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Verification starts automatically at exactly six characters. The next button is
                // styled as enabled but made unclickable, so it cannot send a second request while
                // one is pending. Clickability is restored on success, on error, or when there is
                // no network.
                if (s.length() == 6) {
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
        if (id == R.id.tv_bindvcode_vcodeobtain) {

            // Without a network only a toast is shown, and the resend dialog does not open.
            if (!NetworkUtil2.isNetworkAvailable()) {
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
            } else {
                showDialog();
            }

        } else if (id == R.id.tv_bindvcode_next) {
            verifyCodeNext();
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 验证验证码
     */
    private void verifyCodeNext() {
        NetworkUtil2.hideKeyboard(getActivity());

        if (!NetworkUtil2.isNetworkAvailable()) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
            // This restores the clickability removed when six characters were typed, because no
            // request was sent.
            tv_bindvcode_next.setClickable(true);
        } else {
            mLoading.show();
            authVerifyCodePresenter.verifyCode();
        }

    }

    /**
     * 展示对话框
     */
    private void showDialog() {
        final LoginSendCodeDialog loginSendCodeDialog = LoginSendCodeDialog.getInstance();
        loginSendCodeDialog.loginDialogOnClick(new LoginSendCodeDialog.loginDialogClick() {
            @Override
            public void voiceSend() {
                // Each dialog choice only posts an event; this page does not send the code itself.
                EventBusHelper.post(new VoiceCodeEvent(1));
            }

            @Override
            public void msgSend() {

                EventBusHelper.post(new ResendEvent(4));
            }
        });

        loginSendCodeDialog.show(getFragmentManager(), null);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(final AuthCodeEvent event) {
        // A null or empty phone is ignored, so the display and the countdown keep their state.
        if (event.phone == null || event.phone.length() <= 0) {
            return;
        }
        mPhone = event.phone;
        // The substrings require a phone of at least 11 characters; for example "13812345678" is
        // shown with "138" and "678" filled into the masking format string.
        tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), mPhone.substring(0, 3), mPhone.substring(8, 11)));
        // The countdown resumes from the seconds stored in AccountCache; a stored 0 makes the
        // timer finish at once, leaving the resend link active.
        countDownStart(AccountCache.getCountDown());
    }

    @Override
    public String getInputCode() {
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public void VerifyCodeSeccess(String code) {
        mLoading.hide();
        // The verified code goes to the later pages only through this event.
        EventBusHelper.post(new SetPasswordJumpEvent(code, 1, 2));
        tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void VerifyCodeError() {
        mLoading.hide();
        if (tv_bindvcode_next != null)
            tv_bindvcode_next.setClickable(true);
    }

    private void countDownStart(int code) {
        stopTimer();
        // The stored seconds are turned into milliseconds and the timer ticks once per second:
        // with 60 the label counts from about 60 down to 1.
        mTimer = new CountDownTimer(code * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText("重新获取" + " (" + millisUntilFinished / 1000 + ")");
                // The link stays unclickable while the count runs, so no resend can be asked for
                // before it ends.
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHelper.getContext(), R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                // The stored countdown is cleared when the timer ends, so the next entry to this
                // page starts without a pending count.
                AccountCache.setCountDown(0);
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Calling onFinish by hand after cancel resets the link and clears the cached
            // countdown. countDownStart reads its argument before calling this, so a restart still
            // uses the old value.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the timer stopped so that no callback touches this page
        // after it is destroyed.
        authVerifyCodePresenter.detach();
        stopTimer();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Returning to this page hides a loading layout that is still showing from an earlier
        // request.
        if (mLoading != null && mLoading.isShowing() && isVisibleToUser) {
            mLoading.hide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCodeByReceiver(SMSContent smsContent) {
        if (act_bindvcode_inputvcode != null) {
            // An empty dynamicCode leaves whatever the user has already typed.
            if (!TextUtils.isEmpty(smsContent.dynamicCode)) {
                act_bindvcode_inputvcode.setText(smsContent.dynamicCode);
            }
        }
    }
}
