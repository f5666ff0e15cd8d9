/*
 * Collects the new password in the registration flow. The Next button becomes usable once the
 * field holds at least six characters. Tapping it shows a loading overlay, hides the keyboard and
 * asks the presenter, built with this fragment as its view, to verify. The success callback
 * sucessVerifyPW hides the overlay and posts the password on the event bus as a PasswordEvent. The
 * activity's "task" extra selects an alternate title.
 */
package duia.lorlevia.login.ui.register.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.util.NetworkUtils;
import duia.lorlevia.core.helper.AppContextHolder;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.register.event.PasswordEvent;
import duia.lorlevia.login.ui.register.presenter.RegisterSetPWPresenter;
import duia.lorlevia.login.ui.view.ClearEditText;

/**
 * 注册密码
 */
@NBSInstrumented
public class RegisterSetPWFragment extends DFragment implements RegisterContract.VcodeView {

    private ClearEditText act_registersetpw_inputpw;
    private TextView tv_registersetpw_next;
    private RegisterSetPWPresenter registerSetPWPersenter;
    private LoginLoadingLayout mLoading;
    /**
     * Task code read from the hosting activity's intent; it is -1 when the extra is absent, and
     * only 11 changes the title.
     */
    private int mTask;
    private TextView iv_bindphone_title;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }


    @Override
    public void initDataBeforeView() {
        mTask = getActivity().getIntent().getIntExtra("task", -1);
        // Created before the views exist; onClick depends on it, so it has to be set before Next
        // can be tapped.
        registerSetPWPersenter = new RegisterSetPWPresenter(this);
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        tv_registersetpw_next = FBIF(R.id.tv_registersetpw_next);
        act_registersetpw_inputpw = FBIF(R.id.act_registersetpw_inputpw);
        iv_bindphone_title = FBIF(R.id.iv_bindphone_title);
        mLoading = FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        FBIF(R.id.tv_registersetpw_showp).setVisibility(View.INVISIBLE);
        if (mTask != -1 && mTask == 11) {
            iv_bindphone_title.setText(AppContextHolder.getContext().getString(R.string.str_login_e_setpw));
        }
    }

    @Override
    public void initListener() {
        ViewClickHelper.bindClick(tv_registersetpw_next, this);
        ViewClickHelper.bindTextChange(act_registersetpw_inputpw, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // The count uses the raw text, including spaces that getInputPW trims later. With
                // 5 characters Next stays grey and unclickable; the 6th turns it white on the
                // highlighted background.
                if (s.length() >= 6) {
                    tv_registersetpw_next.setClickable(true);
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                } else {
                    tv_registersetpw_next.setClickable(false);
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_registersetpw_next) {
            // The overlay stays up until sucessVerifyPW or a change in visibility hides it.
            mLoading.showLoading();
            NetworkUtils.hideKeyboard(getActivity());
            registerSetPWPersenter.verifyPW();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public String getInputPW() {
        return act_registersetpw_inputpw.getText().toString().trim();
    }

    @Override
    public void sucessVerifyPW(String password) {
        mLoading.hideLoading();
        // The pair 2, 3 is one step on from the 1, 2 pair that the verification-code page sends
        // with its CodeEvent.
        EventBusHelper.post(new PasswordEvent(password, 2, 3));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mLoading is null until findView runs, hence the check. Hiding only when the page becomes
        // visible clears an overlay left from an earlier submit when the user comes back to this
        // page.
        if (mLoading != null && mLoading.isLoading() && isVisibleToUser) {
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


}
