/*
 * Implements TopicListApi by issuing one forum request per method and wiring its result to an
 * observer made for that endpoint. Each list method gets an RxJava Observable from
 * ForumHttpServices.apiHolder.forumApi(), schedules it, subscribes a dedicated observer built from
 * the same arguments with isCache set to false, and returns that chain to the caller. The observer
 * turns the response into listener callbacks, so the caller does not need to subscribe for the
 * listener to be notified. getTextbookAreaInfo differs: it uses coreApi(), subscribes the caller's
 * own Observer and returns nothing.
 */
package com.evdanix.duiba.luntan.topiclist.module

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopicListModuleImpl : TopicListApi {
    override fun getGeneralRelyMeList(lguid: Long, gid: Long, len: Int, t: Int, listener: OnHttpResponseListenner2<List<TopicGeneralRelyMe>>?): Observable<BaseModle<List<TopicGeneralRelyMe>>> {
        // The request runs on the Schedulers.io() scheduler and its results are delivered on the
        // Android main thread, so the listener may touch views directly.
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListRplyThisUserGeneral(lguid, gid, len, t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The subscription is made before returning, so the listener is wired up even if the
        // caller ignores the returned Observable; the observer gets the same four query values as
        // the request.
        observable.subscribe(
                TopicGeneralReplyObserver(listener, lguid, gid, len, t, false)
        )
        // Returns the chain already subscribed above; a further subscribe from the caller is a
        // separate subscription with its own callbacks.
        return observable
    }

    /**
     * The request takes lguid, gid, mid, len in that order; gid and mid are both Long, so swapping
     * them would still compile.
     */
    override fun getGeneralTopicList(lguid: Long, gid: Long, mid: Long, len: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListQiuZhu(lguid, gid, mid, len).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            QiuZhuListObserver(listener, lguid, gid, mid, len, false)
        )
        return observable
    }

    /**
     * Takes only lguid and gid; no paging values reach either the request or TopTopicListObserver.
     */
    override fun getGeneralTop3List(lguid: Long, gid: Long, listener: OnHttpResponseListenner2<List<TopicGeneralTop3>>?): Observable<BaseModle<List<TopicGeneralTop3>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListTopic(lguid, gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
           TopTopicListObserver(listener, lguid, gid, false)
        )
        return observable
    }

    /**
     * len goes to the request but not to TopicSpecialSearchObserver, which receives the keyword
     * and the page and pageSize pair instead.
     */
    override fun getSpecialTopicList(lguid: Long, gid: Long, len: Int, topicKeyword: String, page: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListSpecialSearch(lguid, gid, len, topicKeyword, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicSpecialSearchObserver(listener, lguid, gid, topicKeyword, page, pageSize, false)
        )
        return observable
    }

    /**
     * The observer receives exactly the three query values of the request: lguid, gid and len.
     */
    override fun getSpecialList(lguid: Long, gid: Long, len: Int, listener: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListUserJoinHuoDong(lguid, gid, len).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            UserJoinActivityTopicObserver(listener, lguid, gid, len, false)
        )
        return observable
    }

    /**
     * uid reaches the request but not TopicListLunTanHomeMainObserver, so that observer's cache
     * fallback builds its parameter map without uid. For example, with gid 5, mid 0, len 20, t 1
     * and mmid 0, the request carries seven values and the fallback map carries six.
     */
    override fun getGeneralListByGid(
        lguid: Long,
        gid: Long,
        mid: Long,
        len: Int,
        t: Int,
        mmid: Long,
        listener: OnHttpResponseListenner2<List<TopicGeneral>>?,
        uid: Long
    ): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListLunTanHomeMain(lguid, gid, mid, len, t, mmid, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicListLunTanHomeMainObserver(listener, lguid, gid, mid, len, t, mmid, false)
        )
        return observable
    }

    /**
     * Calls getTopicListMainPageTop3 with lguid and gid only and hands the TopicSpecial list to
     * MainPageTop3Observer.
     */
    override fun getSpecialListPage(lguid: Long, gid: Long, listener: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListMainPageTop3(lguid, gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            MainPageTop3Observer(listener, lguid, gid, false)
        )
        return observable
    }

    /**
     * Forwards lguid, gid, mid and len in the same order to both the request and
     * TopicGeneralListObserver.
     */
    override fun getGeneralListByArea(lguid: Long, gid: Long, mid: Long, len: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListShaiZheng(lguid, gid, mid, len).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicGeneralListObserver(listener, lguid, gid, mid, len, false)
        )
        return observable
    }

    /**
     * Here len comes before mid, unlike the general lists; the observer receives them in the
     * request's order: len, mid, t.
     */
    override fun getSpecialListByTid(lguid: Long, gid: Long, len: Int, mid: Long, t: Int, listener: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListSpecial(lguid, gid, len, mid, t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicSpecialListObserver(listener, lguid, gid, len, mid, t, false)
        )
        return observable
    }

    /**
     * keyword may be null and is passed unchanged to both the request and TopicSearchObserver; in
     * this signature len comes before gid.
     */
    override fun getGeneralListByKeyword(lguid: Long, len: Int, gid: Long, keyword: String?, t: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListLunTanHomeMainSearchKeyWord(lguid, len, gid, keyword, t, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicSearchObserver(listener, lguid, len, gid, keyword, t, pageSize, false)
        )
        return observable
    }

    /**
     * Adds t to the four arguments of getGeneralTopicList, against a different endpoint and
     * observer.
     */
    override fun getGeneralHotList(lguid: Long, gid: Long, mid: Long, len: Int, t: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListQiuZhuFixed(lguid, gid, mid, len, t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            QiuZhuFixedObserver(listener, lguid, gid, mid, len, t, false)
        )
        return observable
    }

    /**
     * The four filtered home-list methods (by type, by category, featured, latest) share the order
     * lguid, len, gid, mid, t, pageSize and differ only in endpoint and observer.
     */
    override fun getGeneralListByType(lguid: Long, len: Int, gid: Long, mid: Long, t: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListLunTanHomeMainFiltrateLabel(lguid, len, gid, mid, t, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicFiltrateLabelObserver(listener, lguid, len, gid, mid, t, pageSize, false)
        )
        return observable
    }

    /**
     * Unlike the other methods this goes through coreApi(), returns nothing and subscribes the
     * caller's Observer directly, so that Observer receives every Rx callback itself on the main
     * thread.
     */
    override fun getTextbookAreaInfo(lguid: Long, len: Int, t: Int, subscriber: Observer<BaseModle<TextbookAreaInfo>>) {
        ForumHttpServices.apiHolder.coreApi().getTextbookAreaInfo(lguid, len, t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }

    /**
     * Uses the same arguments as getGeneralListByArea but targets the user-collect endpoint with
     * UserCollectGeneralTopicObserver.
     */
    override fun getGeneralListByUser(lguid: Long, gid: Long, mid: Long, len: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListThisUserCellectGeneral(lguid, gid, mid, len).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            UserCollectGeneralTopicObserver(listener, lguid, gid, mid, len, false)
        )
        return observable
    }

    /**
     * lguid goes to the request but not to UserSendTopicRecordObserver, which is built from gid,
     * mid, len and t only.
     */
    override fun getGeneralListByGroup(lguid: Long, gid: Long, mid: Long, len: Int, t: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListThisUserSendTopicRecord(lguid, gid, mid, len, t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            UserSendTopicRecordObserver(listener, gid, mid, len, t, false)
        )
        return observable
    }

    /**
     * The argument order lguid, gid, len, mid, t matches getSpecialListByTid, and all five go to
     * the observer in that order.
     */
    override fun getSpecialListByGroup(lguid: Long, gid: Long, len: Int, mid: Long, t: Int, listener: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListThisUserCellectSpecial(lguid, gid, len, mid, t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            UserCollectSpecialTopicObserver(listener, lguid, gid, len, mid, t, false)
        )
        return observable
    }

    override fun getGeneralListByCategory(lguid: Long, len: Int, gid: Long, mid: Long, t: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListLunTanHomeMainFiltrateCategory(lguid, len, gid, mid, t, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicFiltrateCategoryObserver(listener, lguid, len, gid, mid, t, pageSize, false)
        )
        return observable
    }

    override fun getGeneralFeaturedList(lguid: Long, len: Int, gid: Long, mid: Long, t: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListLunTanHomeMainFiltrateExample(lguid, len, gid, mid, t, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicFiltrateExampleObserver(listener, lguid, len, gid, mid, t, pageSize, false)
        )
        return observable
    }

    /**
     * Uses the same argument order as the other filtered lists and is paired with
     * TopicFiltrateSpecialTopicObserver.
     */
    override fun getGeneralLatestList(lguid: Long, len: Int, gid: Long, mid: Long, t: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListLunTanHomeMainFiltrateLatest(lguid, len, gid, mid, t, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicFiltrateSpecialTopicObserver(listener, lguid, len, gid, mid, t, pageSize, false)
        )
        return observable
    }

    /**
     * uid comes last, after the listener, and goes only to the request; MainPageGeneralObserver
     * gets lguid, gid, len and t.
     */
    override fun getTopicListMainPageGeneral(lguid: Long, gid: Long, len: Int, t: Int, listener: OnHttpResponseListenner2<List<TopicGeneral>>?, uid: Long): Observable<BaseModle<List<TopicGeneral>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListMainPageGeneral(lguid, gid, len, t, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            MainPageGeneralObserver(listener, lguid, gid, len, t, false)
        )
        return observable
    }

    /**
     * Results are TopicSpecialRelyMe, typed through both the listener and the returned Observable;
     * the arguments follow the filtered lists' order without mid.
     */
    override fun getSpecialRelyMeList(lguid: Long, len: Int, gid: Long, t: Int, pageSize: Int, listener: OnHttpResponseListenner2<List<TopicSpecialRelyMe>>?): Observable<BaseModle<List<TopicSpecialRelyMe>>> {
        val observable = ForumHttpServices.apiHolder.forumApi().getTopicListRplyThisUserSpecial(lguid, len, gid, t, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            TopicSpecialReplyObserver(listener, lguid, len, gid, t, pageSize, false)
        )
        return observable
    }
}
