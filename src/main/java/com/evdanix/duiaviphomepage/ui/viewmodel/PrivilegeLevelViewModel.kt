package com.evdanix.duiaviphomepage.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.facade.UserInfoHelper
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.bean.UserLevelInfo
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import functions.BoolResultConsumer

/**
 * Parses the user's level JSON off the main thread, then loads that level's privileges and
 * publishes the combined UserLevelInfo.
 */
class PrivilegeLevelViewModel : ViewModel() {
    var levelInfo = MutableLiveData<UserLevelInfo>()
    var model = VipHomeModel()
    fun parseUserLevel(jsonStr: String) {
        Observable.create<String>(PrivilegeEmitter).observeOn(Schedulers.newThread())
            .subscribe(object : BoolResultConsumer<String>() {
                override fun accept(t: String?) {
                    // Runs on the scheduler chosen in observeOn, hence postValue further on.
                    var userLevelInfo = model.parseUserLevelInfo(jsonStr)
                    if (userLevelInfo != null) {
                        // Throws if the parsed info has no allLevelAndPrivilegeInfos.
                        userLevelInfo.setpIds(model.getPrivilegeDetailIdsByLevel(userLevelInfo.userVipLev, userLevelInfo.allLevelAndPrivilegeInfos!!))
                        loadPrivileges(userLevelInfo.currentLev, userLevelInfo, false)
                    }
                }
            })
    }

    /**
     * levelInfo is posted on success, error and exception alike, so observers always get userInfo,
     * keeping its old privilegeInfos if the fetch failed.
     */
    fun loadPrivileges(currentLevel: Int, userInfo: UserLevelInfo, isUnlock: Boolean) {
        model.fetchPrivilegeInfos(UserInfoHelper.getUserId2(), currentLevel, object : MVPModelCallbacks<List<PrivilegeInfos>> {
            override fun onSuccess(t: List<PrivilegeInfos>?) {
                Log.e(
                    "FDetailActivity",
                    "getUserPrivilegeInfoByLevelId success:"
                )
                if (t != null) {
                    userInfo.privilegeInfos = t
                    if (isUnlock) {
                        // Needs at least two privileges when isUnlock is true, or this index
                        // throws.
                        userInfo.privilegeInfos[1].leftCount = 10
                    }
                }
                // A privilegeInfoId of -1 or below means no privilege to locate, so
                // currentLevPIdPosition is left unchanged.
                if (userInfo.privilegeInfos != null && userInfo.privilegeInfoId > -1) {
                    userInfo.currentLevPIdPosition = model.indexOfPrivilege(
                        userInfo.privilegeInfoId,
                        userInfo.privilegeInfos
                    )
                }
                levelInfo.postValue(userInfo)
            }

            override fun onError(e: Throwable?) {
                levelInfo.postValue(userInfo)
            }

            override fun onException(model: BaseModel<*>?) {
                levelInfo.postValue(userInfo)
            }

        })
    }

    // emits a single item so the parsing runs on the chosen scheduler
    private object PrivilegeEmitter : ObservableOnSubscribe<String> {
        /**
         * onComplete is never called; only the one item matters.
         */
        override fun subscribe(it: ObservableEmitter<String>) {
            it.onNext("1")
        }
    }
}
