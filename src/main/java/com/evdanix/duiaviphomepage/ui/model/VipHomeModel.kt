/*
 * Wraps VipPrivilegeApi requests and a few list lookups over privilege data. The three lookup
 * methods scan a list from the front and stop at the first match. Each request method gets the
 * service from ServiceGenerator, applies RxSchedulers.compose(), and subscribes a BaseObserver.
 * That observer forwards its success, error and exception hooks one to one to the caller's
 * MVPModelCallbacks. None of these methods returns the response, so results arrive only through
 * that callback. Four requests read the user id from UserInfoHelper at call time instead of taking
 * it as a parameter.
 */
package com.evdanix.duiaviphomepage.ui.model

import app.facade.UserInfoHelper
import com.evdanix.duiaviphomepage.bean.LevelAndPrivilegeInfo
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.bean.PrivilegeSRecordInfo
import com.evdanix.duiaviphomepage.bean.SkuDetailInfo
import com.evdanix.duiaviphomepage.bean.SkuEntity
import com.evdanix.duiaviphomepage.bean.UserLevelInfo
import com.evdanix.duiaviphomepage.bean.UserSkuInfo
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.google.gson.Gson
import vip.homepage.api.VipPrivilegeApi

class VipHomeModel {

    /**
     * Returns the privilegeDetailIds of the first entry whose level equals level, copied into a
     * new list. If nothing matches, the result is empty. With size set to data.size - 1, an empty
     * list gives the range 0..-1, so the loop body never runs and the result is empty.
     */
    fun getPrivilegeDetailIdsByLevel(
        level: Int,
        data: List<LevelAndPrivilegeInfo>
    ): List<Int> {
        val result: MutableList<Int> = ArrayList()
        val size = data.size - 1
        for (i in 0..size) {
            if (level == data[i].level) {
                result.addAll(data[i].privilegeDetailIds)
                break
            } else if (i == size) {
                break
            }
        }
        return result
    }

    /**
     * Same scan as getPrivilegeDetailIdsByLevel, but it collects privilegeInfos. Only the first
     * entry with a matching level contributes, even if later entries share that level.
     */
    fun getPrivilegesByLevel(
        level: Int,
        data: List<LevelAndPrivilegeInfo>
    ): List<PrivilegeInfos> {
        val result: MutableList<PrivilegeInfos> = ArrayList()
        val size = data.size - 1
        for (i in 0..size) {
            if (level == data[i].level) {
                result.addAll(data[i].privilegeInfos)
                break
            } else if (i == size) {
                break
            }
        }
        return result
    }

    /**
     * Returns the index of the first entry whose id equals privilegeId. A missing id or an empty
     * list also yields 0, so a result of 0 alone does not tell a match at the head from no match.
     * For example, searching for id 9 gives 1 in ids [4, 9] and 0 in ids [4, 5].
     */
    fun indexOfPrivilege(privilegeId: Int, data: List<PrivilegeInfos>): Int {
        var result = 0
        val size = data.size - 1
        for (i in 0..size) {
            if (data[i].id == privilegeId) {
                result = i
                break
            } else if (i == size) {
                break
            }
        }
        return result
    }

    /**
     * Passes status as the second API argument and type as the third, the reverse of this method's
     * own parameter order.
     */
    fun updatePrivilegeStatus(privilegeId: Long, type: Int, status: Int, callback: MVPModelCallbacks<String>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).receiveVipPrivilege(privilegeId, status, type)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String?>() {
                override fun onSuccess(t: String?) {
                    callback.onSuccess(t)
                }

                // In each request here, the base observer's handling runs before the caller is
                // told, for errors and exceptions alike. onSuccess passes the body on as is, even
                // when it is null.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Asks findPrivilegesByLevel for one student's privileges at one level. Here the caller
     * supplies the student id instead of it being read from UserInfoHelper.
     */
    fun fetchPrivilegeInfos(studentId: Long, level: Int, callback: MVPModelCallbacks<List<PrivilegeInfos>>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).findPrivilegesByLevel(studentId, level)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<PrivilegeInfos>>() {
                override fun onSuccess(t: List<PrivilegeInfos>?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Parses synchronously with a new Gson instance on each call. Malformed JSON makes Gson throw,
     * and nothing here catches it.
     */
    fun parseUserLevelInfo(response: String): UserLevelInfo {
        return Gson().fromJson(response, UserLevelInfo::class.java)
    }

    /**
     * The user id from UserInfoHelper is read and narrowed to Int when this runs, so the list
     * belongs to whatever id it holds at that moment.
     */
    fun fetchUserSkus(callback: MVPModelCallbacks<List<UserSkuInfo>?>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).getUserSkuList(UserInfoHelper.getUserId2().toInt())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<UserSkuInfo>?>() {
                override fun onSuccess(t: List<UserSkuInfo>?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Takes no arguments and requests the SKU list through the service's menu property. A null
     * list is passed on to the callback as is.
     */
    fun fetchSkuList(callback: MVPModelCallbacks<List<SkuEntity>?>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).menu
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<SkuEntity>?>() {
                override fun onSuccess(t: List<SkuEntity>?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Fetches one SKU's details by skuId. The observer's type is nullable, so onSuccess can hand
     * null to the callback.
     */
    fun fetchSkuDetail(skuId: Int, callback: MVPModelCallbacks<SkuDetailInfo>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).getSkuDetail(skuId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SkuDetailInfo?>() {
                override fun onSuccess(t: SkuDetailInfo?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * The privilege id is widened to Long and the user id from UserInfoHelper is narrowed to Int
     * before both go to getPrivilegeRecords.
     */
    fun fetchPrivilegeRecords(privilegeId: Int, callback: MVPModelCallbacks<List<PrivilegeSRecordInfo>?>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).getPrivilegeRecords(privilegeId.toLong(), UserInfoHelper.getUserId2().toInt())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<PrivilegeSRecordInfo>?>() {
                override fun onSuccess(t: List<PrivilegeSRecordInfo>?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Sends privilegeId and type to receiveCouponPrivilege and hands its string body to the
     * callback.
     */
    fun fetchPrivilegeRecordStatus(privilegeId: Long, type: Int, callback: MVPModelCallbacks<String>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).receiveCouponPrivilege(privilegeId, type)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String?>() {
                override fun onSuccess(t: String?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Sends orderId and type to receiveIntegralPrivilege. The response string goes to the callback
     * unchanged.
     */
    fun requestRefund(orderId: Long, type: Int, callback: MVPModelCallbacks<String>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).receiveIntegralPrivilege(orderId, type)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String?>() {
                override fun onSuccess(t: String?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Sends the user id from UserInfoHelper unconverted, together with type, uname and phone, to
     * openPrivilegeService.
     */
    fun submitUserInfo(type: Int, uname: String, phone: String, callback: MVPModelCallbacks<String>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).openPrivilegeService(
            UserInfoHelper.getUserId2(), type,
            uname, phone
        )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String?>() {
                override fun onSuccess(t: String?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }

    /**
     * Calls callPrivilegeService with orderId and the current user id. Its success, error and
     * exception hooks forward to the callback in the same way as the other requests.
     */
    fun fetchOrderStatus(orderId: Long, callback: MVPModelCallbacks<String>) {
        ServiceGenerator.getService(VipPrivilegeApi::class.java).callPrivilegeService(orderId, UserInfoHelper.getUserId2())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String?>() {
                override fun onSuccess(t: String?) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onError(e)
                }

                override fun onException(msg: BaseModel<*>?) {
                    super.onException(msg)
                    callback.onException(msg)
                }
            })
    }
}
