/*
 * Fetches the past class list from ReuseTormeVelApi and reports back only through the three
 * callbacks the view passes in: showLoading before the request, then showContent and
 * resetClassList when a result, error or exception arrives. A non-empty result is filtered before
 * it is handed on, while null, empty, error and exception results all pass null. detach sets a
 * flag that silences every later callback.
 */
package com.evdanix.cyleria.ui.home.presenter

import com.evdanix.cyleria.api.ReuseTormeVelApi
import com.evdanix.cyleria.entity.ClassListTmpBean
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2

class PastClassesPresenter(
    var showLoading: () -> Unit,
    var showContent: () -> Unit,
    var resetClassList: (List<ClassListBean>?) -> Unit
) {
    /**
     * Once set it is never cleared, and it does not cancel the request; it only stops results from
     * reaching the view.
     */
    var detached = false


    fun detach(){
        detached = true
    }

    fun loadPastClasses(){
        if(!detached){
            showLoading()
        }
        ReuseTormeVelApi.getPastList(object : MVPModelCallbacks<ClassListTmpBean?> {
            override fun onSuccess(bean: ClassListTmpBean?) {
                val classes: ArrayList<ClassListBean>?
                if (bean != null && CommonUtils2.isNotEmpty(bean.classList)) {
                    // The detached check runs before filtering, so no work is done for a view that
                    // is gone.
                    if(detached){
                        return
                    }
                    showContent()
                    classes = ArrayList()
                    for (classListBean in bean.classList) {
                        // Keeps only rows with courseType 0 whose classCourseType is not 17; for
                        // example, (0, 17) and (1, 3) are dropped. If every row is dropped, an
                        // empty list rather than null is passed, and resetList then shows the
                        // empty state.
                        if (classListBean.courseType == 0 && classListBean.classCourseType != 17) {
                            classes.add(classListBean)
                        }
                    }
                    resetClassList(classes)
                } else {
                    if(detached){
                        return
                    }
                    showContent()
                    resetClassList(null)
                }
            }

            override fun onError(e: Throwable?) {
                if(!detached){
                    showContent()
                    resetClassList(null)
                }
            }

            override fun onException(baseModle: BaseModel<*>?) {
                if(!detached){
                    showContent()
                    resetClassList(null)
                }
            }
        })
    }
}
