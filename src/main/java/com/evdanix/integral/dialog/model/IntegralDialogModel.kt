/*
 * Implements IntegralDM by building each request from the RestClassApi service that
 * ServiceGenerator provides. Each request applies RxSchedulers.compose() and subscribes a
 * BaseObserver that forwards the outcome to the caller's MVPModelCallbacks. The error and
 * exception handlers run the BaseObserver default first and then notify the caller. The companion
 * function fetches a VIP offer for the current SKU and a time value. On success it stores that
 * offer as JSON through SharedPrefsHelper, keyed by the SKU, before it notifies the caller.
 */
package com.evdanix.integral.dialog.model

import android.util.Log
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.evdanix.integral.api.RestClassApi
import com.evdanix.integral.entity.IntegraCommdityEntity
import com.evdanix.integral.entity.IntegraVipSkuEntity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.google.gson.Gson

class IntegralDialogModel : IntegralDM {

    override fun commodityExchange(commodityId: Long, skuId: Int, getType: Int, getTypeValue: Int, callbacks: MVPModelCallbacks<IntegraCommdityEntity>) {
        ServiceGenerator
                .getIntegralService(RestClassApi::class.java)
                .commodityExchange(UserInfoHelper.getUserId2(), commodityId, skuId, getType, getTypeValue)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<IntegraCommdityEntity>() {
                    // A null entity is passed to the caller unchanged, so callers must handle
                    // null.
                    override fun onSuccess(t: IntegraCommdityEntity?) {
                        callbacks.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        // The base observer's own handling runs before the caller hears of the
                        // failure; the same order is kept in every handler here.
                        super.onError(e)
                        callbacks.onError(e)
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        callbacks.onException(model)
                    }

                })
    }

    override fun getShareTaskIntegral(callbacks: MVPModelCallbacks<Int>) {
        ServiceGenerator
                .getIntegralService(RestClassApi::class.java)
                .getShareTaskIntegral()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Int?>() {
                    override fun onSuccess(t: Int?) {
                        callbacks.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callbacks.onError(e)
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        callbacks.onException(model)
                    }

                })
    }

    companion object {


        fun getVipBySkuAndTime(time:Int, callbacks: MVPModelCallbacks<IntegraVipSkuEntity>) {
            ServiceGenerator
                    .getIntegralService(RestClassApi::class.java)
                    .getVipBySkuAndTime(StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt(),time)
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<IntegraVipSkuEntity?>() {
                        override fun onSuccess(t: IntegraVipSkuEntity?) {
                            // Gson writes a null entity as the JSON literal null, and that text is
                            // what gets stored.
                            val json = Gson().toJson(t);
                            Log.e("dialog","json:${json}")
                            // The SKU is read again rather than reused from the request, and the
                            // cached JSON is stored under that SKU.
                            SharedPrefsHelper.setVipComm(StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt(),json)
                            // The cache write comes first, so the caller's onSuccess can already
                            // read the stored JSON.
                            callbacks.onSuccess(t)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            callbacks.onError(e)
                        }

                        override fun onException(model: BaseModel<*>?) {
                            super.onException(model)
                            callbacks.onException(model)
                        }

                    })
        }
    }
}
