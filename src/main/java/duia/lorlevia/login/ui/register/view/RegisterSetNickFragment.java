/*
 * Final registration step: collects a nickname and submits it, together with the password, phone
 * and code, through the presenter, which is given this fragment as its SetPWView. Phone and code
 * come from the launching intent when both extras exist. Otherwise they, like the password, are
 * filled by PhoneNumberEvent, PasswordEvent and CodeEvent from earlier pages. The presenter
 * answers through one of four callbacks. sucessNick continues via jumpNext, and failNick shows up
 * to three suggested nicknames. registerSuccess reports the user, logs in and finishes the
 * activity once login succeeds, while registerError only hides the loading view.
 */
package duia.lorlevia.login.ui.register.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evdanix.tongji.report.UserReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.HintUtils;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.model.UserInfoEntity;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.register.event.PasswordEvent;
import duia.lorlevia.login.ui.register.event.PhoneNumberEvent;
import duia.lorlevia.login.ui.register.event.CodeEvent;
import duia.lorlevia.login.ui.register.presenter.RegisterSetNickPresenter;
import duia.lorlevia.login.ui.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RegisterSetNickFragment extends DFragment implements RetrieveContract.SetPWView {

    private ClearEditText act_registersetnick_inputnick;
    private TextView tv_registersetnick_finish;
    private CheckBox cb_login_agreement;
    /**
     * Holds three tappable suggestion labels, their shared header, and the page title that task 11
     * replaces.
     */
    private TextView tv_login_repetition_hint1, tv_login_repetition_hint2, tv_login_repetition_hint3, tv_login_repetition_hint, tv_registervcode_title;
    private RegisterSetNickPresenter registerSetNickPresenter;
    private LoginLoadingLayout mLoading;
    /**
     * Stays 0 when the intent lacks the phone or code extra, so initView changes the title only
     * for task 11 from an intent carrying both.
     */
    private int mTask;
    private String mPassword;
    private String mPhone;
    private String mCode;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetnick;
    }

    @Override
    public void initDataBeforeView() {
        registerSetNickPresenter = new RegisterSetNickPresenter(this);
        // Task, phone and code are read only when both the phone and code extras exist. Otherwise
        // these fields stay unset until the bus events fill them.
        if (getActivity().getIntent().getStringExtra("phone") != null && getActivity().getIntent().getStringExtra("code") != null) {
            mTask = getActivity().getIntent().getIntExtra("task", -1);
            mPhone = getActivity().getIntent().getStringExtra("phone");
            mCode = getActivity().getIntent().getStringExtra("code");
        }
    }

    @Override
    public void findView(View view, Bundle bundle) {
        tv_registersetnick_finish = FBIF(R.id.tv_registersetnick_finish);
        act_registersetnick_inputnick = FBIF(R.id.act_registersetnick_inputnick);
        tv_login_repetition_hint1 = FBIF(R.id.tv_login_repetition_hint1);
        tv_login_repetition_hint2 = FBIF(R.id.tv_login_repetition_hint2);
        tv_login_repetition_hint3 = FBIF(R.id.tv_login_repetition_hint3);
        tv_login_repetition_hint = FBIF(R.id.tv_login_repetition_hint);
        tv_registervcode_title = FBIF(R.id.tv_registervcode_title);
        // Looked up in the activity's layout, because the agreement checkbox lives outside this
        // page.
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mLoading = FBIF(R.id.fl_registersetnick_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle bundle) {
        if (mTask != -1) {
            if (mTask == 11) {
                tv_registervcode_title.setText(AppContextHolder.get().getString(R.string.str_login_e_setnick));
            }
        }
    }

    @Override
    public void initListener() {
        ViewClickHelper.setOnClick(tv_registersetnick_finish, this);
        ViewClickHelper.setOnClick(tv_login_repetition_hint1, this);
        ViewClickHelper.setOnClick(tv_login_repetition_hint2, this);
        ViewClickHelper.setOnClick(tv_login_repetition_hint3, this);
        ViewClickHelper.setTextChangeListener(act_registersetnick_inputnick, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                // Any non-empty text, counted before trimming, enables the finish button; clearing
                // the field disables it again.
                if (text.length() > 0) {
                    tv_registersetnick_finish.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registersetnick_finish.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_registersetnick_finish.setClickable(true);
                } else {
                    tv_registersetnick_finish.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registersetnick_finish.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_registersetnick_finish.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_registersetnick_finish) {
            NetworkUtils.hideKeyboard(getActivity());
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.show(AppContextHolder.get().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The loading view is shown before the agreement check. submit runs only while the
            // activity's checkbox is ticked.
            mLoading.showLoading();
            if (cb_login_agreement.isChecked()) {
                registerSetNickPresenter.submit();
            } else {
                ToastUtil.show(AppContextHolder.get().getString(R.string.str_login_e_useraffair));
            }
        } else if (id == R.id.tv_login_repetition_hint1) {
            // Tapping a suggestion copies that label's text into the nickname field.
            act_registersetnick_inputnick.setText(tv_login_repetition_hint1.getText().toString());
        } else if (id == R.id.tv_login_repetition_hint2) {
            act_registersetnick_inputnick.setText(tv_login_repetition_hint2.getText().toString());
        } else if (id == R.id.tv_login_repetition_hint3) {
            act_registersetnick_inputnick.setText(tv_login_repetition_hint3.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputNick() {
        // Trimmed, so surrounding spaces are not submitted. Example: "  ab " returns "ab".
        return act_registersetnick_inputnick.getText().toString().trim();
    }

    @Override
    public void sucessNick() {
        mLoading.hideLoading();
        // After the nickname is accepted, the presenter decides the next step.
        registerSetNickPresenter.jumpNext();
    }

    @Override
    public void failNick(String error) {
        // Hiding the loading view is wrapped in a try block, so an exception there does not stop
        // the suggestions from being shown.
        try {
            mLoading.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_login_repetition_hint.setVisibility(View.VISIBLE);
        // The error text is read as a bracketed, comma-separated list. The first and last
        // characters are dropped, spaces are removed, and the rest is split into at most three
        // parts. Example: "[nickA, nickB, nickC]" yields nickA, nickB and nickC.
        List<String> list = Arrays.asList(new StringBuilder(error).substring(1, error.length() - 1).replace(" ", "").split(",", 3));
        // Suggestions fill the three labels only when the untrimmed nickname is shorter than 7
        // characters. The header becomes visible in either case.
        if (act_registersetnick_inputnick.getText().length() < 7) {
            tv_login_repetition_hint1.setVisibility(View.VISIBLE);
            tv_login_repetition_hint2.setVisibility(View.VISIBLE);
            tv_login_repetition_hint3.setVisibility(View.VISIBLE);
            tv_login_repetition_hint1.setText(list.get(0));
            tv_login_repetition_hint2.setText(list.get(1));
            tv_login_repetition_hint3.setText(list.get(2));
        }
    }

    //注册成功
    @Override
    public void registerSuccess(UserInfoEntity userInfoEntity) {
        // Every step runs in one try block. An exception from any step is printed, the remaining
        // steps are skipped, and the page stays open.
        try {
            mLoading.hideLoading();
            HintUtils.showToast("手机号注册成功");

            // Reports the new user's id, mobile, email, student name and username, passing the
            // remaining fields as empty strings.
            UserReporter.reportUser(userInfoEntity.getId(),
                    userInfoEntity.getMobile(), userInfoEntity.getEmail(), userInfoEntity.getStudentName(),
                    userInfoEntity.username, "", "", "", "", "");

            // Starts the login, then sets a callback that finishes the hosting activity on
            // success. getActivity is checked because the fragment may already be detached by
            // then.
            LoginManager.getInstance().login(getActivity(), userInfoEntity);
            LoginManager.getInstance().setLoginCallback(new LoginManager.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPW() {
        return mPassword;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public void registerError() {
        try {
            mLoading.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPassword(PasswordEvent event) {
        // Each of these subscribers stores only non-empty values. Example: a PasswordEvent
        // carrying "" leaves mPassword unchanged.
        if (event.password != null && !TextUtils.isEmpty(event.password)) {
            mPassword = event.password;
        }
    }

    /**
     * Same rule for the phone: an empty phone in the event keeps the value from the intent or from
     * an earlier event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(PhoneNumberEvent event) {
        if (event.phone != null && !TextUtils.isEmpty(event.phone)) {
            mPhone = event.phone;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(CodeEvent event) {
        // Same rule for the code.
        if (event.code != null && !TextUtils.isEmpty(event.code)) {
            mCode = event.code;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mLoading is null before findView runs. A loading view left showing is hidden when this
        // page becomes visible.
        if (mLoading != null) {
            if (mLoading.isShowing() && isVisibleToUser) {//如果当前是显示并且Fragment已显示到当前页面
                mLoading.hideLoading();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter created in initDataBeforeView is detached after the superclass teardown.
        registerSetNickPresenter.detach();
    }
}
