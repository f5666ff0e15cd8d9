/*
 * Requests notice and poster records through PosterHelper on the io scheduler and handles the
 * results on the main thread. Each request filters by platform, sku, VIP status and status 1.
 * fetchNotice opens one poster that matches an ad-manage id and/or a poster id. requestNoticeList
 * passes the list to a callback or shows a dialog for its first item. loadNoticeWithCache rejects
 * notices whose id is in cachedIds, which it fills lazily from a preference JSON list, and it can
 * download and scale the image before it builds the dialog.
 */
package com.evdanix.posters.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.net.PosterHelper
import com.evdanix.posters.ui.PosterAgentWebActivity
import com.evdanix.posters.ui.PosterNoticeFragmentDialog
import com.evdanix.posters.ui.PosterWebActivity
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import functions.BoolResultConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 海报公告管理
 */
class PosterNoticeManager {
    /**
     * 公告/海报加载器
     */
    companion object PosterNoticeLoader {
        //缓存的海报id
        var cachedIds: List<Int> = arrayListOf()

        /**
         * Sets position to -2 and records a click with value 2 before navigating. Type 1 goes to
         * PosterManager.openPosterBean, and type 2 opens a web page, using the agent web activity
         * only when jumpType is 22. Any other type only records the click.
         */
        private fun openPoster(context: Context, bean: PosterBean) {
            bean.position = -2
            PosterManager.recordPosterClick(context, bean.id, 2)

            if (bean.type == 1)  PosterManager.openPosterBean(context, bean)  //跳转类型
            else if (bean.type == 2) {  //h5网页海报
                if (bean.jumpType == 22) {  //代理h5页面
                    PosterAgentWebActivity.start(context, bean)
                } else PosterWebActivity.start(context, bean)                           //其它h5直接加载
            }
        }

        /**
         * Error consumer for fetchNotice. It only prints the stack trace, so failures never reach
         * a caller.
         */
        private object ErrorPrinter : BoolResultConsumer<Throwable> {
            override fun accept(t: Throwable) {
                t.printStackTrace()
            }
        }


        /**
         * 公告弹窗显示
         */
        private fun displayNoticeDialog(activity: FragmentActivity, list: List<PosterBean>) {
            // Shows only the first bean, so list[0] needs a non-empty list; requestNoticeList
            // checks this before calling.
            PosterNoticeFragmentDialog.newInstance(list[0]).show(
                activity.supportFragmentManager, PosterNoticeFragmentDialog::class.java.name
            )
        }


        /**
         * 加载海报大图
         *   @param context                context
         *   @param bean                   数据实体
         *   @param loadFinish             加载结束
         *   @param loadFail               加载失败
         */
        private fun loadPosterBitmap(
            context: Context,
            bean: PosterBean,
            loadFinish: ((dialog: PosterNoticeFragmentDialog) -> Unit)? = null,
            loadFail: ((msg: String?) -> Unit)? = null
        ) {
            val imgUrl = ImageUrlUtils.encodeUrl(bean.imgUrl)
            val realWidth = CommonUtils2.getRealWidth()
            Glide.with(context).asBitmap().load(imgUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    // Scales the image to two thirds of the real screen width and keeps its aspect
                    // ratio. With a width of 1080 and a 600x900 bitmap, this gives 720 and
                    // 720*900/600 = 1080.
                    val width = realWidth * 2 / 3
                    val scaleBitmap =
                        CommonUtils2.scaleBitmap(bitmap, width, width * bitmap.height / bitmap.width)
                    loadFinish?.invoke(
                        PosterNoticeFragmentDialog.newInstance(scaleBitmap, bean)
                    )
                }


                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On failure a fixed message goes to loadFail and no dialog is built.
                    loadFail?.invoke("downloadPosterImage Failed")

                }
            })
        }

        fun clearState() {
        }

        fun loadNotice(
            context: Context, adManageId: Int
        ) {
            // posterId -1 turns off the id filter, so matching uses adManageId alone.
            fetchNotice(context, adManageId, -1)
        }

        /**
         * 公告加载
         */
        fun fetchNotice(
            context: Context, adManageId: Int = -1, posterId: Int = -1
        ) {
            // The request always sends adManageId "0" and size 10. The adManageId and posterId
            // arguments therefore only filter the returned list on the client.
            val disposable = PosterHelper.makeRequest().getPosterNotice(
                platform = AppInfoHelper.getAppType2(),
                adManageId = "0",
                size = 10,
                sku = StudyDataHelper.getSkuId2(context).toInt(),
                searchType = 1,
                status = 1,
                users = if (UserInfoHelper.isVip2()) 2 else 1
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BoolResultConsumer {
                    val resInfo = it.resInfo
                    if (!resInfo.isNullOrEmpty()) {
                        // The filter depends on which ids are positive. With both positive, both
                        // must match; with one, only that one must match; with neither, no bean
                        // matches. For example, adManageId 5 with posterId -1 picks the first bean
                        // whose appAdManageId is 5.
                        val item: PosterBean? = resInfo.firstOrNull() { b ->
                            //部分过滤
                            if (adManageId > 0 && posterId > 0)  //两项同时有效
                                b.appAdManageId == adManageId && b.id == posterId
                            else if (adManageId > 0) b.appAdManageId == adManageId
                            else if (posterId > 0) b.id == posterId
                            else false
                        }
                        // If no bean matches, the consumer ends without opening anything.
                        item?: return@BoolResultConsumer
                        openPoster(context, item)
                    }
                }, ErrorPrinter)
            disposable.isDisposed
        }


        /**
         * 公告加载列表  @param activity                 activity
         *  @param displayArea                广告位
         *  @param requestCount               条数
         *  @param searchType                 查询类型
         */
        fun fetchNoticeList(
            activity: FragmentActivity,
            displayArea: String = "0",
            requestCount: Int = 10,
            searchType: Int = 1
        ) {
            // Passes no callbacks, so on success a dialog for the first item is shown, and on
            // failure the stack trace is only printed.
            requestNoticeList(activity, displayArea, requestCount, searchType)

        }

        /**
         * 公告加载列表  @param activity                 activity
         *  @param displayArea                广告位
         *  @param requestCount               条数
         *  @param searchType                 查询类型
         */
        fun requestNoticeList(
            activity: FragmentActivity,
            displayArea: String = "0",
            requestCount: Int = 10,
            searchType: Int = 1,
            loadFinish: ((resInfo: List<PosterBean>) -> Unit)? = null,
            loadFail: ((msg: String?) -> Unit)? = null
        ) {
            // displayArea is sent as adManageId and requestCount as size.
            val disposable = PosterHelper.makeRequest().getPosterNotice(
                platform = AppInfoHelper.getAppType2(),
                adManageId = displayArea,
                size = requestCount,
                sku = StudyDataHelper.getSkuId2(activity).toInt(),
                searchType = searchType,   //默认1
                status = 1,
                users = if (UserInfoHelper.isVip2()) 2 else 1
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    BoolResultConsumer {
                        val resInfo = it.resInfo
                        if (!resInfo.isNullOrEmpty()) {
                            resInfo.forEach { item ->
                                item.position = -2
                            }
                            // With a null loadFinish the safe call yields null, and the elvis
                            // shows the dialog for the first bean. A non-null loadFinish returns
                            // Unit, so the dialog is skipped.
                            loadFinish?.invoke(resInfo)?:displayNoticeDialog(activity, resInfo)
                        }
                    }, BoolResultConsumer {
                        it.printStackTrace()
                        // Errors are printed, and their message is passed to loadFail if one is
                        // given.
                        loadFail?.invoke(it.message)
                    }
                )
            disposable.isDisposed
            // Disposes the request when the activity is destroyed, so a late result does not run
            // callbacks or show a dialog on a finished activity.
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
                }
            })
        }


        /**
         * 公告加载弹窗 @param  activity     context
         *  @param  displayArea           广告位
         *  @param  requestCount          条数
         *  @param  loadFinish            加载完成回调
         *  @param  loadFail              加载失败回调
         *
         */
        fun loadNoticeDialog(
            activity: Context,
            displayArea: String = "0",
            requestCount: Int = 1,
            searchType: Int = 1,
            loadFinish: ((dialog: PosterNoticeFragmentDialog) -> Unit)? = null,
            loadFail: ((msg: String?) -> Unit)? = null
        ) {
            // Uses separateMode false, so the dialog is built from the bean without preloading its
            // bitmap.
            loadNoticeWithCache(activity, false, displayArea, requestCount, searchType, loadFinish, loadFail)
        }


        /**
         * 加载公告
         */
        fun loadNoticeWithCache(
            activity: Context,
            separateMode: Boolean = false,
            displayArea: String = "0",
            requestCount: Int = 1,
            searchType: Int = 1,
            loadFinish: ((dialog: PosterNoticeFragmentDialog) -> Unit)? = null,
            loadFail: ((msg: String?) -> Unit)? = null
        ) {
            // The "duia_poster_notice" preference is read only while the in-memory list is empty,
            // and its JSON int array replaces cachedIds.
            if (cachedIds.isNullOrEmpty()) {
                val s = PreferenceUtils.getString2(activity, "duia_poster_notice", null)
                if (!s.isNullOrEmpty()) cachedIds =
                    Gson().fromJson(
                        s,
                        object : TypeToken<MutableList<Int>>() {}.type
                    )
            }

            val disposable = PosterHelper.makeRequest().getPosterNotice(
                platform = AppInfoHelper.getAppType2(),
                adManageId = displayArea,
                size = requestCount,
                sku = StudyDataHelper.getSkuId2(activity).toInt(),
                searchType = searchType,   //默认1
                status = 1,
                users = if (UserInfoHelper.isVip2()) 2 else 1
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BoolResultConsumer {
                    val resInfo = it.resInfo
                    // A null or empty result reports failure and stops. Otherwise each bean is
                    // given position -2.
                    if (resInfo.isNullOrEmpty()) {
                        loadFail?.invoke("resInfo.isNullOrEmpt")
                        return@BoolResultConsumer
                    } else resInfo.forEach { item ->
                        item.position = -2
                    }

                    // Only the first bean is checked. It is rejected if its id is cached, if
                    // expires is not 1, or if pushType is 0. Because && binds tighter than ||, the
                    // cache test applies only when cachedIds is non-empty. For example, id 7 with
                    // cachedIds [7] is rejected even when expires is 1.
                    if (!cachedIds.isNullOrEmpty() && cachedIds.contains(resInfo[0].id) || resInfo[0].expires != 1 || resInfo[0].pushType == 0) {
                        loadFail?.invoke("数据不合规")
                        return@BoolResultConsumer
                    }
                    // In separateMode the image is downloaded and scaled first, and the dialog is
                    // built in loadPosterBitmap's callback. Otherwise the dialog is created from
                    // the bean at once.
                    if (separateMode) loadPosterBitmap(activity, resInfo[0], loadFinish, loadFail)
                    else loadFinish?.invoke(
                        PosterNoticeFragmentDialog.newInstance(resInfo[0])
                    )

                }, BoolResultConsumer {
                    it.printStackTrace()
                    // Request errors are printed, and their message is passed to loadFail.
                    loadFail?.invoke(it.message)
                })
            disposable.isDisposed
        }


    }
}
