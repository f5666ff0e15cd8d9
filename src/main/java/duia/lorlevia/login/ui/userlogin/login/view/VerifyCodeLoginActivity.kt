/*
 * Runs the screen where a user types an SMS or voice verification code for a phone number passed
 * in the launching Intent, then hands login to LoginMsgPresenter. The presenter reads the number
 * and code back through getPhoneNumber and getVerifyCode, and reports results through onCodeSent,
 * onPhoneLoginSuccess and onPhoneUserInfoLoaded. A single CountDownTimer drives the resend label:
 * while it ticks, the label is not clickable, and its text length is also how the voice-code link
 * tells whether the countdown has ended. After a successful login the screen posts a sticky
 * LoginSuccessEvent2 and closes itself.
 */
package duia.lorlevia.login.ui.userlogin.login.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.tencent.mars.xlog.Log
import duia.lorlevia.login.R
import duia.lorlevia.login.core.helper.UmengTJHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.core.view.LoginSendCodeDialog
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginMsgPresenter
import mvp.BaseView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loginevent.LoginSuccessEvent2

class VerifyCodeLoginActivity : MvpActivity<LoginMsgPresenter>(),
    LoginContract.PhoneLoginView {

    // UI 控件
    private lateinit var ivVerifyLoginBack: AppCompatImageView
    private lateinit var clVerifyCode: ConstraintLayout
    private lateinit var ivVerifyClean: AppCompatImageView
    private lateinit var tvVerifyCountDown: AppCompatTextView
    private lateinit var btnVerityLogin: AppCompatButton
    private lateinit var tvGetPhoneVer: AppCompatTextView
    private lateinit var tvVerifyHint: AppCompatTextView
    private lateinit var etVerifyCode: AppCompatEditText
    /**
     * Holds the only running timer, so that startCountDown can stop the previous one before
     * starting another.
     */
    private var countDownTimer: CountDownTimer? = null

    // 验证码发送次数
    var sendCount = 1


    /**
     * Binds every lateinit view. Each listener and callback below dereferences these fields, so
     * this must run before them.
     */
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        ivVerifyLoginBack= findViewById(R.id.iv_verify_login_back)
        clVerifyCode=findViewById(R.id.cl_verify_code)
        ivVerifyClean =findViewById(R.id.iv_verify_clean)
        tvVerifyCountDown=findViewById(R.id.tv_verify_count_down)
        btnVerityLogin=findViewById(R.id.btn_verity_login)
        tvGetPhoneVer=findViewById(R.id.tv_get_phone_ver)
        tvVerifyHint=findViewById(R.id.tv_verify_hint)
        etVerifyCode=findViewById(R.id.et_verify_code)
    }

    override fun onClick(p0: View?) {

    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_verify_code_login
    }

    override fun initDataAfterView() {
        // Starts the countdown as soon as the screen opens, because the hint set in initView says
        // a code has already been sent.
        startCountDown(60) // 默认倒计时 60 秒
    }

    override fun initDataBeforeView() {
    }

    override fun initListener() {
        // Tapping the container hides the soft keyboard.
        clVerifyCode.setOnClickListener {
            CommonUtils2.hideKeyboardSafely(this)

        }
        btnVerityLogin.setOnClickListener({
            submitLogin()
        })
        ivVerifyClean.setOnClickListener({
            etVerifyCode.setText("")
        })
        // Reacts to every edit of the code field.
        etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Login is enabled only once six or more characters are typed, so a five-character
                // entry keeps the button disabled.
                btnVerityLogin.isEnabled = s?.length != null&&s.length>=6
                // The clear icon shows only while the field is non-empty, and clearing the field
                // hides it again.
                ivVerifyClean.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
            }
        })

        try {
            // Focuses the field and opens the keyboard 200 ms later instead of at once, giving the
            // newly inflated view time to become focusable.
            etVerifyCode.postDelayed({
                etVerifyCode.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etVerifyCode, 0)
            }, 200)
        } catch (ignored: Exception) {}

        ivVerifyLoginBack.setOnClickListener({
            finish()
        })
        // Resend handler. It has no effect while the timer is ticking, because onTick makes the
        // label not clickable.
        tvVerifyCountDown.setOnClickListener {
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(
                    AppContext.getApplication().getString(R.string.toast_d_login_nonetwork)
                )
                return@setOnClickListener
            }
            // sendCount starts at 1. The first resend takes the else branch, sends an SMS and
            // raises the count to 2, so every later resend opens the dialog to choose SMS or
            // voice.
            if (sendCount >= 2) {
                // 发送多次，弹出对话框选择短信或语音
                sendCount++
                LoginSendCodeDialog.getInstance()
                    .loginDialogOnClick(object : LoginSendCodeDialog.loginDialogClick {
                        override fun msgSend() {
                            //短信发送验证码
                            presenter.sendCode(1,11)
                        }

                        override fun voiceSend() {
                            // 语音发送验证码
                            presenter.sendCode(2,11)
                        }
                    })
                    .show(supportFragmentManager, "forgetpwd")
            } else {

                sendCount++
                presenter.sendCode(1,11)
            }
        }
        tvGetPhoneVer.setOnClickListener {
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(
                    AppContext.getApplication().getString(R.string.toast_d_login_nonetwork)
                )
                return@setOnClickListener
            }

            // 检查倒计时文字长度，决定是否发送语音验证码
            if(tvVerifyCountDown.text.length<=4){
                presenter.sendCode(2,11)
            }else{
                ToastUtils2.showMessage("请在验证码倒计时结束后获取")
            }

        }









    }

    /**
     * Returns an empty string when there is no Intent or no "phone" extra, so callers never
     * receive null.
     */
    override fun getPhoneNumber(): String {
        val intent = intent ?: return ""
        val phone = intent.getStringExtra("phone") ?: return ""
        return phone
    }

    override fun getVerifyCode(): String {
        return etVerifyCode.text.toString()
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // Builds the hint from the masked form of the same "phone" extra that getPhoneNumber
        // returns.
        tvVerifyHint.text="短信验证码已发送"+CommonUtils2.maskPhoneNumber(intent.getStringExtra("phone"))
    }

    override fun onCountdownChanged(sendType: Int, state: Int) {
        TODO("Not yet implemented")
    }

    override fun createPresenter(view: BaseView?): LoginMsgPresenter {
       return LoginMsgPresenter(this)
    }

    /**
     * Checks the network first, so no request reaches the presenter while offline.
     */
    private fun submitLogin() {
        if (!CommonUtils2.isNetworkAvailable()) {
            ToastUtils2.showMessage(
                AppContext.getApplication().getString(R.string.toast_d_login_nonetwork)
            )
            return
        }
        presenter.reportAndVerifyLogin()
    }



    /**
     * Only state -4 is acted on: it opens identity verification. Every other state is ignored
     * here.
     */
    override fun onPhoneLoginSuccess(state: Int, entity: UserInfoEntity?) {
        when (state) {

            -4 -> {
                // 跳到身份验证页面
                val intent = Intent(this, LoginIdentityVerifyActivity::class.java)
                // trim drops leading and trailing characters up to and including the space
                // character, and replace removes inner spaces. For example, " 138 0000 " becomes
                // "1380000".
                intent.putExtra("phone", entity?.mobile?.trim { it <= ' ' }?.replace(" ".toRegex(), ""))
                startActivity(intent)
            }
        }
    }

    /**
     * Replaces the Base64 mobile with its UTF-8 decoded text before passing the entity to
     * LoginSuccessManager. Any exception in the sequence is only printed, and the screen stays
     * open.
     */
    override fun onPhoneUserInfoLoaded(entity: UserInfoEntity?) {
        try {
            val base64Phone: String = Base64.decode(entity?.mobile.toString(), Base64.NO_WRAP).toString(
                Charsets.UTF_8
            )
            entity?.mobile = base64Phone

          ToastUtils2.showMessage("登录成功")
            LoginSuccessManager.getInstance().startLogin(this, entity)
            UmengTJHelper.tjLoginSuccessUmg("验证码登录成功")

            // The event is sticky, so subscribers that register after it is posted still receive
            // the login result.
            EventBusHelper.postSticky(LoginSuccessEvent2())

            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    // 启动倒计时
    private fun startCountDown(duration: Int) {
        cancelCountDown()
        // Counts down duration × 1000 ms in 1000 ms steps, so 60 gives 60 000 ms. Integer division
        // drops the fraction, so 59 400 ms left shows "重新获取59s".
        countDownTimer = object : CountDownTimer((duration * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvVerifyCountDown.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_888A8B))
                tvVerifyCountDown.text = "重新获取${millisUntilFinished / 1000}s"
                tvVerifyCountDown.isClickable = false
            }

            // Restores the plain label, the active colour and clickability. This enables both the
            // resend label and, by its four-character length, the voice-code link.
            override fun onFinish() {
                tvVerifyCountDown.text = "重新获取"
                tvVerifyCountDown.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.cl_00c693))
                tvVerifyCountDown.isClickable = true
            }
        }.start()
    }

    // 取消倒计时
    private fun cancelCountDown() {
        // Calls onFinish right after cancel, so a stopped timer leaves the label in its finished,
        // clickable state rather than frozen mid-count.
        countDownTimer?.apply {
            cancel()
            onFinish()
        }
    }

    // 释放资源
    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so that its callbacks no longer update views after the activity is
        // destroyed.
        cancelCountDown()
    }

    /**
     * sendType 1 shows the SMS toast and 2 shows the voice toast; any other value shows no toast.
     * The countdown restarts at 60 seconds in every case.
     */
    override fun onCodeSent(sendType: Int, verifyCodeType: Int) {
        if (sendType == 1) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (sendType == 2) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode))
        }
        startCountDown(60)
    }
    /**
     * Called on the main thread for each delivered LoginSuccessEvent2, and closes this screen once
     * login has succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess(msg: LoginSuccessEvent2?) {
        Log.e("登录","登录成功之后关闭验证码登录页面")
        finish()
    }




}
