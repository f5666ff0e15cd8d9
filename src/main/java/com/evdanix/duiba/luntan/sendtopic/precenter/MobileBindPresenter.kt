/*
 * Drives a phone-binding screen. Each public method marks the view busy with onAttach2, passes an
 * ApiObserver and the RxFragment to PhoneVerifyModule, and turns the observer's callbacks into a
 * MobileView outcome callback. Busy state is cleared with onDetach2 in onFailure and onComplete,
 * but not in onSuccess, so after success the clearing depends on onComplete. The view is held as a
 * nullable field and reached only through safe calls, so a null view makes every update a no-op.
 * The four requests keep no per-request state, so they can be issued in any order.
 */
package com.evdanix.duiba.luntan.sendtopic.precenter

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.sendtopic.entity.getUserInfo
import com.evdanix.duiba.luntan.sendtopic.entity.getVerifyCode
import com.evdanix.duiba.luntan.sendtopic.module.PhoneVerifyModule
import com.trello.rxlifecycle2.components.support.RxFragment
import app.common.base.PageStateView
import contract.MobileView
import io.reactivex.disposables.Disposable

class MobileBindPresenter(view1:MobileView,ctx1: RxFragment):PageStateView{

    private var view: MobileView? = view1
    private val module: PhoneVerifyModule = PhoneVerifyModule()
    private val activity: RxFragment = ctx1

    override fun showLoading() {
    }

    override fun hideLoading() {
        showLoading()
    }

    /**
     * 提交验证码
     */
    fun submitVerifyCode(code:String){
        view?.onAttach2()
        // The entered code is passed as the last argument, after the observer. The same true
        // constructor flag is used by loadUserInfo and requestVerifyCode, while unbindMobile
        // passes false.
        module.checkVerifyCode(activity, object : ApiObserver<BaseModleNoinfo>(true) {
            override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
                view?.onDetach2()
                view?.onVerifyCodeSubmitFailed()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {
                view?.onDetach2()
            }

            override fun onSuccess(baseModule: BaseModleNoinfo) {
                view?.onVerifySuccess()
            }

        },code)
    }

    /**
     * 获取用户绑定手机状态
     */
    fun loadUserInfo(){
        view?.onAttach2()
        module.getUserInfo(activity, object : ApiObserver<BaseModle<getUserInfo>>(true){
            override fun onFailure(modle: BaseModle<getUserInfo>?, e: Throwable) {
                view?.onDetach2()
                view?.onUserInfoFailed()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {
               view?.onDetach2()
            }

            override fun onSuccess(baseModule: BaseModle<getUserInfo>) {
                // Only a mobileConfirm of exactly 1 reports the phone as not bound. For example, 1
                // gives let → false and setMobileBound(false), while 0 or 2 give true. A null
                // resInfo or a null mobileConfirm skips let, and the elvis operator yields true.
                view?.setMobileBound(baseModule.resInfo?.mobileConfirm?.let{it!=1}?:true )
            }

        })
    }

    /**
     * 获取验证码
     */
    fun requestVerifyCode(){
        view?.onAttach2()
       module.sendVerifyCode(activity, object : ApiObserver<BaseModle<getVerifyCode>>(true) {
            override fun onFailure(modle: BaseModle<getVerifyCode>?, e: Throwable) {
                view?.onDetach2()
                view?.onSendCodeFailed()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {
                view?.onDetach2()
            }

            override fun onSuccess(baseModule: BaseModle<getVerifyCode>) {
               view?.onSendCodeSuccess()
            }

        })
    }

    /**
     * 解绑手机号
     */
    fun unbindMobile(){
        view?.onAttach2()
        // Unbinding goes through module.fetchPhoneStatus. A successful response alone triggers
        // onUnbindSuccess, whatever string resInfo carries.
        module.fetchPhoneStatus(activity, object:ApiObserver<BaseModle<String>>(false){
            override fun onFailure(modle: BaseModle<String>?, e: Throwable) {
                view?.onDetach2()
                view?.onUnbindFailed()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {
               view?.onDetach2()
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                view?.onUnbindSuccess()
            }

        })
    }

}
