/*
 * Wraps the question-bank service calls used while answering a paper: loading titles, collecting,
 * sending a CT answer, loading tools, and submitting a single answer or a whole paper. Each method
 * builds its request as a map or an entity, subscribes on the IO scheduler and delivers the
 * response to the caller's observer on the Android main thread. The model keeps no state between
 * calls. dispatchPaperRequest chooses the endpoint by type. Only the paged path wraps the observer
 * in PaperResultObserver, which reshapes a page of titles into the same PaperEntity result the
 * other paths deliver.
 */
package com.evdanix.qbank.ui.answer.model

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.QbankToolsEntity
import com.evdanix.qbank.bean.answer.CollectEntity
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.SingleSubmitEntity
import com.evdanix.qbank.bean.answer.SubmitEntity
import com.evdanix.qbank.bean.answer.TitleTypeEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.QbankServiceProvider
import com.evdanix.qbank.net.ResultState
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class AnswerPaperModel {
    // Types -447/-445 load a page, type 20 uses the prebuilt params, the listed types load a whole paper; others do nothing
    fun dispatchPaperRequest(type: Int, id: String?, foreignId: Long, modelType: Int, paperId: Int, info: Map<String, Any?>?,
                             params: HashMap<String, Any>?, pageNum: Int,paperCode:Long,submitType:Int,
                             observer: HttpObserver2<PaperEntity>){
        // For example, type 4 goes to loadPaper, type 20 with null params throws at the !! before
        // any request, and an unmatched type such as 7 never calls the observer.
        when(type){
            12, 16, 24, 26, 1, 2, 3, 4, 5, 8, 9, 10, 18, 19, 21, 22 -> {
                loadPaper(type,id,modelType,paperId,foreignId,info, observer)
            }
            20->{
                submitPaperMap(params!!, observer)
            }
            -447, -445 ->{
                submitPaperInfo(id,type,pageNum,paperCode,info,submitType, observer)
            }
        }
    }
    private fun submitPaperInfo(id: String?, type: Int,pageNum: Int,paperCode: Long,info: Map<String, Any?>?,submitType: Int,observer: HttpObserver2<PaperEntity>) {
        val map1 = HashMap<String, Any?>()
        // A paperCode of -1 leaves the "foreignId" key out of the request entirely.
        if (paperCode != -1L) {
            map1["foreignId"] = paperCode
        }
        map1["id"] = id
        map1["info"] = info
        // "mold" comes from the dispatch type: -445 sends "SC" and -447 sends "CT". The "type" key
        // carries submitType, not the dispatch type.
        map1["mold"] = if(-445 == type) "SC" else "CT"
        map1["pageNum"] = pageNum
        map1["type"] = submitType
        // The cast only changes the static type, so a null id or info stays in the map as a null
        // entry.
        QbankServiceProvider.qbankService.getDoTitles(map1 as HashMap<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PaperResultObserver(observer))
    }
    // Converts a page of titles into a PaperEntity result; status 1 is success, 2 loading, 0 failure
    // HttpObserver2's constructor reports LOADING before observer is set: that call reaches no one (the page's
    // observer reported its own LOADING when it was made)
    class PaperResultObserver(private val observer: HttpObserver2<PaperEntity>?) : HttpObserver2<WrongTopicNewsetEntity>() {
        /**
         * A null result or a status outside 0, 1 and 2 still reaches the observer, as status 2
         * "LOADING" with null data.
         */
        override fun onResult(result: ResultState<WrongTopicNewsetEntity>?) {
            var paper: PaperEntity? = null
            val d = ResultState<PaperEntity>(2, "LOADING")
            when (result?.status) {
                1 -> {
                    d.status = 1
                    d.message = "SUCCESS"
                    paper = PaperEntity()
                    // A success result without data throws here.
                    paper.totalCount = result.data!!.titleCount
                    val titleTypeEntity = TitleTypeEntity()
                    // With null or empty titles, the paper keeps totalCount and titleTypes stays
                    // at PaperEntity's default.
                    if (!result.data!!.titles.isNullOrEmpty()) {
                        titleTypeEntity.titles = result.data!!.titles
                        paper.titleTypes = mutableListOf(titleTypeEntity)
                    }
                    d.data = paper
                }
                2 -> {
                    d.data = paper
                }
                0 -> {
                    d.data = null
                    d.status = 0
                    d.message = result.message
                    d.code = result.code
                }
            }
            observer?.onResult(d)
        }
    }
    private fun loadPaper(type: Int, id: String?, modelType: Int, paperId: Int, foreignId: Long, info: Map<String, Any?>?, observer: Observer<BaseModle<PaperEntity>>) {
        val map = HashMap<String, Any?>()
        map["id"] = id
        map["modelType"] = modelType
        map["type"] = type
        map["info"] = info
        // Only types 1, 4 and 9 send a foreignId, always as a string. Type 1 takes paperId, so
        // paperId 55 is sent as "55". Types 4 and 9 take foreignId, so 123L is sent as "123".
        if(type == 1){
            map["foreignId"] = paperId.toString()
        }else if(type == 4 || type == 9){
            map["foreignId"] = foreignId.toString()
        }
                QbankServiceProvider.qbankService.getTitles(map as HashMap<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
    private fun submitPaperMap(params: HashMap<String, Any>, observer: Observer<BaseModle<PaperEntity>>){
        QbankServiceProvider.qbankService.getTxjxTitles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun collectTitle(collectEntity: CollectEntity, observer: Observer<BaseModle<Any>>){
        QbankServiceProvider.qbankService.collect(collectEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Unlike submitPaperInfo, id and info are added only when they are non-null. mold "CT",
     * titleId and type are always sent.
     */
    fun submitCtAnswer(id: String?, info: Map<String, Any?>?, type: Int, titleId: Long, observer: Observer<BaseModle<String>>){
        val map = HashMap<String, Any?>()
        if (id != null) {
            map.put("id", id)
        }
        if (info != null) {
            map.put("info", info)
        }
        map.put("mold", "CT")
        map.put("titleId", titleId)
        map.put("type", type)
        QbankServiceProvider.qbankService.deleteTitles(map as HashMap<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * The request map holds only titleId.
     */
    fun loadToolsByTitle(titleId: Long, observer: Observer<BaseModle<List<QbankToolsEntity>>>){
        val map = HashMap<String, Any>()
        map["titleId"] = titleId
        QbankServiceProvider.qbankService.getTools(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun submitSingleAnswer(singleSubmitEntity: SingleSubmitEntity, observer: Observer<BaseModle<PaperEntity>>){
        QbankServiceProvider.qbankService.submitSingle(singleSubmitEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun submitPaper(submitEntity: SubmitEntity, observer: Observer<BaseModle<PaperEntity>>){
        QbankServiceProvider.qbankService.submit(submitEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}
