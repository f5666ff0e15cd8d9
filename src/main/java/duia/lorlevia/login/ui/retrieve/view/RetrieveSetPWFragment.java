/*
 * Final step of password retrieval: takes a new password and sends it to SetNewPWPresenter
 * together with the phone number and verification code that arrive through PhoneEvent and
 * CodeEvent subscriptions. A text watcher controls whether the next button is clickable. A click
 * shows the loading overlay and calls the presenter, and its result comes back through onError or
 * NewPWsetSucce, both of which hide the overlay. findView must run before initView, initListener
 * and the callbacks, because they all use the view fields it fills.
 */
package duia.lorlevia.login.ui.retrieve.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.utils.NetworkUtils;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.login.view.LoginActivity;
import duia.lorlevia.login.ui.retrieve.presenter.SetNewPWPresenter;
import duia.lorlevia.login.ui.retrieve.event.PhoneEvent;
import duia.lorlevia.login.ui.retrieve.event.CodeEvent;
import duia.lorlevia.login.ui.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RetrieveSetPWFragment extends DFragment implements RetrieveContract.SetPWView {

    private TextView iv_bindphone_title;
    private ClearEditText act_registersetpw_inputpw;
    private TextView tv_registersetpw_next;
    private LoginLoadingLayout mLoading;
    /**
     * Created in initDataBeforeView with this fragment as its view, and released in onDestroy.
     */
    private SetNewPWPresenter retrieveSetNewPWPresenter;
    /**
     * mPhone and mCode stay null until a non-empty PhoneEvent or CodeEvent is delivered; after
     * that, getPhone and getCode return the most recent such value.
     */
    private String mPhone;
    private String mCode;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void initDataBeforeView() {
        retrieveSetNewPWPresenter = new SetNewPWPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetpw_next = (TextView) FBIF(R.id.tv_registersetpw_next);
        iv_bindphone_title = (TextView) FBIF(R.id.iv_bindphone_title);
        act_registersetpw_inputpw = (ClearEditText) FBIF(R.id.act_registersetpw_inputpw);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        iv_bindphone_title.setText(getString(R.string.str_login_e_findpw));
        // INVISIBLE, not GONE, so the phone-display view keeps its space in the layout while
        // hidden on this screen.
        FBIF(R.id.tv_registersetpw_showp).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
        ViewClickHelper.setClickListener(tv_registersetpw_next, this);
        ViewClickHelper.setTextChangeListener(act_registersetpw_inputpw, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Highlight the button once the password has at least six characters
                if (s.length() >= 6) {
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    // The check counts raw characters, but getNewPW trims, so "abc   " has length
                    // 6 and enables the button, while getNewPW returns "abc".
                    tv_registersetpw_next.setClickable(true);
                } else {
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_registersetpw_next.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole handler and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_registersetpw_next) {
            NetworkUtils.hideSoftInput(getActivity());
            // The overlay stays up until onError or NewPWsetSucce hides it, or until a
            // visibility-hint change clears it.
            mLoading.showLoading();
            retrieveSetNewPWPresenter.setNewPW();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getNewPW() {
        // Leading and trailing whitespace is dropped before the value is handed on.
        return act_registersetpw_inputpw.getText().toString().trim();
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
    public void onError() {
        mLoading.hideLoading();
    }

    @Override
    public void NewPWsetSucce() {
        mLoading.hideLoading();
        // The login screen is started from the still-attached activity before it finishes; the
        // toast uses the application context, so it does not depend on the finishing activity.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
        ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_setnewpwsuccess));
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(PhoneEvent event) {
        // Only a non-empty phone overwrites mPhone, so an empty event keeps the previous number;
        // priority 100 puts this subscriber ahead of lower-priority ones on the same thread mode.
        if (event.getPhone() != null && !TextUtils.isEmpty(event.getPhone())) {
            mPhone = event.getPhone();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(CodeEvent event) {
        if (event.code != null && !TextUtils.isEmpty(event.code)) {
            mCode = event.code;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check covers a call made before findView has filled mLoading; a showing overlay
        // is dropped on every hint change, in either direction.
        if (mLoading != null && mLoading.isLoading()) {
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has run its own teardown.
        retrieveSetNewPWPresenter.destroy();
    }
}
