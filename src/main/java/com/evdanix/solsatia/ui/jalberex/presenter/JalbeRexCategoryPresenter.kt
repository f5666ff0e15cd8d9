/*
 * Fetches video categories through JalbeRexModel, sorts them by position and passes them to the
 * CategoryCallback view. requestCategories is the public entry point: it checks network
 * availability for the held activity and then either starts the load or shows a toast, and in the
 * toast case the view gets no callback. Errors and exception models both reach the view as
 * onCategories(null).
 */
package com.evdanix.solsatia.ui.jalberex.presenter

import android.app.Activity
import android.util.Log
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.solsatia.entity.CategoryEntity
import com.evdanix.solsatia.ui.jalberex.model.JalbeRexModel
import app.telratro.contract.JalbeRexContract
import duia.lorlevia.solsatia.R

class JalbeRexCategoryPresenter(view: JalbeRexContract.CategoryCallback, activity: Activity) {
    var view: JalbeRexContract.CategoryCallback? = view
    var activity:Activity? = activity
    private var model: JalbeRexModel? = JalbeRexModel()

    /**
     * 加载分类信息
     */
    private fun loadCategories() {
        model?.loadCategories(object : MVPModelCallbacks<MutableList<CategoryEntity>> {
            override fun onSuccess(categoryEntities: MutableList<CategoryEntity>?) {
                // A null or empty result makes no callback at all, so the view is not told about
                // that case.
                if (categoryEntities != null && categoryEntities!!.size > 0) {
                    //按position由小到大冒泡排序
                    var mSize = categoryEntities.size
                    var tag: CategoryEntity
                    // This is an ascending bubble sort by position, and the strict > keeps equal
                    // positions in their original order. For example, positions [3,1,2] become
                    // [1,3,2] and then [1,2,3] in the first pass, and the second pass finds 1 < 2
                    // and leaves them.
                    for (i in 0 until mSize) {
                        for (j in 0 until mSize - 1 - i) {
                            if (categoryEntities.get(j).getPosition() > categoryEntities.get(j + 1).getPosition()) {
                                tag = categoryEntities.get(j)
                                categoryEntities.set(j, categoryEntities.get(j + 1))
                                categoryEntities.set(j + 1, tag)
                            }
                        }
                    }
                    view?.onCategories(categoryEntities)
                }
            }

            override fun onError(e: Throwable) {
                view?.onCategories(null)
            }

            override fun onException(t: BaseModel<*>?) {
                view?.onCategories(null)
            }
        })
    }

    /**
     * 获取分类信息
     */
    fun requestCategories() {
        Log.e("changeRecyclerView", "老实说接口请求")
        if (NetworkUtils2.isNetworkAvailable(activity)) {
            loadCategories()
        } else {
            activity?.resources?.getString(R.string.jalberex_net_error_tip)?.let { ToastUtils2.showMessage(it) }
        }
    }
}
