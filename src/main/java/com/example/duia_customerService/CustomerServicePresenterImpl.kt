/*
 * Drives a scripted customer-service chat. getChat loads a chat script, its login texts and its
 * person configs, then showChat feeds the first Dialogue into a PublishSubject. That subject has
 * one concatMap subscriber, which plays each ChatEvent to the end before the next one. Each show*
 * method returns an Observable that pushes one kind of ChatInfo to the attached view on the main
 * thread, mostly after 1100 ms, so chaining them with concatMap shows messages strictly in order.
 * Steps that depend on login post UploadCrmEvent and then continue with WeChat info or a
 * mini-program jump, or ask the view to log in, and loginSuccess resumes the flow from there.
 */
package com.example.duia_customerService

import CustomerServiceClient
import android.content.Intent
import android.util.Log
import app.facade.AppInfoHelper
import app.facade.UserInfoHelper
import com.evdanix.signature.MD5
import com.example.duia_customerService.acq.AcqService
import com.example.duia_customerService.base.BasicPresenter
import com.example.duia_customerService.base.addComposite
import com.example.duia_customerService.events.ChatEvent
import com.example.duia_customerService.events.UploadCrmEvent
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Dialogue
import com.example.duia_customerService.model.KefuLoginText
import com.example.duia_customerService.model.PersonConfigs
import com.example.duia_customerService.model.WeChatCardBean
import com.example.duia_customerService.model.WeChatInfoBean
import com.example.duia_customerService.network.CustomerServiceHelper
import com.example.duia_customerService.network.CustomerServiceHelperForGuide
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Every subscription made here is added to the CompositeDisposable passed in through addComposite,
 * so disposing it cancels requests and delayed messages that are still pending.
 */
