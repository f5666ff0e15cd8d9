/*
 * Runs privilege actions for the current user and reports each outcome as an FGetInfo on its own
 * LiveData. Each action sends a first request and, on success, fetches the privilege list for the
 * given level again, so the result carries both the server reply in resInfo and the fresh list in
 * p. Most actions signal failure with state -1 and a fixed retry-later message. submitContact
 * keeps state 0 in every case and uses resInfo "0" or "1" instead. loadSkuName and splitRules are
 * independent helpers for the same screen.
 */
package com.evdanix.duiaviphomepage.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.facade.UserInfoHelper
import com.evdanix.duiaviphomepage.bean.FGetInfo
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.bean.SkuDetailInfo
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

class PrivilegeViewModel : ViewModel() {
    var model = VipHomeModel()
    /**
     * These four LiveData are written with setValue, unlike postValue elsewhere, so their
     * callbacks must arrive on the main thread.
     */
    var activateInfo = MutableLiveData<FGetInfo>()
    var upgradeInfo = MutableLiveData<FGetInfo>()
    var payInfo = MutableLiveData<FGetInfo>()
    var renewInfo = MutableLiveData<FGetInfo>()

    /**
     * Filled by loadSkuName with the SKU's name; it stays unchanged when the detail is null or the
     * request fails.
     */
    var skuName = MutableLiveData<String>()

