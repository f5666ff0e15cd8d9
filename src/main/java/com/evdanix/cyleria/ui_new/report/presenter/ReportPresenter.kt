/*
 * Loads a class learning report and the user's learning time through ClassLearnReportModel and
 * passes the results to a ReportDetailView; the error and exception callbacks do nothing. It also
 * formats numbers for display and loads the user's round avatar. It can render a view into a
 * bitmap and save it as a PNG under the app's external data folder, then report 1 or 2 to a
 * Handler. It opens the report web page in QueryResultWebActivity. A view that has not been laid
 * out needs measureView before createViewBitmap, because the bitmap takes the view's current width
 * and height.
 */
package com.evdanix.cyleria.ui_new.report.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Handler
import android.view.View
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.ClassLearnReportBean
import com.evdanix.cyleria.ui.queryresult.QueryResultWebActivity
import com.evdanix.cyleria.ui_new.report.model.ClassLearnReportModel
import com.evdanix.cyleria.ui_new.report.view.ReportDetailView
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.FrescoHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import app.facade.UserInfoHelper
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import pay.clientZfb.paypost.creater.PayCreater
import pay.freelogin.NewWapLoginUrlUtil
import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

class ReportPresenter(private val view: ReportDetailView) {
    private val model = ClassLearnReportModel()

    /**
     * 保留一位小数，小数位为0时显示整数
     * 大于10000 显示9999+
     */
    fun formatCount(origin: Float): String {
        // With one decimal, 12.04 gives "12.0", which ends in "0", so the integer 12 is shown.
        // 12.35 gives "12.4", which is shown as is. Only values above 10000 become "9999+"; 10000
        // itself is shown as "10000".
        val value: String = String.format("%.1f", origin)
        return if (value.endsWith("0")) {
            val temp = origin.toInt()
            if (temp > 10000) "9999+" else temp.toString()
        } else {
            // This branch returns the one-decimal formatted value.
            if (origin > 10000) "9999+" else value
        }
    }

    /**
     * 对比值超过班级平均的1.2倍或1.1倍时，按对应倍数显示班级平均，四舍五入取整
     */
    fun formatClassAverage(classAvg: Long, userValue: Long): String {
        // The cap goes through the decimal string of the product, then rounds half up to an
        // integer. With classAvg 100 and userValue 125, 125 > 120 gives "120". With userValue 100,
        // neither branch applies and "100" is returned.
        return when {
            userValue > classAvg * 1.2 -> {
                BigDecimal("${classAvg * 1.2}")
            }
            userValue > classAvg * 1.1 -> {
                BigDecimal("${classAvg * 1.1}")
            }
            else -> {
                BigDecimal.valueOf(classAvg)
            }
        }.setScale(0, BigDecimal.ROUND_HALF_UP).toString()
    }

    fun getAppDataDir(): String {
        // Builds the path <external storage>/Android/data/<package name>/, which saveViewImage
        // uses as its output folder.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator +
                "Android/data/" + AppContext.getApplication().packageName + "/" + File.separator
    }

    fun loadReport(classListBean: ClassListBean) {
        // classScheduleId is widened to Long for the request. On success the possibly null bean
        // goes straight to view.showReport.
        model.requestClassLearnReport(
            classListBean.classId,
            classListBean.skuId,
            classListBean.baseScheduleUuid,
            classListBean.classScheduleId.toLong(),
            object : MVPModelCallbacks<ClassLearnReportBean> {
                override fun onSuccess(data: ClassLearnReportBean?) {
                    view.showReport(data)
                }

                override fun onError(e: Throwable?) {

                }

                override fun onException(model: BaseModel<*>?) {

                }
            }
        )
    }

    fun loadLearnTime(classId: Long) {
        model.requestUserPosition(classId, object : MVPModelCallbacks<Any> {
            override fun onSuccess(data: Any?) {
                // The response must be numeric, and it is narrowed to a Long before it is shown.
                showLearnTime((data as Number).toLong())
            }

            override fun onError(e: Throwable?) {

            }

            override fun onException(model: BaseModel<*>?) {

            }

        })
    }

