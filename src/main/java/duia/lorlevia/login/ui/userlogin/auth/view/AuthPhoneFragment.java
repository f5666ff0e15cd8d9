/*
 * Collects a nickname and a phone number on the first authentication page and enables the
 * send-code button only while the nickname is non-empty and the phone has exactly 11 characters.
 * Results come back through the view interface methods: repeatNick shows up to three suggested
 * names, succeedNick checks the agreement checkbox in the host activity and either reuses a
 * running countdown or sends an SMS code, and succeedSendCode starts a 60-second countdown, caches
 * the phone, and posts an AuthCodeEvent with 0 and 1 for the host activity to advance the pager.
 * Resend and voice-code events trigger further sends of type 1 or 2. The loading overlay is shown
 * before requests and hidden on their result or error.
 */
package duia.lorlevia.login.ui.userlogin.auth.view;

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
import duia.lorlevia.login.core.helper.AccountCache;
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.userlogin.auth.presenter.AuthPhonePresenter;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方认证个人信息
 */
@NBSInstrumented
public class AuthPhoneFragment extends DFragment implements AuthPhoneContract.AuthPhoneView {
    private ClearEditText act_auth_nick;
    private ClearEditText act_auth_inputphone;
    private TextView tv_auth_vcodeobtain, tv_auth_repeat_hind;
    private TextView tv_auth_nick_name1, tv_auth_nick_name2, tv_auth_nick_name3;//昵称/用户名

    /**
     * Prefilled into the nickname field from the host activity's "third_nick_name" intent extra.
     */
    private String mThirdNickName;
    private boolean mNickNotNull = false;
    /**
     * True only while the phone field holds exactly 11 characters, not just any text.
     */
    private boolean mPhoneNotNull;
    private CheckBox cb_login_agreement;

    /**
     * Created in initDataBeforeView with this fragment as its view and detached in onDestroy.
     */
    private AuthPhonePresenter authPhonePresenter;

