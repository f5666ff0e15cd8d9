/*
 * Third registration step: collects a password and, once it passes local checks, publishes it on
 * the event bus as a PasswordEvent for whatever hosts the step. The host activity's "task" extra
 * is read before the views are set up, and the value 11 only swaps the title text. The next
 * button's style follows the typed length, and a running loading overlay is cleared when the page
 * becomes visible again.
 */
package duia.lorlevia.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.register.event.PasswordEvent;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

/**
 * * 第三步输入密码碎片
 *
 */
@NBSInstrumented
public class RegisterSetPWFragment extends DFragment {
    private TextView tv_registersetpw_next;
    private ClearEditText act_registersetpw_inputpw;
    private LoginLoadingLayout mLoading;
    private TextView iv_bindphone_title;
    /**
     * Task code from the launching intent, or -1 when the extra is absent; 11 selects the
     * reset-password title.
     */
    private int mTask;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void initDataBeforeView() {
        // Runs before initView, so mTask is already set when the title is chosen.
        mTask = getActivity().getIntent().getIntExtra("task", -1);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        tv_registersetpw_next = (TextView) FBIF(R.id.tv_registersetpw_next);
        act_registersetpw_inputpw = (ClearEditText) FBIF(R.id.act_registersetpw_inputpw);
        iv_bindphone_title = (TextView) FBIF(R.id.iv_bindphone_title);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The phone-number line is hidden but keeps its space, since INVISIBLE does not collapse
        // the view.
        FBIF(R.id.tv_registersetpw_showp).setVisibility(View.INVISIBLE);
        //如果为重置密码，界面显示不同
        if (mTask != -1 && mTask == 11) {
            iv_bindphone_title.setText(AppContextHelper.getContext().getString(R.string.str_login_e_setpw));
        }
    }

    @Override
    public void initListener() {
        //设置button点击事件
        ClickHelper.bindClick(tv_registersetpw_next, this);
        //检查密码
        ClickHelper.bindTextChange(act_registersetpw_inputpw, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Counts the raw text, spaces included, so the button can look enabled while the
                // stripped password is still too short. For example, "abc de" has length 6 here,
                // but getInputPW returns "abcde" of length 5, which onClick rejects.
                if (s.length() >= 6) {
                    ButtonStateHelper.setEnabledStyle(tv_registersetpw_next);
                    tv_registersetpw_next.setClickable(true);
                } else {
                    // Only the style changes here; the clickable state set earlier is left as it
                    // is.
                    ButtonStateHelper.setDisabledStyle(tv_registersetpw_next);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_registersetpw_next) {
            mLoading.showLoading();
            //验证密码输入
            NetworkUtil2.hideSoftInput(getActivity());
            // Accepts 6 to 20 characters after spaces are removed, and rejects anything
            // NetworkUtil2.hasIllegalChars flags; every failure shows the same toast.
            if (TextUtils.isEmpty(getInputPW()) ||
                    getInputPW().length() < 6 ||
                    getInputPW().length() > 20 ||
                    NetworkUtil2.hasIllegalChars(getInputPW())) {

                mLoading.hideLoading();
                ToastHelper2.show(AppContextHelper.getContext().getResources().getString(R.string.str_duia_d_erronlength));
            } else {
                //修改数据
                mLoading.hideLoading();
                // The values 2 and 3 go into PasswordEvent unchanged, the same ones sucessVerifyPW
                // uses.
                EventBusHelper.post(new PasswordEvent(getInputPW(), 2, 3));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public String getInputPW() {
        // Trims, then drops every remaining space, so "ab cd ef" becomes "abcdef"; all validation
        // and the posted event use this form.
        return act_registersetpw_inputpw.getText().toString().trim().replaceAll(" ", "");
    }

    /**
     * Posts the given password without rerunning the length or character checks.
     */
    public void sucessVerifyPW(String password) {
        mLoading.hideLoading();
        //修改数据
        EventBusHelper.post(new PasswordEvent(password, 2, 3));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check covers calls made before findView has assigned mLoading. A running
        // spinner is dismissed only when the page turns visible, not when it is hidden.
        if (mLoading != null && mLoading.isLoading()) {
            if (isVisibleToUser) {
                mLoading.hideLoading();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
