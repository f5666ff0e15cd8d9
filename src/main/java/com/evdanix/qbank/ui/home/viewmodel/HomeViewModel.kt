/*
 * Holds the home screen's state as LiveData fields that the UI observes, and fills them from
 * network calls made through a HomeRequests instance. Most load methods build a parameter map,
 * pass it to one repository call with an observer, and the observer's callback writes the result
 * into one LiveData. On success it writes the data; on failure it writes null or a default value.
 * The subject list and the permission check also drive the base class's progress and empty views.
 * A loading indicator for subjects is skipped while isSyncing is set. The rest is a rotation
 * animation helper and a lookup of the current sku in an online config list.
 */
package com.evdanix.qbank.ui.home.viewmodel

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.ChapterProgressEntity
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.bean.home.TikuPeakConcurrentUsers
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.google.gson.Gson
import qbank.home.HomeRequests

/**
 * 所有的状态放置在这里
 */
class HomeViewModel : QbankBaseViewModel() {
    var repository = HomeRequests()
    /**
     * Read only by loadSubjects, where it suppresses the loading dialog. Within this class it is
     * only ever reset to false, once the subject request succeeds or fails.
     */
    var isSyncing = false

    var subjects = MutableLiveData<ArrayList<HomeSubjectEntity>?>()
    var examInfos = MutableLiveData<ArrayList<HomeExamInfosEntity>?>()
    var userInfo = MutableLiveData<HomeUserInfoEntity?>()
    var models = MutableLiveData<ArrayList<HomeModelInfoEntity>?>()
    var pointsUpdate = MutableLiveData<HomePointsUpdateEntity?>()
    /**
     * Set only by loadUserInfo on failure code 550, as the text "startTime~endTime".
     */
    var validity = MutableLiveData<String?>()
    /**
     * Set to true only by loadUserInfo on failure code 552; it is never reset here.
     */
    var overLimit = MutableLiveData<Boolean>()
    var hasPermission = MutableLiveData<Boolean>()
    var chapterProgress = MutableLiveData<ChapterProgressEntity>()
    var sectionProgress = MutableLiveData<ChapterProgressEntity>()
    var describe = MutableLiveData<HomeDescribeEntity?>()
    var describeMid = MutableLiveData<HomeDescribeEntity?>()
    var describeLow = MutableLiveData<HomeDescribeEntity?>()
    var peakUsers = MutableLiveData<TikuPeakConcurrentUsers?>()
    /**
     * Pairs the id passed to loadComPair with the integer fetched for it. It is updated only on a
     * successful, non-null response.
     */
    var comPair = MutableLiveData<Pair<String,Int>?>()

    fun loadPeakUsers(){
        // Both error callbacks clear peakUsers to null, so observers never keep a stale count
        // after a failed request.
        repository.fetchPeakConcurrentUsers(QbankConfig.instance.sku.toLong(),
            object : BaseObserver<TikuPeakConcurrentUsers?>(){
                override fun onSuccess(model: TikuPeakConcurrentUsers?) {
                    peakUsers.value = model
                }

                override fun onError(e: Throwable) {
                    peakUsers.value = null
                }

                override fun onException(model: BaseModel<*>?) {
                    peakUsers.value = null
                }
            })
    }

    fun loadExamInfos(skuId: Long, subId: Long) {
        val params = HashMap<String, Any>()
        params["skuId"] = skuId
        params["subId"] = subId
        repository.fetchExamInfos(params, object :
            HttpObserver2<ArrayList<HomeExamInfosEntity>>() {
            override fun onResult(result: ResultState<ArrayList<HomeExamInfosEntity>>?) {
                // Status 1 means success and 0 means failure. A null result or any other status,
                // such as 2 for loading, falls through and leaves the value unchanged.
                when (result?.status) {
                    1 -> examInfos.value = result.data
                    0 -> examInfos.value = null
                }
            }

        })
    }

