/*
 * Keeps the class-search screen's server requests and the view callbacks that receive their
 * results. The view passes seven callbacks; each request method shows loading, calls a model,
 * service or helper, then hides loading and reports through one callback or a toast. Every
 * response first checks isDetached, and detach() swaps the callbacks for no-ops, so replies
 * arriving after the screen is gone do not reach the view. A single fill-tip value is cached for
 * one class id at a time and is shared by loadClassFillTip and saveClassFillTip.
 */
package com.evdanix.cyleria.ui.search

import com.evdanix.cyleria.R
import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.MockExamBean
import com.evdanix.cyleria.hepler.SharePreHelper
import com.evdanix.cyleria.ui.home.model.ClassHomeModel
import com.evdanix.cyleria.ui.home.model.ClassTopStatusModel
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import app.tormevel.contract.TormeVelContract
import callback.ResultCallback

class ClassSearchPresenter(
    func1: (Boolean) -> Unit,
    func2: () -> Unit,
    func3: () -> Unit,
    func4: (Long, String?) -> Unit,
    func5: (ClassListBean, CourseExtraInfoBean?) -> Unit,
    func6: (ClassListBean, MockExamBean?) -> Unit,
    func7: (List<Int>?) -> Unit
) {
    /**
     * Callbacks are vars rather than vals so that detach() can replace them.
     */
    var onBooleanResult: (Boolean) -> Unit = func1
    var showLoading: () -> Unit = func2
    var hideLoading: () -> Unit = func3
    var onFillTipResult: (Long, String?) -> Unit = func4
    var onExtraInfoLoaded: (ClassListBean, CourseExtraInfoBean?) -> Unit = func5
    var onMockExamLoaded: (ClassListBean, MockExamBean?) -> Unit = func6
    var onIdsLoaded: (List<Int>?) -> Unit = func7
    var isDetached = false
    var currentClass: ClassListBean? = null
    /**
     * Cached fill-tip value for fillTipClassId; -1 also marks "not loaded", so loadClassFillTip
     * reads storage again whenever this is -1.
     */
    var classFillTip: Int = -1
    private var fillTipClassId: Long? = null
    /**
     * detach() sets this to null, and the methods that use model!! depend on it still being set,
     * so they belong before detach().
     */
    var model: TormeVelContract.DakaModel? = ClassHomeModel()

    // Replaces all callbacks with no-ops so responses arriving later are ignored.
    fun detach() {
        isDetached = true
        onBooleanResult = {}
        showLoading = {}
        hideLoading = {}
        onFillTipResult = { _, _ -> }
        onExtraInfoLoaded = { _, _ -> }
        onMockExamLoaded = { _, _ -> }
        onIdsLoaded = {}
        model = null
    }

    /**
     * A success reports a null message, while an error or exception reports the same fixed text;
     * both pass classId so the view can match the reply to its request.
     */
    fun submitFillTip(classId: Long) {
        showLoading()
        model!!.requestDakaText(
            classId,
            object : MVPModelCallbacks<String> {
                override fun onSuccess(data: String?) {
                    if (!isDetached) {
                        hideLoading()
                        onFillTipResult(classId, null)
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (!isDetached) {
                        hideLoading()
                        onFillTipResult(classId, "网络不给力，请检查网络设置")
                    }
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    if (!isDetached) {
                        hideLoading()
                        onFillTipResult(classId, "网络不给力，请检查网络设置")
                    }
                }
            })
    }

    /**
     * Example: loadClassFillTip(7) reads storage and caches the result; a second call with 7
     * returns the cache, and a call with 8 reads storage again and replaces the cache.
     */
    fun loadClassFillTip(classId: Long): Int {
        // -1 means not yet read, so the stored value is fetched once per class and then cached; a stored -1
        // (the default when nothing is saved) makes every later call read storage again.
        if (classFillTip == -1 || fillTipClassId != classId) {
            classFillTip = SharePreHelper.getClassFillTip(classId.toInt(), -1)
            fillTipClassId = classId
        }
        return classFillTip
    }

    fun loadMockExam(classListBean: ClassListBean) {
        showLoading()
        // The request uses todayCourseId widened to Long, and RxSchedulers.compose() picks the
        // threads the observer's callbacks run on.
        ServiceGenerator.getService(TormeVelApi::class.java).getMockplay(classListBean.todayCourseId.toLong())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<MockExamBean?>() {
                override fun onSuccess(mockExamBean: MockExamBean?) {
                    if (!isDetached) {
                        hideLoading()
                        onMockExamLoaded(classListBean, mockExamBean)
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer's handling runs before the detach check, so it still
                    // happens after detach().
                    super.onError(e)
                    if (!isDetached) {
                        hideLoading()
                        ToastUtils2.showMessage("数据获取失败，请点击重试")
                    }
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    super.onException(baseModel)
                    if (!isDetached) {
                        hideLoading()
                        ToastUtils2.showMessage("数据获取失败，请点击重试")
                    }
                }
            })
    }

    fun checkStudentState(classListBean: ClassListBean) {
        showLoading()
        model!!.saveDakaState(classListBean.classStudentId.toLong(), object : ResultCallback<Any> {
            override fun successCallBack(obj: Any?, code: Int, flag: Boolean) {
                // Only results carrying the code 16715796 are handled; for any other code nothing
                // is reported and the loading indicator stays shown.
                if (code == 16715796) {
                    // Boolean.valueOf gives true only for the text "true", in any letter case, and
                    // false for anything else, including null.
                    val boolean = java.lang.Boolean.valueOf(obj as String?)
                    if (!isDetached) {
                        hideLoading()
                        onBooleanResult(boolean)
                    }
                }
            }

            override fun noDataCallBack(code: Int, flag: Boolean) {
                if (code == 16715796 && !isDetached) {
                    hideLoading()
                    onBooleanResult(false)
                }
            }

            override fun noNetCallBack(code: Int, flag: Boolean) {
                // A network failure is reported as false for this code, as noDataCallBack does.
                if (code == 16715796 && !isDetached) {
                    hideLoading()
                    onBooleanResult(false)
                }
            }
        })
        // currentClass is set as soon as the request is sent, not when the reply arrives, so it is
        // set even if the request fails.
        currentClass = classListBean
    }

    fun loadCourseExtraInfo(classListBean: ClassListBean) {
        showLoading()
        TormeVelFrameHelper.getCourseExtraInfo(classListBean.todayCourseId,
            classListBean.classStudentId,
            classListBean.classTypeId,
            object : MVPModelCallbacks<Any> {
                override fun onSuccess(data: Any?) {
                    if (!isDetached) {
                        hideLoading()
                        // The untyped result is cast to CourseExtraInfoBean?, and a null result is
                        // passed to the view unchanged.
                        onExtraInfoLoaded(classListBean, data as CourseExtraInfoBean?)
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (!isDetached) {
                        hideLoading()
                        ToastUtils2.showMessage("数据获取失败，请点击重试")
                    }
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    if (!isDetached) {
                        hideLoading()
                        ToastUtils2.showMessage("数据获取失败，请点击重试")
                    }
                }
            })
    }

    fun loadIds(position: Int, classTypeId: Int) {
        // Unlike the other request methods, this one skips showLoading once detached, but it still
        // sends the request.
        if (!isDetached){
            showLoading()
        }
        ClassTopStatusModel().loadList(position, classTypeId, object : MVPModelCallbacks<List<Int>?> {
            override fun onSuccess(ids: List<Int>?) {
                if (!isDetached) {
                    hideLoading()
                    onIdsLoaded(ids as List<Int>?)
                }
            }

            override fun onError(throwable: Throwable) {
                if (!isDetached) {
                    hideLoading()
                }
                // The toast is outside the detach check, so it is shown even after detach().
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.net_error_tip))
            }

            override fun onException(baseModel: BaseModel<*>?) {
                if (!isDetached) {
                    hideLoading()
                }
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.net_error_tip))
            }

        })
    }

    fun saveClassFillTip(classId: Long, state: Int) {
        // -1 is never written to storage, but it is still cached below; the next loadClassFillTip
        // then sees -1 and reads whatever was stored before.
        if (state != -1) {
            SharePreHelper.setClassFillTip(classId.toInt(), state)
        }
        // Updating the cache with the class id keeps loadClassFillTip from reading storage again
        // for this class unless state is -1.
        classFillTip = state
        fillTipClassId = classId
    }
}
