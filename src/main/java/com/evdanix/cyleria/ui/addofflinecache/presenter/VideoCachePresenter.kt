/*
 * Fetches what is needed to cache one course video and hands the results back through the four
 * constructor callbacks. loadCourseExtraInfo asks TormeVelFrameHelper for the course's extra info
 * and passes it to downVideo. requestOfflineUrl takes such a CourseExtraInfoBean and signs a
 * record-info request with an MD5 token. It sends the request through a Retrofit client and passes
 * the returned offline package URL to realDaown. The detached flag is shared by every callback:
 * once detach has run, the loading-hide and download callbacks are no longer invoked.
 */
package com.evdanix.cyleria.ui.addofflinecache.presenter

import android.util.Log

import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.CourseBean
import com.evdanix.cyleria.entity.MNCCDownInfoBean
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.signature.MD5
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.library.duia_utils.NetworkUtils2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VideoCachePresenter(
    var showShareLoading: () -> Unit,
    var hideShareLoading: () -> Unit,
    var downVideo: (CourseBean, CourseExtraInfoBean?) -> Unit,
    var realDaown: (CourseBean, CourseExtraInfoBean, String) -> Unit
) {
    /**
     * Set only by detach and never cleared. Each asynchronous callback checks it before touching
     * the loading UI or invoking downVideo or realDaown.
     */
    var detached = false

    fun detach() {
        this.detached = true
    }

    fun loadCourseExtraInfo(courseBean: CourseBean, gradeId: Int, classId: Int) {
        // Without a connection no loading indicator is shown and no request is made; only a toast
        // is displayed.
        if (NetworkUtils2.isConnected()) {
            this.showShareLoading()
            TormeVelFrameHelper.getCourseExtraInfo(courseBean.courseId, gradeId, classId, object : MVPModelCallbacks<CourseExtraInfoBean> {
                // The bean may be null and is passed to downVideo as it is, so downVideo must
                // accept a missing extra info.
                override fun onSuccess(bean: CourseExtraInfoBean?) {
                    if (!detached) {
                        hideShareLoading.invoke()
                        downVideo.invoke(courseBean, bean)
                    }
                }

                // Errors and exceptions are handled the same way: the loading indicator is hidden
                // and the same retry message is shown.
                override fun onError(throwable: Throwable) {
                    if (!detached) {
                        hideShareLoading.invoke()
                        ToastUtils2.showMessage("数据获取失败，请点击重试")
                    }
                }

                override fun onException(model: BaseModel<*>?) {
                    if (!detached) {
                        hideShareLoading.invoke()
                        ToastUtils2.showMessage("数据获取失败，请点击重试")
                    }
                }
            })
        } else {
            ToastUtils2.showMessage("网络异常，请检查您的网络")
        }
    }

    fun requestOfflineUrl(lesson: CourseBean, bean: CourseExtraInfoBean) {
        this.showShareLoading.invoke()
        val time = System.currentTimeMillis()
        // The record id, user id, millisecond timestamp and salt are joined into one query string
        // and hashed. The same time string is sent with the request, so the token and the request
        // carry matching values.
        val format = String.format("recordid=%1\$s&userid=%2\$s&time=%3\$s&salt=%4\$s", bean.videoId, "YOUR_CC_USER_ID", time.toString(), "YOUR_CC_API_KEY")
        val token = MD5.GetMD5Code(format)
        // A new Retrofit client is built on every call, with Gson decoding the MNCCDownInfoBean
        // response.
        Retrofit.Builder()
                .baseUrl("http://api.csslcloud.net/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            .create(TormeVelApi::class.java).getMNCCReocrdInfo(bean.videoId, "YOUR_CC_USER_ID", time.toString(), token)
            .enqueue(object : Callback<MNCCDownInfoBean> {
                override fun onResponse(call: Call<MNCCDownInfoBean>, response: Response<MNCCDownInfoBean>) {
                    // A missing body, a missing record or a missing offlinePackageUrl all give
                    // null, which leads to the failure toast rather than realDaown.
                    val url = response.body()?.record?.offlinePackageUrl
                    Log.e("小班下载地址", url.toString())
                    if (!detached) {
                        hideShareLoading.invoke()
                        if (url != null) realDaown.invoke(lesson, bean, url) else ToastUtils2.showMessage("获取下载地址失败")
                    }
                }

                override fun onFailure(call: Call<MNCCDownInfoBean>, t: Throwable) {
                    if (!detached) {
                        hideShareLoading.invoke()
                    }
                    ToastUtils2.showMessage("获取下载地址失败")
                }
            })
    }
}
