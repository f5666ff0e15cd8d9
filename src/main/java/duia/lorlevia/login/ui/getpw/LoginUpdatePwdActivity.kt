/*
 * Lets a user whose phone number arrives in the "phone" intent extra request a verification code
 * and set a new password. findView binds the lateinit views and must run before initView and
 * initListener touch them. A tap on the countdown label goes through the presenter's obtainVCode;
 * its success callback onVCodeSent starts a 60-second countdown that blocks further requests.
 * Submit checks the password's length and format, then calls presenter.forgetPassword, and
 * onPasswordReset closes the screen. The countDownTimer and sendCount fields carry state between
 * these calls.
 */
package duia.lorlevia.login.ui.getpw

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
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
import duia.lorlevia.login.core.util.CountDownTimerUtil
import duia.lorlevia.login.core.view.LoginSendCodeDialog
import mvp.BaseView

class LoginUpdatePwdActivity : MvpActivity<RetrievePasswordPresenter>(), RetrievePasswordViewContract.RetrievePasswordView {

    // 声明变量
    private var countDownTimer: CountDownTimer? = null
    private lateinit var updatePwdLayout: ConstraintLayout
    private lateinit var backButton: AppCompatImageView
    private lateinit var verifyHintText: AppCompatTextView
    private lateinit var verCodeInput: AppCompatEditText
    private lateinit var clearVerCodeButton: AppCompatImageView
    private lateinit var countDownText: AppCompatTextView
    private lateinit var newPwdInput: AppCompatEditText
    private lateinit var clearNewPwdButton: AppCompatImageView
    private lateinit var showNewPwdButton: AppCompatImageView
    private lateinit var submitButton: AppCompatButton
    /**
     * Starts at 1 and grows on every tap of the label made while the network is available. The
     * first two taps send an SMS code directly (type 1). The third tap, when the value is 3, and
     * every later tap open the SMS/voice choice dialog instead.
     */
    var sendCount = 1

    /**
     * Cancels any earlier timer first, so only one timer ever writes to countDownText. downTime is
     * in seconds: 60 becomes 60000 ms, ticking every 1000 ms.
     */
    private fun startCountDown(downTime: Int) {
        cancelCountDown()
        object : CountDownTimer((downTime * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownText.setTextColor(
                    ContextCompat.getColor(
                        AppContext.getApplication(),
                        R.color.cl_888A8B
                    )
                )
                // Integer division drops the fraction, so 59400 ms left shows "59s".
                countDownText.text = "重新获取" + millisUntilFinished / 1000 + "s"
                // The label stays unclickable while counting, so no new code can be requested
                // until onFinish runs.
                countDownText.isClickable = false
            }

            override fun onFinish() {
                countDownText.text = "重新获取"
                countDownText.setTextColor(
                    ContextCompat.getColor(
                        AppContext.getApplication(),
                        R.color.cl_00c693
                    )
                )
                // onFinish runs when the time runs out and is also called directly by
                // cancelCountDown, so both paths leave the label clickable again.
                countDownText.isClickable = true
            }
        }.also { countDownTimer = it }.start()
    }


    /**
     * The view argument is ignored; the activity itself is passed as the presenter's view.
     */
    override fun createPresenter(view: BaseView?) = RetrievePasswordPresenter(this)

    override fun onError() {
        TODO("Not yet implemented")
    }

    /**
     * sendType 1 and 2 match the SMS and voice values passed to obtainVCode. Any other value shows
     * no toast but still starts the countdown. The phone and the 60-second value are also handed
     * to SharedPrefsHelper and CountDownTimerUtil.
     */
    override fun onVCodeSent(phone: String?, sendType: Int) {
        when (sendType) {
            1 -> {
                ToastUtils2.showMessage(
                    AppContext.getApplication()
                        .getString(R.string.toast_d_sucessToObtainVCode)
                )
            }

            2 -> {
                ToastUtils2.showMessage(
                    AppContext.getApplication()
                        .getString(R.string.toast_d_sucessVoiceCode)
                )
            }
        }
        //验证码发送成功开始计时
        CountDownTimerUtil.Start(60)
        SharedPrefsHelper.setLoginPhone(phone)
        SharedPrefsHelper.setDownTime(60)
        startCountDown(60)
    }

    /**
     * Runs after a successful reset: it shows a toast and closes the screen.
     */
    override fun onPasswordReset() {
        ToastUtils2.showMessage("修改密码成功")
        finish()
    }

    override fun getPhone(): String {
        // Returns an empty string when there is no intent or no "phone" extra. This is the phone
        // submitted in onSubmitClick.
        return intent?.getStringExtra("phone") ?: ""
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_update_pwd
    }

    override fun initDataBeforeView() {}

    override fun initDataAfterView() {}

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

        // 初始化布局
        updatePwdLayout = findViewById(R.id.cl_update_pwd)

        // 初始化按钮
        backButton = findViewById(R.id.iv_update_pwd_back)

        // 初始化文本
        verifyHintText = findViewById(R.id.tv_verify_hint)