    private fun showLearnTime(time: Long) {
        view.showDuration(time)
    }

    fun loadAvatar(view: SimpleDraweeView) {
        // setRoundAsCircle overrides the 35f corner radius, so the avatar is cropped to a circle.
        // The parameter shadows the presenter's view field.
        val roundingParams = RoundingParams.fromCornersRadius(35f)
        roundingParams.setRoundAsCircle(true)
        view.hierarchy.setRoundingParams(roundingParams)
        FrescoHelper.setImageWithPlaceholder(
            view,
            UserInfoHelper.getUserPic2(),
            R.drawable.ai_v489_ic_home_no_login1
        )
    }

    fun measureView(v: View, width: Int, height: Int) {
        // The view is measured with EXACTLY specs for the given size. It is then laid out again at
        // its measured size so that its children are positioned, which is needed before drawing a
        // view that is not on screen.
        v.layout(0, 0, width, height);
        v.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
        v.layout(0, 0, v.measuredWidth, v.measuredHeight);
    }

    fun createViewBitmap(v: View): Bitmap {
        val width = v.width
        val height = v.height
        // The width and height must be greater than zero for createBitmap. ARGB_8888 uses 4 bytes
        // per pixel, so a 1080x1920 view takes about 8.3 MB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.layout(0, 0, width, height)
        v.draw(canvas)
        return bitmap
    }

    fun openReportWeb(activity: Activity, classListBean: ClassListBean) {
        val newWapLoginFree = WapLoginFree()
        newWapLoginFree.setUserId(UserInfoHelper.getUserId2().toString())
        newWapLoginFree.setSku(classListBean.skuId.toString())
        newWapLoginFree.setAppType(PayCreater.getInstance().appType)
        newWapLoginFree.setClassId(classListBean.classId.toString())
        // The sku and class ids are saved synchronously under "clr_skuId" and "clr_classId" before
        // the page is launched.
        PreferenceUtils.saveStringSync(
            AppContext.getApplication(),
            "clr_skuId",
            classListBean.skuId.toString()
        )
        PreferenceUtils.saveStringSync(
            AppContext.getApplication(),
            "clr_classId",
            classListBean.classId.toString()
        )
        val url = NewWapLoginUrlUtil.getWapUrl("68", newWapLoginFree)
        val intent = Intent(activity, QueryResultWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("skuId", -333)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    fun saveViewImage(v: View, filename: String, handler: Handler) {
        val bitmap = createViewBitmap(v)
        val dirs = File(getAppDataDir())
        if (!dirs.exists()) {
            dirs.mkdirs()
        }
        val file = File(dirs, filename)
        try {
            // use closes the stream even when compress throws. PNG is lossless, so the quality
            // value 100 has no effect.
            FileOutputStream(file).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The handler gets message 2 when writing fails, and nothing else.
            handler.sendEmptyMessage(2)
            return
        }
        v.destroyDrawingCache()
        // Once the write has finished, the result depends on whether the file exists: message 1
        // if it does, message 2 if not.
        if (file.exists()) handler.sendEmptyMessage(1) else handler.sendEmptyMessage(2)
    }

    companion object {
        /**
         * Unlike openReportWeb, this sets the uid instead of the user id and sku, and builds the
         * URL with WapJumpUtils. It saves no preferences and starts the activity from the
         * application context, which is why FLAG_ACTIVITY_NEW_TASK is required here.
         */
        fun openWebByClassId(classId: String) {
            val free = WapLoginFree()
            free.setUid(UserInfoHelper.getUserId2().toString())
            free.setAppType(PayCreater.getInstance().appType)
            free.setClassId(classId)
            val url = WapJumpUtils.getWapUrl("68", free)
            val intent = Intent(AppContext.getApplication(), QueryResultWebActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("url", url)
            intent.putExtra("skuId", -333)
            AppContext.getApplication().startActivity(intent)
        }
    }
}
