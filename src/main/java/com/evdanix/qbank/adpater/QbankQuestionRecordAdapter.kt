/*
 * Binds each exercise record into a row showing its type name, paper name and time. Statuses 0 and
 * 2 show the continue control. Status 100 shows the finished block, where buildColoredText colors
 * only the number in the total and wrong counts. RecordViewHolder looks up the row's views once,
 * so convert only assigns to them.
 */
package com.evdanix.qbank.adpater

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.QuestionRecordEntity

/**
 * Description：做题记录列表适配器
 */
class QbankQuestionRecordAdapter :
    BaseQuickAdapter<QuestionRecordEntity, QbankQuestionRecordAdapter.RecordViewHolder>(
        R.layout.nqbank_item_questionrecord_list
    ) {

    /**
     * Every field is read through item?, so a null item leaves the texts empty. Its null doStatus
     * then matches neither status branch.
     */
    override fun convert(helper: RecordViewHolder, item: QuestionRecordEntity?) {
        helper.typeNameView?.text = item?.paperTypeName
        //标题
        helper.nameView?.text = item?.paperName
        //做题时间
        helper.timeView?.text = item?.doTime

        //做题状态
        when (item?.doStatus) {
            2, 0 -> {
                //未完成
                helper.finishLayout?.visibility = View.GONE
                helper.goOnView?.visibility = View.VISIBLE
            }
            //已完成
            100 -> {
                helper.finishLayout?.visibility = View.VISIBLE
                helper.goOnView?.visibility = View.GONE
                //做题总数
                helper.totalNumView?.text = buildColoredText(
                    R.color.qbank_c_6c6f76,
                    "共 ${item?.totalNums}道",
                    2,
                    item?.totalNums.toString().length + 2
                )
                //错误数
                helper.errorNumView?.text = buildColoredText(
                    R.color.qbank_c_f5444b,
                    "做错 ${item?.errorNums}道",
                    3,
                    item?.errorNums.toString().length + 3
                )
            }
        }
    }

    /**
     * The span runs from start up to the fourth argument, which is used as an exclusive end index,
     * so callers pass the prefix length plus the digit count. Example: totalNums 15 gives "共 15道"
     * with the span covering indices 2 to 4, only "15"; errorNums 3 gives "做错 3道" with indices 3
     * to 4.
     */
    fun buildColoredText(
        colorId: Int,
        content: String,
        start: Int,
        length: Int
    ): SpannableString {
        val spannableString = SpannableString(content)
        val colorSpan = ForegroundColorSpan(mContext.resources.getColor(colorId))
        spannableString.setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString;
    }

    /**
     * Looks up each row view once when the holder is created, so each bind only assigns text and
     * visibility instead of searching the layout again.
     */
    class RecordViewHolder(view: View) : BaseViewHolder(view) {
        var typeNameView: TextView//试卷类型名称
        var nameView: TextView//试卷名称
        var totalNumView: TextView//总做题数
        var errorNumView: TextView//做错试题数
        var timeView: TextView//做题时间
        var finishLayout: LinearLayout//已完成布局
        var goOnView: TextView//未完继续做按钮

        init {
            typeNameView = view.findViewById(R.id.qbank_tv_item_record_typename)
            nameView = view.findViewById(R.id.qbank_tv_item_record_name)
            totalNumView = view.findViewById(R.id.qbank_tv_item_record_totalnum)
            errorNumView = view.findViewById(R.id.qbank_tv_item_record_erronum)
            timeView = view.findViewById(R.id.qbank_tv_item_record_time)
            finishLayout = view.findViewById(R.id.qbank_ll_item_record_finish)
            goOnView = view.findViewById(R.id.qbank_tv_item_record_goon)
        }
    }

}
