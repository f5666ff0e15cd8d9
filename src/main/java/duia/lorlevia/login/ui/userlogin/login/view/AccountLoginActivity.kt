/*
 * Runs a phone-and-password login screen. It formats the phone field into space-separated groups,
 * enables the login button only once both fields are long enough, and requires the agreement
 * checkbox before logging in. A login click checks the network, then either shows the privacy
 * dialog, whose close callback ticks the agreement and retries, or calls tryLogin, which adds a
 * slider captcha once today's failure count reaches 5. LoginPWPresenter answers through the
 * BindView callbacks: onBindFailed raises the per-day count that tryLogin reads, onUserInfoUpdated
 * completes the login and closes the page, and onAccountBound opens identity verification.
 */
package duia.lorlevia.login.ui.userlogin.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.tencent.mars.xlog.Log
import duia.lorlevia.login.R
import duia.lorlevia.login.core.helper.CaptchaValidateHelper
import duia.lorlevia.login.core.helper.LoginConfig
import duia.lorlevia.login.core.helper.UmengTJHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.core.view.LoginPrivacyDialog
import duia.lorlevia.login.core.view.NormalWebViewActivity
import duia.lorlevia.login.ui.getpw.LoginForgetPasswordActivity
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager
import duia.lorlevia.login.ui.userlogin.login.presenter.LoginPWPresenter
import mvp.BaseView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loginevent.LoginSuccessEvent2

/**
 * The view fields are lateinit and only assigned in findView, so initListener and the getters the
 * presenter can call throw if they run before findView.
 */
