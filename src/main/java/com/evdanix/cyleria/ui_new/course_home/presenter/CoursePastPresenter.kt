/*
 * Loads the data behind a past-course screen and reports it through the view callbacks passed to
 * the constructor. getClassDateInfo fetches the class summary and may chain into
 * getExtensionEntrance; every outcome of that chain sets isYanqiFinish. getTeacherDialogueList
 * runs separately and sets isMsFinish. refreshView calls showFunc only after both flags are set,
 * passing isMoreFunc, which either branch can turn on. getClassStatus and getCourseTip stand apart
 * from this gate.
 */
package com.evdanix.cyleria.ui_new.course_home.presenter

import app.facade.UserInfoHelper
import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.ClassShortInfo
import com.evdanix.cyleria.entity.ExtensionEntranceBean
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.cyleria.ui_new.course_home.bean.ClassStatusBean
import com.evdanix.cyleria.ui_new.course_home.contract.CourseHomeContract
import com.evdanix.cyleria.ui_new.course_home.model.CourseHomeModelImpl
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import java.util.ArrayList

/**
 * The lambdas are the view hooks. classListBean must be non-null before getClassDateInfo,
 * getClassStatus or getExtensionEntrance runs, because each one dereferences it with !!.
 */
class CoursePastPresenter(
    var classListBean: ClassListBean?,
    var resetTitleTip:() -> Unit,
    var showExtensionEntrance:(isGuaClassSuccess:Boolean) -> Unit,
    var showMsEntrance:(list: ArrayList<TeacherDialogueBean>) -> Unit,
    var showFunc:(isMoreFunc:Boolean) -> Unit,
    var classStatusResult:(status:Int) ->Unit
) {

    var iModel: CourseHomeContract.IModel? = CourseHomeModelImpl()

    var classShortInfo: ClassShortInfo? = null
    var classStatusBean: ClassStatusBean? = null
    var extensionBean: ExtensionEntranceBean? = null

    /**
     * This flag is checked before calling resetTitleTip, showExtensionEntrance and showMsEntrance.
     * refreshView and getClassStatus do not read it.
     */
    var isDestory:Boolean = false

    /**
     * Nothing here resets these flags. Once both are true, every later completion calls showFunc
     * again.
     */
    var isMsFinish = false
    var isYanqiFinish = false
    var isMoreFunc = false;


    /**
     * Only resetTitleTip and showExtensionEntrance become no-ops. showMsEntrance, showFunc and
     * classStatusResult keep their original lambdas.
     */
    fun destory(){
        isDestory = true
        resetTitleTip = { }
        showExtensionEntrance = { }
    }


    fun getClassDateInfo() {
        iModel?.getClassShortInfo(UserInfoHelper.getUserId2().toInt() ,
            UserInfoHelper.getStudentId2(), classListBean!!.classStudentId.toLong(),   object :
                MVPModelCallbacks<ClassShortInfo> {
                override fun onSuccess(classShortInfo: ClassShortInfo?) {
                    this@CoursePastPresenter.classShortInfo = classShortInfo
                    if(!isDestory){
                        resetTitleTip()
                    }
                    // A null classShortInfo on success marks the flag finished and refreshes.
                    if (classShortInfo == null) {
                        isYanqiFinish = true
                        refreshView()
                    }
                    // When allowGua is 1, finishing is left to getExtensionEntrance. Any other
                    // value finishes the branch here.
                    classShortInfo?.apply {
                        TormeVelHelper.handleDownloadInterval(classListBean, downloadInterval)
                        if(allowGua == 1){
                            getExtensionEntrance()
                        }else{
                            isYanqiFinish  =true
                            refreshView()
                        }
                    }
                }

                // Failures still mark the branch finished, so the showFunc gate in refreshView is
                // not left waiting.
                override fun onError(throwable: Throwable) {
                    isYanqiFinish  =true
                    refreshView()
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    isYanqiFinish  =true
                    refreshView()
                }

            })
    }

    fun getClassStatus(){
        iModel?.getClassStatus(classListBean!!.classId, object : MVPModelCallbacks<ClassStatusBean> {
            // A null result is stored, but classStatusResult is not called.
            override fun onSuccess(t: ClassStatusBean?) {
                classStatusBean = t
                t?.apply {
                    classStatusResult(t.status)
                }
            }

            override fun onError(throwable: Throwable) {
                // Both failure paths show the same toast and never call classStatusResult.
                ToastUtils2.showMessage("世界上最遥远的距离就是没有网,检查设置!")
            }

            override fun onException(baseModel: BaseModel<*>?) {
                ToastUtils2.showMessage("世界上最遥远的距离就是没有网,检查设置!")
            }

        })
    }




    /**
     * Builds the tip from classShortInfo and returns "" when it is null. isShowMore is cleared
     * first and set again only when classEnd is greater than 0.
     */
    fun getCourseTip():String{
        var courseTip = ""
        isShowMore = false
        classShortInfo?.apply {
            warrantyStart  =(classShortInfo?.classStartTime?:0)
            // The elvis operator binds tighter than the comparison, so this reads (firstDelay ?:
            // 0) > 0. For example, with firstDelay 0 and orderDeadLine D, warrantyEnd becomes D.
            warrantyEnd = if (classShortInfo?.firstDelay ?: 0 > 0) classShortInfo!!.firstDelay else classShortInfo?.orderDeadLine ?: 0
            // warrantyEnd is a non-null Long, so this block always runs.
            warrantyEnd?.apply {
                if ((classShortInfo?.classEnd ?: 0L) > 0) {
                    isShowMore = true
                    courseTip = "本期直播课至" + DateUtils.formatMonthDayDot(classShortInfo?.classEnd?:0)+"结课，服务期至" + DateUtils.formatMonthDayDot( warrantyEnd)
                } else {
                    courseTip = "服务期至" + DateUtils.formatMonthDayDot( warrantyEnd)
                }
            }
        }
        return courseTip
    }


    /**
     * 获取是否展示延期和转班的入口
     */
    fun getExtensionEntrance() {
        iModel!!.getExtensionEntrance(UserInfoHelper.getUserId2().toInt(), classListBean!!.classStudentId.toLong(),
            object : MVPModelCallbacks<ExtensionEntranceBean> {
                // isYanqiFinish is set before the null check, so a null bean still completes the
                // branch through refreshView.
                override fun onSuccess(entranceBean: ExtensionEntranceBean?) {
                   isYanqiFinish = true
                   entranceBean?.apply {
                        extensionBean =entranceBean
                        if(!isDestory){
                            if (entranceBean.isShowEntrance) {
                                // The flag is true only when delayApplyStatus is 1 and
                                // delayApplyResult is 0.
                                showExtensionEntrance(entranceBean.delayApplyStatus == 1 && entranceBean.delayApplyResult == 0)
                                isMoreFunc = true
                            }
                          resetTitleTip()
                        }
                    }
                    refreshView()
                }

                override fun onError(throwable: Throwable) {
                    isYanqiFinish  =true
                    refreshView()
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    isYanqiFinish  =true
                    refreshView()
                }

            })
    }


    /**
     * These fields are written by getCourseTip each time it runs.
     */
    var isShowMore = false
    var warrantyStart: Long = 0
    var warrantyEnd: Long = 0

    fun getTeacherDialogueList(classId:Int,skuId:Int) {
        // The request goes through the Rx service with the shared scheduler transform rather than
        // through iModel.
        ServiceGenerator.getService(TormeVelApi::class.java)
            .getFamousDialogueList(classId.toLong(),skuId, UserInfoHelper.getUserId2())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ArrayList<TeacherDialogueBean>?>() {
                override fun onSuccess(lst: ArrayList<TeacherDialogueBean>?) {
                    isMsFinish = true
                    if(!isDestory){
                        // Only a non-empty list is shown, and only then is isMoreFunc turned on.
                        if(CommonUtils2.isNotEmpty(lst) ) {
                            showMsEntrance(lst!!)
                            isMoreFunc = true
                        }
                    }
                    refreshView()
                }

                override fun onError(e: Throwable) {
                    // The base observer's handling runs first, then the branch is marked finished.
                    super.onError(e)
                    isMsFinish = true
                    refreshView()
                }

                override fun onException(model: BaseModel<*>?) {
                    super.onException(model)
                    isMsFinish = true
                    refreshView()
                }
            })
    }

    /**
     * For example, if the dialogue request finishes first, isYanqiFinish is still false and
     * nothing happens. When the extension branch finishes, showFunc receives isMoreFunc.
     */
    fun refreshView() {
        if(isMsFinish && isYanqiFinish){
            showFunc(isMoreFunc)
        }
    }


}
