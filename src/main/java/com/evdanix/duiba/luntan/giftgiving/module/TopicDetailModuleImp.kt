/*
 * Starts the gift-giving requests: goods list, user integral and topic reward. Each method takes
 * the API call from ForumHttpServices, applies the thread switching and subscribes the matching
 * observer with the listener. It then returns the same Observable, so the request is already under
 * way when the caller gets it. Results reach the caller only through the listener.
 */
package com.evdanix.duiba.luntan.giftgiving.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.http.ForumHttpServices
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopicDetailModuleImp : GiftGivingModule {

    override fun getGoodsList(userId: Long, type: Int,
                              mid: Long, length: Int,
                              listenner: OnHttpResponseListenner2<List<GoodsDetail>>?): Observable<BaseModle<List<GoodsDetail>>> {
        // Work runs on the Schedulers.io() scheduler and results are delivered on the Android main
        // thread, so the listener may touch views.
        var observable: Observable<BaseModle<List<GoodsDetail>>> = ForumHttpServices.apiHolder.getApi().getGoodsListWithGoodsType(userId, type, mid, length)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The query values are passed again so the observer can rebuild the cache lookup on
        // failure.
        observable.subscribe(GoodsListObserver(listenner, userId, type, mid, length))
        // A caller subscribing to the returned Observable adds its own subscriber; the listener is
        // served by the observer above.
        return observable
    }

    override fun getUserIntegral(userId: Long, listenner: OnHttpResponseListenner2<UserIntegral>?): Observable<BaseModle<UserIntegral>> {
        var observable: Observable<BaseModle<UserIntegral>> = ForumHttpServices.apiHolder.getApi().getUserIntegral(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // A null listener still runs the request; the result is dropped.
        observable.subscribe(UserIntegralObserver(listenner))
        return observable
    }

    override fun rewardsTopic(userId: Long, topicId: Long, rewardId: Long, listenner: OnHttpResponseListenner2<Int>?): Observable<BaseModle<Int>> {
        var observable: Observable<BaseModle<Int>> = ForumHttpServices.apiHolder.getApi().rewardsTopic(userId, topicId, rewardId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(RewardsTopicObserver(listenner))
        return observable
    }

}
