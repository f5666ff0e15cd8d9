/*
 * Runs the second step of password recovery. The user enters the verification code sent to the
 * phone from the "phone" extra and a new password, and the presenter resets the password. findView
 * binds the layout, initListener wires the controls, and initDataAfterView starts a 60-second
 * resend countdown. Text watchers enable the done button only when both fields hold enough text.
 * Presenter callbacks either report a sent code, which saves and restarts the countdown, or a
 * finished reset, which posts a sticky event and closes the screen. startCountDown,
 * cancelCountDown and onDestroy all manage the one shared timer.
 */
package duia.lorlevia.login.ui.getpw

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import duia.lorlevia.login.R
import duia.lorlevia.login.core.util.CountDownTimerUtil
import duia.lorlevia.login.core.view.LoginSendCodeDialog
import mvp.BaseView

class LoginForgetPasswordDoneActivity : MvpActivity<RetrievePasswordPresenter>(),
    RetrievePasswordViewContract.RetrievePasswordView {

    // views
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var backView: AppCompatImageView
    private lateinit var hintView: AppCompatTextView

    private lateinit var verCodeEdit: AppCompatEditText
    private lateinit var clearVerCodeView: AppCompatImageView
    private lateinit var countDownView: AppCompatTextView

    private lateinit var newPwdEdit: AppCompatEditText
    private lateinit var clearNewPwdView: AppCompatImageView
    private lateinit var showPwdView: AppCompatImageView

    private lateinit var doneButton: AppCompatButton

    //记录变量
    var sendCount: Int = 1
    /**
     * Holds the single running resend countdown; startCountDown replaces it and cancelCountDown
     * stops it.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_forget_password_done
    }

    override fun initDataBeforeView() {
    }

    override fun initDataAfterView() {
        // Resending stays locked for 60 seconds from the moment the screen opens.
        startCountDown(60)
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        rootLayout = findViewById(R.id.cl_forget_pwd_done) as ConstraintLayout
        backView = findViewById(R.id.iv_forget_pwd_done_back) as AppCompatImageView
        hintView = findViewById(R.id.tv_forget_pwd_hint) as AppCompatTextView
        verCodeEdit = findViewById(R.id.et_update_pwd_ver) as AppCompatEditText
        clearVerCodeView = findViewById(R.id.iv_update_pwd_clean) as AppCompatImageView
        countDownView = findViewById(R.id.tv_update_pwd_count_down) as AppCompatTextView
        newPwdEdit = findViewById(R.id.et_update_new_pwd) as AppCompatEditText
        clearNewPwdView = findViewById(R.id.iv_update_new_pwd_clean) as AppCompatImageView
        showPwdView = findViewById(R.id.iv_update_new_pwd_show) as AppCompatImageView
        doneButton = findViewById(R.id.btn_update_pwd_Done) as AppCompatButton
        // The phone extra is masked for display; getPhone reads the same extra for the reset
        // request.
        hintView.text = "短信验证码已发送${CommonUtils2.maskPhoneNumber(intent.getStringExtra("phone"))}"
    }

    override fun initListener() {
        rootLayout.setOnClickListener {
            CommonUtils2.hideKeyboardSafely(this)
        }
        backView.setOnClickListener {
            finish()
        }
        doneButton.setOnClickListener {
            var errorMsg = ""
            if (!CommonUtils2.isNetworkAvailable()) {
                errorMsg = AppContext.getApplication().getString(R.string.toast_d_login_nonetwork)
            } else {
                CommonUtils2.hideKeyboardSafely(this)
                // The password is trimmed before every check and before sending, so "  abcd1234 "
                // counts as 8 characters. It must be 8 to 20 long and pass isValidPassword,
                // otherwise the length error toast is shown.
                if (!TextUtils.isEmpty(newPwdEdit.text.toString().trim()) && newPwdEdit.text.toString().trim().length >= 8 && newPwdEdit.text.toString().trim().length <= 20 && CommonUtils2.isValidPassword(
                        newPwdEdit.text.toString().trim()
                    )
                ) {
                    // phone resolves to getPhone(), and the code is sent untrimmed. Returning here
                    // skips the toast below, which only fires when there is no network or the
                    // password is invalid.
                    presenter.forgetPassword(phone, newPwdEdit.text.toString().trim(), verCodeEdit.text.toString())
                    return@setOnClickListener
                } else {
                    errorMsg = AppContext.getApplication().resources.getString(R.string.str_duia_d_erronlength)
                }
            }
            ToastUtils2.showMessage(errorMsg)
        }

        clearVerCodeView.setOnClickListener {
            verCodeEdit.setText("")
        }
        clearNewPwdView.setOnClickListener {
            newPwdEdit.setText("")
        }
        // Each tap switches the password field between the two input type values and swaps the eye
        // icon to match, then places the cursor again.
        showPwdView.setOnClickListener {
            // 改变眼睛的状态
            if (newPwdEdit.inputType == 0x91) {
                newPwdEdit.inputType = 0x81
                showPwdView.setImageDrawable(this.getDrawable(R.drawable.login_not_show_pwd))
            } else {
                newPwdEdit.inputType = 0x91
                showPwdView.setImageDrawable(this.getDrawable(R.drawable.login_show_pwd))
            }
            val charSequence: CharSequence = newPwdEdit.text.toString()
            var start = 0
            var end = charSequence.length - 1
            var result = false

            // Finds the trimmed range. It first moves start past leading characters at or below
            // the space code, and after the first visible character it walks end back past
            // trailing ones. For " ab " it ends with start 1 and end 2.
            while (start <= end) {
                val startTag = charSequence[if (result) end else start] <= ' '

                if (!result) {
                    if (startTag) start++ else result = true
                } else {
                    if (!startTag) break
                    end--
                }
            }
            // Only the trimmed length is used, so for " ab " the cursor lands at index 2. For
            // all-space text, start passes end and the cursor goes to 0.
            newPwdEdit.setSelection(charSequence.subSequence(start, end + 1).toString().length)
        }
        verCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    clearVerCodeView.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    // Both watchers apply the same rule from their own side: the button is enabled
                    // only with at least 6 code characters and a non-empty password, so code
                    // "12345" keeps it disabled.
                    doneButton.isEnabled = s.length >= 6 && newPwdEdit.text.toString().length >= 1

                }
            }
        })
        try {
            // Shows the keyboard on the code field after 200 ms; any exception from posting is
            // ignored.
            verCodeEdit.postDelayed({
                val inputManager =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(verCodeEdit, 0)
            }, 200)
        } catch (e: Exception) {

        }
        newPwdEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    clearNewPwdView.visibility =
                        if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    showPwdView.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    // Untrimmed lengths are used here, so a password made only of spaces enables
                    // the button but then fails the trimmed checks on click.
                    doneButton.isEnabled = s.count() > 0 && verCodeEdit.text.toString().length >= 6
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        countDownView.setOnClickListener {
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            } else {
                // sendCount starts at 1, so the first tap requests an SMS code directly and every
                // later tap opens the dialog to choose SMS or voice. The label only becomes
                // clickable when a countdown finishes.
                if (sendCount >= 2) {
                    sendCount++
                    LoginSendCodeDialog.getInstance()
                        .loginDialogOnClick(SendCodeListener(this))
                        .show(supportFragmentManager, "forgetpwd")
                } else {
                    sendCount++
                    presenter.obtainVCode(1)
                }
            }
        }
    }

    private fun startCountDown(downTime: Int) {
        // Stops any earlier timer first, so two countdowns never write to the label at once.
        cancelCountDown()
        // Counts down downTime seconds with a tick every second. The label shows the remaining
        // whole seconds, so 59,400 ms left gives "重新获取59s", and it stays unclickable until
        // onFinish.
        countDownTimer = object :
            CountDownTimer((downTime * 1000).toLong(), 1000) {
            override fun onFinish() {
                countDownView.text = "重新获取"
                countDownView.setTextColor(ContextCompat.getColor(AppContext.getApplication(),R.color.cl_00c693))
                countDownView.isClickable = true
            }

            override fun onTick(l: Long) {
                countDownView.setTextColor(ContextCompat.getColor(AppContext.getApplication(),R.color.cl_888A8B))
                countDownView.text = "重新获取" + l / 1000 + "s"
                countDownView.isClickable = false
            }
        }
        countDownTimer!!.start()
    }


    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            // cancel() does not call onFinish, so it is called here to leave the label in its
            // clickable "重新获取" state.
            countDownTimer!!.onFinish()
        }
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    override fun getPhone(): String {
        // Falls back to an empty string when the intent or the extra is missing.
        return intent?.getStringExtra("phone") ?: ""
    }

    override fun onError() {
        TODO("Not yet implemented")
    }


    override fun createPresenter(view: BaseView?): RetrievePasswordPresenter {
        return RetrievePasswordPresenter(this)
    }

    override fun onPasswordReset() {
        ToastUtils2.showMessage("修改密码成功")
        // The event is posted sticky, so a subscriber that registers later still receives it.
        EventBusHelper.postSticky(RetrievePasswordStub())
        finish()
    }

    override fun onVCodeSent(phone: String?, sendType: Int) {
        // Type 1 is SMS and type 2 is voice, matching SendCodeListener; any other type shows no
        // toast but still restarts the timer.
        when (sendType) {
            1 -> ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode))
            2 -> ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode))
        }
        // 存一份时间
        CountDownTimerUtil.Start(60)
        // The phone and a 60-second down time are saved alongside CountDownTimerUtil before the
        // on-screen timer restarts.
        SharedPrefsHelper.setLoginPhone(phone)
        SharedPrefsHelper.setDownTime(60)
        startCountDown(60)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer updates the label after the activity is destroyed.
        cancelCountDown()
    }

    override fun onClick(view: View?) {
    }
}
