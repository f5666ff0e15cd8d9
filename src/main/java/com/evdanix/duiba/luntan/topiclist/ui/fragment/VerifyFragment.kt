/*
 * Runs a phone verification-code panel. It asks MobileBindPresenter to send a code, shows the
 * typed characters in six boxes, and submits once six are entered. Afterwards it runs a countdown
 * before the send button returns. The presenter answers through the MobileView callbacks, and
 * onNeedVerify either posts AudioVerifyNotify or starts a fresh send. Results go out as SelectPic
 * events whose showVerify value carries the state. canSendCode and timerDisposable are shared by
 * startCountdown, onNeedVerify and onDestroyView. EventBus handlers for SelectPic and VerifyNotify
 * let other components trigger a user-info load or focus the code field.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.AudioVerifyNotify
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.VerifyNotify
import com.evdanix.duiba.luntan.sendtopic.precenter.MobileBindPresenter
import com.evdanix.library.duia_utils.KeyboardUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.jakewharton.rxbinding2.view.RxView
import contract.MobileView
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.lt_activity_sendtopic_audioverify.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class VerifyFragment : BaseFragment(), MobileView {
    override fun click(view: View) {}

    override fun initView() {

    }

    /**
     * Holds the running countdown subscription so onDestroyView can cancel it; startCountdown
     * overwrites it on each call.
     */
    var timerDisposable: Disposable? = null
    var presenter: MobileBindPresenter? = null
    /**
     * Set to false while a countdown runs and back to true when it completes or the view is
     * destroyed; onNeedVerify only requests a new code while it is true.
     */
    var canSendCode = true


    override fun getLayoutId(): Int {
        return R.layout.lt_activity_sendtopic_audioverify
    }

    override fun initData() {
        // The presenter exists only from here on, so any presenter?. call made before initData
        // does nothing.
        presenter = MobileBindPresenter(this, this)
        // throttleFirst drops further taps within one second, so a double tap sends one request.
        // The timer replaces the button at once, before the presenter reports success or failure.
        RxView.clicks(sendCode__button).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                presenter?.requestVerifyCode()
                sendCode__button!!.visibility = View.GONE
                sendCode__error!!.visibility = View.GONE
                timer__verifybutton!!.visibility = View.VISIBLE
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
        RxView.clicks(lt_verify_close).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onError(e: Throwable) {
            }
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                // Closing posts the same showVerify value 3 that onVerifySuccess posts after a
                // successful check.
                EventBus.getDefault().post(SelectPic(ArrayList<String>()).apply { this.showVerify = 3 })
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
        verifyCode__edit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // All six boxes are cleared and then refilled from the trimmed text. For example,
            // "1234" fills boxes one to four and leaves five and six blank, and characters past
            // the sixth are never shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tverifycode1.text = ""
                tverifycode2.text = ""
                tverifycode3.text = ""
                tverifycode4.text = ""
                tverifycode5.text = ""
                tverifycode6.text = ""
                // Show each entered character of the trimmed code in its own box
                for (i in 0..(verifyCode__edit!!.text.toString().trim().length - 1)) {
                    if (verifyCode__edit!!.text.toString().trim().length > i) {
                        when (i) {
                            0 -> tverifycode1.text = verifyCode__edit!!.text.trim().subSequence(i, i + 1).toString()
                            1 -> tverifycode2.text = verifyCode__edit!!.text.trim().subSequence(i, i + 1).toString()
                            2 -> tverifycode3.text = verifyCode__edit!!.text.trim().subSequence(i, i + 1).toString()
                            3 -> tverifycode4.text = verifyCode__edit!!.text.trim().subSequence(i, i + 1).toString()
                            4 -> tverifycode5.text = verifyCode__edit!!.text.trim().subSequence(i, i + 1).toString()
                            5 -> tverifycode6.text = verifyCode__edit!!.text.trim().subSequence(i, i + 1).toString()
                        }
                    }
                }
                // Only a trimmed length of exactly six submits. Any later edit that still leaves
                // six characters submits again, while a shorter code hides the error line and
                // brings back the cursor.
                if (verifyCode__edit!!.text.toString().trim().length == 6) {
                    presenter?.submitVerifyCode(verifyCode__edit!!.text.toString().trim())
                    verifyCode__edit!!.isCursorVisible = false
                }else{
                    sendCode__error!!.visibility = View.GONE
                    verifyCode__edit!!.isCursorVisible = true
                }
            }

        })
    }

    override fun getAppContext(): Context {
        return ApplicationHelper.mAppContext
    }

    override fun onNoData() {

    }

    override fun onDestroyView() {
        // Cancelling here stops countdown ticks from writing to views that are gone, and resetting
        // canSendCode lets a recreated view request a code again.
        timerDisposable?.dispose()
        timerDisposable = null
        canSendCode = true
        super.onDestroyView()
    }

    override fun onRequestError(throwable: Throwable) {

    }

    override fun onCheckError(throwable: Throwable) {

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: SelectPic) {
        // Only showVerify 2 reacts here; the values 1 and 3 that this fragment posts itself are
        // ignored by this handler.
        if (eventBean.showVerify == 2) {
            presenter?.loadUserInfo()
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: VerifyNotify) {
        // Code 1 focuses the code field and opens the keyboard so the user can type straight away.
        if (eventBean.code == 1) {
            verifyCode__edit?.requestFocus()
            KeyboardUtils2.showKeyboard(verifyCode__edit)
        }
    }

    /**
     * Called from onSendCodeSuccess. It disables new requests and swaps the send button for the
     * timer label.
     */
    fun startCountdown() {
        canSendCode = false
        timer__verifybutton?.visibility = View.VISIBLE
        sendCode__button?.visibility = View.GONE
        // Counts down from 60 seconds, then restores the send button
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(62)
                .doOnSubscribe(EmptyDisposableConsumer)
                .subscribe(object : Consumer<Any> {
                    // interval emits 0 at once and then one value per second, and take(62) limits
                    // this to 0 through 61. The label reads "60s" at 0 and "1s" at 59, then stays
                    // at "1s" for ticks 60 and 61. The completion action runs after tick 61, about
                    // 61 seconds after the start.
                    fun onTick(elapsed: Long) {
                        var i = (60 - elapsed)
                        if (i > 0) {
                            timer__verifybutton?.text = i.toString() + "s"
                        }
                    }

                    override fun accept(t: Any) {
                        onTick((t as Number).toLong())
                    }
                }, IgnoreErrorConsumer,
                        object : Action {
                            override fun run() {
                                timer__verifybutton?.visibility = View.GONE
                                timer__verifybutton?.text = ""
                                sendCode__button?.visibility = View.VISIBLE
                                canSendCode = true
                            }
                        })
    }


    private object EmptyDisposableConsumer : Consumer<Disposable> {
        @Throws(Exception::class)
        override fun accept(e: Disposable) {
        }
    }

    /**
     * Errors are swallowed. An error ends the stream without running the completion action, so the
     * button is not restored and canSendCode stays false.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable?) {
        }
    }

    /**
     * Only a confirmed send starts the countdown; a failed send shows the error line instead.
     */
    override fun onSendCodeSuccess() {
        ToastUtil.showToast(context, "验证码发送成功")
        startCountdown()
    }

    override fun showSendCodeError() {
        this.sendCode__error?.visibility = View.VISIBLE
    }

    override fun onVerifyFailed() {
        ToastUtil.showToast(context, "验证失败，请重新发送")
    }

    override fun showLoading() {
        showSubstitute(BaseSubstituteEnum.loading)
    }

    /**
     * Restores the send button without touching canSendCode or any running countdown.
     */
    override fun showSendButton() {
        timer__verifybutton?.visibility = View.GONE
        sendCode__button?.visibility = View.VISIBLE
    }

    override fun onLoadError(throwable: Throwable) {

    }

    /**
     * With no verification needed, the fragment posts AudioVerifyNotify(true) and stops. Otherwise
     * it resets the panel and requests a code, but only when no countdown is running. Either way
     * it posts showVerify 1.
     */
    override fun onNeedVerify(isNeed: Boolean) {
        if (!isNeed) {
            EventBus.getDefault().post(AudioVerifyNotify(true))
        } else {
            if (canSendCode) {
                sendCode__button?.visibility = View.GONE
                sendCode__error?.visibility = View.GONE
                verifyCode_picsend?.visibility = View.GONE
                timer__verifybutton?.visibility = View.VISIBLE
                // Clearing the field also re-runs onTextChanged, which blanks all six boxes.
                verifyCode__edit?.text = null
                presenter?.requestVerifyCode()
                verifyCode_picsend?.visibility = View.VISIBLE
                verifyCode__phone?.let {
                    // Shows the logged-in user's mobile number, or an empty string when no user
                    // info is available.
                    it.text = LoginUserInfoHelper.getInstance().getUserInfo()?.mobile ?: ""
                }
            }
            EventBus.getDefault().post(SelectPic(ArrayList<String>()).apply { this.showVerify = 1 })
        }
    }

    override fun onVerifySuccess() {
        // Posts the same AudioVerifyNotify(true) that onNeedVerify sends when no check is needed,
        // then showVerify 3 to close the panel.
        ToastUtil.showToast(context, "验证通过")
        EventBus.getDefault().post(AudioVerifyNotify(true))
        verifyCode_picsend?.visibility = View.GONE
        EventBus.getDefault().post(SelectPic(ArrayList<String>()).apply { this.showVerify = 3 })
    }

    override fun hideLoading() {
        hideSubstitute()
    }

    override fun unbindMobile() {
        // Hides the error line after handing the unbind request to the presenter.
        presenter?.unbindMobile()
        sendCode__error?.visibility = View.GONE
    }

}
