package com.evdanix.duiaviphomepage.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdanix.duiaviphomepage.bean.UserLevelInfo
import com.evdanix.duiaviphomepage.ui.model.VipHomeModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import functions.BoolResultConsumer

/**
 * Parses level JSON off the main thread and publishes it without fetching privileges.
 */
class LevelInfoViewModel : ViewModel() {
    var levelInfo = MutableLiveData<UserLevelInfo>()
    var model = VipHomeModel()

    fun parseLevelInfo(jsonStr: String) {
        Observable.create<String>(LevelEmitter).observeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(object : BoolResultConsumer<String>() {
                override fun accept(t: String?) {
                    var userLevelInfo = model.parseUserLevelInfo(jsonStr)
                    if (userLevelInfo != null) {
                        // Throws if allLevelAndPrivilegeInfos is null; a null parse result posts
                        // nothing.
                        userLevelInfo.setpIds(model.getPrivilegeDetailIdsByLevel(userLevelInfo.userVipLev, userLevelInfo.allLevelAndPrivilegeInfos!!))
                        levelInfo.postValue(userLevelInfo)
                    }
                }

            })
    }


    // emits a single item so the parsing runs on the chosen scheduler
    private object LevelEmitter : ObservableOnSubscribe<String> {
        override fun subscribe(it: ObservableEmitter<String>) {
            it.onNext("1")
        }
    }
}
