/*
 * Binds each answer option into a row showing its letter and rich-text content, styled by mode.
 * With showResult off, the row is tappable when clickable is set, reports taps through
 * onOptionItemClickListener and highlights the user's picks. With showResult on, the row is
 * locked, and for question types 1, 2, 3 and 10 correct options and wrong picks are marked.
 * userAnswers, correctAnswers, showResult and questionType are read on every bind, so callers set
 * them and then refresh, as setAnswersAndNotify does for the user's answers.
 */
package com.evdanix.qbank.adpater

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.PressLinerLayout
import com.evdanix.qbank.view.richtext.QbankRichTextView

/**
 * Description：答题界面选项列表adapter
 */
class QbankSelectOptionAdapter : BaseQuickAdapter<TitleEntity.OptionEntity, BaseViewHolder>(R.layout.nqbank_item_select_option) {
    /**用户答案*/
    var userAnswers: MutableList<String>? = null
    /**显示正确答案，默认false*/
    var showResult = false
    /**正确答案*/
    var correctAnswers: MutableList<String>? = null
    /**题型*/
    var questionType: Int = -1
    /**是否可以点击*/
    var clickable: Boolean = true
    /**
     * Must be assigned through bindOptionItemClickListener before a clickable row is tapped;
     * because it is lateinit, a tap while it is unset throws.
     */
    lateinit var onOptionItemClickListener: (Int, TitleEntity.OptionEntity) -> Unit

    /**
     * 设置回显和解析时设置item背景等styl
     */
    private fun applyHighlightStyle(tvSelectOptionContent: TextView?, tvSelect: TextView?, itemBgResid: Int) {
        tvSelectOptionContent?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group43))
        tvSelect?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group10))
        tvSelect?.setBackgroundResource(itemBgResid)
    }

    /**
     * 设置默认styl
     */
    private fun applyDefaultStyle(tvSelectOptionContent: TextView?, tvSelect: TextView?, itemBgResid: Int) {
        tvSelectOptionContent?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group42))
        tvSelect?.setTextColor(mContext.resources.getColor(R.color.qbank_c_687078))
        tvSelect?.setBackgroundResource(itemBgResid)
    }

    /**
     * Applies the rectangle highlight when userAnswers is non-empty and holds this option's
     * sortStr, and otherwise the default style. The highlight and default helpers differ only in
     * colors and in the background each caller passes.
     */
    private fun applyUserSelectionStyle(item: TitleEntity.OptionEntity?, tvSelectOptionContent: TextView?, tvSelect: TextView?) {
        val answers = userAnswers
        if (answers != null && answers.size > 0) {
            if (answers.contains(item!!.sortStr)) {
                applyHighlightStyle(tvSelectOptionContent, tvSelect, R.drawable.nqbank_shape_select_option_rectangle_bg)
                return
            }
        }
        applyDefaultStyle(tvSelectOptionContent, tvSelect, R.drawable.nqbank_shape_select_option_circle_unselect_bg)
    }

    override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {
        val rlSelectBgLinerLayout: PressLinerLayout? = helper.getView<PressLinerLayout>(R.id.rl_select_bg)
        val tvSelectOptionContent: QbankRichTextView? = helper.getView(R.id.tv_select_option_content)
        val tvSelect: TextView? = helper.getView(R.id.tv_select)
        //禁止内容的点击事件、长按事件等
        tvSelectOptionContent?.banClick()
        //设置选项列表显示内容（如A,B,C,D）
        tvSelect?.text = item?.sortStr
        //设置选项列表内容
        tvSelectOptionContent?.render(item?.optionContent!!)
        // In result mode rows are locked, and for types 1, 2, 3 and 10 correct options are styled
        // first and wrong picks second. Example: userAnswers [A, C] and correctAnswers [A, B] give
        // A and B the right style, C the error style and D neither.
        if (showResult) {//回显和解析
            rlSelectBgLinerLayout?.isClickable = false
            when (questionType) {
                1, 2, 3, 10 -> {
                    correctAnswers?.let {
                        if (it.contains(item!!.sortStr)) {//正确的答案
                            rlSelectBgLinerLayout?.setBackgroundResource(R.drawable.nqbank_selector_option_right_bg)
                            tvSelect?.text = ""
                            tvSelect?.setBackgroundResource(R.drawable.nqbank_right_day_daynighht)
                            tvSelectOptionContent?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group13))
                        }
                    }
                    userAnswers?.let {
                        if (it.contains(item!!.sortStr)) {//用户做错的答案
                            // A pick that is also correct is skipped here so it keeps the right
                            // style. correctAnswers must be set whenever userAnswers holds this
                            // option, or the !! throws.
                            if (!correctAnswers!!.contains(item.sortStr)) {
                                tvSelect?.text = ""
                                rlSelectBgLinerLayout?.setBackgroundResource(R.drawable.nqbank_selector_option_error_bg)
                                tvSelect?.setBackgroundResource(R.drawable.nqbank_wrong_day_daynighht)
                                tvSelectOptionContent?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group19))
                            }
                        }
                    }
                }
                else -> {//其他题型，用户选择的选项设置高亮
                    applyUserSelectionStyle(item, tvSelectOptionContent, tvSelect)
                }
            }
        } else {//试卷答题
            if (clickable) {//可以点击
                rlSelectBgLinerLayout?.isClickable = true
                rlSelectBgLinerLayout?.setOnClickListener {
                    // adapterPosition is read when the tap happens rather than at bind time, so
                    // the callback gets the row's current position.
                    onOptionItemClickListener.invoke(helper.adapterPosition, item!!)
                }
            } else {
                rlSelectBgLinerLayout?.isClickable = false
            }
            // Types 1, 3 and 10 mark a pick with the filled circle background. Every other type,
            // type 2 included, goes through applyUserSelectionStyle and gets the rectangle
            // background.
            when (questionType) {
                1, 3, 10 -> {
                    val answers = userAnswers
                    if (answers != null && answers.size > 0 && answers.contains(item!!.sortStr)) {
                        applyHighlightStyle(tvSelectOptionContent, tvSelect, R.drawable.nqbank_shape_select_option_circle_selected_bg)
                    } else {
                        applyDefaultStyle(tvSelectOptionContent, tvSelect, R.drawable.nqbank_shape_select_option_circle_unselect_bg)
                    }
                }
                else -> {//其他题型
                    applyUserSelectionStyle(item, tvSelectOptionContent, tvSelect)
                }
            }
        }
        //按压监听，不做处理
        rlSelectBgLinerLayout?.setPressListener { }
    }

    /**
     * 设置用户答案
     * @param answers 用户答案
     */
    fun setAnswersAndNotify(answers: MutableList<String>) {
        // The list reference is stored as given and every row is rebound, so later changes to that
        // same list show only after another refresh.
        userAnswers = answers
        notifyDataSetChanged()
    }

    /**
     * 设置item点击事件
     */
    fun bindOptionItemClickListener(lis: ((Int, TitleEntity.OptionEntity) -> Unit)) {
        onOptionItemClickListener = lis
    }
}
