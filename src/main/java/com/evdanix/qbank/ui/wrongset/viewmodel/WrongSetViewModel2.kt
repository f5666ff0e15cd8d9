/*
 * Loads practice data for the two question molds "CT" and "SC" from one QbankApi and publishes
 * each result in its own MutableLiveData for the screen to observe. Every load method builds a
 * HashMap of request parameters and passes it to a repository fetch method together with an
 * HttpObserver2 callback. That callback switches on ResultState.status: 2 shows a progress
 * indicator, 1 dismisses it and posts the data, and 0 dismisses it and posts a fallback value.
 * Fields are set through value assignment, so callbacks and postRefresh must run on the main
 * thread, as LiveData requires. Index-0 content loads also reset the shared firstLoad and doneFlag
 * state.
 */
package com.evdanix.qbank.ui.wrongset.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import qbank.remote.QbankApi

class WrongSetViewModel2:QbankBaseViewModel(){
    /**
     * One QbankApi instance serves every request this class makes.
     */
    var repository= QbankApi()
    //选择题知识点
    var ctPoints= MutableLiveData<ArrayList<TestingPointsEntity>>()
    //生成试卷知识点
    var scPoints= MutableLiveData<ArrayList<TestingPointsEntity>>()
    //选择题内容
    var ctContent= MutableLiveData<String>()
    //生成试卷内容
    var scContent= MutableLiveData<String>()

    //选择题内容
    var ctContent1= MutableLiveData<String>()
    //生成试卷内容
    var scContent1= MutableLiveData<String>()

    //选择题内容
    var ctContent2= MutableLiveData<String>()
    //生成试卷内容
    var scContent2= MutableLiveData<String>()

    //选择题内容
    var ctContent3= MutableLiveData<String>()
    //生成试卷内容
    var scContent3= MutableLiveData<String>()

    //选择题内容列表
    var ctPage= MutableLiveData<WrongTopicNewsetEntity>()

    /**
     * Receives CT list pages requested with upset=1 by loadCtPageAppend and is kept apart from
     * ctPage; a failed request posts null here.
     */
    var ctPageAppend= MutableLiveData<WrongTopicNewsetEntity>()

    //生成试卷内容
    var scPage= MutableLiveData<WrongTopicNewsetEntity>()
    //记录是否收藏
    var collectFlag= MutableLiveData<Boolean>()

    /**
     * Only written in this class when index-0 content arrives successfully, for either CT or SC,
     * and then always to false.
     */
    var doneFlag= MutableLiveData<Boolean>()

    /**
     * Only written through postRefresh.
     */
    var refreshFlag= MutableLiveData<Boolean>()

    /**
     * Holds the last exportPdf result, or null after a failure.
     */
    var exportPdf= MutableLiveData<ExportPdfVo>()

    /**
     * Set back to true by each successful index-0 content load; nothing in this class sets it to
     * false, so that has to happen in the observing code.
     */
    var firstLoad:Boolean=true

