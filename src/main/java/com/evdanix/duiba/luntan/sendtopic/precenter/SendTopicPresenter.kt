/*
 * Backs the topic-posting screen. showLoading fetches topic categories, sendTopic posts a new
 * topic through TopicSendModule, and sendReply posts with images through a TopicDetailApi. Every
 * request first calls onAttach2, then an outcome callback (failed or success), then onDetach2. On
 * the ApiObserver paths, onDetach2 can arrive twice: once in onSuccess or onFailure, and again in
 * onComplete. The view is assigned in init and is always reached through safe calls.
 */
package com.evdanix.duiba.luntan.sendtopic.precenter

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.evdanix.duiba.luntan.sendtopic.module.TopicSendModule
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailActivityModuleImpl
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailApi
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.common.base.PageStateView
import contract.TopicView
import io.reactivex.disposables.Disposable
import java.io.File

class SendTopicPresenter(view1: TopicView, ctx1:RxAppCompatActivity):PageStateView{
    private var view: TopicView? = null
    private val topicModule: TopicSendModule = TopicSendModule()
    private val context: RxAppCompatActivity = ctx1
    private val topicCates: MutableList<TopicCates> = mutableListOf()

    var draftId = 0L

    var draftContent: String? = null

    var picPaths:ArrayList<String>? = ArrayList()

    init {
        this.view = view1
    }

    /**
     * 获取话题列表，并更新view
     */
    override fun showLoading() {
        view?.onAttach2()
        // This observer gets false, while sendTopic passes true. On failure, onTopicCatesFailed is
        // reported before busy state is cleared.
        topicModule.getTopicCates(context, object : ApiObserver<BaseModle<List<TopicCates>>>(false) {
            override fun onFailure(modle: BaseModle<List<TopicCates>>?, e: Throwable) {
                view?.onTopicCatesFailed()
                view?.onDetach2()
            }

            override fun onSuccess(baseModule: BaseModle<List<TopicCates>>) {
                // resInfo is asserted non-null. A success response without it throws here, before
                // onDetach2 is reached.
                view?.showTopicCates(baseModule.resInfo!!)
                view?.onDetach2()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onComplete() {
                view?.onDetach2()
            }

        })
    }

    /**
     * 刷新话题列表，并更新view
     */
    override fun hideLoading() {
        showLoading()
    }

    /**
     * 发送回复，并更新view
     */
    fun sendReply(
        isReply: Boolean,
        groupId: Long,
        topicId: Long,
        type: Int,
        userId: Long,
        content: String,
        flag: Int,
        status: Int,
        replyToId: Long,
        parentId: Long,
        imageRequestBodyFileList: ArrayList<File>,
        extra: String?,
        rxAppCompatActivity: RxAppCompatActivity) {

        view?.onAttach2()
        // A new TopicDetailActivityModuleImpl is built on each call and used only through the
        // TopicDetailApi interface. It receives the rxAppCompatActivity argument, not the
        // presenter's own context.
        val topicDetailApi: TopicDetailApi = TopicDetailActivityModuleImpl()
        // A replyToId of -1 takes the sendReplyWithImages path, which forwards neither status nor
        // replyToId. Any other value, e.g. 42, goes to sendTopicWithImages with both status and
        // replyToId forwarded.
        if (replyToId == -1L) {
            topicDetailApi.sendReplyWithImages(isReply, groupId, topicId, type, userId, content, flag, parentId, imageRequestBodyFileList,
                    extra, rxAppCompatActivity, object : OnHttpResponseListenner<Any> {
                // OnHttpResponseListenner supplies only these two callbacks here, so each outcome
                // clears busy state once, right after the outcome callback.
                override fun onFailure(o: Any?, throwable: Throwable) {
                   view?.onSendFailed()
                    view?.onDetach2()
                }

                override fun onSuccsess(o: Any?) {
                    view?.onSendSuccess()
                    view?.onDetach2()
                }
            })
        } else {
            topicDetailApi.sendTopicWithImages(isReply, groupId, topicId, type, userId, content, flag, status, replyToId,
                    parentId, imageRequestBodyFileList, extra, rxAppCompatActivity, object : OnHttpResponseListenner<Any> {
                override fun onFailure(o: Any?, throwable: Throwable) {
                    view?.onSendFailed()
                    view?.onDetach2()
                }

                override fun onSuccsess(o: Any?) {
                    view?.onSendSuccess()
                    view?.onDetach2()
                }
            })
        }
    }

    /**
     * 发布话题，并更新view
     */
    fun sendTopic(type: Int, title: String, content: String, cateId: Long, picList: ArrayList<File>, file: File?, flag: Int) {
        view?.onAttach2()
        // The observer precedes the topic fields in the argument list. The nullable file is
        // forwarded unchanged, alongside picList.
        topicModule.sendTopic(context, object : ApiObserver<BaseModle<String>>(true) {
            override fun onFailure(modle: BaseModle<String>?, e: Throwable) {
                view?.onSendFailed()
                view?.onDetach2()
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                view?.onSendSuccess()
                view?.onDetach2()
            }

            override fun onSubscribe(d: Disposable) {

            }


            override fun onComplete() {
                view?.onDetach2()
            }
        }, type, title, content, cateId, picList, file, flag)
    }
}