    private LoginLoadingLayout mLoading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_authphone;
    }

    @Override
    public void initDataBeforeView() {
        // Needs the fragment to be attached, because both the intent and the extra are read
        // through getActivity().
        mThirdNickName = getActivity().getIntent().getStringExtra("third_nick_name");//接收第三方认证返回结果
        this.authPhonePresenter = new AuthPhonePresenter(this);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        tv_auth_vcodeobtain = FBIF(R.id.tv_auth_vcodeobtain);
        act_auth_nick = FBIF(R.id.act_auth_nick);
        act_auth_inputphone = FBIF(R.id.act_auth_inputphone);
        tv_auth_repeat_hind = FBIF(R.id.tv_auth_repeat_hind);
        tv_auth_nick_name1 = FBIF(R.id.tv_auth_nick_name1);
        tv_auth_nick_name2 = FBIF(R.id.tv_auth_nick_name2);
        tv_auth_nick_name3 = FBIF(R.id.tv_auth_nick_name3);
        //是否选中了  用户注册协议
        cb_login_agreement = getActivity().findViewById(R.id.cb_login_agreement);
        // The agreement checkbox above is looked up in the activity's layout, not this fragment's,
        // because it sits in the host's agreement row.
        mLoading = FBIF(R.id.fl_auth_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        act_auth_nick.setText(mThirdNickName);
    }

    @Override
    public void initListener() {
        ClickHelper.bind(tv_auth_vcodeobtain, this);
        ClickHelper.bind(tv_auth_nick_name1, this);
        ClickHelper.bind(tv_auth_nick_name2, this);
        ClickHelper.bind(tv_auth_nick_name3, this);
        ClickHelper.bind(act_auth_nick, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // The button enables only when both flags are true. Clearing the nickname disables
                // the button here; the phone listener disables it on a bad length.
                if (charSequence.length() > 0) {
                    mNickNotNull = true;
                    if (mPhoneNotNull) {
                        setBtClick();
                    } else {
                        ButtonStateHelper.disable(tv_auth_vcodeobtain);
                    }
                } else {
                    mNickNotNull = false;
                    ButtonStateHelper.disable(tv_auth_vcodeobtain);
                }
            }
        });

        ClickHelper.bind(act_auth_inputphone, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {

                // Only an exact length of 11 counts; 10 or 12 characters clear the flag and
                // disable the button.
                if (charSequence.length() == 11) {
                    mPhoneNotNull = true;
                    if (mNickNotNull) {
                        setBtClick();
                    } else {
                        ButtonStateHelper.disable(tv_auth_vcodeobtain);
                    }
                } else {
                    mPhoneNotNull = false;
                    ButtonStateHelper.disable(tv_auth_vcodeobtain);
                }
            }
        });
    }

    public void setBtClick() {
        // The view is made clickable first and then styled as enabled by the helper.
        tv_auth_vcodeobtain.setClickable(true);
        ButtonStateHelper.enable(tv_auth_vcodeobtain);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tv_auth_vcodeobtain) {
            //检测用户名是否存在
            mLoading.show();
            // Hides the keyboard so the loading overlay and any suggestion names are not covered.
            NetworkUtil2.hideKeyboard(getActivity());
            authPhonePresenter.sendCode();

        } else if (i == R.id.tv_auth_nick_name1) {
            act_auth_nick.setText(tv_auth_nick_name1.getText().toString());

        } else if (i == R.id.tv_auth_nick_name2) {
            act_auth_nick.setText(tv_auth_nick_name2.getText().toString());

        } else if (i == R.id.tv_auth_nick_name3) {
            act_auth_nick.setText(tv_auth_nick_name3.getText().toString());

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputPhone() {
        // Trimming keeps leading or trailing spaces from breaking the comparison with the cached
        // phone in succeedNick.
        return act_auth_inputphone.getText().toString().trim();
    }

    @Override
    public String getInputNick() {
        // Removes every space, so an input of "a b c" is sent as "abc".
        return act_auth_nick.getText().toString().trim().replaceAll(" ", "");
    }

    /**
     * 用户名重复
     */
    @Override
    public void repeatNick(String userNames) {
        List<String> sortList;
        StringBuilder sb = new StringBuilder(userNames);
        // Drops the first and last characters of the list text and all spaces, so "[tom1, tom2,
        // tom3]" becomes "tom1,tom2,tom3".
        String strname = sb.substring(1, userNames.length() - 1).replace(" ", "");
        // A split limit of 3 gives at most three parts; with four names, "a,b,c,d" splits into a,
        // b and "c,d".
        sortList = Arrays.asList(strname.split(",", 3));
        // Suggestions appear only while the current nickname has fewer than 7 characters; longer
        // names get the repeat hint alone.
        if (act_auth_nick.getText().length() < 7) {
            tv_auth_nick_name1.setText(sortList.get(0));
            tv_auth_nick_name2.setText(sortList.get(1));
            tv_auth_nick_name3.setText(sortList.get(2));
            tv_auth_nick_name1.setVisibility(View.VISIBLE);
            tv_auth_nick_name2.setVisibility(View.VISIBLE);
            tv_auth_nick_name3.setVisibility(View.VISIBLE);
        } else {
            tv_auth_nick_name1.setVisibility(View.GONE);
            tv_auth_nick_name2.setVisibility(View.GONE);
            tv_auth_nick_name3.setVisibility(View.GONE);
        }
        tv_auth_repeat_hind.setVisibility(View.VISIBLE);

    }

    /**
     * 用户名不存在
     */
    @Override
    public void succeedNick() {
        // The box is read at result time, so unchecking it after tapping the button still blocks
        // the send.
        if (cb_login_agreement.isChecked()) {
            mLoading.show();

            // Reuses a running countdown instead of sending again: with 35 seconds remaining and
            // the same non-empty cached phone, 35 is copied into the cache and the next-page event
            // is posted with no new request.
            if (CountdownUtil.getRemaining() > 0 && AccountCache.getPhone() != null
                    && !TextUtils.isEmpty(AccountCache.getPhone())
                    && getInputPhone().equals(AccountCache.getPhone())) {

                AccountCache.setCountdown(CountdownUtil.getRemaining());
                EventBusHelper.post(new AuthCodeEvent(getInputNick(), getInputPhone(), 0, 1));
            } else {
                // Type 1 asks for an SMS code; any other phone, or an expired countdown, leads
                // here.
                authPhonePresenter.sendCode(1);
            }

        } else {
            mLoading.hide();
            ToastHelper2.show(AppContextHelper.get().getString(R.string.str_login_e_useraffair));
        }
    }

    @Override
    public void succeedSendCode(String nickName, String phone, int type) {
        mLoading.hide();

        // Type 1 shows the SMS toast and type 2 the voice toast; other types show no toast but
        // still start the countdown.
        if (type == 1) {
            ToastHelper2.show(AppContextHelper.get().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastHelper2.show(AppContextHelper.get().getString(R.string.toast_d_sucessVoiceCode));
        }

        // The same 60 seconds are stored in the countdown utility and in the cache, which is what
        // the reuse check in succeedNick later reads.
        CountdownUtil.start(60);
        AccountCache.setPhone(phone);
        AccountCache.setCountdown(60);

        // Posted after the phone is cached, so the next page can read it when the pager moves.
        EventBusHelper.post(new AuthCodeEvent(nickName, phone, 0, 1));
    }

    @Override
    public void onError() {
        mLoading.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        authPhonePresenter.detachView();
    }

    /**
     * 第三方首页发送验证码
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void againSendCode(ResendEvent event) {
        if (event != null) {
            // Only resend type 4 is handled by this page, and it always resends an SMS code.
            if (event.type == 4) {
                authPhonePresenter.sendCode(1);
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void authSendVoiceCode(VoiceCodeEvent event) {
        // A voice-code event of type 1 sends a type 2 code, whose success shows the voice toast.
        if (event.type == 1) {
            authPhonePresenter.sendCode(2);
        }
    }

    /**
     * 是否作用于当前Fragment,
     * <p>
     * 是  这个Fragment是可见的
     * 否  这个Fragment是不可见
     */

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // A loader still showing from an earlier request is hidden when this page becomes visible
        // again, so it cannot block the page.
        if (mLoading != null && mLoading.isShowing()) {
            if (isUserVisible) {
                mLoading.hide();
            }
        }
        super.setUserVisibleHint(isUserVisible);
    }


}
