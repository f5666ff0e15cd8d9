package com.evdanix.qbank.adpater

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R

/**
 * Description：选项列表adapter
 */
class QbankDlppAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.nqbank_item_dlpp) {

    /**正确答案*/
    var correctAnswers: MutableList<String>? = null
    /**用户答案*/
    var userAnswers: MutableList<String>? = null
    var itemClickListener: ((String) -> Unit)? = null
    var showResult: Boolean = false

    fun setAnswers(userAnswer: MutableList<String>, answers: MutableList<String>) {
        userAnswers = userAnswer
        correctAnswers = answers
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, option: String?) {
        val tvOption = helper.getView<TextView>(R.id.tv_option)
        tvOption.text = option
        // Rows are recycled, so every bind starts from the normal style before chosen rows are styled.
        tvOption.setBackgroundResource(R.drawable.nqbank_shape_dlpp_item_normal_bg)
        tvOption.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group30))
        if (showResult) {
            //设置不可点击
            tvOption.isClickable = false
            //设置显示正确答案
            val userAnswers = userAnswers
            // Result mode styles only the options the user picked; an empty list, or one whose
            // first entry is blank, counts as unanswered and leaves every row in the normal style.
            if (userAnswers.isNullOrEmpty()) return
            if (TextUtils.isEmpty(userAnswers[0])) return
            // Only the first correct answer is compared, so this list is treated as single-answer;
            // correctAnswers must be set whenever a user answer matches.
            if (!userAnswers.contains(option!!)) return
            //说明用户做了,
            val resId = if (option == correctAnswers!![0]) {
                //正确选项,将用户选择的选项展示绿色背景
                R.drawable.nqbank_shape_dlpp_item_right_bg
            } else {
                //错误选项,将用户选择的选项展示红色背景
                R.drawable.nqbank_shape_dlpp_item_error_bg
            }
            tvOption.setBackgroundResource(resId)
            tvOption.setTextColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
        } else {
            //设置可以点击
            tvOption.isClickable = true
            tvOption.setOnClickListener {
                onOptionClick(this, option, it)
            }
            val answers = userAnswers
            // No recorded answers means the row keeps the normal style set above.
            if (answers.isNullOrEmpty()) return
            //没有显示答案
            if (!answers.contains(option!!)) {
                //该选项不是用户选择的选项,默认背景
                tvOption.setBackgroundResource(R.drawable.nqbank_shape_dlpp_item_normal_bg)
                tvOption.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group30))
            } else {
                //该选项是用户选择的选项,显示选择背景
                tvOption.setBackgroundResource(R.drawable.nqbank_shape_dlpp_item_select_bg)
                tvOption.setTextColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
            }
        }
    }

    private fun onOptionClick(adapter: QbankDlppAdapter, option: String?, view: View) {
        // Forces a non-null option, so a null item in the data list throws when tapped.
        adapter.itemClickListener?.invoke(option!!)
    }

    fun setOnItemClickListener(lis: ((String) -> Unit)) {
        itemClickListener = lis
    }
}