        // 初始化输入框
        verCodeInput = findViewById(R.id.et_update_pwd_ver)
        clearVerCodeButton = findViewById(R.id.iv_update_pwd_clean)
        countDownText = findViewById(R.id.tv_update_pwd_count_down)
        newPwdInput = findViewById(R.id.et_update_new_pwd)
        clearNewPwdButton = findViewById(R.id.iv_update_new_pwd_clean)
        showNewPwdButton = findViewById(R.id.iv_update_new_pwd_show)
        submitButton = findViewById(R.id.btn_update_pwd_Done)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        countDownText.text = "获取验证码"
        // Unlike getPhone, this passes the raw extra, which may be null, straight to
        // formatPhoneNumber.
        verifyHintText.text = "已绑定手机号" + CommonUtils2.formatPhoneNumber(intent.getStringExtra("phone"))
        newPwdInput.hint = "请输入新密码"
    }

    override fun initListener() {
        // A tap on the background layout hides the soft keyboard.
        updatePwdLayout.setOnClickListener(::onLayoutClick)
        clearVerCodeButton.setOnClickListener(::onClearVerCodeClick)
        clearNewPwdButton.setOnClickListener(::onClearNewPwdClick)
        showNewPwdButton.setOnClickListener(::onShowPwdClick)
        verCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Shows the clear button only while the code field has text.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // 处理清除按钮的显示/隐藏
                    clearVerCodeButton.visibility =
                        if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
                    // 处理提交按钮的可用性
                    submitButton.isEnabled = s.length >= 6 && newPwdInput.text?.length!! >= 1
                }
            }
        })
        newPwdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // 处理清除和显示/隐藏按钮的显示/隐藏
                    clearNewPwdButton.visibility =
                        if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
                    showNewPwdButton.visibility =
                        if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
                    // 处理提交按钮的可用性
                    submitButton.isEnabled = s.isNotEmpty() && verCodeInput.text?.length!! >= 6
                }
            }
        })
        backButton.setOnClickListener(::onBackClick)
        countDownText.setOnClickListener(::onSendCodeClick)
        submitButton.setOnClickListener(::onSubmitClick)
    }

    override fun onClick(view: View?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer updates the label after the activity is gone.
        cancelCountDown()
    }

    private fun onLayoutClick(view: View?) {
        // 隐藏键盘
        CommonUtils2.hideKeyboardSafely(this)
    }

    private fun onClearVerCodeClick(view: View?) {
        // 清空验证码输入框
        verCodeInput.setText("")
    }

    private fun onClearNewPwdClick(view: View?) {
        // 清空新密码输入框
        newPwdInput.setText("")
    }

    private fun onShowPwdClick(view: View?) {
        // 切换密码可见性
        if (newPwdInput.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            newPwdInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            showNewPwdButton.setImageDrawable(getDrawable(R.drawable.login_not_show_pwd))
        } else {
            newPwdInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            showNewPwdButton.setImageDrawable(getDrawable(R.drawable.login_show_pwd))
        }
        // 移动光标到文本末尾
        newPwdInput.setSelection(newPwdInput.text.toString().trim { it <= ' ' }.length)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onSendCodeClick(view: View?) {
        // With no network, nothing is counted and no request is made.
        if (!CommonUtils2.isNetworkAvailable()) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            return
        }
        // 第三次起弹出短信/语音验证码选择框
        if (sendCount >= 3) {
            sendCount++
            val loginNewInstance =
                LoginSendCodeDialog.getInstance().loginDialogOnClick(SendCodeListener(this))
            // The dialog reports the user's choice through SendCodeListener, which calls
            // obtainVCode with 1 or 2.
            loginNewInstance.show(supportFragmentManager, "updatepwd")
        } else {
            sendCount++
            presenter.obtainVCode(1)
        }
    }

    private fun onSubmitClick(view: View?) {
        // The network check comes first; when offline, only the toast is shown.
        if (!CommonUtils2.isNetworkAvailable()) ToastUtils2.showMessage(
            AppContext.getApplication()
                .getString(R.string.toast_d_login_nonetwork)
        ) else {
            // 隐藏键盘
            CommonUtils2.hideKeyboardSafely(this)
            // The trimmed password must be 8 to 20 characters long. For example, "  abc12345  "
            // trims to 8 characters and passes this check, while 21 characters is rejected with
            // the same message.
            if (TextUtils.isEmpty(newPwdInput.text.toString().trim { it <= ' ' })
                || newPwdInput.text.toString().trim { it <= ' ' }.length < 8
                || newPwdInput.text.toString()
                    .trim { it <= ' ' }.length > 20
            ) {
                ToastUtils2.showMessage(
                    AppContext.getApplication()
                        .getResources().getString(R.string.str_duia_d_erronlength)
                )
                return
            } else if (!CommonUtils2.isValidPassword(newPwdInput.text.toString().trim { it <= ' ' })) {
                ToastUtils2.showMessage(
                    AppContext.getApplication()
                        .getResources().getString(R.string.str_duia_d_erronlength)
                )
                return
            }

            // 提交重置密码请求
            val phone = getPhone()
            val password = newPwdInput.text.toString().trim { it <= ' ' }
            // Here the code is only trimmed; its one check is the 6-character minimum that enables
            // the button.
            val verificationCode = verCodeInput.text.toString().trim { it <= ' ' }
            presenter.forgetPassword(phone, password, verificationCode)
        }
    }

    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            // CountDownTimer.cancel does not call onFinish, so it is called by hand to reset the
            // label's text, color and clickability.
            countDownTimer!!.onFinish()
        }
    }

    /**
     * Passes the dialog's choice to the activity's presenter: msgSend sends type 1 (SMS) and
     * voiceSend sends type 2 (voice), the same values onVCodeSent uses to pick its toast.
     */
    private class SendCodeListener(
        activity: LoginUpdatePwdActivity
    ) : LoginSendCodeDialog.loginDialogClick {

        private val activity: LoginUpdatePwdActivity = activity

        // 短信验证码
        override fun msgSend() {
            activity.presenter.obtainVCode(1)
        }

        // 语音验证码
        override fun voiceSend() {
            activity.presenter.obtainVCode(2)
        }

    }
}