    /**
     * Uses value assignment rather than postValue, so the caller must be on the main thread.
     */
    fun postRefresh(refresh:Boolean){
        refreshFlag.value=refresh
    }
    //请求选择题知识点
    fun loadCtPoints(subId:Long,pointId:Long,index:Int,isFilter:Int=0){
        // Request body for the CT knowledge points; isFilter is always sent and defaults to 0.
        val params = HashMap<String, Any>()
        params["subId"] = subId//科目ID
        params["type"] = "CT"//类型
        params["isFilter"] = isFilter//是否过滤
        // A pointId of 0 or below leaves the key out of the request entirely.
        if(pointId>0) {
            params["pointId"] = pointId
        }
        repository.fetchTestingPoints(params,object :HttpObserver2<ArrayList<TestingPointsEntity>>(){
            override fun onResult(resultState: ResultState<ArrayList<TestingPointsEntity>>?) {
                //状态：1成功，2加载中，0失败
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        showContent()
                        // Only index 0 publishes a successful result; for index 1, for example,
                        // the content is shown but ctPoints keeps its old value.
                        if(index==0) {
                            ctPoints.value = resultState.data
                        }
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        // A failure posts null whatever the index is, unlike success, so observers
                        // must handle null.
                        ctPoints.value = null
                    }
                }
            }

        })
    }
    //请求生成试卷知识点
    fun loadScPoints(subId:Long,pointId:Long,index:Int){
        // Mirrors loadCtPoints with type "SC", but sends no isFilter key.
        val params = HashMap<String, Any>()
        params["subId"] = subId//科目ID
        params["type"] = "SC"//类型
        if(pointId>0) {
            params["pointId"] = pointId
        }
        repository.fetchTestingPoints(params,object :HttpObserver2<ArrayList<TestingPointsEntity>>(){
            override fun onResult(resultState: ResultState<ArrayList<TestingPointsEntity>>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        showContent()
                        // As with CT, a successful result reaches scPoints only when index is 0.
                        if(index==0) {
                            scPoints.value = resultState.data
                        }
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        // A failure posts null for any index.
                        scPoints.value = null
                    }
                }
            }

        })
    }


    //查询取消收藏状态
    fun loadCollectStatus(subId:Long){
        // The only parameter is the subject id; the reply is read as a Boolean.
        val param=HashMap<String,Any>()
        param["subId"]=subId
        repository.fetchBooleanResult(param,object:HttpObserver2<Boolean>(){
            override fun onResult(resultState: ResultState<Boolean>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        collectFlag.value=resultState.data
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        // A failure posts false, so observers cannot tell a failed request from an
                        // uncollected state.
                        collectFlag.value = false
                    }
                }
            }

        })
    }

    /**
     * Differs from loadCtPage only in sending upset=1 and posting to ctPageAppend instead of
     * ctPage.
     */
    fun loadCtPageAppend(id:Long,pageNum:Int,pageSize:Int,type:Int,info:HashMap<String,Any>){
        val param=HashMap<String,Any>()
        param["id"]=id
        param["mold"]="CT"
        param["pageNum"]=pageNum
        param["type"]=type
        param["pageSize"]=pageSize
        param["upset"]=1
        // info is sent only when type is 18; with type 5, for example, even a non-empty info map
        // is dropped.
        if(type==18){
            param["info"]=info
        }
        repository.fetchWrongTopicList(param,object:HttpObserver2<WrongTopicNewsetEntity>(){
            override fun onResult(resultState: ResultState<WrongTopicNewsetEntity>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        showContent()
                        // No showContent-style reset of the list happens here; the observer
                        // receives just this page.
                        ctPageAppend.value=resultState.data
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        ctPageAppend.value=null
                    }
                }
            }

        })
    }
    //选择题内容列表
    fun loadCtPage(id:Long,pageNum:Int,pageSize:Int,type:Int,info:HashMap<String,Any>){
        // The same request shape as loadCtPageAppend, but with upset=0 and the result going to
        // ctPage.
        val param=HashMap<String,Any>()
        param["id"]=id
        param["mold"]="CT"
        param["pageNum"]=pageNum
        param["type"]=type
        param["pageSize"]=pageSize
        param["upset"]=0
        if(type==18){
            param["info"]=info
        }
        repository.fetchWrongTopicList(param,object:HttpObserver2<WrongTopicNewsetEntity>(){
            override fun onResult(resultState: ResultState<WrongTopicNewsetEntity>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        showContent()
                        // A success posts the whole page entity; a failure below posts null.
                        ctPage.value=resultState.data
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        ctPage.value=null
                    }
                }
            }

        })
    }
    //生成试卷内容列表
    fun loadScPage(id:Long,pageNum:Int,pageSize:Int,type:Int,info:HashMap<String,Any>){
        // The SC list request sends no upset key at all, unlike both CT list loads.
        val param=HashMap<String,Any>()
        param["id"]=id
        param["mold"]="SC"
        param["pageNum"]=pageNum
        param["type"]=type
        param["pageSize"]=pageSize
        // The same type-18 rule for attaching info applies here.
        if(type==18){
            param["info"]=info
        }
        repository.fetchWrongTopicList(param,object:HttpObserver2<WrongTopicNewsetEntity>(){
            override fun onResult(resultState: ResultState<WrongTopicNewsetEntity>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        showContent()
                        scPage.value=resultState.data
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        scPage.value=null
                    }
                }
            }

        })
    }
    //选择题知识点获题
    fun loadCtContent(id:Long,foreignId:Long,index: Int,titleId:Long,type:Int,info:HashMap<String,Any>){
        // Fetches one CT content string; titleId and foreignId are each included only when greater
        // than 0.
        val param=HashMap<String,Any>()
        param["id"]=id
        param["type"]=type
        if(titleId>0) {
            param["titleId"] = titleId
        }
        param["mold"]="CT"
        // info is attached only for type 18, as in the list requests.
        if(type==18){
            param["info"]=info
        }
        if(foreignId>0) {
            param["foreignId"]=foreignId
        }
        repository.fetchStringResult(param,object:HttpObserver2<String>(){
            override fun onResult(resultState: ResultState<String>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        // index picks which of the four CT content fields receives the string; an
                        // index outside 0..3, such as 4, dismisses progress but publishes nothing.
                        when(index){
                            0->{
                                ctContent.value=resultState?.data
                                // A new index-0 question restarts the per-question state:
                                // firstLoad becomes true and doneFlag false.
                                firstLoad=true
                                doneFlag.value=false
                            }
                            1->{
                                ctContent1.value=resultState?.data
                            }
                            2->{
                                ctContent2.value=resultState?.data
                            }
                            3->{
                                ctContent3.value=resultState?.data
                            }
                        }
                    }
                    2->{
                        // Content loads use showProgress rather than the cancelable variant used
                        // by the other requests.
                        showProgress()
                    }
                    0->{
                        dismissProgress()
                        // A failure posts an empty string rather than null and leaves firstLoad
                        // and doneFlag unchanged.
                        when(index){
                            0->{
                                ctContent.value=""
                            }
                            1->{
                                ctContent1.value=""
                            }
                            2->{
                                ctContent2.value=""
                            }
                            3->{
                                ctContent3.value=""
                            }
                        }
                    }
                }
            }

        })
    }
    //生成试卷知识点获题
    fun loadScContent(id:Long,foreignId:Long,index: Int,titleId:Long,type:Int,info:HashMap<String,Any>){
        // Mirror of loadCtContent with mold "SC", writing to the sc content fields.
        val param=HashMap<String,Any>()
        param["id"]=id
        param["type"]=type
        if(titleId>0) {
            param["titleId"] = titleId
        }
        param["mold"]="SC"
        if(type==18){
            param["info"]=info
        }
        if(foreignId>0) {
            param["foreignId"]=foreignId
        }
        repository.fetchStringResult(param,object:HttpObserver2<String>(){
            override fun onResult(resultState: ResultState<String>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        // The same index routing applies: 0 to 3 pick a field, and any other index
                        // publishes nothing.
                        when(index){
                            0->{
                                scContent.value=resultState?.data
                                // Resets the same shared firstLoad and doneFlag as the CT path, so
                                // CT and SC index-0 loads affect each other's flags.
                                firstLoad=true
                                doneFlag.value=false
                            }
                            1->{
                                scContent1.value=resultState?.data
                            }
                            2->{
                                scContent2.value=resultState?.data
                            }
                            3->{
                                scContent3.value=resultState?.data
                            }
                        }
                    }
                    2->{
                        showProgress()
                    }
                    0->{
                        dismissProgress()
                        // A failure posts an empty string to the field for that index.
                        when(index){
                            0->{
                                scContent.value=""
                            }
                            1->{
                                scContent1.value=""
                            }
                            2->{
                                scContent2.value=""
                            }
                            3->{
                                scContent3.value=""
                            }
                        }
                    }
                }
            }

        })
    }

    /**
     * points is sent unchanged as pointIds, so the caller must supply it already in the format the
     * API expects.
     */
    fun exportPdf(subId:Long,points:String){
        val params = HashMap<String, Any>()
        params["subId"] = subId
        params["pointIds"] = points
        repository.exportPdf(params,object :HttpObserver2<ExportPdfVo>(){
            override fun onResult(resultState: ResultState<ExportPdfVo>?) {
                when(resultState?.status){
                    1->{
                        dismissProgress()
                        // A success posts the ExportPdfVo; the failure branch below posts null.
                        exportPdf.value=resultState.data
                    }
                    2->{
                        showCancelableProgress()
                    }
                    0->{
                        dismissProgress()
                        exportPdf.value = null
                    }
                }
            }

        })
    }
}
