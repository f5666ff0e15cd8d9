package com.evdanix.duiba.luntan.giftgiving.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import io.reactivex.Observable

/** The gift calls of the forum: the gifts of a kind, the user's points, and giving a gift to a topic. */
interface GiftGivingModule {
    fun getGoodsList(userId: Long, type: Int, mid: Long, length: Int,
                     listenner: OnHttpResponseListenner2<List<GoodsDetail>>?): Observable<BaseModle<List<GoodsDetail>>>

    fun getUserIntegral(userId: Long, listenner: OnHttpResponseListenner2<UserIntegral>?): Observable<BaseModle<UserIntegral>>

    fun rewardsTopic(userId: Long, topicId: Long, rewardId: Long, listenner: OnHttpResponseListenner2<Int>?): Observable<BaseModle<Int>>
}
