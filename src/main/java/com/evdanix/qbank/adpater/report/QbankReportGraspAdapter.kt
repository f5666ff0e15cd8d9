/*
 * Fills one row per knowledge point in a report: the point name, a face icon, labels for the
 * current and next difficulty, a progress bar, and a mastery badge. ReportGraspViewHolder looks up
 * the row's views once when it is created, and convert writes to them on each bind. convert uses
 * formatDifficulty for both difficulty labels and buildProgressText for the badge when the point
 * is not fully mastered.
 */
package com.evdanix.qbank.adpater.report

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

class QbankReportGraspAdapter : BaseQuickAdapter<ReportEntity.PointInfoForAi, QbankReportGraspAdapter.ReportGraspViewHolder>(R.layout.nqbank_item_report_grasp) {

    override fun convert(helper: ReportGraspViewHolder, item: ReportEntity.PointInfoForAi) {
        helper.nameText?.text = item.pointName

        // A value of 1 shows the smile drawable and -1 the other drawable, while 0 hides the icon
        // but keeps its space; any other value leaves the icon as the recycled row last had it.
        when (item.smilingFace) {
            1 -> {
                helper.smileyIcon?.visibility = View.VISIBLE
                helper.smileyIcon?.setImageResource(R.drawable.nqbank_report_xiao)
            }
            0 -> helper.smileyIcon?.visibility = View.INVISIBLE
            -1 -> {
                helper.smileyIcon?.visibility = View.VISIBLE
                helper.smileyIcon?.setImageResource(R.drawable.nqbank_report_ku)
            }
        }

        helper.difficultyOne?.text = formatDifficulty(item.difficulty)
        helper.difficultyTwo?.text = formatDifficulty(item.nextDifficulty)

        // A portion of 0 or below gives an empty bar instead of dividing by it; for example, stage
        // 3 and portion 4 give 75f, so progress is 75.
        if (item.portion > 0) {
            val correctRate = item.stage.toFloat() / item.portion * 100
            helper.progressBar?.progress = correctRate.toInt()
        } else {
            helper.progressBar?.progress = 0
        }

        // A mastered point gets the blue background and the fixed "已掌握" text; otherwise the gray
        // background shows the count text built below.
        if (item.isAllMaster) {
            helper.graspStatus?.background = mContext.resources.getDrawable(R.drawable.nqbank_btn_bg_blue_11)
            helper.graspStatus?.text = "已掌握"
            helper.graspStatus?.setTextColor(mContext.resources.getColor(R.color.qbank_daynight_report_13))
        } else {
            helper.graspStatus?.background = mContext.resources.getDrawable(R.drawable.nqbank_btn_bg_gray_11)
            helper.graspStatus?.setTextColor(mContext.resources.getColor(R.color.qbank_c_303133))
            // Stage is passed first and portion second, so stage 2 and portion 5 give "2/5" with
            // "2" coloured.
            helper.graspStatus?.text = buildProgressText(item.stage.toString(), item.portion.toString())
        }
    }

    /**
     * Only 0, 1 and 2 map to label resources; any other difficulty shows an empty label.
     */
    fun formatDifficulty(diff: Int): String = when (diff) {
        0 -> mContext.getString(R.string.qbank_report_grasp_easy)
        1 -> mContext.getString(R.string.qbank_report_grasp_medium)
        2 -> mContext.getString(R.string.qbank_report_grasp_hard)
        else -> ""
    }

    /**
     * The colour span covers the first argument's text only, from index 0 up to its length; in
     * "2/5" that is just "2".
     */
    fun buildProgressText(portion: String, stage: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder("$portion/$stage")
        ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.qbank_daynight_report_13)),
                0, portion.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return ssb
    }

    class ReportGraspViewHolder(view: View) : BaseViewHolder(view) {
        var nameText: TextView
        var smileyIcon: ImageView
        var difficultyOne: TextView
        var progressBar: ProgressBar
        var difficultyTwo: TextView
        var graspStatus: TextView

        init {
            nameText = view.findViewById(R.id.qbank_tv_grasp_name)
            smileyIcon = view.findViewById(R.id.qbank_iv_grasp_brow)
            difficultyOne = view.findViewById(R.id.qbank_tv_grasp_diff1)
            progressBar = view.findViewById(R.id.qbank_pb_grasp_progress)
            difficultyTwo = view.findViewById(R.id.qbank_tv_grasp_diff2)
            graspStatus = view.findViewById(R.id.qbank_tv_grasp)
        }
    }
}
