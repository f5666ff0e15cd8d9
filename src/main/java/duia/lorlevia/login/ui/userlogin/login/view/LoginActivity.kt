/*
 * Phone-number entry screen for verification-code login, with a presenter that sends the code and
 * calls back into the view. Setup first reads the scheme extras and keeps them in
 * LoginIntentHelper, and may hand off at once to one-key login. It then binds the views, decides
 * whether the wauth entry shows, and wires the listeners. A text watcher formats the number as
 * "xxx xxxx xxxx" and enables the button at 13 characters. The button needs a network and an
 * accepted agreement; once the code is sent, onCodeSent opens the code screen and starts a
 * 60-second countdown, and a LoginSuccessEvent2 closes this screen.
 */
package duia.lorlevia.login.ui.userlogin.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.tencent.mars.xlog.Log
import duia.lorlevia.login.R
import duia.lorlevia.login.core.constant.LoginConstants
import duia.lorlevia.login.core.helper.LoginConfig
import duia.lorlevia.login.core.helper.LoginIntentHelper
import duia.lorlevia.login.core.helper.LoginOnlineHelper
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import duia.lorlevia.login.core.helper.UmengTJHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.core.util.CountDownTimerUtil
import duia.lorlevia.login.core.util.WAuthLoginHelper
import duia.lorlevia.login.core.view.LoginPrivacyDialog
import duia.lorlevia.login.core.view.NormalWebViewActivity
import duia.lorlevia.login.ui.userinfo.view.DuiaAuthLoginActivity
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginMsgPresenter
import mvp.BaseView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loginevent.LoginSuccessEvent2

class LoginActivity : MvpActivity<LoginMsgPresenter>(), LoginContract.PhoneLoginView {

    /**
     * Agreement checkbox state, which gates sending the code. Both the hint text and the icon
     * toggle it, and the privacy dialog's callback sets it true.
     */
    var isReadChecked = false

    var wauthLoginIcon: AppCompatImageView? = null
    var verifyHintText: AppCompatTextView? = null
    var wauthLoginText: AppCompatTextView? = null
    /**
     * Set from the scheme bundle or the "onekey" extra and read by findView, so it must be set
     * before findView runs. Because findView tests "!= false", a null value hides the wauth entry
     * just as true does.
     */
    var wauthLoginBack: Boolean? = false
    /**
     * Passed on to OneKeyLoginActivity only when it is non-empty.
     */
    var fastLoginToken: String? = null

    /** A third-party authorisation's action and package; the password page hides other logins while one is set. */
    @JvmField
    var thirdAuthorAction: String? = null
    @JvmField
    var thirdOtherPackage: String? = null

    /**
     * Bound in findView and used by the listeners, so findView must run before initListener or
     * these lateinit reads will throw.
     */
    private lateinit var getVerifyLayout: ConstraintLayout
    private lateinit var phoneCleanIcon: AppCompatImageView
    private lateinit var phoneEdit: AppCompatEditText
    private lateinit var changeModeText: AppCompatTextView
    private lateinit var getVerifyBackIcon: AppCompatImageView
    private lateinit var readHint1Text: AppCompatTextView
    private lateinit var readStateIcon: AppCompatImageView
    private lateinit var readHint2Text: AppCompatTextView
    private lateinit var readHint4Text: AppCompatTextView
    private lateinit var getVerifyButton: AppCompatButton

    /**
     * The p0 argument is ignored, and this activity is always the presenter's view.
     */
    override fun createPresenter(p0: BaseView?): LoginMsgPresenter {
        return LoginMsgPresenter(this)
    }

