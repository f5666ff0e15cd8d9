/*
 * Asks the server to send an SMS code for a withdrawal ticket, counts down before a resend is
 * allowed, and hands the typed code back with the ticket. showDialog must run first so that
 * checkValidateTicket is set when onActivityCreated calls requestVerCode. Each send reply either
 * starts the 60-second timer, which disables the resend label, or resets the label through
 * onFinish. A complete entry in IntegralVerCodeView is forwarded to the VerCodeCallback, and the
 * caller can then call inputError to show the error hint.
 */
package com.evdanix.integral.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.evdanix.integral.R
import com.evdanix.integral.entity.IntegralVerCodeEntity
import com.evdanix.integral.net.IntegralNetService
import com.evdanix.integral.view.IntegralVerCodeView
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import app.facade.UserInfoHelper

class IntegralWithdrawalVerCodeDialog : BaseDialogHelper() {
    //手机验证码回调接口
    private var iVerCodeCallback: VerCodeCallback? = null
    var checkValidateTicket: String? = null

    //初始化手机验证码dialog
    companion object {
        /**
         * Builds a centred dialog that back and outside taps cannot dismiss; the ticket and
         * callback are supplied afterwards.
         */
        fun getInstance(): IntegralWithdrawalVerCodeDialog {
            val dialog = IntegralWithdrawalVerCodeDialog()
            dialog.apply {
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.CENTER)
            }
            return dialog
        }
    }
    override fun createView(mContext: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.inte_withdrawal_vercode_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestVerCode()
        //验证码
        view?.findViewById<IntegralVerCodeView>(R.id.inte_vercode_inte_et)?.setOnInputListener(object : IntegralVerCodeView.OnInputListener{
            override fun onInput() {
            }

            // Each completed entry hides the error hint first; the code is only forwarded when
            // both it and the ticket are present.
            override fun onSucess(code: String?) {
                view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_error_hint)?.visibility = View.GONE
                if (code == null || checkValidateTicket == null) {
                    return
                }
                iVerCodeCallback?.onSuccess(code, checkValidateTicket!!)
            }
        })

        //手机号
        val tel = UserInfoHelper.getMobile2().substring(0, 3) + "****" + UserInfoHelper.getMobile2().substring(7)
        view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_tv2)?.text = "验证码已发送到$tel"

        //关闭
        view?.findViewById<AppCompatImageView>(R.id.inte_vercode_dialog_close)?.setOnClickListener {
            dismiss()
        }

        //重新获取验证码监听
        view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_time_tv)?.setOnClickListener {
            // Tapping the label resends the code with the same ticket; it only receives taps while
            // enabled.
            requestVerCode()
        }
        //弹出键盘
        view?.findViewById<IntegralVerCodeView>(R.id.inte_vercode_inte_et)?.let {
            it.showSoftInput()
        }
    }

    /**
     * 发送验证码接口
     */
    private fun requestVerCode() {
        IntegralNetService().sendVerifyCode(checkValidateTicket , object : MVPModelCallbacks<IntegralVerCodeEntity> {
            override fun onSuccess(integralVerCodeEntity: IntegralVerCodeEntity?) {
                // Only code 0 counts as sent; every other code, including null, shows a failure or
                // limit toast.
                when (integralVerCodeEntity?.code) {
                    0 -> ToastUtils2.showMessage("验证码发送成功,请注意查收")
                    202 -> ToastUtils2.showMessage("验证码发送失败,请稍后再试")
                    306 -> ToastUtils2.showMessage("你发送的短信次数已到达上限")
                    416 -> ToastUtils2.showMessage("验证码发送太频繁,请稍后再试")
                    203, 204, 209 -> {
                        ToastUtils2.showMessage("你发送的短信次数已到达上限")
                    }
                    else -> ToastUtils2.showMessage("验证码发送失败,请稍后再试")
                }
                //发送失败则结束倒计时,发送成功则开始倒计时
                if (integralVerCodeEntity?.code != 0) {
                    countDownTimer.onFinish()
                } else {
                    startTime()
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.showMessage("验证码发送失败,请稍后再试")
                countDownTimer.onFinish()
            }

            override fun onException(exceptionResponse: BaseModel<*>?) {
                exceptionResponse?.state
                ToastUtils2.showMessage("验证码发送失败,请稍后再试")
                countDownTimer.onFinish()
            }
        })
    }

    /**
     * Runs for 60 s with 1 s ticks, and the label shows whole seconds left: 42500 ms remaining
     * displays "42s". The view lookups return null once the view is gone, so late ticks write
     * nothing.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        /**
         * 每秒更新剩余时间
         */
        override fun onTick(millisUntilFinished: Long) {
            view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_time_tv)?.text = "${millisUntilFinished / 1000}s 后可重新发送"
        }

        /**
         * 结束后具体执行什么
         */
        override fun onFinish() {
            view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_time_tv)?.text = "发送验证码"
            view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_time_tv)?.isEnabled = true
        }
    }

    /**
     * 开始倒计时
     */
    private fun startTime() {
        // Disables the resend label so it cannot be tapped again until onFinish re-enables it.
        countDownTimer.start()
        view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_time_tv)?.isEnabled = false
    }

    /**
     * 验证码输入错误更改界面
     */
    fun inputError() {
        // Called by the owner after a wrong code; the hint is hidden again on the next complete
        // entry.
        view?.findViewById<AppCompatTextView>(R.id.inte_vercode_dialog_error_hint)?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks after the dialog is destroyed.
        countDownTimer.cancel()
    }

    //设置回调接口
    fun setVerCodeCallback(verCodeCallback: VerCodeCallback) {
        iVerCodeCallback = verCodeCallback
    }

    /**
     * Stores the ticket before showing, since the first send request reads it.
     */
    fun showDialog(validateTicket:String, manager: FragmentManager){
        checkValidateTicket = validateTicket
        show(manager, "")
    }

    //验证码回调
    interface VerCodeCallback {
        /**
         * 返回验证码和验证id
         */
        fun onSuccess(code: String, validateTicket: String)
    }

}
