/*
 * Runs the verification-code step of phone binding. It gets the phone number from a
 * BindCodeJumpEvent, shows it masked, and starts a resend countdown whose length comes from
 * LoginPrefs. Typing six characters, or tapping next, shows the loading layer and hands off to
 * BindVcodePresenter, which answers through verifyError or verifySuccess. On success it either
 * posts a BindNickJumpEvent, when the launching intent asked for a nickname step, or stores the
 * phone as the user's mobile and completes login through LoginManager. The resend link opens a
 * dialog that posts a voice-code or resend event and then dismisses itself.
 */
package duia.lorlevia.login.ui.bind.view;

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
import duia.lorlevia.core.helper.UserManager;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.utils.NetworkUtils;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.bind.event.BindCodeJumpEvent;
import duia.lorlevia.login.ui.bind.event.BindNickJumpEvent;
import duia.lorlevia.login.ui.bind.presenter.BindVcodePresenter;
import duia.lorlevia.login.ui.login.manager.LoginManager;
import duia.lorlevia.login.ui.retrieve.event.AgainSendEvent;
import duia.lorlevia.login.ui.retrieve.event.VoiceCodeEvent;
import duia.lorlevia.login.ui.view.AutoCompleteLoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取验证码的输入
 */

@NBSInstrumented
public class BindVcodeFragment extends DFragment implements BindContract.VcodeView{
    private TextView tv_bindvcode_next;
    private AutoCompleteLoginView act_bindvcode_inputvcode;
    private TextView tv_bindvcode_vcodeobtain;
    private TextView iv_bindvcode_title;
    private BindVcodePresenter bindVcodePresenter;
    private LoginLoadingLayout mLoading;
    /**
     * Read from the activity's "userId" extra; it is -1 when the extra is absent.
     */
    private int mUserId;
    /**
     * Null until a BindCodeJumpEvent arrives; it is returned as the input phone and written as the
     * user's mobile on success.
     */
    private String mPhone;
    private TextView tv_bindvcode_showp;
    /**
     * At most one timer runs at a time, since countDownStart cancels the previous one through
     * stopTimer before creating a new one.
     */
    private CountDownTimer mTimer;
    /**
     * Comes from the "isSetNick" extra, default false, and picks which branch verifySuccess takes.
     */
    private boolean isSetNick;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindvcode;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is built with this fragment as its view, before any view exists, and it is
        // detached in onDestroyView.
        bindVcodePresenter=new BindVcodePresenter(this);
        mUserId = getActivity().getIntent().getIntExtra("userId",-1);
        isSetNick=getActivity().getIntent().getBooleanExtra("isSetNick",false);

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_bindvcode_next = (TextView) FBIF(R.id.tv_bindvcode_next);
        act_bindvcode_inputvcode = (AutoCompleteLoginView)FBIF(R.id.act_bindvcode_inputvcode);
        tv_bindvcode_vcodeobtain= (TextView) FBIF(R.id.tv_bindvcode_vcodeobtain);
        iv_bindvcode_title= (TextView) FBIF(R.id.iv_bindvcode_title);
        tv_bindvcode_showp= (TextView) FBIF(R.id.tv_bindvcode_showp);
        mLoading= (LoginLoadingLayout) FBIF(R.id.fl_bindvcode_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        ViewClickHelper.setClickListener(tv_bindvcode_next,this);
        ViewClickHelper.setClickListener(tv_bindvcode_vcodeobtain,this);
        ViewClickHelper.setTextChangeListener(act_bindvcode_inputvcode, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Verification fires on its own once exactly six characters are present. In both
                // branches next is made non-clickable, and only verifyError or verifySuccess make
                // it clickable again.
                if(s.length()==6){
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_bindvcode_next.setClickable(false);
                    verifyCodeNext();
                }else{
                    tv_bindvcode_next.setClickable(false);
                    tv_bindvcode_next.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                    tv_bindvcode_next.setBackgroundResource(R.drawable.shape_login_corner);
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View v) {
       NBSEventTraceEngine.onClickEventEnter(v, this);
       int id = v.getId();
       if (id == R.id.tv_bindvcode_next) { //点击进行判断是否输入验证码正确
           verifyCodeNext();
       } else if (id == R.id.tv_bindvcode_vcodeobtain) {//如果验证码没有收到，从新显示对话框。根据选择是语音还是从新获取
           // The network check comes before the dialog, so without a connection no resend choice
           // is offered.
           if (!NetworkUtils.isNetworkAvailable()) {
               ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
               NBSEventTraceEngine.onClickEventExit();
               return;
           }
           showDialog();
       }
       NBSEventTraceEngine.onClickEventExit();
    }

    private void verifyCodeNext() {

        //首先显示加载中
        mLoading.showLoading();

        // Loading is already shown at this point, so the offline path must call verifyError to
        // hide it and re-enable next.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.toast_d_login_nonetwork));
            verifyError();
            return;
        }
        bindVcodePresenter.verifyCode();
    }
    //  选择对话框
    private void showDialog() {
        // The dialog comes from getInstance and gets a new listener on each call; each choice
        // posts its event before dismissing the dialog.
        final LoginSendCodeDialog dialog = LoginSendCodeDialog.getInstance();
        dialog.loginDialogOnClick(new LoginSendCodeDialog.SendCodeDialogListener() {
            @Override
            public void onVoiceCodeClick() {//选择语音发送验证码
                EventBusHelper.post(new VoiceCodeEvent(2));
                dialog.dismiss();
            }

            @Override
            public void onResendClick() {//重新获取
                EventBusHelper.post(new AgainSendEvent(3));
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public String getInputCode() {
        // Trimmed, so spaces around the input do not count toward the entered code.
        return act_bindvcode_inputvcode.getText().toString().trim();
    }

    @Override
    public void verifyError() {
        mLoading.hideLoading();
        if (tv_bindvcode_next != null) {
            tv_bindvcode_next.setClickable(true);
        }
    }

    @Override
    public void verifySuccess(String status) { //验证成功
        // Loading is hidden on both branches, and next is re-enabled after either one.
        mLoading.hideLoading();
        if(isSetNick){
            EventBusHelper.post(new BindNickJumpEvent(status,1,2));
        }else{
            //设置手机号码
            UserManager.getInstance().getUserInfo().setMobile(mPhone);
            //登陆成功，保存用户信息，跳主页
            LoginManager.getInstance().onLoginSuccess(getActivity(), UserManager.getInstance().getUserInfo());
        }
        tv_bindvcode_next.setClickable(true);
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }


    @Override
    public int getUserId() {
        return mUserId;
    }
    //接受eventbus的数据，得到手机号码
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(BindCodeJumpEvent pj){
        // Events without a phone are ignored. The masked display keeps characters 0-2 and 8-10, so
        // the phone must have at least 11 characters: for "12345678901" the format gets "123" and
        // "901". The countdown then restarts from the stored value.
        if(pj!=null&&pj.phone!=null){
            mPhone =pj.phone;
            tv_bindvcode_showp.setText(String.format(getString(R.string.str_login_e_showphone),mPhone.substring(0,3),mPhone.substring(8,11)));//显示手机号
            //开始时间
            countDownStart(LoginPrefs.getCodeCountdown());
        }
    }

    //显示倒计时
    private void countDownStart(int mSec) {
        //先停止倒计时
        stopTimer();
        // Seconds become milliseconds with one tick per second, so 60 gives 60000 ms. The label
        // shows whole seconds by integer division, so 59400 ms reads "(59)". With 0 or less, the
        // timer calls onFinish at once.
        mTimer = new CountDownTimer(mSec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(),R.color.cl_999999));
                tv_bindvcode_vcodeobtain.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
                tv_bindvcode_vcodeobtain.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Restores the green, clickable resend link and writes 0 to the stored countdown.
                tv_bindvcode_vcodeobtain.setText("重新获取");
                tv_bindvcode_vcodeobtain.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(),R.color.cl_47c88a));
                tv_bindvcode_vcodeobtain.setClickable(true);
                //将此时间清零
                LoginPrefs.setCodeCountdown(0);

            }
        };
        mTimer.start();

    }
    private void stopTimer() {
        // Calling onFinish directly after cancel restores the link and writes 0 to the stored
        // countdown, so restarting the timer or destroying the fragment also clears the stored
        // value.
        if(mTimer!=null)mTimer.cancel();
        if(mTimer!=null)mTimer.onFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The hint can arrive before findView, hence the null check. A loading layer still shown
        // when the page becomes visible again is hidden.
        if(mLoading!=null&&mLoading.isShowing()&&isVisibleToUser){
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bindVcodePresenter != null) bindVcodePresenter.detachView();
    }
}
