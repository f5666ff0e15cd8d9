/*
 * Renders an answer sheet with one row per question, showing its number and a horizontal list of
 * option letters. Each row builds a fresh inner adapter that shares the row's TitleEntity. A tap
 * goes to onOptionSelected, which edits that entity's userAnswers and status in place and then
 * redraws the inner list so the highlighting follows the new selection.
 */
package com.evdanix.qbank.adpater

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity

class QbankSimpleAnswerAdapter : BaseQuickAdapter<TitleEntity, BaseViewHolder>(R.layout.nqbank_simple_answer_item) {
    override fun convert(helper: BaseViewHolder, title: TitleEntity?) {

        // The colour alternates in blocks of five rows: position 7 gives 7/5=1 and 1%2=1, so grey;
        // position 12 gives 2 and 0, so white.
        helper.setBackgroundRes(
            R.id.qbank_simple_answer_cl_item,
            if (helper.layoutPosition / 5 % 2 == 0) R.color.qbank_c_ffffff else R.color.qbank_c_f3f3f3
        )
        // Question numbers are 1-based from the layout position.
        helper.setText(R.id.qbank_simple_answer_tv_num, (helper.layoutPosition + 1).toString())


        val simpleAnswerSelectAdapter = QbankSimpleAnswerSelectAdapter(title)

        helper.getView<RecyclerView>(R.id.qbank_simple_answer_rv_select).apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = simpleAnswerSelectAdapter
        }
        simpleAnswerSelectAdapter.setNewData(title?.options)

        simpleAnswerSelectAdapter.setOnItemClickListener { adapter, view, position ->

            onOptionSelected(title, adapter, view, position)

        }

    }

    /**
     * Holds the question so convert can mark an option as selected when its sortStr appears in the
     * question's userAnswers.
     */
    class QbankSimpleAnswerSelectAdapter(val title: TitleEntity?) :
        BaseQuickAdapter<TitleEntity.OptionEntity, BaseViewHolder>(R.layout.nqbank_simple_answer_select_item) {
        override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {

            helper.setText(R.id.qbank_simple_answer_select_tv_item, item?.sortStr)
                .run {
                    val userAnswers = title?.userAnswers

                    // False when userAnswers is null or empty, which gives every option the
                    // unanswered style.
                    val isSelected = userAnswers?.isNotEmpty() == true && userAnswers.contains(item?.sortStr)

                    setTextColor(
                        R.id.qbank_simple_answer_select_tv_item,
                        if (isSelected) mContext.resources.getColor(R.color.qbank_c_ffffff)
                        else mContext.resources.getColor(R.color.qbank_color_main)
                    )
                        .setBackgroundRes(
                            R.id.qbank_simple_answer_select_tv_item,
                            if (isSelected) R.drawable.nqbank_answercard_large_answered
                            else R.drawable.nqbank_answercard_large_unanswer
                        )
                }


        }
    }

    private fun onOptionSelected(
        title: TitleEntity?,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Creates the list on the first tap so the branches below can add to it.
        if (title?.userAnswers == null) {
            title?.userAnswers = mutableListOf()
        }
        // type models 1 and 3 keep a single answer; the others toggle and keep answers sorted
        if (title?.getTypeModel() == 1 || title?.getTypeModel() == 3) {
            // Tapping the chosen option again clears the selection, and tapping another option
            // replaces it.
            if (title.userAnswers!!.contains(title.options!![position].sortStr)) {
                title.userAnswers!!.clear()
            } else {
                title.userAnswers!!.clear()
                title.userAnswers!!.add(title.options!![position].sortStr)
            }
        } else {
            if (title?.userAnswers!!.contains(title.options!![position].sortStr)) {
                title.userAnswers!!.remove(title.options!![position].sortStr)
            } else {
                title.userAnswers!!.add(title.options!![position].sortStr)
            }
            // Keeps stored answers in natural order whatever the tap order: tapping C then A
            // stores [A, C].
            title.userAnswers!!.sort()
        }
        // status 5 when something is chosen, -1 when nothing is
        if ((title?.userAnswers ?: arrayListOf<String>().toMutableList()).size > 0) {
            title?.status = 5
        } else {
            title?.status = -1
        }
        // Redraws only the inner option list, so the outer row is not rebound.
        adapter.notifyDataSetChanged()
    }


}
