/*
 * Binds each answer option row of a question and chooses its style from adapter-level state:
 * answerShown, mode, userAnswers, correctAnswers and clickable. The owner sets these before
 * binding. convert stores the current row's views in fields, and the private style helpers then
 * restyle that row, so those helpers are meaningful only inside convert. When answers are revealed
 * in modes 1 and 3, rows are marked right or wrong. Otherwise selected options get a highlighted
 * style. Tapping a clickable row calls the lateinit listener, which must be set first through
 * setOptionClickListener. updateUserAnswers swaps the selection and rebinds every row.
 */
package com.evdanix.qbank.videoanswer.view

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity.OptionEntity
import com.evdanix.qbank.view.richtext.QbankRichTextView

/**
 * 视频课刷题界面选项列表适配器
 */
class QbankVideoSelectOptionAdapter : BaseQuickAdapter<OptionEntity, BaseViewHolder>(R.layout.nqbank_item_video_select_option) {
    /**
     * These three fields point at the row currently being bound and are overwritten on each
     * convert call.
     */
    private var itemLayout: LinearLayout? = null
    private var optionView: TextView? = null
    private var contentView: QbankRichTextView? = null

    /**
     * Background the row layout had when first inflated, restored before each bind.
     */
    private var itemDefaultBg: Drawable.ConstantState? = null
    /**
     * The capture flag is separate from the stored value, so a row with a null background is
     * captured only once, and a null result is not retried.
     */
    private var itemDefaultBgCaptured = false

    /**
     * 当前点击的Option的下标
     */
    lateinit var onOptionItemClickListener: (Int, OptionEntity) -> Unit

    /**
     * 是否要公布答案
     */
    var answerShown = false

    /**
     * 用户选择的答案UserSelectedAnswer
     */
    var userAnswers: List<String>? = null

    /**
     * 正确答案列表
     */
    var correctAnswers: List<String>? = null

    /**
     * The values 1 and 3 take their own branches in convert. Any other value falls back to
     * applyOptionState.
     */
    var mode = -1

    /**
     * 是否可点击
     */
    var clickable = true