    /**
     * First requests the privilege's record status. Only on success does it fetch the privileges
     * for level, and then it publishes state 0 with the status reply in resInfo and the list in p.
     */
    fun activate(privilegeId: Int, level: Int) {
        model.fetchPrivilegeRecordStatus(UserInfoHelper.getUserId2(), privilegeId, object :
            MVPModelCallbacks<String> {
            override fun onError(e: Throwable?) {
                var fGetInfo = FGetInfo().apply {
                    state = -1
                    stateInfo = "操作失败，请稍后再试"
                }
                activateInfo.value = fGetInfo
            }

            override fun onException(model: BaseModel<*>?) {
                var fGetInfo = FGetInfo().apply {
                    state = -1
                    stateInfo = "操作失败，请稍后再试"
                }
                activateInfo.value = fGetInfo
            }

            override fun onSuccess(result: String?) {
                // Both callbacks of this second fetch are empty, so if it fails, activateInfo
                // receives nothing and observers keep their previous value.
                model.fetchPrivilegeInfos(UserInfoHelper.getUserId2(), level, object : MVPModelCallbacks<List<PrivilegeInfos>> {
                    override fun onSuccess(t: List<PrivilegeInfos>?) {
                        var fGetInfo = FGetInfo().apply {
                            state = 0
                            resInfo = result
                            p = t
                        }
                        activateInfo.value = fGetInfo
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onException(model: BaseModel<*>?) {
                    }

                })
            }

        })
    }

    /**
     * Splits on newline only. For example, "a\nb\n" gives ["a", "b", ""], and an empty rule gives
     * a single empty string.
     */
    fun splitRules(rule: String): List<String> {
        return rule.split("\n")
    }

    fun loadSkuName(skuId: Int) {
        model.fetchSkuDetail(skuId, object : MVPModelCallbacks<SkuDetailInfo> {
            override fun onSuccess(t: SkuDetailInfo?) {
                if (t != null) {
                    skuName.postValue(t.name)
                }
            }

            override fun onError(e: Throwable?) {
                // Only onError logs; onException leaves both the log and skuName untouched.
                Log.i("http", "http:" + e)
            }

            override fun onException(model: BaseModel<*>?) {

            }

        })
    }

    /**
     * Sends privilegeId together with skuId to update the privilege status, then follows
     * activate's pattern: fetch the list for level on success, or publish the failure message with
     * p cleared.
     */
    fun upgrade(privilegeId: Int, skuId: Int, level: Int) {
        model.updatePrivilegeStatus(
            UserInfoHelper.getUserId2(),
            privilegeId,
            skuId,
            object : MVPModelCallbacks<String> {
                override fun onError(e: Throwable?) {
                    var fGetInfo = FGetInfo().apply {
                        p = null
                        state = -1
                        stateInfo = "操作失败，请稍后再试"
                    }
                    upgradeInfo.value = fGetInfo
                }

                override fun onException(model: BaseModel<*>?) {
                    var fGetInfo = FGetInfo().apply {
                        p = null
                        state = -1
                        stateInfo = "操作失败，请稍后再试"
                    }
                    upgradeInfo.value = fGetInfo
                }

                override fun onSuccess(result: String?) {
                    // As in activate, a failure of this follow-up fetch publishes nothing to
                    // upgradeInfo.
                    model.fetchPrivilegeInfos(UserInfoHelper.getUserId2(), level, object : MVPModelCallbacks<List<PrivilegeInfos>> {
                        override fun onSuccess(t: List<PrivilegeInfos>?) {
                            var fGetInfo = FGetInfo().apply {
                                state = 0
                                resInfo = result
                                p = t
                            }
                            upgradeInfo.value = fGetInfo
                        }

                        override fun onError(e: Throwable?) {
                        }

                        override fun onException(model: BaseModel<*>?) {
                        }

                    })
                }

            })
    }

    /**
     * Observers of renewInfo must read resInfo rather than state. Success gives resInfo "0" plus
     * the fetched list, and failure of the first request gives resInfo "1" with p null. The
     * request carries productId, name and contact, but not the user id.
     */
    fun submitContact(productId: Int, name: String, contact: String, level: Int) {
        model.submitUserInfo(productId, name, contact, object : MVPModelCallbacks<String> {
            override fun onSuccess(t: String?) {
                // If this follow-up fetch fails, renewInfo gets nothing, even though the contact
                // was already submitted.
                model.fetchPrivilegeInfos(UserInfoHelper.getUserId2(), level, object : MVPModelCallbacks<List<PrivilegeInfos>> {
                    override fun onSuccess(t: List<PrivilegeInfos>?) {
                        var fGetInfo = FGetInfo().apply {
                            state = 0
                            resInfo = "0"
                            p = t
                        }
                        renewInfo.value = fGetInfo
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onException(model: BaseModel<*>?) {
                    }

                })
            }

            override fun onError(e: Throwable?) {
                var fGetInfo = FGetInfo().apply {
                    state = 0
                    resInfo = "1"
                    p = null
                }
                renewInfo.value = fGetInfo
            }

            override fun onException(model: BaseModel<*>?) {
                var fGetInfo = FGetInfo().apply {
                    state = 0
                    resInfo = "1"
                    p = null
                }
                renewInfo.value = fGetInfo
            }

        })
    }

    /**
     * Sends the refund request for the current user and productId, then reports on payInfo with
     * the same pattern as activate, putting the request's reply in resInfo on success.
     */
    fun pay(productId: Int, level: Int) {
        model.requestRefund(UserInfoHelper.getUserId2(), productId, object : MVPModelCallbacks<String> {
            override fun onError(e: Throwable?) {
                var fGetInfo = FGetInfo().apply {
                    state = -1
                    stateInfo = "操作失败，请稍后再试"
                }
                payInfo.value = fGetInfo
            }

            override fun onException(model: BaseModel<*>?) {
                var fGetInfo = FGetInfo().apply {
                    state = -1
                    stateInfo = "操作失败，请稍后再试"
                }
                payInfo.value = fGetInfo
            }

            override fun onSuccess(result: String?) {
                // This fetch's failure callbacks are empty, so payInfo is only updated on success.
                model.fetchPrivilegeInfos(UserInfoHelper.getUserId2(), level, object : MVPModelCallbacks<List<PrivilegeInfos>> {
                    override fun onSuccess(t: List<PrivilegeInfos>?) {
                        var fGetInfo = FGetInfo().apply {
                            state = 0
                            resInfo = result
                            p = t
                        }
                        payInfo.value = fGetInfo
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onException(model: BaseModel<*>?) {
                    }

                })
            }

        })
    }
}
