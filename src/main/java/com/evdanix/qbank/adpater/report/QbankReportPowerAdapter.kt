/*
 * Renders one row per knowledge point, with its name, a trend arrow and two five-star ratings for
 * the accuracy before and after. Because rows are recycled, setStars first puts every star back to
 * its original image and then lights the number matching the rate. The original images are cached
 * per star ImageView the first time that view is seen. The cache uses weak keys, so a star view
 * that is no longer referenced elsewhere can be collected along with its entry.
 */
package com.evdanix.qbank.adpater.report

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity
import java.util.WeakHashMap

class QbankReportPowerAdapter : BaseQuickAdapter<ReportEntity.PointInfos, QbankReportPowerAdapter.ReportPowerViewHodler>(R.layout.nqbank_item_report_power_view) {

    /**
     * Maps each star view to the drawable it had when first seen, which may be null, and that
     * drawable is its unlit image.
     */
    private val unlitStars = WeakHashMap<ImageView, Drawable?>()

    override fun convert(helper: ReportPowerViewHodler, item: ReportEntity.PointInfos) {
        helper.titleView.text = item.pointName

        // Values other than -1, 0 and 1 leave whatever trend image the recycled view already had.
        when (item.fluctuate) {
            -1 -> helper.trendIcon.setImageResource(R.drawable.nqbank_report_down_daynight)
            0 -> helper.trendIcon.setImageResource(R.drawable.nqbank_report_right_daynight)
            1 -> helper.trendIcon.setImageResource(R.drawable.nqbank_report_up_daynight)
        }

        // Stars are first returned to their inflated unlit image and then lit here, so a recycled
        // row shows only the new item's rating.
        setStars(item.beforeAccuracRate, helper.beforeStarsLayout)
        setStars(item.afterAccuracRate, helper.afterStarsLayout)

    }

    // 按正确率点亮对应数量的星星
    fun setStars(accuracRate: Float, layout: LinearLayout?) {
        for (i in 0 until 5) {
            // A null layout or a child that is not an ImageView is skipped.
            val star = layout?.getChildAt(i) as? ImageView ?: continue
            // The check uses containsKey because a cached value may be null, and only the first
            // drawable seen is stored, so a star that was lit later is never cached as unlit.
            if (!unlitStars.containsKey(star)) unlitStars[star] = star.drawable
            star.setImageDrawable(unlitStars[star])
        }
        when {
            accuracRate > 0f && accuracRate < 40f -> {
                for (i in 0 until 1) {
                    (layout?.getChildAt(i) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                }
            }
            accuracRate >= 40f && accuracRate < 60f -> {
                for (i in 0 until 2) {
                    (layout?.getChildAt(i) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                }
            }
            accuracRate >= 60f && accuracRate < 80f -> {
                for (i in 0 until 3) {
                    (layout?.getChildAt(i) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                }
            }
            accuracRate >= 80f && accuracRate < 100f -> {
                for (i in 0 until 4) {
                    (layout?.getChildAt(i) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                }
            }
            accuracRate >= 100f -> {
                for (i in 0 until 5) {
                    (layout?.getChildAt(i) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                }
            }
        }

    }

    class ReportPowerViewHodler(view: View) : BaseViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.qbank_tv_r_pointname)
        var beforeStarsLayout: LinearLayout = view.findViewById(R.id.qbank_ll_r_leftstart)
        var trendIcon: ImageView = view.findViewById(R.id.qbank_iv_t_diline)
        var afterStarsLayout: LinearLayout = view.findViewById(R.id.qbank_ll_r_rightstart)

    }
}