    /**
     * 设置选项选中后的样式
     */
    private fun applySelectedStyle(itemBgResid: Int) {
        // Orientation is checked on every call, so rows bound after a rotation pick up the
        // matching colours.
        if (ScreenUtils.isLandscape()) { //横屏
            contentView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_text_landscape))
            optionView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_option_text_landscape))
        } else {//竖屏
            contentView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_text))
            optionView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_option_text))
        }
        optionView?.setBackgroundResource(itemBgResid)
    }

    /**
     * 设置选项未选中的样式
     *
     */
    private fun applyUnselectedStyle() {
        if (ScreenUtils.isLandscape()) { //横屏
            contentView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text_landscape))
            optionView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text_landscape))
        } else {
            contentView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text))
            optionView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text))
        }
        optionView?.setBackgroundResource(R.drawable.nqbank_shape_select_option_circle_unselect_bg)
    }

    /**
     * 根据题库用户已选的答案，设置选项选中样式
     */
    private fun applyOptionState(item: OptionEntity?) {
        // An option is selected when its sortStr appears in userAnswers. Selected options get the
        // rectangle background for the current orientation.
        if (userAnswers?.isNotEmpty() == true) {
            if (userAnswers!!.contains(item!!.sortStr)) { //选中
                applySelectedStyle(
                        if (ScreenUtils.isLandscape()) R.drawable.nqbank_shape_video_select_option_rectangle_bg_landscape
                        else R.drawable.nqbank_shape_video_select_option_rectangle_bg)
            } else {
                applyUnselectedStyle()
            }
        } else {
            applyUnselectedStyle()
        }

    }

    override fun convert(baseViewHolder: BaseViewHolder, item: OptionEntity?) {
        itemLayout = baseViewHolder.getView(R.id.qbank_vanswer_select_pll_item)
        optionView = baseViewHolder.getView(R.id.qbank_vanswer_select_tv_option)
        contentView = baseViewHolder.getView(R.id.qbank_vanswer_select_tv_content)
        // The first row bound is captured before any right or wrong background is applied to it.
        // Each later bind resets the recycled row from this state with a fresh drawable, so a
        // previous item's background does not carry over and rows never share one drawable
        // instance.
        if (!itemDefaultBgCaptured) {
            itemDefaultBg = itemLayout?.background?.constantState
            itemDefaultBgCaptured = true
        }
        itemLayout?.background = itemDefaultBg?.newDrawable()
        contentView?.banClick()

        optionView?.text = item?.sortStr
        // The non-null assertion throws if the option has no content.
        contentView?.render(item?.optionContent!!)

        if (answerShown) { //显示答案模式
            itemLayout?.setClickable(false)
            // With no user answer, no right or wrong marking is shown, and the early return skips
            // the mode branches.
            if (userAnswers.isNullOrEmpty()) { //用户未作答，则不判断对错
                applyUnselectedStyle()
                return
            }
            if (mode == 1 || mode == 3) {
                applyUnselectedStyle()
                // Only the first correct answer is compared. Example: correctAnswers ["B"] and
                // userAnswers ["C"] give row B the right background with its letter cleared, row C
                // the error background, and every other row the unselected style.
                if (correctAnswers != null && item?.sortStr.equals(correctAnswers!![0], ignoreCase = false)) { //当前选项在正确答案中
                    if (ScreenUtils.isLandscape()) {
                        itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_right_bg_landscape)
                    } else {
                        itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_right_bg)
                    }
                    optionView?.text = ""
                    optionView?.setBackgroundResource(R.drawable.nqbank_right_day_daynighht)
                    contentView?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group13))
                }
                // A chosen option that is also correct keeps the right styling from above. Only
                // choices missing from correctAnswers are restyled as errors.
                if (userAnswers != null && userAnswers!!.contains(item!!.sortStr)) { //当前选项在用户的选择答案中
                    if (!correctAnswers!!.contains(item.sortStr)) { //当前选项在用户的选择答案中，但不在正确答案中
                        if (ScreenUtils.isLandscape()) {
                            itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_error_bg_landscape)
                        } else {
                            itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_error_bg)
                        }
                        optionView?.text = ""
                        optionView?.setBackgroundResource(R.drawable.nqbank_wrong_day_daynighht)
                        contentView?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group19))
                    }
                }
            } else {
                applyOptionState(item)
            }
        } else { //未揭晓答案的模式：
            if (clickable) {
                itemLayout?.setClickable(true)
                // The click passes the holder's current adapter position together with the item
                // bound here.
                itemLayout?.setOnClickListener { onOptionItemClickListener(baseViewHolder.adapterPosition, item!!) }
            } else {
                itemLayout?.setClickable(false)
            }
            if (mode == 1 || mode == 3) {
                // A selected option in modes 1 and 3 gets the circle background, not the rectangle
                // used by applyOptionState. The return skips the unselected styling below.
                if (userAnswers?.isNotEmpty() == true) {
                    if (userAnswers!!.contains(item!!.sortStr)) {
                        applySelectedStyle(
                                if (ScreenUtils.isLandscape()) R.drawable.nqbank_shape_video_select_option_circle_selected_bg_landscape
                                else R.drawable.nqbank_shape_video_select_option_circle_selected_bg)
                        return
                    }
                }
                applyUnselectedStyle()
            } else {
                applyOptionState(item)
            }
        }

    }

    /**
     * 更新用户已选答案
     */
    fun updateUserAnswers(userAnswer: List<String>) {
        // notifyDataSetChanged rebinds every row, so each row restyles from the new list.
        userAnswers = userAnswer
        notifyDataSetChanged()
    }

    fun setOptionClickListener(lis: (Int, OptionEntity) -> Unit) {
        this.onOptionItemClickListener = lis

    }
}
