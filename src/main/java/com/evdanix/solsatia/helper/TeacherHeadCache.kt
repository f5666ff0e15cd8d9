/*
 * Downloads a teacher's head image and keeps a small record of which teachers have one cached.
 * fetchTeacherHead asks SolsatiaApi for the image URL, decodes it through FrescoHelper, saves the
 * bitmap to a file keyed by the teacher id and reports the outcome on the given callbacks. A
 * companion-level disposable is shared across calls, so starting a fetch cancels the network
 * subscription of the previous one. isTeacherImageMissing and saveTeacherImage read and write the
 * same comma-joined id list in shared preferences, capped at five entries, oldest dropped first.
 */
package com.evdanix.solsatia.helper

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.video.api.SolsatiaApi
import com.evdanix.module_frame.solsatia.TSVideoUpadateCallBacks
import com.evdanix.module_frame.solsatia.TeacherHeadEntity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.FrescoHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.FileUtils3
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.evdanix.tool_core.utils.SpUtils
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import io.reactivex.disposables.Disposable

/**
 * 缓存老师头像
 * 5个
 */
class TeacherHeadCache {


    companion object {
        /**
         * Subscription of the latest fetch; filled in onSubscribe and disposed when the next fetch
         * starts.
         */
        private var disposable: Disposable? = null

        fun fetchTeacherHead(teacherId: Int, callbacks: TSVideoUpadateCallBacks) {
            // Disposing only stops the earlier network response; a Fresco decode that already
            // began still reports on its own callbacks.
            disposable.let {
                if (it != null && !it.isDisposed) {
                    it.dispose()
                    disposable = null
                }
            }
            ServiceGenerator.getService(SolsatiaApi::class.java)
                .getTeacherImage(teacherId)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<TeacherHeadEntity>() {
                    override fun onSuccess(teacherHeadEntity: TeacherHeadEntity?) {
                        // Within a response, a saved bitmap gives newVideowithImageUpdate, any
                        // other outcome with an id gives newVideoDefImageUpdate, and a missing id
                        // gives onException; a null entity reaches no callback.
                        teacherHeadEntity?.let {头像信息 ->
                            头像信息.imageUrl?.let { 头像链接 ->
                                FrescoHelper.fetchDecodedImage(
                                    Uri.parse(ImageUrlUtils.encodeUrl(头像链接)),
                                    object : BaseBitmapDataSubscriber() {
                                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>?>) {
                                            头像信息.id?.let {
                                                callbacks.newVideoDefImageUpdate(it)
                                            } ?: let {
                                                callbacks.onException()
                                            }
                                        }

                                        override fun onNewResultImpl(bitmap: Bitmap?) {
                                            // The bitmap goes to the file path
                                            // FileUtils3.getFilePath builds from the id; a false
                                            // return from saveBitmap falls back to the
                                            // default-image callback.
                                            if (FileUtils3.saveBitmap(bitmap, FileUtils3.getFilePath(头像信息.id, true))) {
                                                callbacks.newVideowithImageUpdate(头像信息.id)
                                            } else 头像信息.id?.let {
                                                callbacks.newVideoDefImageUpdate(it)
                                            } ?: let {
                                                callbacks.onException()
                                            }
                                        }
                                    })
                            } ?: let {

                                // No image URL in the response, so no download is tried.
                                头像信息.id?.let {
                                    callbacks.newVideoDefImageUpdate(it)
                                } ?: let {
                                    callbacks.onException()
                                }
                            }
                        }
                    }

                    // Network errors and models flagged by BaseObserver as exceptions both end in
                    // onException, after the base handling runs.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callbacks.onException()
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        callbacks.onException()
                    }

                    // Stored so the next fetchTeacherHead can cancel this request.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }
                })
        }

        /**
         * 返回true 表示缓存中没有该老师头像
         * */
        fun isTeacherImageMissing(id: String?): Boolean {
            // Prefs file and key are both "teacherImage", holding ids like "3,7"; for that value,
            // id "7" gives false and id "17" gives true.
            val spUtils = SpUtils(AppContext.getApplication(), "teacherImage")
            val teacherImage = spUtils.getString("teacherImage", "")
            Log.e("luyang", "teacherImage:${teacherImage}")
            // A null id counts as present (returns false). The check matches whole entries of the
            // comma-joined list.
            return !(id?.let { teacherImage.split(",").contains(it) } ?: true)
        }

        /**
         * 缓存老师头像id
         * 最近有缓存图片的5课老师ID
         * */
        fun saveTeacherImage(id: String?) {
            val spUtils = SpUtils(AppContext.getApplication(), "teacherImage")
            val teacherImage = spUtils.getString("teacherImage", "")
            id?.let {
                // Whole-entry match, so an id that is already stored is not added again.
                if (teacherImage.split(",").contains(it)) {
                } else {
                    // The first id is stored alone so the list has no leading comma.
                    if (teacherImage.isEmpty()) {
                        spUtils.putString("teacherImage", it)
                    } else {
                        Log.e("luyang", "teacherImage..:${teacherImage}")
                        val teacherList = ArrayList<String>()
                        teacherList.addAll(teacherImage.split(",").toList())
                        // At five or more entries the oldest (first) is dropped before appending,
                        // e.g. "1,2,3,4,5" plus "6" becomes "2,3,4,5,6".
                        if (teacherList.size >= 5) {
                            teacherList.removeFirst()
                            // Shadows the outer teacherImage with the shortened list.
                            val teacherImage = teacherList.joinToString(separator = ",")
                            spUtils.putString("teacherImage", "${teacherImage},${it}")
                            Log.e("luyang", "teacherImage dd>>:${teacherImage},${it}")
                        } else {
                            // Under five entries the new id is simply appended at the end.
                            spUtils.putString("teacherImage", "${teacherImage},${it}")
                            Log.e("luyang", "teacherImage cc>>>:${teacherImage},${it}")
                        }
                    }
                }
            }
        }

    }

}
