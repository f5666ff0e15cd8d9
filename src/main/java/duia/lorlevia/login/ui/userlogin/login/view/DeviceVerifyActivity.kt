/*
 * Shows a screen where the user enters a code sent to the phone number passed in the intent extra
 * "phone", and exposes that code to LoginVerifyCodePresenter through getPassword. A 60-second
 * count-down starts once the views are ready and restarts after each successful send reported
 * through onLoginTypeChanged. While it runs, the resend text cannot be clicked and voice-code
 * requests are refused. initListener and initView read lateinit views, so they depend on findView
 * having assigned them first. On success the user goes to LoginSuccessManager and the activity
 * finishes; it also finishes when a LoginSuccessEvent2 arrives on the main thread.
 */
package duia.lorlevia.login.ui.userlogin.login.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import duia.lorlevia.login.R
import duia.lorlevia.login.core.helper.UmengTJHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginVerifyCodePresenter
import mvp.BaseView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loginevent.LoginSuccessEvent2

class DeviceVerifyActivity : MvpActivity<LoginVerifyCodePresenter>(), LoginContract.LoginVerifyView {
    private lateinit var verifyCodeInput: AppCompatEditText
    private lateinit var verifyCleanIcon: AppCompatImageView
    private lateinit var countDownText: AppCompatTextView
    private lateinit var loginButton: AppCompatButton
    private lateinit var getPhoneVerText: AppCompatTextView
    private lateinit var backIcon: AppCompatImageView
    private lateinit var verifyHintText: AppCompatTextView
    private lateinit var deviceVerifyLayout: ConstraintLayout

    /**
     * Kept so the running timer can be stopped before a new one starts and when the activity is
     * destroyed.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun onCountDownClick(view: View) {

        // With no network, a toast is shown and no code is requested.
        if (!CommonUtils2.isNetworkAvailable()) {
           ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            return
        }

        // Type 1 is sent here and type 2 by onVoiceCodeClick; the same numbers choose the toast in
        // onLoginTypeChanged.
        presenter.sendIdentityCode(1)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        if (!CommonUtils2.isNetworkAvailable()) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            return
        }
        presenter.changeLogin()
    }

    private fun onCleanClick(view: View) {
        verifyCodeInput.setText("")
    }

    private fun onLayoutClick(view: View) {
        CommonUtils2.hideKeyboardSafely(this)
    }

    private fun onVoiceCodeClick(view: View) {
        // During a count-down the text reads like "重新获取59s", which is longer than 4 characters;
        // when idle it is the 4-character "重新获取". A length above 4 therefore means a timer is
        // running.
        if (countDownText.text.length > 4) {
            ToastUtils2.showMessage("请在验证码倒计时结束后获取")
            return
        }
        presenter.sendIdentityCode(2)
    }


    // Stops a running timer and resets the count-down text through onFinish.
    private fun cancelCountDown() {
        countDownTimer?.let {
            it.cancel()
            it.onFinish()
        }
    }

    private fun startCountDown(downTime: Int) {
        cancelCountDown()
        // For example, downTime 60 gives a 60000 ms timer that ticks every 1000 ms.
        countDownTimer = object : CountDownTimer((downTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownText.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_888A8B))
                // The integer division truncates, so 59999 ms remaining shows as 59s.
                countDownText.text = "重新获取" + millisUntilFinished / 1000 + "s"
                // Clicks stay off while ticking, so onCountDownClick cannot resend until onFinish
                // turns them back on.
                countDownText.isClickable = false
            }

            override fun onFinish() {
                countDownText.text = "重新获取"
                countDownText.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_00c693))
                countDownText.isClickable = true
            }
        }

        countDownTimer?.start()

    }

    /**
     * A missing intent or a missing extra gives an empty string.
     */
    override fun getAccount(): String  = intent?.getStringExtra("phone") ?: ""

    override fun getPassword(): String  = verifyCodeInput.text.toString()

    override fun onForgetPassword() {
        ToastUtils2.showMessage("登录失败")
    }

    override fun onLoginTypeChanged(sendType: Int) {
        if (sendType == 1) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (sendType == 2) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode))
        }
        // Stores the phone number and a 60-second time in SharedPrefsHelper, then restarts the
        // on-screen count-down from the same 60.
        SharedPrefsHelper.setLoginPhone(getAccount())
        SharedPrefsHelper.setDownTime(60)
        startCountDown(60)
    }

    override fun onLoginClick() {

    }

    override fun onLoginSucceeded(entity: UserInfoEntity?) {
        // The keyboard is hidden before LoginSuccessManager takes over and this activity finishes.
        CommonUtils2.hideKeyboardSafely(this)
        LoginSuccessManager.getInstance().startLogin(this, entity)
        UmengTJHelper.tjLoginSuccessUmg("验证码登录成功")
        finish()
    }




    override fun onClick(v: View?) {

    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer updates the views of a destroyed activity;
        // cancelCountDown also runs onFinish one last time.
        cancelCountDown()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        verifyCodeInput = findViewById(R.id.et_verify_code)
        verifyCleanIcon = findViewById(R.id.iv_verify_clean)
        countDownText = findViewById(R.id.tv_verify_count_down)
        loginButton = findViewById(R.id.btn_verity_login)
        getPhoneVerText = findViewById(R.id.tv_get_phone_ver)
        backIcon = findViewById(R.id.iv_device_verify_back)
        verifyHintText = findViewById(R.id.tv_verify_hint)
        deviceVerifyLayout = findViewById(R.id.cl_decive_verify)
    }

    override fun getCreateViewLayoutId(): Int  = R.layout.activity_device_verify

    override fun initDataAfterView() {
        // The first count-down starts here without any send, so the screen assumes a code was
        // already sent before it opened.
        startCountDown(60)
    }

    override fun initDataBeforeView() {

    }

    override fun initListener() {
        deviceVerifyLayout.setOnClickListener { onLayoutClick(it) }
        countDownText.setOnClickListener { onCountDownClick(it) }
        backIcon.setOnClickListener { onBackClick(it) }
        // The hint shows the phone from the intent, masked by CommonUtils2.maskPhoneNumber.
        verifyHintText.text = "短信验证码已发送${CommonUtils2.maskPhoneNumber(intent?.getStringExtra("phone"))}"
        loginButton.setOnClickListener { onConfirmClick(it) }
        verifyCleanIcon.setOnClickListener { onCleanClick(it) }
        verifyCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // The confirm button turns on at 6 or more characters, so typing 5 digits
                    // keeps it disabled.
                    loginButton.isEnabled = length >= 6
                    // The clear icon is shown only while there is text to clear.
                    verifyCleanIcon.visibility = if (length <= 0) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        getPhoneVerText.setOnClickListener { onVoiceCodeClick(it) }
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        loginButton.text = "确定"

    }



    override fun createPresenter(baseView: BaseView?): LoginVerifyCodePresenter {
        return  LoginVerifyCodePresenter(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess(msg: LoginSuccessEvent2?) {
        // The isFinishing check skips finish when the activity is already closing, for example
        // after onLoginSucceeded.
        if (!isFinishing) {
            finish()
        }
    }
}
