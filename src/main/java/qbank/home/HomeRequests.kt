/*
 * Wraps remote home-screen queries, one per method. Each method gets an RxJava Observable from
 * QbankServiceProvider, moves subscription to the IO scheduler and observation to the main thread,
 * and then subscribes the caller's observer. Most methods hand a HashMap of request parameters
 * straight to qbankService and receive a BaseModle-wrapped payload. The two methods keyed by a
 * Long call ktService instead and take a BaseObserver typed with a nullable result. No state is
 * kept between calls, so the methods have no required order.
 */
package qbank.home

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.home.ChapterProgressEntity
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.bean.home.TikuPeakConcurrentUsers
import com.evdanix.qbank.net.QbankServiceProvider
import com.evdanix.tool_core.net.BaseObserver
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Every request here runs on the Schedulers.io() scheduler and delivers to the observer on the
 * Android main thread, so observers may touch views directly. Each method returns nothing, so the
 * caller can only cancel a request through the observer it passes in.
 */
class HomeRequests {

    /**
     * The map goes to getCloseCount without being checked here, so whether the keys it needs are
     * present is up to the caller. The String result arrives wrapped in BaseModle.
     */
    fun fetchStringResult(map: HashMap<String, Any>, observer: Observer<BaseModle<String>>) {
        QbankServiceProvider.qbankService.getCloseCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Takes a single id instead of a parameter map. The observer's Int is nullable, so its
     * handlers must cope with a missing value.
     */
    fun fetchIntegerById(id: Long, observer: BaseObserver<Int?>) {
        QbankServiceProvider.ktService.getCommodityStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun fetchChapterProgress(map: HashMap<String, Any>, observer: Observer<BaseModle<ChapterProgressEntity>>) {
        QbankServiceProvider.qbankService.getChapterProgress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun fetchHomeDescribe(map: HashMap<String, Any>, observer: Observer<BaseModle<HomeDescribeEntity>>) {
        QbankServiceProvider.qbankService.getDescribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The payload is an ArrayList of exam infos. Nothing here sorts, filters or checks it for
     * emptiness before the observer receives it.
     */
    fun fetchExamInfos(map: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<HomeExamInfosEntity>>>) {
        QbankServiceProvider.qbankService.getExamInfos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * No check happens locally. The Boolean comes from isVipBySku and is only passed to the
     * observer.
     */
    fun verifyResult(map: HashMap<String, Any>, observer: Observer<BaseModle<Boolean>>) {
        QbankServiceProvider.qbankService.isVipBySku(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun fetchModelInfos(map: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<HomeModelInfoEntity>>>) {
        QbankServiceProvider.qbankService.getModelInfos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The Boolean comes from checkModelPoint. This method does not interpret it or act on it.
     */
    fun fetchFlag(map: HashMap<String, Any>, observer: Observer<BaseModle<Boolean>>) {
        QbankServiceProvider.qbankService.checkModelPoint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Uses the same ChapterProgressEntity type as fetchChapterProgress but calls getPointProgress,
     * so one observer type can receive results from either endpoint.
     */
    fun fetchChapterProgressDetail(map: HashMap<String, Any>, observer: Observer<BaseModle<ChapterProgressEntity>>) {
        QbankServiceProvider.qbankService.getPointProgress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Sends an update rather than a read, yet uses the same threading and subscription as the read
     * methods. Its result arrives as a HomePointsUpdateEntity.
     */
    fun updatePoints(map: HashMap<String, Any>, observer: Observer<BaseModle<HomePointsUpdateEntity>>) {
        QbankServiceProvider.qbankService.updatePoints(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun fetchSubjects(map: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<HomeSubjectEntity>>>) {
        QbankServiceProvider.qbankService.getSubjectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Follows the same ktService path as fetchIntegerById, keyed by skuId. The observer's
     * TikuPeakConcurrentUsers value may be null.
     */
    fun fetchPeakConcurrentUsers(skuId: Long, observer: BaseObserver<TikuPeakConcurrentUsers?>) {
        QbankServiceProvider.ktService.getPeakConcurrentUsers(skuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The user info payload arrives on the main thread inside BaseModle, so the observer can bind
     * it to views.
     */
    fun fetchUserInfo(map: HashMap<String, Any>, observer: Observer<BaseModle<HomeUserInfoEntity>>) {
        QbankServiceProvider.qbankService.getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