    /**
     * p0 picks the toast: 1 shows the text-code message, 2 shows the voice-code message, and any
     * other value shows none. p1 is not read. The code screen opens in every case.
     */
    override fun onCodeSent(p0: Int, p1: Int) {
        if (p0 == 1) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (p0 == 2) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode))
        }
        // The extra is the digits alone, so "138 0013 8000" is sent as "13800138000", matching
        // getPhoneNumber.
        startActivity(Intent(this, VerifyCodeLoginActivity::class.java)
                .putExtra("phone", phoneEdit.text.toString().replace(Regex("\\s"), "")))

        // Stores the countdown in prefs and starts the shared timer with the same 60, so both
        // screens see the same remaining time.
        SharedPrefsHelper.setDownTime(60)
        CountDownTimerUtil.Start(60)
        SharedPrefsHelper.setLoginPhone(getPhoneNumber())
        SharedPrefsHelper.setFirstSendCode(true)
    }

    /**
     * Only state -4 is handled here; any other state does nothing on this screen.
     */
    override fun onPhoneLoginSuccess(loginState: Int, userInfo: UserInfoEntity?) {
        // -4: the account needs an identity check before logging in
        if (loginState == -4) {
            val intent = Intent(
                this,
                LoginIdentityVerifyActivity::class.java
            )
            intent?.putExtra(
                "phone",
                userInfo?.mobile?.trim { it <= ' ' }?.replace(Regex(" "), "")
            )
            startActivity(intent)
        }
    }

    /**
     * Hands the user to LoginSuccessManager and then records the success. An exception is printed
     * and swallowed, and if startLogin throws, the statistics call is skipped.
     */
    override fun onPhoneUserInfoLoaded(userInfo: UserInfoEntity?) {
        try {
            LoginSuccessManager.getInstance()
                    .startLogin(this, userInfo)
            UmengTJHelper.tjLoginSuccessUmg("\u9a8c\u8bc1\u7801\u767b\u5f55\u6210\u529f")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_get_verify_code
    }

    override fun initDataBeforeView() {
        if (intent.getBundleExtra("scheme") != null) {
            wauthLoginBack = intent.getBundleExtra("scheme")?.getBoolean("wauthloginback", false)
            fastLoginToken = intent.getBundleExtra("scheme")?.getString("sjjFastLogin")
        }

        Log.e("\u4e00\u952e\u767b\u5f55", ">>>>login onCreat:")
        if (intent.getBundleExtra("scheme") != null) {
            // Keeps the scheme bundle in the singleton for later screens and for onResume. With no
            // scheme extra, the else branch only logs a bundle stored by an earlier entry.
            LoginIntentHelper.getInstance().bundle = intent.getBundleExtra("scheme")
            Log.e("\u767b\u5f55", "\u767b\u5f55-\u5f00\u59cb\u53d6\u8fdb\u5165\u767b\u5f55\u7684\u573a\u666f\u4f4d\u7f6e")
            if (intent.getBundleExtra("scheme")?.getString("position") != null) {
                Log.e("\u767b\u5f55", "\u767b\u5f55-Position\uff1a" + intent.getBundleExtra("scheme")?.getString("position"))
            }
            if (intent.getBundleExtra("scheme")?.get("scene") != null) {
                Log.e("\u767b\u5f55", "\u767b\u5f55-Scene:" + intent.getBundleExtra("scheme")?.get("scene").toString())
            }
        } else if (LoginIntentHelper.getInstance().bundle != null) {
            Log.e("\u767b\u5f55", "0\u767b\u5f55-\u5f00\u59cb\u53d6\u8fdb\u5165\u767b\u5f55\u7684\u573a\u666f\u4f4d\u7f6e")
            if (LoginIntentHelper.getInstance().bundle.getString("position") != null) {
                Log.e("\u767b\u5f55", "0\u767b\u5f55-Position\uff1a" + LoginIntentHelper.getInstance().bundle.getString("position"))
            }
            if (LoginIntentHelper.getInstance().bundle.getString("scene") != null) {
                Log.e("\u767b\u5f55", "0\u767b\u5f55-Scene:" + LoginIntentHelper.getInstance().bundle.getString("scene").toString())
            }
        }
        // Coming back from one-key login: hide the wauth entry; otherwise forward to one-key login when enabled
        if (intent.getBundleExtra("onekey") != null) {
            // Only a true flag changes wauthLoginBack; a missing key leaves whatever the scheme
            // bundle set.
            if (intent.getBundleExtra("onekey")?.getBoolean("wauthOnekeyOhterLogin", false) == true) {
                wauthLoginBack = true
            }
        } else if (LoginConstants.LOING_ONEKEYLOGIN && LoginOnlineHelper.getInstance().isOpenOnekeyLogin) {
            startActivity(Intent(this, OneKeyLoginActivity::class.java)
                    .putExtra("fromwhere", "Login")
                    .putExtra("wauthloginback", wauthLoginBack)
                    .apply {
                        if (!TextUtils.isEmpty(fastLoginToken)) {
                            putExtra("sjjFastLogin", fastLoginToken)
                        }
                    })
            // Finishing keeps this screen out of the back stack behind one-key login.
            finish()
        }
    }

    override fun initDataAfterView() {
    }

    override fun findView(p0: View?, savedInstanceState: Bundle?) {
        wauthLoginIcon = findViewById(R.id.im_wauthlogin)
        verifyHintText = findViewById(R.id.tv_verify_hint)
        wauthLoginText = findViewById(R.id.tv_wauthlogin)

        getVerifyLayout = findViewById(R.id.cl_get_verify)
        phoneCleanIcon = findViewById(R.id.iv_phone_clean)
        phoneEdit = findViewById(R.id.et_phone)
        changeModeText = findViewById(R.id.tv_verify_changing_mode)
        getVerifyBackIcon = findViewById(R.id.iv_get_verify_back)
        readHint1Text = findViewById(R.id.tv_verify_read_hint1)
        readStateIcon = findViewById(R.id.iv_verify_read_state)
        readHint2Text = findViewById(R.id.tv_verify_read_hint2)
        readHint4Text = findViewById(R.id.tv_verify_read_hint4)
        getVerifyButton = findViewById(R.id.btn_get_verify_code)
        // When the wauth entry is hidden, the alternate hint text is shown in its place.
        if (wauthLoginBack != false) {
            wauthLoginIcon?.visibility = View.GONE
            wauthLoginText?.visibility = View.GONE
            verifyHintText?.text = resources.getString(R.string.login_verifyCode_text_wauth)
        } else {
            // Show the wauth login entry only when an app id is configured
            if (!TextUtils.isEmpty(LoginConstants.wauthAppId)) {
                wauthLoginIcon?.visibility = View.VISIBLE
                wauthLoginText?.visibility = View.VISIBLE
                verifyHintText?.text = resources.getString(R.string.login_verifyCode_text)
            } else {
                wauthLoginIcon?.visibility = View.GONE
                wauthLoginText?.visibility = View.GONE
                verifyHintText?.text = resources.getString(R.string.login_verifyCode_text_wauth)
            }
        }
    }

    override fun initView(p0: View?, savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // Tapping the background hides the keyboard.
        getVerifyLayout.setOnClickListener {
            CommonUtils2.hideKeyboardSafely(this)
        }

        phoneCleanIcon.setOnClickListener {
            // The watcher then sees length 0, hides this icon and disables the button.
            phoneEdit.setText("")
        }

        // This screen is not finished, so Back returns to it.
        changeModeText.setOnClickListener {
            startActivity(Intent(this, AccountLoginActivity::class.java))
        }

        getVerifyBackIcon.setOnClickListener {
            finish()
        }

        // This listener and the icon's listener toggle the same flag and redraw the same icon, so
        // they stay in sync.
        readHint1Text.setOnClickListener {
            isReadChecked = !isReadChecked
            readStateIcon.setImageDrawable(getDrawable(if (isReadChecked) R.drawable.v3_0_login_icon_checked else
                R.drawable.v3_0_login_icon_nochecked))
        }

        readStateIcon.setOnClickListener {
            isReadChecked = !isReadChecked
            readStateIcon.setImageDrawable(getDrawable(if (isReadChecked) R.drawable.v3_0_login_icon_checked else
                R.drawable.v3_0_login_icon_nochecked))
        }

        readHint2Text.setOnClickListener {
            // The page URL follows LoginConfig.api_env, compared case-insensitively. Any other env
            // value gives an empty url.
            val url = if (LoginConfig.api_env.equals("rdtest", ignoreCase = true)) {
                "https://list.rd.example/userAgreement"
            } else if (LoginConfig.api_env.equals("test", ignoreCase = true)) {
                "https://list.test.example/userAgreement"
            } else if (LoginConfig.api_env.equals("release", ignoreCase = true)) {
                "https://list.example/userAgreement"
            } else {
                ""
            }
            startActivity(Intent(this, NormalWebViewActivity::class.java)
                    .putExtra("title", "\u300a\u7528\u6237\u6ce8\u518c\u534f\u8bae\u300b")
                    .putExtra("url", url))
        }

        readHint4Text.setOnClickListener {
            val url = if (LoginConfig.api_env.equals("rdtest", ignoreCase = true)) {
                "https://list.rd.example/policy"
            } else if (LoginConfig.api_env.equals("test", ignoreCase = true)) {
                "https://list.test.example/policy"
            } else if (LoginConfig.api_env.equals("release", ignoreCase = true)) {
                "https://list.example/policy"
            } else {
                ""
            }
            startActivity(Intent(this, NormalWebViewActivity::class.java)
                    .putExtra("title", "\u300a\u9690\u79c1\u6761\u6b3e\u300b")
                    .putExtra("url", url))
        }
        phoneEdit.addTextChangedListener(object : TextWatcher {
            // Length seen on the previous onTextChanged call, used to tell typing from deleting.
            var lastLength: Int = 0
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    // 13 is 11 digits plus the two separators, as in "138 0013 8000".
                    getVerifyButton.isEnabled = p0.length >= 13
                    phoneCleanIcon.visibility = if (p0.length <= 0) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Empty text is left alone here; afterTextChanged still updates the button and
                // icon.
                if (p0 == null || p0.isEmpty()) return
                val stringBuilder = StringBuilder()
                val isIncrease = lastLength < p0.length
                lastLength = p0.length
                var cursorPos: Int
                // Format the number as "xxx xxxx xxxx" while typing
                if (isIncrease) {
                    for (i in p0.indices) {
                        // Index 3 or 8 is kept even when it is a space, since those are separator
                        // slots; spaces anywhere else are dropped.
                        if (i == 3 || i == 8 || p0[i] != ' ') {
                            stringBuilder.append(p0[i])
                            // When the builder reaches 4 or 9 characters and its last character is
                            // not a space, a space goes in before that character. Typing "1234"
                            // becomes "123 4".
                            if (stringBuilder.length == 4 || stringBuilder.length == 9) {
                                if (stringBuilder[stringBuilder.length - 1] != ' ')
                                    stringBuilder.insert(stringBuilder.length - 1, ' ')
                            }
                        }
                    }
                    // setText below calls back into this method with text that is already
                    // formatted. That call rebuilds the same string and returns here, which ends
                    // the recursion.
                    if (stringBuilder.toString() == p0.toString()) {
                        return
                    }
                    // Move the cursor past an inserted separator
                    cursorPos = p1 + 1
                    if (p1 < stringBuilder.length && stringBuilder[p1] == ' ') {
                        if (p2 == 0) {
                            cursorPos += 1
                        } else {
                            cursorPos -= 1
                        }
                    } else {
                        if (p2 == 1) {
                            cursorPos -= 1
                        }
                    }
                    // When several characters arrive at once, such as a paste, the cursor comes
                    // from formattedCursor, using the end of the inserted range.
                    if (p3 > 1) cursorPos = formattedCursor(p0, p1 + p3, stringBuilder)
                    // Clamping keeps setSelection within the formatted text.
                    cursorPos = minOf(cursorPos, stringBuilder.length)
                    phoneEdit.setText(stringBuilder.toString())
                } else {
                    // On deletion, drop a trailing separator
                    if (p0[p0.length - 1] != ' ') return
                    phoneEdit.setText(java.lang.StringBuilder(p0.subSequence(0, p0.length - 1)).toString())
                    cursorPos = p0.length - 1
                }
                phoneEdit.setSelection(cursorPos)
            }
        })
        // The network is checked first, then the agreement. Without the agreement, the dialog's
        // callback does the sending instead.
        getVerifyButton.setOnClickListener {
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            } else {
                if (!isReadChecked) {
                    // If getInstance returns null, no dialog appears and nothing is sent.
                    LoginPrivacyDialog.getInstance("\u540c\u610f\u5e76\u83b7\u53d6\u9a8c\u8bc1\u7801", "\u4e0d\u540c\u610f")?.setPrivacyCallBack(PrivacyAgreeCallback(this))
                            ?.show(supportFragmentManager, "loginprivacy")
                } else {
                    // Same arguments the privacy callback uses, so both paths request the code the
                    // same way.
                    presenter.sendCode(1, 11)
                }
            }
        }

        wauthLoginIcon?.setOnClickListener {
            WAuthLoginHelper().doAuthResult(this, 1, null)
        }
    }

    /**
     * Removes every whitespace character, so the display separators never leave this screen.
     */
    override fun getPhoneNumber(): String {
        return phoneEdit.text.toString().replace(Regex("\\s"), "")
    }

    /**
     * This screen has no code field, so it has no code to report.
     */
    override fun getVerifyCode(): String {
        return ""
    }

    override fun onClick(p0: View?) {

    }

    /**
     * A nested (not inner) class, so it holds the activity explicitly. It can reach the private
     * readStateIcon because it is declared inside LoginActivity.
     */
    class PrivacyAgreeCallback(private val activity: LoginActivity) : LoginContract.SimpleDialogCallback {
        override fun onOpenClick() {

        }

        // Agreeing in the dialog checks the box and requests the code
        override fun onCloseClick() {
            activity.isReadChecked = true
            activity.readStateIcon.setImageDrawable(activity.getDrawable(R.drawable.v3_0_login_icon_checked))
            activity.presenter.sendCode(1, 11)
        }
    }

    override fun onCountdownChanged(p0: Int, p1: Int) {
    }

    override fun onResume() {
        // The helper gives an empty bundle when neither the scheme extras nor an earlier entry
        // stored one; it then counts as no auth-login key. A logged-in user arriving
        // with the auth-login key goes straight to the auth screen.
        if (TextUtils.isEmpty(LoginIntentHelper.getInstance().bundle.getString("DUIA_AUTH_LOGIN"))) {
        } else {
            // A user who is not logged in stays on this screen even when the key is present.
            if (LoginUserInfoHelper.getInstance().isLogin) {
                startActivity(Intent(this, DuiaAuthLoginActivity::class.java))
                finish()
            }
        }
        // super.onResume runs after the check, including when finish has just been called.
        super.onResume()
    }

    /**
     * Runs on the main thread and closes this screen on any LoginSuccessEvent2, even a null one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess(successMessage: LoginSuccessEvent2?) {
        Log.e("\u767b\u5f55", "\u767b\u5f55\u6210\u529f\u4e4b\u540e\u5173\u95ed\u9a8c\u8bc1\u7801\u8f93\u5165\u624b\u673a\u53f7\u9875\u9762\u9875\u9762")
        finish()
    }
}