class AccountLoginActivity : MvpActivity<LoginPWPresenter>(),
    LoginContract.BindView {

    private lateinit var cl_account_login: ConstraintLayout
    private lateinit var tv_forget_pw: AppCompatTextView
    private lateinit var iv_account_login_back: AppCompatImageView
    private lateinit var tv_account_changing_mode: AppCompatTextView
    private lateinit var iv_account_phone_clean: AppCompatImageView
    private lateinit var et_account_pwd: AppCompatEditText
    private lateinit var iv_account_pwd_show: AppCompatImageView
    private lateinit var btn_login_pwd: AppCompatButton
    private lateinit var iv_account_pwd_clean: AppCompatImageView
    private lateinit var et_accont_phone: AppCompatEditText
    private lateinit var iv_account_read_state: AppCompatImageView
    private lateinit var tv_account_read_hint1: AppCompatTextView
    private lateinit var tv_account_read_hint2: AppCompatTextView
    private lateinit var tv_account_read_hint4: AppCompatTextView
    // 记录上次手机号输入框的字符长度
    var phoneNum = 0
    /**
     * Agreement state, false at start. It is flipped by both the checkbox icon and the first hint
     * text, and forced true by PrivacyCallback; while it is false the login button shows the
     * privacy dialog instead of logging in.
     */
    var isReadProtocol = false

    /**
     * 开启隐私弹窗之后的操作
     */
    class PrivacyCallback(private val activity: AccountLoginActivity) : LoginContract.SimpleDialogCallback {
        /**
         * Treats closing the dialog this way as consent: it sets the flag and the checked icon
         * before tryLogin, so a later click skips the dialog.
         */
        override fun onCloseClick() {
            activity.isReadProtocol = true
            activity.iv_account_read_state.setImageDrawable(activity.getDrawable(R.drawable.v3_0_login_icon_checked))
            activity.tryLogin()
        }

        /**
         * Does nothing, so the agreement stays unticked and no login starts.
         */
        override fun onOpenClick() {
        }

    }

    /**
     * 尝试登录
     */
    fun tryLogin(){
        // The counter key is the server date, so each day starts from a fresh key that reads 0;
        // onBindFailed builds the same key and writes to it.
        val lastErrorTime = DateUtils.formatMillis(ServerTimeHelper.getServerTime(), "yyyy.MM.dd")
        // Example: after five failed logins on one date the stored count is 5, so this and every
        // later attempt that day goes through the captcha first.
        if (PreferenceUtils.getIntInFile(this, "duia_login", lastErrorTime, 0) >= 5) {
            // 如果当天登录错误次数达到 5 次，弹出滑动验证码
            CaptchaValidateHelper
                .getInstance()
                .captchaValidate(this) {
                    // The captcha result arrives in a callback, so the keyboard hiding and the
                    // login request are posted through the main-thread helper before they touch
                    // views.
                    BindingClickHelper.runInMainThread(0) {
                        CommonUtils2.hideKeyboardSafely(this)
                        presenter.loginWithPassword()
                    }
                }
        } else {
            CommonUtils2.hideKeyboardSafely(this)
            presenter.loginWithPassword()
        }
    }

    override fun getMobile(): String {
        // Strips every whitespace the formatter inserted, e.g. "138 1234 5678" becomes
        // "13812345678".
        return et_accont_phone.text.toString().replace(Regex("\\s"), "")
    }

    override fun getCaptcha(): String {
        // Returns the password exactly as typed, with no trimming or whitespace removal, unlike
        // getMobile.
        return et_account_pwd.text.toString()
    }

    /**
     * 绑定后触发方法
     */
    override fun onAccountBound(errorCode: Int, UserInfoEntity: UserInfoEntity?) {
        Log.e("登录", "需要单点登录")
        android.util.Log.e("登录", "需要单点登录")
        // Only error code -4 opens identity verification; any other code is just logged above.
        if (errorCode == -4) {
            val intent = Intent(this, LoginIdentityVerifyActivity::class.java)
            // The phone extra has surrounding whitespace trimmed and inner spaces removed; a null
            // entity or null mobile passes a null extra.
            intent.putExtra("phone", if (UserInfoEntity != null) UserInfoEntity.mobile?.trim { it <= ' ' }
                ?.replace(" ", "") else null)
            startActivity(intent)
        }
    }

    override fun onUserInfoUpdated(userInfoEntity: UserInfoEntity?) {
        try {
            // Runs in order: success handling, statistics, sticky event, finish. An exception in
            // any step is printed and skips the steps after it, including finish.
            LoginSuccessManager.getInstance().startLogin(this, userInfoEntity)
            UmengTJHelper.tjLoginSuccessUmg("密码登录成功")
            // Posted sticky, so a subscriber registered later still receives this event.
            EventBusHelper.postSticky(LoginSuccessEvent2())
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindFailed() {
        try {
            val lastErrorTime = DateUtils.formatMillis(ServerTimeHelper.getServerTime(), "yyyy.MM.dd")
            val times = PreferenceUtils.getIntInFile(this, "duia_login", lastErrorTime, 0)
            val newTimes = times + 1
            // Read, add one and write back synchronously, so the next tryLogin sees the new count.
            // Example: a count of 4 becomes 5 and turns on the captcha.
            PreferenceUtils.saveIntInFileSync(this, "duia_login", lastErrorTime, newTimes)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * 获取presenter对象
     * @param view 页面回调对象
     * @return
     */
    override fun createPresenter(view: BaseView?): LoginPWPresenter {
        // Ignores the view argument and always passes this activity as the presenter's view.
        return LoginPWPresenter(this)
    }

    /**
     * Closes this page whenever a LoginSuccessEvent2 reaches it on the main thread, the same event
     * type onUserInfoUpdated posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginInSuccess(msg: LoginSuccessEvent2?) {
        Log.e("登录", "登录成功之后关闭账户密码登录页面");
        finish()
    }

    /**
     * 初始化view
     */
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        // Looks each view up from the activity's content, not from inflateView; a missing id here
        // makes the lateinit assignment fail on the null result.
        cl_account_login = findViewById<ConstraintLayout>(R.id.cl_account_login)
        tv_forget_pw = findViewById<AppCompatTextView>(R.id.tv_forget_pw)
        iv_account_login_back = findViewById<AppCompatImageView>(R.id.iv_account_login_back)
        tv_account_changing_mode = findViewById<AppCompatTextView>(R.id.tv_account_changing_mode)
        iv_account_phone_clean = findViewById<AppCompatImageView>(R.id.iv_account_phone_clean)
        et_account_pwd = findViewById<AppCompatEditText>(R.id.et_account_pwd)
        iv_account_pwd_show = findViewById<AppCompatImageView>(R.id.iv_account_pwd_show)
        btn_login_pwd = findViewById<AppCompatButton>(R.id.btn_login_pwd)
        iv_account_pwd_clean = findViewById<AppCompatImageView>(R.id.iv_account_pwd_clean)
        et_accont_phone = findViewById<AppCompatEditText>(R.id.et_accont_phone)
        iv_account_read_state = findViewById<AppCompatImageView>(R.id.iv_account_read_state)
        tv_account_read_hint1 = findViewById<AppCompatTextView>(R.id.tv_account_read_hint1)
        tv_account_read_hint2 = findViewById<AppCompatTextView>(R.id.tv_account_read_hint2)
        tv_account_read_hint4 = findViewById<AppCompatTextView>(R.id.tv_account_read_hint4)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    /**
     * 初始化页面前数据处理dataBeforeView
     */
    override fun initDataBeforeView() {

    }

    /**
     * 初始化页面后数据处理dataAfterView
     */
    override fun initDataAfterView() {

    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_login_account
    }

    /**
     * 初始化listener
     */
    override fun initListener() {
        // Tapping the layout background only hides the keyboard.
        cl_account_login.setOnClickListener{
            CommonUtils2.hideKeyboardSafely(this)
        }
        tv_forget_pw.setOnClickListener{
            startActivity(Intent(this, LoginForgetPasswordActivity::class.java))
        }
        iv_account_login_back.setOnClickListener{
            this.finish()
        }
        tv_account_changing_mode.setOnClickListener{
            // Opens LoginActivity without finishing this page, so the back stack keeps it.
            startActivity(Intent(this, LoginActivity::class.java))
        }
        iv_account_phone_clean.setOnClickListener{
            // Clearing the field calls onTextChanged with empty text, which returns before
            // updating phoneNum, so the counter is reset here by hand; otherwise the next typed
            // digit would not look like an addition and would not be formatted.
            phoneNum = 0
            et_accont_phone.setText("")
        }
        iv_account_pwd_clean.setOnClickListener{
            et_account_pwd.setText("")
        }
        iv_account_pwd_show.setOnClickListener{
            // Toggles between the two input types; any type other than 0x91 switches to 0x91. Each
            // branch sets the matching eye icon.
            if (et_account_pwd.inputType == 0x91) {
                et_account_pwd.inputType = 0x81
                iv_account_pwd_show.setImageDrawable(this.getDrawable(R.drawable.login_not_show_pwd))
            } else {
                et_account_pwd.inputType = 0x91
                iv_account_pwd_show.setImageDrawable(this.getDrawable(R.drawable.login_show_pwd))
            }
            //移动光标至末尾
            val s = et_account_pwd.text.toString().trim { it <= ' ' }.length
            // Changing the input type moves the cursor, so it is placed at the length of the
            // trimmed text.
            et_account_pwd.setSelection(s)
        }
        btn_login_pwd.setOnClickListener{
            // The network check comes first, so with no connection neither the privacy dialog nor
            // the login runs.
            if (!CommonUtils2.isNetworkAvailable()) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
                return@setOnClickListener
            }

            if (!isReadProtocol) {
                //没有同意协议
                val privacyDialog =
                    LoginPrivacyDialog.getInstance("同意并登录", "不同意")?.setPrivacyCallBack(
                        PrivacyCallback(this)
                    )
                // getInstance may return null, and then no dialog is shown and nothing else
                // happens.
                privacyDialog?.show(supportFragmentManager, "loginprivacy")
            }else{
                tryLogin()
            }
        }
        tv_account_read_hint1.setOnClickListener{
            // The same toggle exists on the checkbox icon below; both must change together to keep
            // the flag and icon in step.
            isReadProtocol = !isReadProtocol
            iv_account_read_state.setImageDrawable(this.getDrawable(if (isReadProtocol)R.drawable.v3_0_login_icon_checked else R.drawable.v3_0_login_icon_nochecked))
        }
        iv_account_read_state.setOnClickListener{
            isReadProtocol = !isReadProtocol
            iv_account_read_state.setImageDrawable(this.getDrawable(if (isReadProtocol)R.drawable.v3_0_login_icon_checked else R.drawable.v3_0_login_icon_nochecked))
        }
        tv_account_read_hint2.setOnClickListener{
            // Picks the agreement address by api_env, compared without case; any other value
            // passes an empty url.
            val protocolUrl = when {
                LoginConfig.api_env.equals("rdtest",ignoreCase = true) -> {
                    "https://list.rd.learnhub.example/userAgreement"
                }
                LoginConfig.api_env.equals("test",ignoreCase = true) -> {
                    "https://list.test.learnhub.example/userAgreement"
                }
                LoginConfig.api_env.equals("release",ignoreCase = true) -> {
                    "https://list.learnhub.example/userAgreement"
                }
                else -> {
                    ""
                }
            }
            val intent = Intent(this, NormalWebViewActivity::class.java)
            intent.putExtra("title", "《用户注册协议》")
            // NormalWebViewActivity receives the title and url as extras.
            intent.putExtra("url", protocolUrl)
            startActivity(intent)
        }
        tv_account_read_hint4.setOnClickListener{
            val protocolUrl = when {
                LoginConfig.api_env.equals("rdtest",ignoreCase = true) -> {
                    "https://list.rd.learnhub.example/policy"
                }
                LoginConfig.api_env.equals("test",ignoreCase = true) -> {
                    "https://list.test.learnhub.example/policy"
                }
                LoginConfig.api_env.equals("release",ignoreCase = true) -> {
                    "https://list.learnhub.example/policy"
                }
                else -> {
                    ""
                }
            }
            val intent = Intent(this,NormalWebViewActivity::class.java)
            intent.putExtra("title", "《隐私条款》")
            intent.putExtra("url", protocolUrl)
            startActivity(intent)
        }

        // 密码输入框变化监听
        et_account_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // 13 is the formatted length of 11 digits plus two separators. The password
                    // needs at least 6 chars, as in the phone watcher.
                    btn_login_pwd.isEnabled = editable.length >= 6 && et_accont_phone.text?.length!! >= 13
                    // The clear and show icons appear only while the password is non-empty and
                    // hide again once it is cleared.
                    iv_account_pwd_clean.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE
                    iv_account_pwd_show.visibility = if(editable.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        et_accont_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text returns at once, leaving phoneNum unchanged.
                if (s.isNullOrEmpty()) return
                //edittext变化后光标的位置
                var editNum: Int
                val newSB = StringBuilder()
                // A length greater than the last recorded one counts as an addition; equal or
                // shorter lengths go to the deletion branch.
                val isAdd = phoneNum < s.length
                phoneNum = s.length
                //添加字符后
                if (isAdd) {
                    //新填充字符串
                    for (i in s.indices) {
                        // Indices 3 and 8 are where separators belong in "XXX XXXX XXXX", so a
                        // character there is kept even if it is a space, while spaces at other
                        // positions are dropped. When the built text reaches length 4 or 9 and
                        // ends with a digit, a space goes in front of that digit. Example: typing
                        // a fourth digit into "138" gives "1381", which becomes "138 1".
                        if (i == 3 || i == 8 || s[i] != ' ') {
                            newSB.append(s[i])
                            //长度到4和9时在最后一个字符前添加空格
                            if (newSB.length == 4 || newSB.length == 9) {
                                if (newSB[newSB.length - 1] != ' ')
                                    newSB.insert(newSB.length - 1, ' ')
                            }
                        }
                    }
                    // setText below calls this watcher again; text that is already formatted
                    // returns here, which ends the recursion.
                    if (newSB.toString() == s.toString()) {
                        return
                    }
                    // Cursor rule for a single insertion: one past the insert point, plus one more
                    // when a separator was just added in front of the typed digit. In the "1381"
                    // example start is 3 and before is 0, so the cursor goes to 5, after the new
                    // digit.
                    editNum = start + 1
                    //粘贴与手动分段符补位
                    if (newSB[start] == ' ') {
                        if (before == 0) {
                            editNum++
                        } else {
                            editNum--
                        }
                    } else {
                        if (before == 1) {
                            editNum--
                        }
                    }
                    // For a paste or multi-character insert, the cursor is recomputed by counting
                    // digits, since separators may have moved.
                    if (count > 1) editNum = formattedCursor(s, start + count, newSB)
                    // phoneNum was already updated to the new length, so the reentrant call
                    // compares against it.
                    et_accont_phone.setText(newSB.toString())

                } else {
                    //当删除到为空格时将空格也一并删除
                    if (s[s.length-1] == ' ') {
                        // Deletion only acts when a separator is left at the end: "138 1" minus
                        // the 1 leaves "138 ", which is cut to "138" with the cursor at 3. A
                        // deletion that leaves a digit at the end returns without reformatting.
                        et_accont_phone.setText(StringBuilder(s.subSequence(0, s.length-1)).toString())
                        editNum = s.length-1
                    } else {
                        return
                    }

                }
                // Reached only after one of the branches above called setText, so the cursor is
                // restored after the text was replaced.
                et_accont_phone.setSelection(editNum)
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // The login-button rule is also set in the password watcher, so whichever
                    // field changes last decides the button state.
                    iv_account_phone_clean.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE
                    // The login button needs 11 digits with spaces ignored and a password of at
                    // least 6 chars. The password watcher applies the same rule.
                    btn_login_pwd.isEnabled = editable.replace(Regex("\\s"),"").length >= 11 && et_account_pwd.text?.length!! >= 6
                }
            }
        })


    }


    /**
     * 点击事件
     * @param v
     */
    override fun onClick(v: View?) {

    }
}

/** The place in [formatted] after as many digits as [s] holds before [end]: the cursor after a pasted run. */
internal fun formattedCursor(s: CharSequence, end: Int, formatted: CharSequence): Int {
    // Counts the non-space characters of s before end, i.e. the digits typed or pasted up to the
    // cursor.
    val digits = s.subSequence(0, end).count { it != ' ' }
    var seen = 0
    for (i in formatted.indices) {
        // Returns the first position after the same number of digits in the formatted text.
        // Example: s "1381234", end 4 gives 4 digits; in "138 1234" the fourth digit sits at index
        // 4, so the result is 5.
        if (seen == digits) return i
        if (formatted[i] != ' ') seen++
    }
    // Reached when the digit count is only met after the last character, e.g. a full 11-digit
    // paste gives 13, the end of "138 1234 5678".
    return formatted.length
}
