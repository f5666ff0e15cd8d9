/*
 * Collects a six-character verification code for the account-deletion flow, runs the resend
 * countdown and hands the code to LogoutPresenter. initDataBeforeView reads the phone, send result
 * and user id from the Intent, and initView uses them to show the masked number and start the
 * countdown. The countdown length is kept in SharedPrefsHelper: it is set to 60 on a successful
 * send and reset to 0 when a timer finishes. Typing the sixth character submits automatically, and
 * onFaceCheckRequired opens FaceCheckResultActivity and closes this screen.
 */
package duia.lorlevia.login.ui.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUISettingHelper;
import duia.lorlevia.login.core.util.CountDownTimerUtil;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.core.view.LoginSendCodeDialog;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.facecheck.FaceCheckResultActivity;
import duia.lorlevia.login.ui.logout.presenter.LogoutPresenter;
import duia.lorlevia.login.ui.userlogin.view.AutoCompleteLoginView;
import mvp.BaseView;
import logincontract.LoginContract.FaceCheckView;
import logincontract.LoginContract.LogoutView;

public class LogoutVerifyCodeActivity extends MvpActivity<LogoutPresenter> implements LogoutView, FaceCheckView {

  private TextView tipText;
  private AutoCompleteLoginView codeInput;
  private TextView nextButton;
  private TextView obtainCodeButton;
  private TitleView titleView;
  private LoginLoadingLayout loadingLayout;
  private TextView titleIcon;


  /**
   * Holds the running timer; startCountDown cancels any previous one first, so the resend button
   * is driven by one timer at a time.
   */
  private CountDownTimer countDownTimer;


  private String phone;
  private String sendCodeType;
  /**
   * Package-private; -1 when the Intent carries no "userId" extra.
   */
  long userId;


  @Override public void findView(View rootView, Bundle savedInstanceState) {
    tipText = (TextView) FBIA(R.id.tv_verifyvcode_showp);
    codeInput = (AutoCompleteLoginView) FBIA(R.id.act_verifyvcode_inputvcode);
    nextButton = (TextView) FBIA(R.id.tv_verifyvcode_next);
    obtainCodeButton = (TextView) FBIA(R.id.tv_verifyvcode_vcodeobtain);
    titleView = (TitleView) FBIA(R.id.titleview);
    loadingLayout = (LoginLoadingLayout) FBIA(R.id.fl_verifyvcode_loading);
    titleIcon  = (TextView) FBIA(R.id.iv_verifyvcode_title);
    titleIcon.setVisibility(View.GONE);
  }

  @Override public int getCreateViewLayoutId() {
    return R.layout.activity_login_verify_code;
  }

  @Override public void initDataBeforeView() {
    Intent data = getIntent();
    // When an extra is absent, the field keeps its default of null, and initView then skips both
    // message branches.
    if (data.getStringExtra("myphone") != null) {
      phone = data.getStringExtra("myphone");
    }
    if (data.getStringExtra("sendCodeType") != null) {
      sendCodeType = data.getStringExtra("sendCodeType");
    }
    userId = data.getLongExtra("userId", -1);
  }

  @Override public void initDataAfterView() {


  }

  @Override protected LogoutPresenter createPresenter(BaseView baseView) {
    LogoutPresenter presenter = new LogoutPresenter(this);
    return presenter;
  }

  @Override public void initListener() {
    BindingClickHelper.bindClicks(nextButton, this);
    BindingClickHelper.bindClicks(obtainCodeButton, this);
    BindingClickHelper.bindTextChanges(codeInput, new Callbacks.TextConsumer() {
      @Override public void accept(CharSequence text) {
        // Exactly six characters submits at once, and the button is made unclickable so a tap
        // cannot submit the same code twice. Any other length, including deleting back from six,
        // restores the disabled style.
        if (text.length() == 6) {
          LoginUISettingHelper.setClick(nextButton);
          nextButton.setClickable(false);
          submitVerifyCode();
        } else {
          LoginUISettingHelper.setNoClick(nextButton);
        }
      }
    });
  }

