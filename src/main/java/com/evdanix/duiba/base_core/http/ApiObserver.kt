/*
 * An RxJava Observer base that turns each API emission or error into exactly one of two callbacks,
 * onSuccess or onFailure. onNext reads the emission as a BaseModleNoinfo and routes it by its
 * state code. A BaseModle must also carry a non-null resInfo. onError sorts transport errors by
 * their lowercased message and tags each forwarded Throwable with an HttpApiWrongState cause. When
 * mIsShowErrorToast is set, failures also show a toast through ApplicationHelper.mAppContext.
 */
package com.evdanix.duiba.base_core.http

import android.text.TextUtils
import android.util.Log
import com.evdanix.duiba.base_core.R
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.setBaseModleNoInfo
import com.evdanix.duiba.base_core.kt.ext.setHttpApiFailureCause
import com.evdanix.library.duia_utils.ToastUtil
import io.reactivex.Observer

/**
 *
 * @Description:
 * 请求Api 的观察者
 *
 * [onError] [onNext] 里面把异常统一到 [onFailure] 里面
 *
 */
abstract class ApiObserver<T>(val mIsShowErrorToast: Boolean =false):
    Observer<T> {

    /**
     * Reached only when state equals STATE_SUCCESS and, for a BaseModle, resInfo is non-null.
     */
    abstract fun onSuccess(baseModule: T)

    /**
     * baseModule is the parsed response for business failures and null for errors that come from
     * onError. Every call in this class passes its own Throwable, so the default is used only by
     * other callers.
     */
    abstract fun onFailure(baseModule: T?, e: Throwable = Throwable("STATE_CODE != 0"))

    override fun onNext(baseModule: T & Any) {
        // T must be BaseModleNoinfo or a subtype, or this cast throws.
        val baseModleNoinfo = baseModule as BaseModleNoinfo
        if (baseModleNoinfo.state != ResponseCode.STATE_SUCCESS) {
            //业务自己的错误
            val throwable=Throwable()
            // The cause tag and the attached response let onFailure tell a business error apart
            // from a network error and read the server's state.
            throwable.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE)
            throwable.setBaseModleNoInfo(baseModleNoinfo)
            if(mIsShowErrorToast){
                // A null stateInfo falls back to the generic tip. An empty string is still shown
                // as it is.
                val msg: String? = baseModleNoinfo.stateInfo
                    ?: ApplicationHelper.mAppContext!!.getString(R.string.duia_base_data_error_tip)
                ToastUtil.showToast(ApplicationHelper.mAppContext, msg)
            }
            onFailure(baseModule, throwable)
        } else {
            // Other BaseModleNoinfo types have no resInfo to check, so success needs only the
            // state code.
            if (baseModule is BaseModle<*>) {
                //BaseModle的ResInfo 不能为null
                if (baseModule.resInfo == null) {
                    val throwable=Throwable()
                    // The state is a success but the payload is missing, so this is reported as
                    // FAILURE_CAUSE_NO_INFO and no toast is shown.
                    throwable.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
                    throwable.setBaseModleNoInfo(baseModleNoinfo)
                    onFailure(baseModule, throwable)
                } else {
                    // state==STATE_SUCCESS && ResInfo != null
                    onSuccess(baseModule)
                }
            } else {
                // state==STATE_SUCCESS
                onSuccess(baseModule)
            }
        }
    }

    override fun onError(e: Throwable) {
        XlogApi.e("ApiObserver", "onError " + Log.getStackTraceString(e))
        // Lowercasing makes the substring checks below case-insensitive.
        val msg: String? = e.message?.lowercase()
        if (!TextUtils.isEmpty(msg)) {
            // Cancelled and socket-closed errors return without calling onFailure, so the
            // subscriber gets no callback at all.
            if (msg!!.contains("cancel")) {
                // Canceled
                return
            }
            if (msg.contains("socket closed")) {
                return
            }

            // "no address" and "failed to connect to" both map to FAILURE_CAUSE_NO_NET with the
            // no-network toast.
            if (msg.contains("no address")) {
                if(mIsShowErrorToast){
                    ToastUtil.showToast(ApplicationHelper.mAppContext,ApplicationHelper.mAppContext!!.getString(R.string.duia_base_no_net))
                }
                e.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_NET)
                onFailure(null, e)
                return
            }
            if (msg.contains("failed to connect to")) {
                if(mIsShowErrorToast){
                    ToastUtil.showToast(ApplicationHelper.mAppContext,ApplicationHelper.mAppContext!!.getString(R.string.duia_base_no_net))
                }
                e.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_NET)
                onFailure(null, e)
                return
            }
        }

        // Reached for a null or empty message and for any message that matches none of the checks
        // above.
        if(mIsShowErrorToast){
            ToastUtil.showToast(ApplicationHelper.mAppContext,ApplicationHelper.mAppContext!!.getString(R.string.duia_base_data_error_tip))
        }
        e.setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_OHTHER)
        onFailure(null, e)

    }
}
