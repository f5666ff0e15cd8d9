/*
 * Wraps the forum's phone verification calls: requesting and checking an SMS code, fetching user
 * info, updating phone status and checking whether a mobile number is bound. Each of the first
 * four methods runs its request on the IO scheduler, delivers on the main thread and ties it to
 * the given fragment's lifecycle before handing it to the caller's observer. The bound-mobile
 * check works differently. It is not lifecycle-bound and stores its result in the shared
 * ValidateState companion through ValidateObserver, then runs an optional callback.
 */
package com.evdanix.duiba.luntan.sendtopic.module

import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicIsValidationPhoneNo
import com.evdanix.duiba.luntan.sendtopic.entity.getUserInfo
import com.evdanix.duiba.luntan.sendtopic.entity.getVerifyCode
import com.trello.rxlifecycle2.components.support.RxFragment
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PhoneVerifyModule {

    /**
     * 获取验证码
     */
    fun sendVerifyCode(context: RxFragment, observer: ApiObserver<BaseModle<getVerifyCode>>) {
        // When no user is logged in or the user has no mobile, an empty string is sent as the
        // number.
        ForumHttpServices.getKeTangApi().sendVerifyCode(LoginUserInfoHelper.getInstance().getUserInfo()?.mobile?:"", 2, 7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    fun fetchPhoneStatus(context: RxFragment, observer: ApiObserver<BaseModle<String>>) {
        ForumHttpServices.getKeTangApi().updateUserInfo(UserHelper.USERID.toInt(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    /**
     * 检测验证码是否正确
     */
    fun checkVerifyCode(context: RxFragment, observer: ApiObserver<BaseModleNoinfo>, verifyCode: String) {
        ForumHttpServices.getKeTangApi().checkVerifyCode(LoginUserInfoHelper.getInstance().getUserInfo()?.mobile?:"", verifyCode, 7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }


    fun getUserInfo(context: RxFragment, observer: ApiObserver<BaseModle<getUserInfo>>) {
        ForumHttpServices.getKeTangApi().getUserInfo(UserHelper.USERID.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }


    /**
     * Process-wide state shared by every instance. It is written only when a validation call
     * succeeds, so validated stays false and validateMobile stays 0 until then.
     */
    companion object ValidateState {
        var validated: Boolean = false  //是否已查询过验证状态接口
        var validateMobile: Int = 0     //查询状态接口返回的验证状态
    }


    /**
     * 检测是否绑定了手机号
     */
    fun checkValidateMobile(uid: Int, successCallback: (() -> Unit)? = null, failureCallback: (() -> Unit)? = null) {
        // Results go to ValidateObserver rather than a caller observer, and the request is not
        // bound to any lifecycle.
        ForumHttpServices.getApi().getGroupPicValidation(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ValidateObserver(successCallback, failureCallback))
    }

    /**
     * Both callbacks are optional. A failure only runs failureCallback and leaves ValidateState
     * unchanged.
     */
    class ValidateObserver(private val successCallback: (() -> Unit)?, private val failureCallback: (() -> Unit)?) : ApiObserver<BaseModle<SendPicIsValidationPhoneNo>>(false) {
        override fun onFailure(baseModule: BaseModle<SendPicIsValidationPhoneNo>?, e: Throwable) {
            this.failureCallback?.invoke()
        }

        override fun onSuccess(baseModule: BaseModle<SendPicIsValidationPhoneNo>) {
            val sendPicIsValidationPhoneNo = baseModule.resInfo
            // A response with no resInfo is recorded as state 0.
            PhoneVerifyModule.ValidateState.validateMobile = sendPicIsValidationPhoneNo?.validateMobile ?: 0
            // The flag is raised only after validateMobile is stored, so code reading it from the
            // success callback sees the new value.
            PhoneVerifyModule.ValidateState.validated = true
            this.successCallback?.invoke()
        }

        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }
    }


}
