/*
 * Runs the first step of password recovery: the user types a phone number and asks for a
 * verification code. A text watcher on the phone field regroups digits as 3-4-4 with spaces and
 * enables the request button once the formatted text reaches 13 characters. A click checks the
 * network, then the shared countdown and the stored login phone, to decide between asking the
 * presenter for a code and showing a throttle toast. When the presenter reports a sent code, the
 * countdown restarts at 60, the phone is stored and the next screen opens with the bare digits.
 */
package duia.lorlevia.login.ui.getpw

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.tool_core.base.basemvp.MvpActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2

import duia.lorlevia.login.R
import duia.lorlevia.login.core.util.CountDownTimerUtil

import duia.lorlevia.login.ui.userlogin.login.view.formattedCursor
import mvp.BaseView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginForgetPasswordActivity : MvpActivity<RetrievePasswordPresenter>(), RetrievePasswordViewContract.RetrievePasswordView {

    /**
     * Strips every whitespace character, so "138 1234 5678" becomes "13812345678".
     */
    override fun getPhone(): String {
        return et_phone.text.toString().replace("\\s".toRegex(), "")
    }

    private lateinit var et_phone: AppCompatEditText
    private lateinit var iv_forget_pw: AppCompatImageView
    private lateinit var iv_phone_clean: AppCompatImageView
    private lateinit var btn_get_verify_code: AppCompatButton

    private lateinit var ll_verify_read_hint: LinearLayout

    private lateinit var cl_forget_pwd: ConstraintLayout

    override fun initDataBeforeView() {
    }

    override fun initListener() {
        cl_forget_pwd.setOnClickListener { CommonUtils2.hideKeyboardSafely(this) }
        btn_get_verify_code.setOnClickListener {
            CommonUtils2.hideKeyboardSafely(this@LoginForgetPasswordActivity)
            if (CommonUtils2.isNetworkAvailable()) {
                // A new code is requested when no countdown is running, no login phone is stored,
                // or the raw field text (spaces included) differs from the stored phone. Only the
                // same number during a running countdown is refused.
                if (CountDownTimerUtil.getCurrentTime() <= 0 ||
                    SharedPrefsHelper.getLoginPhone() == null ||
                    TextUtils.isEmpty(SharedPrefsHelper.getLoginPhone())) {
                    presenter.obtainVCode(1)
                } else if (et_phone.text.toString() != SharedPrefsHelper.getLoginPhone()) {
                    presenter.obtainVCode(1)
                } else {
                    // Saves the remaining countdown seconds before refusing, so the stored value
                    // matches the live timer.
                    SharedPrefsHelper.setDownTime(CountDownTimerUtil.getCurrentTime())
                    ToastUtils2.showMessage("你发送的过于频繁了请稍后重试")
                }
            } else {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            }
        }
        iv_forget_pw.setOnClickListener { v: View? -> finish() }
        iv_phone_clean.setOnClickListener { v: View? -> et_phone.setText("") }
        et_phone.addTextChangedListener(object : TextWatcher {
            // Length from the previous callback; a longer text now means an insertion and a
            // shorter one a deletion.
            var lastLength = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.length == 0) return
                val stringBuilder = StringBuilder()
                val isInsert = lastLength < s.length //是否是插入
                lastLength = s.length //更新长度
                var index: Int
                if (isInsert) {
                    //插入
                    for (i in s.indices) {
                        // Spaces survive only at indices 3 and 8; any other space is dropped
                        // before regrouping.
                        if (i != 3 && i != 8 && s[i] == ' ') {
                            //不是第3和第8  且空格就跳过
                            continue
                        } else {
                            stringBuilder.append(s[i]) //在非空格或第3、第8位添加
                            // At lengths 4 and 9 a space is slipped in before the newest
                            // character, so "1381" becomes "138 1" and eleven digits end as "138
                            // 1234 5678".
                            if (stringBuilder.length == 4 || stringBuilder.length == 9) { //添加长度是4或9再判断
                                if (stringBuilder[stringBuilder.length - 1] != ' ') { //不为空是才添加
                                    stringBuilder.insert(stringBuilder.length - 1, ' ')
                                }
                            }
                        }
                    }
                    // setText below fires this callback again; returning once the text is already
                    // formatted stops that loop.
                    if (stringBuilder.toString() == s.toString()) { //判断是否相等 相等就不变化
                        return
                    }
                    // The cursor goes after the typed character, with one extra step when the
                    // formatted text has a space at start.
                    index = start + 1 //在下个位置开始
                    if (stringBuilder.getOrNull(start) == ' ') { //如果在空格后面输入 加入到空格前面
                        if (before == 0) { //添加
                            index++
                        } else {
                            //删除
                            index--
                        }
                    } else {
                        if (before == 1) { //删除
                            index--
                        }
                    }
                    // For a multi-character insert such as a paste, the cursor position comes from
                    // formattedCursor, given the end of the inserted run.
                    if (count > 1) index = formattedCursor(s, start + count, stringBuilder)
                    // Caps the cursor at the new text length so setSelection stays in range.
                    index = index.coerceAtMost(stringBuilder.length)
                    et_phone.setText(stringBuilder.toString())
                } else {
                    // On deletion only a trailing space is removed. Deleting "1" from "138 1"
                    // leaves "138 ", which becomes "138" with the cursor at 3. Other deletions are
                    // left as they are.
                    if (s[s.length - 1] == ' ') { //最后一个为空格就删除最后一个
                        et_phone.setText(java.lang.StringBuilder(s.subSequence(0, s.length - 1)).toString())
                        index = s.length - 1
                    } else {
                        return
                    }
                }
                et_phone.setSelection(index)
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Thirteen characters are eleven digits plus the two spaces added by the
                    // formatter.
                    btn_get_verify_code.isEnabled = s.length >= 13
                    iv_phone_clean.visibility = if (s.length > 0) View.VISIBLE else View.GONE
                }
            }
        })
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun createPresenter(baseView: BaseView?): RetrievePasswordPresenter {
        return RetrievePasswordPresenter(this)
    }

    override fun initDataAfterView() {}
    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {}
    override fun onClick(v: View?) {}

    /**
     * Handles a RetrievePasswordStub delivered by EventBus on the main thread by closing this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrieveSucuss(retrieveSucussEvent: RetrievePasswordStub) {
        finish()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        et_phone = this.findViewById<View>(R.id.et_phone) as AppCompatEditText
        iv_forget_pw = findViewById(R.id.iv_forget_pw)
        iv_phone_clean = findViewById(R.id.iv_phone_clean)
        btn_get_verify_code = findViewById(R.id.btn_get_verify_code)
        ll_verify_read_hint = findViewById(R.id.ll_verify_read_hint)
        cl_forget_pwd = findViewById(R.id.cl_forget_pwd)
        // The read hint is hidden on this screen every time the views are bound.
        ll_verify_read_hint.setVisibility(View.GONE)
    }

    override fun onVCodeSent(phone: String?, sendType: Int) {
        // sendType only selects the success toast. Any other value shows no toast but still starts
        // the countdown and opens the next screen.
        if (sendType == 1) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessToObtainVCode))
        } else if (sendType == 2) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_sucessVoiceCode))
        }
        //开启倒计时
        CountDownTimerUtil.Start(60)
        SharedPrefsHelper.setLoginPhone(phone)
        SharedPrefsHelper.setDownTime(60)
        // Passes the phone with its spaces stripped, the same form getPhone returns.
        startActivity(Intent(this, LoginForgetPasswordDoneActivity::class.java)
            .putExtra("phone", et_phone.text.toString().replace("\\s".toRegex(), "")))
    }

    override fun onPasswordReset() {
        finish()
    }

    override fun onError() {}

}
