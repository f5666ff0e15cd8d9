/*
 * Last recovery step: the user types a new password, and the next button becomes clickable at six
 * or more characters. The phone number and verification code are not typed here; they are captured
 * from RetrievePhoneEvent and RetrieveVerifySuccessEvent as earlier steps post them, and the
 * presenter reads them back through getPhone and getCode together with getNewPW. A click shows the
 * loading layer and calls setNewPassword; the presenter answers with NewPWsetSucce, which closes
 * the whole flow, or onError, which only hides the loading layer. The values are only captured if
 * this fragment exists when those events are posted.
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
import duia.lorlevia.login.core.helper.AppContextHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrievePhoneEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrieveVerifySuccessEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.presenter.RetrieveSetPWPresenter;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：RetrieveSetPWFragment<br>
 * 描述： 找回密码-设置新密码<br>
 */
@NBSInstrumented
public class RetrieveSetPWFragment extends DFragment implements RetrieveContract.RetrieveSetPWView{

    private TextView tv_registersetpw_next;
    private TextView iv_bindphone_title;
    private ClearEditText act_registersetpw_inputpw;
    private RetrieveSetPWPresenter retrieveSetNewPWPresenter;
    /**
     * Each holds the last non-empty value received by the matching bus handler; a null or empty
     * value leaves the earlier one in place.
     */
    private String mPhone, mCode;
    private LoginLoadingLayout mLoading;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_registersetpw;
    }

    @Override
    public void initDataBeforeView() {
        retrieveSetNewPWPresenter = new RetrieveSetPWPresenter(this);
    }

    @Override
    public void findView(View layout, Bundle savedInstanceState) {
        tv_registersetpw_next = FBIF(R.id.tv_registersetpw_next);
        iv_bindphone_title = FBIF(R.id.iv_bindphone_title);
        act_registersetpw_inputpw = FBIF(R.id.act_registersetpw_inputpw);
        mLoading = FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initView(View layout, Bundle savedInstanceState) {
        iv_bindphone_title.setText(getString(R.string.str_login_e_findpw));
        // Hides the view with id tv_registersetpw_showp in this layout.
        FBIF(R.id.tv_registersetpw_showp).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_registersetpw_next, this);
        ClickHelper.setTextChange(act_registersetpw_inputpw, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Six or more characters gives the enabled look and makes the button clickable; a
                // shorter entry cannot be submitted.
                if (s.length() >= 6) {
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_registersetpw_next.setClickable(true);
                } else {
                    tv_registersetpw_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_registersetpw_next.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_registersetpw_next.setClickable(false);
                }
            }
        });
    }


    //响应点击事件，
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_registersetpw_next:

                NetworkUtil2.hideSoftInput(getActivity());

                // Shown before the request; NewPWsetSucce and onError are the callbacks that hide
                // it.
                mLoading.show();
                retrieveSetNewPWPresenter.setNewPassword();

                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    //设置新密码
    @Override
    public String getNewPW() {
        // Trims, then removes every inner space: "  ab c12 3 " becomes "abc123".
        return act_registersetpw_inputpw.getText().toString().trim().replaceAll(" ", "");
    }

    /**
     * 获取电话
     */
    @Override
    public String getPhone() {
        return mPhone;
    }

    /**
     * 获取code
     */
    @Override
    public String getCode() {
        return mCode;
    }


    @Override
    public void onError() {
        mLoading.hide();
    }


    //设置成功
    @Override
    public void NewPWsetSucce() {
        mLoading.hide();
        // Finishing the host activity ends the whole recovery flow; the toast text comes from the
        // application context, not from the finishing activity.
        getActivity().finish();
        ToastHelper2.show(AppContextHelper.getContext().getString(R.string.toast_d_setnewpwsuccess));
    }

    //获取手机号
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(RetrievePhoneEvent event) {

        // A null or empty phone is ignored, so a later event with no phone cannot erase one
        // already received.
        if (event.getPhone() != null && !TextUtils.isEmpty(event.getPhone())) {
            mPhone = event.getPhone();
        }

    }

    //获取验证码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(RetrieveVerifySuccessEvent event) {

        // Same rule as for the phone: only a non-empty code replaces the stored one.
        if (event.code != null && !TextUtils.isEmpty(event.code)) {
            mCode = event.code;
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
        // The presenter is released after super.onDestroy has run.
        retrieveSetNewPWPresenter.release();
    }


}