    fun loadModels(skuId: Long, subId: Long) {
        val params = HashMap<String, Any>()
        params["skuId"] = skuId
        params["subId"] = subId
        repository.fetchModelInfos(params, object :
            HttpObserver2<ArrayList<HomeModelInfoEntity>>() {
            override fun onResult(result: ResultState<ArrayList<HomeModelInfoEntity>>?) {
                when (result?.status) {
                    1 -> models.value = result.data
                    0 -> models.value = null
                }
            }

        })
    }

    fun loadPointsUpdate(subId: Long) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        repository.updatePoints(params, object :
            HttpObserver2<HomePointsUpdateEntity>() {
            override fun onResult(result: ResultState<HomePointsUpdateEntity>?) {
                when (result?.status) {
                    1 -> pointsUpdate.value = result.data
                    0 -> {
                        pointsUpdate.value = null
                    }
                }
            }
        })
    }

    /**
     * showEmptyOnEmpty decides whether a failed request also switches the screen to its empty
     * view; the progress dialog is dismissed either way.
     */
    fun loadSubjects(skuId: Long, showEmptyOnEmpty: Boolean) {
        val params = HashMap<String, Any>()
        params["skuId"] = skuId
        repository.fetchSubjects(params, object :
            HttpObserver2<ArrayList<HomeSubjectEntity>>() {
            override fun onResult(result: ResultState<ArrayList<HomeSubjectEntity>>?) {
                // 状态：2 加载中，1 成功，0 失败
                when (result?.status) {
                    1 -> {
                        dismissProgress()
                        subjects.value = result.data
                        // The successful list is cached as JSON in the "qbank-setting" preferences
                        // under a key per sku. For example, sku 1001 is stored under
                        // "qbank_transfer_subject_data_1001".
                        SPUtils.getInstance("qbank-setting").put(
                            "qbank_transfer_subject_data_${skuId}",
                            Gson().toJson(result.data)
                        )
                        isSyncing = false
                    }
                    2 -> {
                        // While isSyncing is true the loading state shows no dialog, so a refresh
                        // marked as syncing runs without blocking the screen.
                        if (!isSyncing) {
                            showProgress()
                        }
                    }
                    0 -> {
                        isSyncing = false
                        dismissProgress()
                        if (showEmptyOnEmpty) {
                            showEmpty()
                        }
                    }
                }
            }
        })
    }

    //更新用户信息
    fun loadUserInfo(skuId: Long, subId: Long) {
        val params = HashMap<String, Any>()
        params["skuId"] = skuId
        params["subId"] = subId
        repository.fetchUserInfo(params, object :
            HttpObserver2<HomeUserInfoEntity>() {
            override fun onResult(result: ResultState<HomeUserInfoEntity>?) {
                when (result?.status) {
                    1 -> userInfo.value = result.data
                    0 -> {
                        if(result == null) return
                        // Failure codes are sorted as follows. Code 552 flags overLimit. Code 550
                        // with a start time publishes the validity range, e.g. start "S" and end
                        // "E" give "S~E". Any other failure clears userInfo.
                        if (result.code == 552) {
                            overLimit.value = true
                        } else {
                            val entity = result.data
                            if (result.code == 550 && entity != null && entity.startTime != null) {
                                validity.value = "${entity.startTime}~${entity.endTime}"
                            } else {
                                userInfo.value = null
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Going up rotates 0→180 degrees; going down rotates 180→360, which ends at the same resting
     * angle as 0. Each call creates and starts a new 300 ms animator on the view.
     */
    fun rotateArrow(view: View, isArrowUp: Boolean) {
        val animator = if (isArrowUp) {
            ObjectAnimator.ofFloat(view, "rotation", 0f, 180f)
        } else {
            ObjectAnimator.ofFloat(view, "rotation", 180f, 360f)
        }
        animator.duration = 300
        animator.start()
    }

    fun loadChapterProgress(subId: Long) {
        val params = HashMap<String, Any>()
        // The skuId comes from the global QbankConfig, not from a parameter, so it always matches
        // the current sku.
        params["skuId"] = QbankConfig.instance.sku.toLong()
        params["subId"] = subId
        repository.fetchChapterProgress(params, object :
            HttpObserver2<ChapterProgressEntity>() {
            override fun onResult(result: ResultState<ChapterProgressEntity>?) {
                when(result?.status){
                    1 -> chapterProgress.value = result.data
                    // Failure publishes an empty ChapterProgressEntity instead of null, because
                    // this LiveData is typed non-null and observers still get an object.
                    0 ->  chapterProgress.value = ChapterProgressEntity()
                }
            }

        })
    }

    fun loadSectionProgress(subId: Long) {
        val params = HashMap<String, Any>()
        params["skuId"] = QbankConfig.instance.sku.toLong()
        params["subId"] = subId
        // This mirrors loadChapterProgress but calls the detail endpoint and writes into
        // sectionProgress, with the same empty-entity fallback on failure.
        repository.fetchChapterProgressDetail(params, object :
            HttpObserver2<ChapterProgressEntity>() {
            override fun onResult(result: ResultState<ChapterProgressEntity>?) {
                when(result?.status){
                    1 -> sectionProgress.value = result.data
                    0 ->  sectionProgress.value = ChapterProgressEntity()
                }
            }

        })
    }

    fun loadComPair(comId:String) {
        // comId is parsed with toLong, so non-numeric text throws before any request is made. Only
        // onSuccess is overridden, so errors leave comPair as it was.
        repository.fetchIntegerById(comId.toLong(),object :BaseObserver<Int?>(){
            override fun onSuccess(model: Int?) {
                model?.let {
                    comPair.value = comId to model
                }
            }
        })
    }
    /**
     * scene defaults to "home". The code value decides which of the three describe LiveData fields
     * receives the response.
     */
    fun loadDescribe(code: Int, scene: String = "home") {
        val params = HashMap<String, Any>()
        params["skuId"] = QbankConfig.instance.sku.toLong()
        params["code"] = code
        params["scene"] = scene
        repository.fetchHomeDescribe(params, object :
            HttpObserver2<HomeDescribeEntity>() {
            override fun onResult(result: ResultState<HomeDescribeEntity>?) {
                when (result?.status) {
                    // Code 2 writes describe, 21 writes describeMid, and any other code writes
                    // describeLow; for example, code 5 updates describeLow. The failure branch
                    // uses the same choice.
                    1 -> (if (code == 2) describe else if (code == 21) describeMid else describeLow).value = result.data
                    0 -> {
                        (if (code == 2) describe else if (code == 21) describeMid else describeLow).value = null
                    }
                }
            }
        })
    }

    /**
     * Reads the "MockSkus" online config as comma-separated text and returns true only when the
     * current sku's string equals a whole element. For example, with "12,34", sku 34 matches but
     * sku 3 does not. Elements are not trimmed, so "12, 34" does not match sku 34.
     */
    fun isMockSku(): Boolean {
        val result =
            OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "MockSkus")
        if (TextUtils.isEmpty(result)) {
            return false
        }
        val split = result.split(",")
        if (split.contains(QbankConfig.instance.sku.toString())) {
            return true
        }
        return false
    }

    /**
     * Status 2 shows a progress dialog the user can cancel. Both outcomes dismiss it, and failure
     * is published as no permission (false).
     */
    fun checkPermission(subId: Long) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        repository.fetchFlag(params, object : HttpObserver2<Boolean>() {
            override fun onResult(result: ResultState<Boolean>?) {
                when (result?.status) {
                    1 -> {
                        dismissProgress()
                        hasPermission.value = result.data
                    }
                    0 -> {
                        dismissProgress()
                        hasPermission.value = false
                    }
                    2 -> showCancelableProgress()
                }
            }
        })
    }
}
