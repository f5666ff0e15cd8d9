/*
 * Verification-code step of password retrieval: shows parts of the phone number from a PhoneEvent,
 * runs the resend countdown, and verifies the entered code through VcodePresenter. Typing a sixth
 * character calls verify at once, and the next button repeats that request. verify either reports
 * that there is no network or shows the loading overlay and calls the presenter, whose result
 * returns through verifyError or verifySucce. On success the code is posted as a CodeEvent, which
 * RetrieveSetPWFragment's getCode subscriber stores. The resend link does not request a code
 * itself; it opens a dialog that posts VoiceCodeEvent or AgainSendEvent.
 */
package duia.lorlevia.login.ui.retrieve.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.dialog.LoginSendCodeDialog;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.LoginPrefs;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.utils.NetworkUtils;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.retrieve.event.CodeEvent;
import duia.lorlevia.login.ui.retrieve.event.PhoneEvent;
import duia.lorlevia.login.ui.retrieve.event.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.retrieve.presenter.VcodePresenter;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RetrieveVcodeFragment extends DFragment implements RetrieveContract.VcodeView {

    private TextView iv_bindvcode_title;
    private TextView tv_bindvcode_vcodeobtain;
    private TextView tv_bindvcode_next;
    private TextView tv_bindvcode_showp;
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    private LoginLoadingLayout mLoading;
    private String mPhone;
    private VcodePresenter retrieveVcodePresenter;
    /**
     * Holds the single live countdown; countDownStart and onDestroy end it through stopTimer.
     */
    private CountDownTimer mTimer;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        retrieveVcodePresenter = new VcodePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next = (TextView) FBIF(R.id.tv_bindvcode_next);
        iv_bindvcode_title = (TextView) FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp = (TextView) FBIF(R.id.tv_bindvcode_showp);
        tv_bindvcode_vcodeobtain = (TextView) FBIF(R.id.tv_bindvcode_vcodeobtain);
        act_bindvcode_inputvcode = (AutoCompleteLoginView) FBIF(R.id.act_bindvcode_inputvcode);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        iv_bindvcode_title.setText(getText(R.string.str_login_e_findpw));
    }

    @Override
    public void initListener() {
        ViewClickHelper.setClickListener(tv_bindvcode_vcodeobtain, this);
        ViewClickHelper.setClickListener(tv_bindvcode_next, this);
        ViewClickHelper.setTextChangeListener(act_bindvcode_inputvcode, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // A complete six-digit code is verified right away
                if (s.length() == 6) {
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    // The next button is made unclickable before the request starts;
                    // verifyError, verifySucce or the offline check make it clickable again.
                    tv_bindvcode_next.setClickable(false);
                    verify();
                } else {
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                    // Any length other than 6 lands here, including a seventh character or a
                    // deleted digit, so the button greys out and stays unclickable.
                    tv_bindvcode_next.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_bindvcode_next) {
            verify();
        } else if (id == R.id.tv_bindvcode_vcodeobtain) {
            // When offline the dialog never opens; the early return calls onClickEventExit itself
            // so the trace enter and exit stay balanced.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            showDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void verify() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
            // No overlay is shown on this path, so nothing needs hiding; only the button is
            // restored for a retry.
            tv_bindvcode_next.setClickable(true);
        } else {
            // verifyError hides this overlay; verifySucce leaves it showing, and
            // setUserVisibleHint clears it later.
            mLoading.showLoading();
            retrieveVcodePresenter.verifyCode();
        }
    }

    private void showDialog() {
        // The listener is attached on each opening, and each choice posts its own event and then
        // dismisses the dialog.
        final LoginSendCodeDialog dialog = LoginSendCodeDialog.getInstance();
        dialog.loginDialogOnClick(new LoginSendCodeDialog.SendCodeDialogListener() {
            @Override
            public void onVoiceCodeClick() {
                EventBusHelper.post(new VoiceCodeEvent(4));
                dialog.dismiss();
            }

            @Override
            public void onResendClick() {
                EventBusHelper.post(new AgainSendEvent(1));
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getInputPhone(PhoneEvent event) {
        if (event == null) return;
        // isValidPhone guards the substring calls; the second one reads indices 8 to 10, so the
        // number needs at least 11 characters, and for 12345678901 the format receives "123" and
        // "901".
        if (NetworkUtils.isValidPhone(event.getPhone())) {
            mPhone = event.getPhone();
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone), event.getPhone().substring(0, 3), event.getPhone().substring(8, 11)));
            // The countdown resumes from the seconds saved in LoginPrefs; with 0 saved,
            // CountDownTimer calls onFinish at once and the link stays clickable.
            countDownStart(LoginPrefs.getCountDownTime());
        }
    }

    private void countDownStart(int time) {
        // Stopping the old timer also runs its onFinish, which writes 0 to LoginPrefs and
        // re-enables the link until the new timer's ticks disable it again.
        stopTimer();
        // time is in seconds, so 60 gives a 60000 ms timer that ticks every second; the label
        // shows millisUntilFinished / 1000 rounded down, counting from about 59 to 1 before
        // onFinish.
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                // Zero in LoginPrefs means no countdown is pending; this runs both on natural
                // finish and on every stopTimer call.
                LoginPrefs.setCountDownTime(0);
            }
        };
        mTimer.start();
    }

    @Override
    public String getInputCode() {
        // Trimmed, unlike the watcher's length check: "12345 " has length 6 and triggers verify,
        // but the value returned here is "12345".
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public String getInputPhone() {
        // Null until a PhoneEvent with a valid phone has been delivered.
        return mPhone;
    }

    @Override
    public void verifyError() {
        // Hides the overlay that verify showed and re-enables the next button so the same code can
        // be sent again.
        mLoading.hideLoading();
        if (tv_bindvcode_next != null)
            tv_bindvcode_next.setClickable(true);
    }

    @Override
    public void verifySucce(String code) {
        // The verified code goes out on the bus with two fixed integer arguments; the overlay is
        // not hidden here.
        EventBusHelper.post(new CodeEvent(code, 1, 2));
        tv_bindvcode_next.setClickable(true);
    }

    // Cancels the countdown and restores the resend button
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // cancel alone leaves the countdown label in place, so onFinish is called directly to
            // restore the link text, colour and clickability and to clear the saved time.
            mTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        retrieveVcodePresenter.destroy();
        // Because this runs after the presenter is released, the final onFinish still updates the
        // link and writes 0 to LoginPrefs.
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check covers a call made before findView; a showing overlay is cleared on every
        // hint change.
        if (mLoading != null && mLoading.isLoading()) {
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
