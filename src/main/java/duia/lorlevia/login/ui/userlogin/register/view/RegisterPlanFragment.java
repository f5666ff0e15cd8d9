/*
 * Final step of phone registration. It gathers the password, phone, code and nickname that earlier
 * steps post as bus events; phone and code may also come from the activity intent. It then lets
 * the user choose whether to get a customized plan and calls the presenter's register. The
 * presenter pulls every value through the getters here, so it reads whatever the fields hold at
 * that moment. Choosing customization first collects a WeChat id in a dialog, while declining
 * registers directly. Success saves the user and ends the login flow, and an error dismisses the
 * progress dialog.
 */
package duia.lorlevia.login.ui.userlogin.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.basemvp.MvpFragment;
import duia.lorlevia.login.core.base.mvp.MvpView;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.LogUtil2;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.view.PerfectWeixinDialog;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.login.core.view.RecommendDialog;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginInfoHelper;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.register.event.CodeEvent;
import duia.lorlevia.login.ui.userlogin.register.event.NickEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PasswordEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PhoneEvent;
import duia.lorlevia.login.ui.userlogin.register.presenter.RegisterPlanPresenter;

import com.evdanix.tongji.api.TrackReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RegisterPlanFragment extends MvpFragment<RegisterPlanPresenter> implements RegisterContract.PlanView {


    private TextView mTv_not_custom;
    private TextView mTv_need_custom;
    private String mPassword;
    private String mPhone;
    private String mCode;
    /**
     * This value is sent as the WeChat id when none was entered; only the WeChat dialog's input
     * callback replaces it.
     */
    private String mWX = "-1";
    private ProgressDialog mDialog;

    /**
     * Stays -1 until the user picks an option; it is set to 1 or 2 just before register runs or
     * the WeChat dialog opens.
     */
    private int mIsPlan = -1;//1不改计划 2改计划
    private String mInputNick;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_register_plan;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mTv_not_custom = FBIF(R.id.tv_not_custom);
        mTv_need_custom = FBIF(R.id.tv_need_custom);
    }

    @Override
    public void initDataAfterView() {
        mDialog = new ProgressDialog();
        // Intent values are taken only when both phone and code are non-empty, so the pair is
        // never half-set from the intent; a later PhoneEvent or CodeEvent still overwrites them.
        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("phone")) && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("code"))) {
            mPhone = getActivity().getIntent().getStringExtra("phone");
            mCode = getActivity().getIntent().getStringExtra("code");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(mTv_need_custom, this);//需要定制化
        ClickHelper.setOnClick(mTv_not_custom, this);//不需要定制化
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_not_custom) {
            // The not-custom button does not register at once: it first shows a recommendation
            // dialog, and that dialog's two callbacks decide the plan, so the user can still
            // switch to customization.
            RecommendDialog dialog = RecommendDialog.getInstance();
            dialog.setOnIsNeedCustom(new RecommendDialog.OnNeedCustomListener() {
                @Override
                public void onNeedCustom() {
                    /*需要定制化，填写微信*/
                    mIsPlan = 2;
                    nextRegister();
                }

                @Override
                public void onNoCustom() {
                    /*不需要定制化，直接注册*/
                    mIsPlan = 1;
                    // Registers with mWX still at its default unless a WeChat id was entered
                    // earlier.
                    getPresenter().register();
                }
            });
            dialog.show(getFragmentManager(), null);
        } else if (id == R.id.tv_need_custom) {
            //需要定制化，填写微信
            mIsPlan = 2;
            nextRegister();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Registration starts from the WeChat dialog's input callback, not from this method itself.
     */
    private void nextRegister() {
        PerfectWeixinDialog wx = PerfectWeixinDialog.getInstance();
        wx.setOnInputWxFinishi(new PerfectWeixinDialog.OnInputWeixin() {
            @Override
            public void inPutWeixin(String inputNumber) {
                // Stored before register runs so the presenter reads the new value through getWX.
                mWX = inputNumber;
                getPresenter().register();

            }
        });
        wx.show(getFragmentManager(), null);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPassword(PasswordEvent event) {
        // Null or empty passwords are ignored, keeping any earlier value.
        if (event.password != null && !TextUtils.isEmpty(event.password)) {
            mPassword = event.password;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(PhoneEvent event) {
        // An empty phone is ignored, so a value taken from the intent is kept.
        if (event != null && !TextUtils.isEmpty(event.phone)) {
            mPhone = event.phone;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(CodeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.code)) {
            mCode = event.code;

        }
    }

    /**
     * Overloads getCode by event type; the bus chooses a subscriber by parameter type, so this one
     * receives the NickEvent that the nickname step posts after a successful nickname check.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getCode(NickEvent event) {
        if (event != null && !TextUtils.isEmpty(event.nick)) {
            mInputNick = event.nick;
        }
    }

    @Override
    protected RegisterPlanPresenter createPresenter(MvpView view) {
        return new RegisterPlanPresenter(this);
    }

    @Override
    public String getInputNick() {
        return mInputNick;
    }

    @Override
    public void registerSuccess(UserInfoEntity userInfoEntity) {
        LogUtil2.info("手机号注册成功");
        // Reports the new account's id, mobile, email, student name and username; the remaining
        // fields are sent as empty strings.
        TrackReporter.addRegistration(userInfoEntity.getId(), userInfoEntity.getMobile(), userInfoEntity.getEmail(), userInfoEntity.getStudentName(), userInfoEntity.username, "", "", "", "", "");
        LoginInfoHelper.saveUser(getActivity(), userInfoEntity);
        LoginNavigator.getInstance().finishLogin(getActivity());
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
    public String getWX() {
        return mWX;
    }

    @Override
    public int getIsPlan() {
        return mIsPlan;
    }

    @Override
    public void showLoading() {
        // Guarded because mDialog is created in initDataAfterView; before that, nothing is shown.
        if (mDialog != null) {
            mDialog.show(getFragmentManager(), null);
        }
    }

    @Override
    public void registerError() {
        // Any exception thrown by dismiss is printed instead of propagating out of the error
        // callback.
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
