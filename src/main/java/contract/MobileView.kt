package contract

import android.content.Context
import com.evdanix.duiba.luntan.sendtopic.entity.AudioVerifyNotify
import org.greenrobot.eventbus.EventBus

/**
 * The phone verification screen of the forum's posting (VerifyFragment) as its presenter
 * (MobileBindPresenter) sees it. The presenter reports under its own names, handed on here to the
 * screen's.
 */
interface MobileView {
    fun getAppContext(): Context

    fun onNoData()

    fun onRequestError(throwable: Throwable)

    fun onCheckError(throwable: Throwable)

    fun onSendCodeSuccess()

    fun showSendCodeError()

    fun onVerifyFailed()

    fun showLoading()

    fun hideLoading()

    fun unbindMobile()

    fun showSendButton()

    fun onLoadError(throwable: Throwable)

    /** Whether the user must verify the phone before posting a voice or picture topic. */
    fun onNeedVerify(isNeed: Boolean)

    /** A request starts. */
    fun onAttach2() = showLoading()

    /** A request ends. */
    fun onDetach2() = hideLoading()

    fun onVerifyCodeSubmitFailed() = onVerifyFailed()

    /** The code was right: posting may go on, as when no verification is needed. */
    fun onVerifySuccess() {
        EventBus.getDefault().post(AudioVerifyNotify(true))
    }

    fun onUserInfoFailed() = onLoadError(Throwable("user info failed"))

    /** The server's answer whether the phone still has to be confirmed. */
    fun setMobileBound(needConfirm: Boolean) = onNeedVerify(needConfirm)

    fun onSendCodeFailed() = showSendCodeError()

    fun onUnbindFailed() {}

    fun onUnbindSuccess() {}
}
