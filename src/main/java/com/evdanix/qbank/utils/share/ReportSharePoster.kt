/*
 * Builds a shareable report poster as a detached View. createPosterView stores the report, poster
 * type and share URL in fields, then inflates the layout; bindViews looks up the child views and
 * fillViews fills them from those fields, so the fields must be set before inflation. The QR code
 * is built on a background thread and set on its ImageView later, after fillViews has returned.
 * Callers can size the returned view with Measurer.measureAndLayout.
 */
package com.evdanix.qbank.utils.share

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.report.view.QbankDashboardView
import com.evdanix.qbank.utils.QrCodeUtils
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2

class ReportSharePoster(context: Context) {

    /**
     * Used for inflation, color lookup and decoding the QR logo resource, including from the
     * background thread.
     */
    var context: Context = context

    /**
     * Read only by fillViews, so it must be set before inflatePosterView runs.
     */
    private var report : ReportEntity? = null;

    /**
     * Combined with the sku and appType from QbankConfig to form the URL encoded in the QR code.
     */
    var shareUrl: String = ""

    /**
     * Defaults to 1 and selects the background branch in fillViews.
     */
    private var posterType: Int = 1

    /**
     * Replaced on every inflation, so only the latest poster is kept.
     */
    private var posterView: View? = null

    //背景图
    private var bgImage : ImageView? = null
    //试卷名称
    private var paperNameView: TextView? = null
    //仪表盘
    private var dashboardView: QbankDashboardView? = null
    //排名
    private var rankingView: TextView? = null
    //共xxxx人
    private var rankNumView: TextView? = null
    //刷题用时
    private var timeView: TextView? = null
    //章节数
    private var pointNumView: TextView? = null
    //题数
    private var titleNumView: TextView? = null
    //二维码
    private var qrImage: ImageView? = null

    /**
     * A null view leaves every child field null, and the safe calls in fillViews then skip those
     * views.
     */
    private fun bindViews(view: View?) {
        RequestOptions.bitmapTransform(CircleCrop())
        bgImage = view?.findViewById(R.id.nqbank_poster_share_iv_bg)
        paperNameView = view?.findViewById(R.id.nqbank_poster_share_tv_paper_name)
        dashboardView = view?.findViewById(R.id.nqbank_poster_share_qdv)
        rankingView = view?.findViewById(R.id.nqbank_poster_share_tv_ranking)
        rankNumView = view?.findViewById(R.id.nqbank_poster_share_tv_ranknum)
        timeView = view?.findViewById(R.id.nqbank_poster_share_tv_time)
        pointNumView = view?.findViewById(R.id.nqbank_poster_share_tv_point_num)
        titleNumView = view?.findViewById(R.id.nqbank_poster_share_tv_title_num)
        qrImage = view?.findViewById(R.id.nqbank_poster_share_iv_qr)

        fillViews();
    }

    /**
     * A null posterUrl throws here, before anything is inflated.
     */
    fun createPosterView(report: ReportEntity?, posterUrl: String?, posterType: Int): View? {
        this.report = report
        this.posterType = posterType
        this.shareUrl = posterUrl!!
        inflatePosterView()
        return posterView
    }

    fun inflatePosterView() {
        val inflater = LayoutInflater.from(context)
        // A null root means the layout is not attached to any parent.
        posterView = inflater.inflate(R.layout.nqbank_report_share_poster_view, null)
        bindViews(posterView)
    }

    private fun fillViews() {
        if (posterType == 1) {
            bgImage?.setImageResource(R.drawable.nqbank_poster_share_mock_bg)
        } else {
            bgImage?.setImageResource(R.drawable.nqbank_poster_share_mock_bg)
        }
        paperNameView?.text = report?.name;
        dashboardView?.setValueTextStyle(90f, ContextCompat.getColor(context, R.color.qbank_c_317eff))
        dashboardView?.setUnitTextStyle(15f, ContextCompat.getColor(context, R.color.qbank_c_AD98C1))
        dashboardView?.setArcColor(ContextCompat.getColor(context, R.color.qbank_c_AD98C1))
        dashboardView?.setProgressColor(ContextCompat.getColor(context, R.color.qbank_c_317eff))
        dashboardView?.setProgressAnimTime(0)
        // Throws if report, correct or score is null.
        dashboardView?.setValueInRange(report?.correct!!, report?.score!!)
        rankingView?.text = "排名" + report?.ranking
        rankNumView?.text = "共" + report?.totleNum
        // totleTime is in seconds; for example, 125 is shown as 02:05.
        timeView?.text = "刷题用时 ${report?.totleTime?.let { formatDuration(it.toLong()) }}"
        pointNumView?.text = report?.pointCount.toString()
        titleNumView?.text = report?.count.toString()
        // The timestamp is taken on the calling thread, so each fill writes to a new file name.
        val qrPath = QrCodeUtils.getAppExternalDir() + "qr_" + System.currentTimeMillis() + ".jpg"
        // QR generation runs off the calling thread; only the bitmap assignment is passed to
        // BindingClickHelper.runInMainThread.
        Thread{
            val qrcodeUrl = QrCodeUtils.buildMockShareUrl(shareUrl, QbankConfig.instance.sku, QbankConfig.instance.appType)
            val bitmap = QrCodeUtils.createQrCode(qrcodeUrl,
                    CommonUtils2.dpToPx(140f),
                    CommonUtils2.dpToPx(140f),
                    BitmapFactory.decodeResource(context.resources, R.drawable.logo_qcodecenter), qrPath)
            // A null bitmap leaves the QR view unchanged.
            if (bitmap != null) {
                BindingClickHelper.runInMainThread(0) {
                    qrImage?.setImageBitmap(bitmap)
                }
            }
        }.start()
    }

    fun recycle() {

    }

    companion object Measurer {
        fun measureAndLayout(view: View?, maxWidth:Int, maxHeight:Int) {
            // The width spec is built with EXACTLY mode, so the child is held to the
            // SizeUtils.dp2px(375f) width. The maxWidth and maxHeight arguments are never read.
            val modeWidth = View.MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(375f), View.MeasureSpec.EXACTLY)
            // With UNSPECIFIED height, the view takes the full height of its content.
            val modeHeight = View.MeasureSpec.makeMeasureSpec(UNSPECIFIED, UNSPECIFIED)
            view!!.measure(modeWidth, modeHeight)
            // Places the view at the origin with exactly its measured size.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    /**
     * Pads minutes and seconds to two digits. For example, 65 becomes 01:05 and 6000 becomes
     * 100:00, so minutes are not capped or turned into hours.
     */
    fun formatDuration(time: Long): String {
        var minus: Long = time / 60
        val seconds: Long = time % 60
        var ret = ""
        if (minus < 10) {
            ret += "0"
        }
        ret += minus.toString() + ":"
        if (seconds < 10) {
            ret += "0"
        }
        ret += seconds.toString()
        return ret
    }
}