class CustomerServicePresenterImpl<V : CustomerServiceContract.View>(compositeDisposable: CompositeDisposable) :
        BasicPresenter<V>(compositeDisposable), CustomerServiceContract.Presenter<V> {

    /**
     * appId and skuId are read once, when the presenter is constructed.
     */
    private var appId = CustomerService.getAppId()
    private var skuId = CustomerService.getSkuId()
    /**
     * entNumber, scene, position and title are filled by analysisBundle; chatId and teacherUrl are
     * filled by getChat.
     */
    private var entNumber = 0
    private var chatId = 0
    private var scene = ""
    private var position = ""
    private var teacherUrl: String? = ""
    private var title: String? = ""
    /**
     * Set by getChat; showFinallyChat and loginSuccess dereference its afterLogIn or beforeLogIn
     * lists with !!, so getChat must have succeeded before those run.
     */
    private var kefuLoginText: KefuLoginText? = null
    /**
     * Cached by showWeChatInfo only when all five sales fields of the response are non-null.
     */
    private var weChatInfoBean: WeChatInfoBean? = null

    /**
     * Replaced by getChat only when the response carries a list; an empty list turns off both
     * person-service cards.
     */
    private var personConfigs: List<PersonConfigs> = ArrayList()

    /**
     * The single subscription to eventSubject made by showChat, cleared by disposeObservableEvent.
     */
    private var eventSubscriber: Disposable? = null
    /**
     * 是否是第一次显示人工客服
     */
    private var isFirstShowPersonService = true

    /**
     * Overwritten by getOriginalId when its response has data; the current value goes into the
     * jump callback and into each WeChatCardBean.
     */
    private var originalId = "YOUR_ORIGINAL_ID"

    /**
     * serialNum is the MD5 of the device id joined with the current millis, so each call yields a
     * new value; for example, skuId 5 and position "home" start the string with
     * "sku=5&position=home&".
     */
    private fun addGo2MiniProgramParams(): String {
        val channel = AppInfoHelper.getChannel2()
        val serialNum = MD5.GetMD5Code(AppInfoHelper.getDeviceId2() + System.currentTimeMillis())
        val mobile = UserInfoHelper.getMobile2()
        val deviceId = AppInfoHelper.getDeviceId2()

        return "sku=$skuId&position=$position&channel=$channel&serialNum=$serialNum&mobile=$mobile&scene=$scene&deviceId=$deviceId&appType=$appId&platform=1&action=5&wx=-1&sceneC=1"
    }


    /**
     * Emits the mini-program path once, then runs on the main thread. If the view has content, it
     * calls AcqService.gatherAcqLink, and the jump callback is invoked only from that call's
     * gatherAcqError.
     */
    fun go2MiniProgram(): Observable<String> {
        return Observable.just("pages/customerService/index?${addGo2MiniProgramParams()}").observeOn(AndroidSchedulers.mainThread())
                .doOnNext { url ->
                    mAttachedView?.getContent()?.let { content ->
                        AcqService.gatherAcqLink(CustomerService.getSkuId()
                                , position, scene, false, object : AcqService.GatherAcqImpl {
                            override fun gatherAcqError(errorMsg: String) {
                                CustomerService.getJumCallBack()?.jumStudyMiniProgram(content, url, originalId)
                            }
                        })
                    }
                }

    }

    /**
     * Shows ChatInfo(-1) with an empty item after 1100 ms; the concat sequences put it between
     * steps.
     */
    fun showEmpty(): Observable<String> {
        return Observable.just("").delay(1100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(-1, item = "")) }
    }

    /**
     * Only diaType 2 changes anything. A logged-in user gets the after-login texts, an empty item
     * and the second person card, except that showType 111 gets only the empty item. A logged-out
     * user gets the before-login texts, then a login request. Every item of the inner concat is
     * mapped to event, so downstream can receive the event several times.
     */
    fun showFinallyChat(event: ChatEvent): Observable<ChatEvent> {
        return if (2 == event.dialogue.diaType)
            Observable.just(event)
                    .flatMap {
                        if (UserInfoHelper.isLogin2()) {
                            if (event.dialogue.showType != 111) {
                                // Posted while the flatMap builds the chain, before any
                                // after-login text is shown.
                                EventBus.getDefault().post(UploadCrmEvent())
                                Observable.concat(showTextForLogin(kefuLoginText?.afterLogIn!!),
                                        showEmpty(),
                                        showSecondPersonService(event))
                            } else {
                                showEmpty()
                            }
                        } else {
                            // The view must be an RxAppCompatActivity for this cast.
                            // bindUntilEvent(PAUSE) completes the chain if the activity pauses
                            // during the 2 s delay, and then login is not called.
                            Observable.concat(showTextForLogin(kefuLoginText?.beforeLogIn!!), showEmpty(),
                                    Observable.just(it).compose((mAttachedView as RxAppCompatActivity).bindUntilEvent(ActivityEvent.PAUSE))
                                            .delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext { mAttachedView?.login(event) })
                        }
                    }
                    .map { event }
        else
            Observable.just(event)
    }

    /**
     * Shows the first person config with type 1 as ChatInfo(2), at most once per presenter. If no
     * item has type 1, the flag stays true and later events try again.
     */
    fun showFirstPersonService(event: ChatEvent): Observable<ChatEvent> {
        return if (isFirstShowPersonService && personConfigs.isNotEmpty())
            Observable.just(event).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { _: ChatEvent ->
                        for (item in personConfigs)
                            if (item.type == 1) {
                                mAttachedView?.showData(ChatInfo(2, item = item))
                                isFirstShowPersonService = false
                                break
                            }
                    }.map { event }
        else
            Observable.just(event)
    }

    /**
     * Shows the whole options list after 1100 ms, using the dialogue's own showType as the
     * ChatInfo type.
     */
    fun showOptions(event: ChatEvent): Observable<ChatEvent> {
        val options = event.dialogue.options
        return if (options != null) Observable.just(options)
                .delay(1100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(event.dialogue.showType, item = it)) }.map { event }
        else Observable.just(event)
    }

    /**
     * Shows only the first reply, as type 0; showReplyMsgNoIcon handles the rest. A non-null list
     * must not be empty, because element 0 is read while the Observable is built.
     */
    fun showReplyMsg(event: ChatEvent): Observable<ChatEvent> {
        val replyMsgs = event.dialogue.replyMsgs
        return if (replyMsgs != null) Observable.just(replyMsgs[0]).map { it.replyMsg }
                .delay(1100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(0, item = it)) }.map { event }
        else Observable.just(event)
    }

    /**
     * Skips the first reply, keeps those whose isCsMsg matches, and shows each one as type 30,
     * 1100 ms after the previous. toList makes the event pass once, after the last reply, even
     * when none match. For example, with replies a(1), b(0), c(1) and isCsMsg 1, only c is shown.
     */
    fun showReplyMsgNoIcon(event: ChatEvent, isCsMsg: Int): Observable<ChatEvent> {
        val replyMsgs = event.dialogue.replyMsgs
        return if (replyMsgs != null) {
            if (replyMsgs.size > 1) Observable.fromIterable(replyMsgs.subList(1, replyMsgs.size))
                    .filter { it.isCsMsg == isCsMsg }
                    .concatMap { replayMsg ->
                        Observable.just(replayMsg).map { it.replyMsg }
                                .delay(1100L, TimeUnit.MILLISECONDS)
                    }.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { mAttachedView?.showData(ChatInfo(30, item = it)) }.toList().toObservable().map { event }
            else
                Observable.just(event)
        } else Observable.just(event)
    }

    /**
     * For diaType 2 with person configs and a showType other than 22, shows the first type-2
     * config as ChatInfo(3). No flag is kept here, so the card can appear again for each event.
     */
    fun showSecondPersonService(event: ChatEvent): Observable<ChatEvent> {
        return if (2 == event.dialogue.diaType) {
            if (personConfigs.isNotEmpty() && event.dialogue.showType != 22)
                Observable.just(event).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { _: ChatEvent ->
                            for (item in personConfigs)
                                if (item.type == 2) {
                                    mAttachedView?.showData(ChatInfo(3, item = item))
                                    break
                                }
                        }.map { event }
            else
                Observable.just(event)
        } else
            Observable.just(event)
    }

    /**
     * With three texts, the first is shown as type 0 at about 1.1 s and the others as type 30 at
     * about 2.2 s and 3.3 s, then one list is emitted. A single text is shown as type 0 after 1100
     * ms. An empty list emits "" at once and shows nothing.
     */
    fun showTextForLogin(list: List<String>): Observable<out Any> {
        return if (list.size > 1)
            Observable.just(list[0]).delay(1100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { mAttachedView?.showData(ChatInfo(0, item = it)) }
                    .flatMap { Observable.fromIterable(list.subList(1, list.size)) }
                    .concatMap {
                        Observable.just(it).delay(1100L, TimeUnit.MILLISECONDS)
                    }.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { mAttachedView?.showData(ChatInfo(30, item = it)) }.toList().toObservable()
        else
            if (list.size == 1)
                Observable.just(list[0]).delay(1100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { mAttachedView?.showData(ChatInfo(0, item = it)) }
            else
                Observable.just("")
    }

    /**
     * Shows the user's text at once as type 1, then holds the event back 80 ms per character
     * before the next step; for example, 10 characters wait 800 ms.
     */
    fun showUserInfo(event: ChatEvent): Observable<ChatEvent> {
        val userInfo = event.userInfo
        return if (userInfo != null) Observable.just(userInfo).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAttachedView?.showData(ChatInfo(1, item = it)) }
                .delay((userInfo.length * 80).toLong(), TimeUnit.MILLISECONDS).map { event }
        else Observable.just(event)
    }

    /**
     * Builds the card from the first option's csMsg, the mini-program path and the current
     * originalId, and emits the card rather than the event. A non-null options list must have an
     * element 0.
     */
    fun showWeChatCard(event: ChatEvent): Observable<out Any?> {
        val options = event.dialogue.options
        return if (options != null)
            Observable.just(options)
                    .map {
                        WeChatCardBean(it[0].option.csMsg, "pages/customerService/index?${addGo2MiniProgramParams()}", originalId)
                    }.delay(1100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { mAttachedView?.showData(ChatInfo(31, item = it)) }
        else Observable.just(event)
    }

    /**
     * Posts the signed JSON body on the io scheduler. A failed request falls back to a bean with
     * null fields, and so does a null data, because RxJava 2 map turns a null result into an
     * error. Only a complete bean is cached and played, in this order: first reply, CS replies,
     * card, other replies, options, second person card. Anything else goes to go2MiniProgram.
     */
    fun showWeChatInfo(event: ChatEvent): Observable<Any> {
        return CustomerServiceClient.getApi().getWeChatInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                CustomerServiceClient.buildSignedParams(skuId, position, scene)))
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .onErrorResumeNext(Observable.just(WeChatInfoBean(1, null, null, null, null, null)))
                .concatMap {
                    if (it != null && it.salesChat != null && it.salesHeadImg != null && it.salesName != null && it.salesPhone != null && it.salesQRCode != null) {
                        weChatInfoBean = it
                        Observable.just(event).concatMap {
                            showReplyMsg(event)
                                    .concatMap {
                                        showReplyMsgNoIcon(event, 1)
                                                .concatMap {
                                                    showWeChatCard(event)
                                                            .concatMap {
                                                                showReplyMsgNoIcon(event, 0)
                                                                        .concatMap {
                                                                            showOptions(event).concatMap { showSecondPersonService(event) }
                                                                        }
                                                            }
                                                }
                                    }
                        }
                    } else
                        go2MiniProgram()
                }
    }

    override fun analysisBundle(intent: Intent) {
        entNumber = intent.getIntExtra("entNumber", 0)
        scene = intent.getStringExtra("scene") ?: "fakechat_index"
        // When BuildConfig.jlt is set and a position is given, it gets a prefix, so "home" becomes
        // "jlt_home"; a missing position becomes "" with no prefix.
        position = if (BuildConfig.jlt && intent.getStringExtra("position") != null) "jlt_${intent.getStringExtra("position")!!}"
        else intent.getStringExtra("position") ?: ""
        title = intent.getStringExtra("title") ?: "智能客服"
    }

    /**
     * Nulling the field lets the next showChat build a fresh subject.
     */
    override fun disposeObservableEvent() {
        eventSubscriber?.let {
            if (!it.isDisposed)
                it.dispose()
            eventSubscriber = null
        }
    }

    override fun getAppId(): Int {
        return appId
    }

    /**
     * Runs on the io scheduler. An exception thrown in the success handler goes to the empty error
     * handler, so a bad response is dropped silently and showChat is not reached.
     */
    override fun getChat(number: Int) {

        val dCustomer = CustomerServiceHelper.makeRequest().getChat(appId, skuId, number, "1.1")
                .subscribeOn(Schedulers.io()).subscribe({

                    teacherUrl = it.data?.chat?.teacherImg
                    // When the chat id is missing, teacherUrl is already updated but nothing after
                    // it is.
                    chatId = it.data?.chat?.id ?: throw NullPointerException()
                    kefuLoginText = it.data!!.kefuLoginText
                    it.data!!.personConfigs?.let { list ->
                        personConfigs = list
                    }
                    val dialogue = it.data!!.chat!!.dialogue!!
                    showChat(dialogue)
                }, { })

        dCustomer.addComposite(compositeDisposable)

    }

    override fun getChatId(): Int {
        return chatId
    }

    override fun getEntNumber(): Int {
        return entNumber
    }

    /**
     * Failures are only logged, and originalId keeps its previous value.
     */
    override fun getOriginalId() {
        val dGetOriginalId = CustomerServiceHelperForGuide.makeRequest().getOriginalId()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    it.data?.let {
                        originalId = it
                    }
                }, {
                    Log.d("aaa", "error:" + it.message)
                })
        dGetOriginalId.addComposite(compositeDisposable)
    }

    override fun getPosition(): String {
        return position
    }

    override fun getScene(): String {
        return scene
    }

    override fun getSkuId(): Int {
        return skuId
    }

    override fun getTeacherUrl(): String? {
        return teacherUrl
    }


    override fun getTitle(): String? {
        return title
    }

    override fun getWeChatInfo(): WeChatInfoBean? {
        return weChatInfoBean
    }

    /**
     * The upload event is posted even for a null event. showType 24 continues with WeChat info
     * after the login texts, and any type not listed ends with the second person card.
     */
    override fun loginSuccess(event: ChatEvent?) {
        EventBus.getDefault().post(UploadCrmEvent())
        event?.let {
            when (it.dialogue.showType) {
                22 -> {
                    // The built chain is tied to the shared composite, so it is cancelled with
                    // the presenter; showType 25 skips the login texts.
                    Observable.concat(showTextForLogin(kefuLoginText?.afterLogIn!!), showEmpty())
                }
                24 -> {
                    Observable.concat(showTextForLogin(kefuLoginText?.afterLogIn!!), showEmpty(), showWeChatInfo(event))
                }
                25 -> {
                    go2MiniProgram()
                }
                else ->
                    Observable.concat(showTextForLogin(kefuLoginText?.afterLogIn!!), showEmpty(),
                            showSecondPersonService(event))
            }.subscribe().addComposite(compositeDisposable)
        }
    }


    /**
     * Callers push further ChatEvents through pubShowDialogue. Reading it before the first
     * showChat throws UninitializedPropertyAccessException.
     */
    private lateinit var eventSubject: PublishSubject<ChatEvent>
    override fun pubShowDialogue() = eventSubject


    /**
     * Events of diaType 2 with showType 24 or 25 go straight to WeChat info or the mini-program
     * when the user is logged in, and otherwise to showFinallyChat. Every other event plays user
     * info, first reply, CS replies, options, first person card, then showFinallyChat.
     */
    override fun showChat(dialogue: Dialogue) {
        // A new subject is made only when there is no subscriber yet or the old one was disposed;
        // a live subscriber keeps its subject and is disposed, so the subscription below replaces
        // it on the same subject.
        eventSubscriber?.let {
            if (it.isDisposed)
                eventSubject = PublishSubject.create()
            else
                it.dispose()
        } ?: let {
            eventSubject = PublishSubject.create()
        }
        eventSubscriber = eventSubject.concatMap { event: ChatEvent ->
            if (event.dialogue.diaType == 2 && (event.dialogue.showType == 24 || event.dialogue.showType == 25))
                if (UserInfoHelper.isLogin2()) {
                    EventBus.getDefault().post(UploadCrmEvent())
                    if (event.dialogue.showType == 24) showWeChatInfo(event) else go2MiniProgram()
                } else
                    showFinallyChat(event)
            else showUserInfo(event)
                    .concatMap {
                        showReplyMsg(event)
                                .concatMap {
                                    showReplyMsgNoIcon(event, 1)
                                            .concatMap {
                                                showOptions(event)
                                                        .concatMap {
                                                            showFirstPersonService(event).concatMap {
                                                                showFinallyChat(event)
                                                            }
                                                        }
                                            }
                                }
                    }

        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, {
                    // An error ends this subscriber; the next showChat finds it disposed and
                    // creates a new subject.
                    Log.d("CustomerService", "error:" + it.message)
                })
        // The seed event has a null userInfo, so showUserInfo passes it through without showing
        // anything.
        eventSubject.onNext(ChatEvent(dialogue, null, -2))

    }

}
