/*
 * Wraps two TormeVelApi requests, one for a class learning report and one for the user's position
 * in a schedule. Each passes the response or failure straight to the given MVPModelCallbacks. Both
 * add UserHelper.getUserCId() themselves, so callers pass only the remaining parameters.
 */
package com.evdanix.cyleria.ui_new.report.model

import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.ClassLearnReportBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import user.UserHelper

class ClassLearnReportModel {

    fun requestClassLearnReport(type: Int,
                                subType: Int,
                                scheduleSerialNum: String,
                                userId: Long,
                                callbacks: MVPModelCallbacks<ClassLearnReportBean>) {
        // The caller's userId and UserHelper's CId are both sent. The CId is read at the moment
        // the request is made.
        ServiceGenerator.getService(TormeVelApi::class.java)
            .classLearnReport(
                    type,
                    subType,
                    scheduleSerialNum,
                    userId,
                    UserHelper.getUserCId())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<ClassLearnReportBean>() {
                    override fun onSuccess(bean: ClassLearnReportBean?) {
                        callbacks.onSuccess(bean)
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

    /**
     * The in projection lets callbacks typed for a supertype of Long, such as
     * MVPModelCallbacks<Any>, receive the position. A null response is forwarded as null.
     */
    fun requestUserPosition(scheduleId: Long, callbacks: MVPModelCallbacks<in Long>) {
        ServiceGenerator.getService(TormeVelApi::class.java)
                .findUserPosition(UserHelper.getUserCId(), scheduleId)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Long>() {
                    override fun onSuccess(l: Long?) {
                        callbacks.onSuccess(l)
                    }

                    override fun onError(e: Throwable) {
                        // In both observers, super.onError runs before the callback, so base
                        // handling comes first.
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
