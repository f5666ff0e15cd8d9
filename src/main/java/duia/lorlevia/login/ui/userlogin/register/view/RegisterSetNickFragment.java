/*
 * Nickname step of phone registration: the user types a nickname or taps one of three suggested
 * names, and submitting it asks RegisterSetNickPresenter to check it. On success a NickEvent is
 * posted on the bus for the next step. On failure the presenter passes a list of alternative names
 * that fill the suggestion views. Phone, code and password reach this fragment from the activity
 * intent or from bus events posted by earlier steps, and are read back through getters. The
 * loading view is shown on submit and hidden by each result callback.
 */
package duia.lorlevia.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.LogUtil2;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.register.event.CodeEvent;
import duia.lorlevia.login.ui.userlogin.register.event.NickEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PasswordEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PhoneEvent;
import duia.lorlevia.login.ui.userlogin.register.presenter.RegisterSetNickPresenter;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

import com.evdanix.tongji.api.TrackReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置昵称
 *
 */

@NBSInstrumented
public class RegisterSetNickFragment extends DFragment implements RegisterContract.SetNickView {
    private TextView tv_registersetnick_finish;                     //下一步（完成设置昵称）
    private ClearEditText act_registersetnick_inputnick;            //输入昵称
    private CheckBox cb_login_agreement;                            //用户注册协议
    private TextView tv_login_repetition_hint1, tv_login_repetition_hint2, tv_login_repetition_hint3, tv_login_repetition_hint;    //输入昵称重复提示
    private RegisterSetNickPresenter registerSetNickPresenter;
    /**
     * Stays 0 when the intent lacks phone or code, because it is read only together with them; -1
     * means those extras were present but no task was given.
     */
    private int mTask;
    private String mPhone;
    private String mCode;
    private String mPassword;
    private TextView tv_registervcode_title;
    private LoginLoadingLayout mLoading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetnick;
    }

    @Override
    public void initDataBeforeView() {
        registerSetNickPresenter = new RegisterSetNickPresenter(this);

        // Both extras must be non-null; otherwise the task keeps its default 0, and phone and code
        // wait for bus events.
        if (getActivity().getIntent().getStringExtra("phone") != null && getActivity().getIntent().getStringExtra("code") != null) {
            mTask = getActivity().getIntent().getIntExtra("task", -1);
            mPhone = getActivity().getIntent().getStringExtra("phone");
            mCode = getActivity().getIntent().getStringExtra("code");
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetnick_finish = FBIF(R.id.tv_registersetnick_finish);
        act_registersetnick_inputnick = FBIF(R.id.act_registersetnick_inputnick);
        tv_login_repetition_hint1 = FBIF(R.id.tv_login_repetition_hint1);
        tv_login_repetition_hint2 = FBIF(R.id.tv_login_repetition_hint2);
        tv_login_repetition_hint3 = FBIF(R.id.tv_login_repetition_hint3);
        tv_login_repetition_hint = FBIF(R.id.tv_login_repetition_hint);
        tv_registervcode_title = (TextView) FBIF(R.id.tv_registervcode_title);
        // The agreement checkbox is in the host activity's layout, so it is found through
        // getActivity() and must exist when findView runs.
        cb_login_agreement = (CheckBox) getActivity().findViewById(R.id.cb_login_agreement);
        mLoading = FBIF(R.id.fl_registersetnick_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Only task 11 changes the title; with 0 or any other value the layout's own title stays.
        if (mTask != -1) {
            if (mTask == 11) {
                tv_registervcode_title.setText(AppContextHelper.getContext().getString(R.string.str_login_e_setnick));
            }
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_registersetnick_finish, this);                 //注册
        ClickHelper.setOnClick(tv_login_repetition_hint1, this);                 //注册昵称1
        ClickHelper.setOnClick(tv_login_repetition_hint2, this);                 //注册昵称2
        ClickHelper.setOnClick(tv_login_repetition_hint3, this);                 //注册昵称3
        ClickHelper.setTextWatcher(act_registersetnick_inputnick, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {        //昵称不为空时可以注册 否则不能注册
                // Any non-empty text enables the button, even spaces only; spaces are removed
                // later in getInputNick.
                if (s.length() > 0) {
                    ButtonStateHelper.enable(tv_registersetnick_finish);
                    tv_registersetnick_finish.setClickable(true);
                } else {
                    ButtonStateHelper.disable(tv_registersetnick_finish);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tv_registersetnick_finish) {
            /*提交昵称*/
            NetworkUtil2.check(getActivity());
            if (!NetworkUtil2.isConnected()) {
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Without the agreement nothing is submitted and the loading view is not shown.
            if (cb_login_agreement.isChecked()) {
                mLoading.show();
                // The presenter answers with sucessNick or failNick, and both hide the loading
                // view.
                registerSetNickPresenter.submitNick();
            } else {
                ToastHelper2.show(AppContextHelper.getContext().getString(R.string.str_login_e_useraffair));
            }
        } else if (i == R.id.tv_login_repetition_hint1) {//选择推荐昵称
            // Setting the text fires the text watcher, so picking a suggestion also enables the
            // finish button.
            act_registersetnick_inputnick.setText(tv_login_repetition_hint1.getText().toString());
        } else if (i == R.id.tv_login_repetition_hint2) {
            act_registersetnick_inputnick.setText(tv_login_repetition_hint2.getText().toString());
        } else if (i == R.id.tv_login_repetition_hint3) {
            act_registersetnick_inputnick.setText(tv_login_repetition_hint3.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取输入昵称并且去掉所有空格
     */
    @Override
    public String getInputNick() {
        //去掉所有空格
        return act_registersetnick_inputnick.getText().toString().trim().replaceAll(" ", "");
    }

    /**
     * 设置昵称操作成功
     */
    @Override
    public void sucessNick(String nick) {
        mLoading.hide();
        // RegisterPlanFragment's NickEvent subscriber stores this nick, and its presenter later
        // reads it through getInputNick.
        EventBusHelper.post(new NickEvent(nick, 3, 4));

    }

    /**
     * 设置昵称操作失败... 随机昵称
     */
    @Override
    public void failNick(String nicks) {
        try {
            mLoading.hide();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Expects the names wrapped in one leading and one trailing character. For example,
        // "[tom1, tom2, tom3]" loses its ends to give "tom1, tom2, tom3", loses its spaces to give
        // "tom1,tom2,tom3", and the split with limit 3 yields three names; any further commas stay
        // inside the third.
        String substring = new StringBuilder(nicks).substring(1, nicks.length() - 1);
        String replace = substring.replace(" ", "");
        String[] split = replace.split(",", 3);
        List<String> list = Arrays.asList(split);
        // Suggestions are shown only when the typed nick is shorter than 7 characters; at 7 or
        // more the three views are hidden and only the general hint remains.
        if (act_registersetnick_inputnick.getText().length() < 7) {
            tv_login_repetition_hint1.setVisibility(View.VISIBLE);
            tv_login_repetition_hint2.setVisibility(View.VISIBLE);
            tv_login_repetition_hint3.setVisibility(View.VISIBLE);
            tv_login_repetition_hint1.setText(list.get(0));
            tv_login_repetition_hint2.setText(list.get(1));
            tv_login_repetition_hint3.setText(list.get(2));
        } else {
            tv_login_repetition_hint1.setVisibility(View.GONE);
            tv_login_repetition_hint2.setVisibility(View.GONE);
            tv_login_repetition_hint3.setVisibility(View.GONE);
        }
        // The general repetition hint is shown on every failure, with or without the suggestions.
        tv_login_repetition_hint.setVisibility(View.VISIBLE);
    }

    /**
     * 注册成功
     */
    public void registerSuccess(UserInfoEntity entity) {
        // Hides the loading view, reports the registration, then passes the user to loginSuccess;
        // any exception stops the remaining steps and is only printed.
        try {
            mLoading.hide();
            LogUtil2.info("手机号注册成功");
            TrackReporter.addRegistration(entity.getId(), entity.getMobile(), entity.getEmail(), entity.getStudentName(), entity.username, "", "", "", "", "");
            LoginNavigator.getInstance().loginSuccess(getActivity(), entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled only by PasswordEvent, because the intent does not supply a password; it is null
     * until such an event arrives.
     */
    public String getPW() {
        return mPassword;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public void registerError() {
        try {
            mLoading.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPassword(PasswordEvent event) {
        // Null or empty passwords are ignored so an earlier value is kept.
        if (event.password != null && !TextUtils.isEmpty(event.password)) {
            mPassword = event.password;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(PhoneEvent event) {
        // An empty phone is ignored, keeping the value taken from the intent or an earlier event.
        if (event.phone != null && !TextUtils.isEmpty(event.phone)) {
            mPhone = event.phone;
        }
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(CodeEvent event) {
        // An empty code is ignored, keeping the value taken from the intent or an earlier event.
        if (event.code != null && !TextUtils.isEmpty(event.code)) {
            mCode = event.code;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check covers calls made before findView has run; a loading view still showing
        // when the page becomes visible is hidden.
        if (mLoading != null && mLoading.isShowing() && isVisibleToUser)
            mLoading.hide();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the phone step, this call has no null check and relies on initDataBeforeView
        // having created the presenter.
        registerSetNickPresenter.detach();
    }
}