  @Override public void initView(View rootView, Bundle savedInstanceState) {
    titleView.setBgColor(R.color.white)
        .setMiddleTv("账号注销", R.color.cl_333333)
        .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
          @Override public void onClick(View v) {
            // The back arrow reopens LogoutActivity with the same userId and phone before
            // finishing, while the system back key only finishes.
            startActivity(
                new Intent(LogoutVerifyCodeActivity.this, LogoutActivity.class).putExtra("userId",
                    userId).putExtra("myphone", phone));
            finish();
          }
        });
    // The masking needs a phone of at least 11 characters, or substring throws. For an 11-digit
    // number, substring(0,3) gives the first three digits and substring(8,11) gives the last
    // three, both passed to str_login_e_showphone.
    if (phone != null && !TextUtils.isEmpty(sendCodeType) && sendCodeType.equals(
        "sendCodeSuccess")) {
      onSendCodeResult(1);
      String showPhone =
          "短信" + String.format(getString(R.string.str_login_e_showphone), phone.substring(0, 3),
              phone.substring(8, 11)) + "\n  请输入验证码以验证您的身份 ";
      tipText.setText(showPhone);
    } else if (phone != null && !TextUtils.isEmpty(sendCodeType) && sendCodeType.equals(
        "sendCodeError")) {
      // Type 0 matches neither branch of onSendCodeResult, so no toast is shown. If the stored
      // time is 0, the timer finishes at once and the resend button stays enabled.
      onSendCodeResult(0);
      String showPhone =
          "短信" + String.format(getString(R.string.str_login_e_showphone), phone.substring(0, 3),
              phone.substring(8, 11)) + "\n  请输入验证码以验证您的身份 ";
      tipText.setText(showPhone);
      // This restarts the countdown with the stored value, which onSendCodeResult(0) leaves as it
      // is.
      startCountDown(SharedPrefsHelper.getDownTime());
    }
  }

  @Override public String getPhoneNumber() {
    return phone;
  }

  @Override public String getInputCode() {
    // Surrounding whitespace is trimmed, so a code that is only spaces counts as empty in
    // submitVerifyCode.
    String vcode = codeInput.getText().toString().trim();
    return vcode;
  }

  @Override public void showLoadSuccess() {
    loadingLayout.showContent();
  }

  /**
   * 提交验证码
   */
  private void submitVerifyCode() {
    // The empty check runs before the network check, and both return before showLoading, so the
    // loading layer only appears once the presenter is asked to log out. It stays up until one of
    // the callbacks calls showContent.
    String vcode = getInputCode();
    if (TextUtils.isEmpty(vcode)) {
      ToastUtils2.showMessage(
          AppContext.getApplication().getString(R.string.toast_d_login_noCode));
      return;
    }
    if (!CommonUtils2.isNetworkAvailable()) {
      ToastUtils2.showMessage(
          AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
      return;
    }

    loadingLayout.showLoading();
    getPresenter().logout();
  }

  private void startCountDown(int time) {
    cancelCountDown();
    // The time is in seconds and is turned into milliseconds with ticks one second apart. For
    // example, 60 gives 60000 ms and a label counting down from about 60, with the button
    // unclickable until onFinish.
    countDownTimer = new CountDownTimer(time * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        obtainCodeButton.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_999999));
        obtainCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        obtainCodeButton.setClickable(false);
      }

      @Override public void onFinish() {
        obtainCodeButton.setText("重新获取");
        obtainCodeButton.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_47c88a));
        obtainCodeButton.setClickable(true);
        // Clearing the stored time means a later screen that reads getDownTime will not restart an
        // old countdown.
        SharedPrefsHelper.setDownTime(0);
      }
    }.start();
  }

  private void showSendCodeDialog() {
    // The dialog's two choices map to sendVerifyCode type 1 for msgSend and type 2 for voiceSend.
    LoginSendCodeDialog dialogFragment = LoginSendCodeDialog.getInstance();
    dialogFragment.loginDialogOnClick(
        new LoginSendCodeDialog.loginDialogClick() {
          @Override public void msgSend() {
            getPresenter().sendVerifyCode(1);
          }

          @Override public void voiceSend() {
            getPresenter().sendVerifyCode(2);
          }
        });
    dialogFragment.show(getSupportFragmentManager(), null);
  }


  /**
   * CountDownTimer.cancel does not invoke onFinish, so it is called by hand. This re-enables the
   * resend button and zeroes the stored time even though the timer was stopped early.
   */
  private void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer.onFinish();
    }
  }

  /**
   * Types 1 and 2 reset the stored time to 60 before the countdown starts. Any other value reuses
   * whatever time is already stored.
   */
  @Override public void onSendCodeResult(int type) {
    loadingLayout.showContent();
    if (type == 1) {
      ToastUtils2.showMessage(
          AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode));
      SharedPrefsHelper.setDownTime(60);
    } else if (type == 2) {
      ToastUtils2.showMessage(
          AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode));
      SharedPrefsHelper.setDownTime(60);
    }
    startCountDown(SharedPrefsHelper.getDownTime());
  }

  @Override public void onBackPressed() {
    finish();
  }

  @Override public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.tv_verifyvcode_next) {
      submitVerifyCode();
    } else if (viewId == R.id.tv_verifyvcode_vcodeobtain) {
      // Without a network, the choice dialog is never shown.
      if (!CommonUtils2.isNetworkAvailable()) {
        ToastUtils2.showMessage(
            AppContext.getApplication().getString(R.string.toast_d_login_nonetwork));
        return;
      }
      showSendCodeDialog();
    }
  }

  @Override protected void onDestroy() {
    // This stops CountDownTimerUtil's timer and cancels countDownTimer, clearing the stored time
    // as its finish would.
    CountDownTimerUtil.stopTimer();
    cancelCountDown();
    super.onDestroy();
  }

  /**
   * The phone parameter shadows the field, so the Bundle carries the phone given by this callback.
   * userId comes from the Intent.
   */
  @Override public void onFaceCheckRequired(String token, String phone, String vcode) {
    loadingLayout.showContent();
    Bundle bundle = new Bundle();
    bundle.putInt("type", -8);
    bundle.putString("myphone", phone);
    bundle.putString("vcode", vcode);
    bundle.putLong("userId", userId);
    bundle.putInt("errorCode",1000);

    Intent intent = new Intent(this, FaceCheckResultActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);

    // The timer is cancelled before finishing so the stored down time is cleared as this screen
    // hands off.
    cancelCountDown();
    finish();
  }

  @Override
  public void showLoadComplete() {
    // Behaves the same as showLoadSuccess: it only hides the loading layer.
    loadingLayout.showContent();
  }
}
