/*
 * Shows each knowledge point as a title, a result line and a divider. The result line comes from
 * QbankReportKnowOneAdapter.buildResultText, fed with the point's total and right counts. Once
 * setLastItemHidden(true) is called, the divider is hidden on rows whose item equals the last
 * element of mData.
 */
package com.evdanix.qbank.adpater.report

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

class QbankReportKnowThreeAdapter : BaseQuickAdapter<ReportEntity.PointInfos, QbankReportKnowThreeAdapter.KnowThreeViewHolder>(R.layout.nqbank_item_report_know_three) {

    private var lastItemHidden = false

    override fun convert(helper: KnowThreeViewHolder, item: ReportEntity.PointInfos?) {
        helper.titleText?.text = item?.pointName

        // When item or hasNumberMap is null, the safe calls give null, and toString() turns that
        // into the text "null" for buildResultText.
        val hasNumber = item?.hasNumberMap
        val contentText = QbankReportKnowOneAdapter.buildResultText(
                mContext, hasNumber?.totleCount.toString(), hasNumber?.rightCount.toString())
        helper.contentText?.text = contentText

        // The divider is made visible again on every bind, because a recycled row may have hidden
        // it.
        helper.divider?.visibility = View.VISIBLE
        // The check uses ==, so it matches by equals and not by position.
        if (item == mData[mData.size - 1] && lastItemHidden) {
            helper.divider?.visibility = View.INVISIBLE
        }
    }

    /**
     * The flag is only read during convert, so rows already on screen do not change until they are
     * bound again.
     */
    fun setLastItemHidden(lastIndex: Boolean) {
        this.lastItemHidden = lastIndex
    }

    class KnowThreeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var divider: View
        var titleText: TextView
        var contentText: TextView

        init {
            divider = itemView.findViewById(R.id.qbank_v_ithree_line2)
            titleText = itemView.findViewById(R.id.qbank_tv_ithree_title)
            contentText = itemView.findViewById(R.id.qbank_tv_ithree_content)
        }
    }
}
