/*
 * First recovery step: the user enters a phone number, and the get-code button becomes clickable
 * only when the text is exactly 11 characters long. A click checks connectivity and shows the
 * loading layer. If a countdown from an earlier send to the same number is still running, the step
 * is skipped with no new request; otherwise the presenter is asked to send a code. The presenter
 * answers through sendSucce or onError. On success a 60-second countdown starts, the number and
 * countdown go into AccountCache, and a RetrievePhoneEvent moves the activity to the next page.
 * ResendEvent and VoiceCodeEvent, posted from later steps, trigger new sends through the same
 * presenter.
 */
package duia.lorlevia.login.ui.userlogin.retrieve.view;

import android.os.Bundle;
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
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrievePhoneEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.ResendEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.presenter.RetrievePhonePresenter;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：RetrievePhoneFragment<br>
 * 描述： 找回密码-输入手机号<br>
 */
@NBSInstrumented
public class RetrievePhoneFragment extends DFragment implements RetrieveContract.RetrievePhoneView {

    private TextView tv_bindphone_vcodeobtain;
    private TextView tv_registersetpw_showp;
    private ClearEditText act_bindphone_inputphone;
    /**
     * Built in initDataBeforeView with this fragment as its view and released in onDestroy.
     */
    private RetrievePhonePresenter retrievePhonePresente;
    private LoginLoadingLayout mLoading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
        retrievePhonePresente = new RetrievePhonePresenter(this);
    }

    @Override
    public void findView(View layout, Bundle savedInstanceState) {
        tv_bindphone_vcodeobtain = FBIF(R.id.tv_bindphone_vcodeobtain);
        // Despite its name, this field holds the title view, which initView fills with the
        // recovery title.
        tv_registersetpw_showp = FBIF(R.id.iv_bindphone_title);
        act_bindphone_inputphone = FBIF(R.id.act_bindphone_inputphone);
        mLoading = FBIF(R.id.fl_bindphone_loading);
    }

    @Override
    public void initView(View layout, Bundle savedInstanceState) {
        tv_registersetpw_showp.setText(getText(R.string.str_login_e_findpw));
        FBIF(R.id.iv_bindphone_w).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_bindphone_vcodeobtain, this);
        ClickHelper.setOnClick(tv_registersetpw_showp, this);
        ClickHelper.setOnClick(act_bindphone_inputphone, this);
        ClickHelper.setTextChange(act_bindphone_inputphone, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Counts the raw text, spaces included, while getInputPhone trims, so any other
                // length greys the button out and makes it unclickable.
                if (s.length() == 11) {
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindphone_vcodeobtain.setClickable(true);
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner_point);
                } else {
                    tv_bindphone_vcodeobtain.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindphone_vcodeobtain.setClickable(false);
                    tv_bindphone_vcodeobtain.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    //响应点击事件，
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_bindphone_vcodeobtain://获取验证码
                NetworkUtil2.hideSoftInput(getActivity());

                // When offline, a toast is shown and the method returns early, so it must report
                // the click exit itself; the shared exit call at the end is skipped.
                if (!NetworkUtil2.isConnected()) {
                    ToastHelper2.show(
                            AppContextHelper.getContext().getString(R.string.toast_d_login_nonetwork));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // Shown before either branch; in the reuse branch no presenter callback hides it,
                // and setUserVisibleHint clears it when the page's visibility hint changes.
                mLoading.show();

                // Example: 42 seconds remain and the input equals the last number sent to, so the
                // 42 is stored as the countdown and the event is posted without a new request; a
                // different number or a finished countdown sends again.
                if (CountdownUtil.getRemaining() > 0 && AccountCache.getLastPhone() != null && !TextUtils.isEmpty(AccountCache.getLastPhone()) && getInputPhone().equals(AccountCache.getLastPhone()))//当前请求为当前号码
                {
                    AccountCache.setCountdown(CountdownUtil.getRemaining());

                    EventBusHelper.post(new RetrievePhoneEvent(getInputPhone(), 0, 1));
                } else {
                    // Type 1 is the text-code request; sendSucce shows the matching text-code
                    // toast for type 1 and the voice-code toast for type 2.
                    retrievePhonePresente.sendCode(1);
                }

                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputPhone() {
        return act_bindphone_inputphone.getText().toString().trim();
    }

    @Override
    public void onError() {
        mLoading.hide();
    }

    @Override
    public void sendSucce(String phone, int type) {
        mLoading.hide();
        if (type == 1) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_sucessToObtainVCode));
        } else if (type == 2) {
            ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_sucessVoiceCode));
        }

        // The 60-second countdown and the cached phone are what the reuse check in onClick
        // compares against on the next click.
        CountdownUtil.start(60);
        AccountCache.setLastPhone(phone);
        AccountCache.setCountdown(60);

        // Same event as the reuse branch, so the next page is reached the same way whether or not
        // a new code was sent.
        EventBusHelper.post(new RetrievePhoneEvent(phone, 0, 1));
    }

    //重新发送
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void retrieveAgainSend(ResendEvent event) {

        // Only type 1 triggers a resend; any other type is ignored here.
        if (event.type == 1) {
            retrievePhonePresente.sendCode(1);
        }
    }

    //发送语音验证码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void retrieveSendVoiceCode(VoiceCodeEvent event) {

        // Type 4 is answered with a send of type 2, which sendSucce reports with the voice-code
        // toast.
        if (event.type == 4) {
            retrievePhonePresente.sendCode(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check covers a visibility hint that arrives before findView has bound the
        // views.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.hide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        retrievePhonePresente.release();
    }
}
