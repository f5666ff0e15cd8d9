/*
 * Dialog that lists a question's options in a RecyclerView, each shown as its sort label and
 * content and colored differently when it matches one of the user's answers. The adapter is
 * created lazily from the constructor lists, so setOnItemClickListener can be called before the
 * dialog is shown, but both lists must be non-null by the time the adapter is first used. onCreate
 * sets the layout, then initView finds the list, attaches the adapter and sizes the window to
 * 310×268 dp. DividerItemDecoration draws a thin bar under each item except the last.
 */
package com.evdanix.qbank.view.richtext

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity

class TianKongXuanZeDialog(context: Context?, private val options: List<TitleEntity.OptionEntity>?, private val userAnswers: List<String>?) : AlertDialog(context) {

    /**
     * Assigned in initView; reading it before onCreate throws.
     */
    lateinit var recyclerView: RecyclerView;
    /**
     * Touching the adapter throws if options or userAnswers is null.
     */
    val adapter: OptionRecyclerViewAdapter by lazy { OptionRecyclerViewAdapter(options!!, userAnswers!!) }

    private fun initView() {
        recyclerView = this.findViewById(R.id.qbank_rv_tian_kong_xuan_ze)
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.adapter = adapter
        val window = this.window!!
        window.setBackgroundDrawableResource(R.drawable.nqbank_shape_tiankong_dialog_background)
        val attributes = window.attributes
        // SizeUtils.dp2px converts the dialog size before it is stored in the window attributes, which take
        // pixels.
        attributes.width = SizeUtils.dp2px(310.0f)
        attributes.height = SizeUtils.dp2px(268.0f)
        // Reassigning the attributes is what applies the new size to the window.
        window.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.nqbank_tian_kong_xuan_ze_dialog)
        this.initView()
    }

    /**
     * Forwards to the adapter, creating it first if it does not exist yet.
     */
    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        this.adapter.setOnItemClickListener(listener)
    }

    inner class OptionRecyclerViewAdapter(options: List<TitleEntity.OptionEntity>, private val userAnswers: List<String>) : BaseQuickAdapter<TitleEntity.OptionEntity, BaseViewHolder>(R.layout.nqbank_item_option, options) {

        override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {
            // For example, sortStr "A" and optionContent "5" give "A.5".
            val text = "${item!!.sortStr}.${item.optionContent}"
            var color = mContext.resources.getColor(R.color.nqbank_daynight_group15)

            // options the user has already chosen are highlighted
            for (answer in userAnswers) {
                // Answers are matched against the option content, not the sort label; the first
                // match ends the loop.
                if (answer == item.optionContent) {
                    color = mContext.resources.getColor(R.color.nqbank_daynight_group24)
                    break
                }
            }

            helper.setText(R.id.qbank_item_option_tv, text).setTextColor(R.id.qbank_item_option_tv, color)
        }


    }

    inner class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint()
        /**
         * 0.5 dp in pixels, used both as the gap reserved under each item and as the height of the
         * drawn bar.
         */
        private val dividerHeight: Int

        init {
            paint.color = context.resources.getColor(R.color.nqbank_daynight_group6)
            dividerHeight = SizeUtils.dp2px(0.5f)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the bottom offset is set, so the gap appears below each item and none above it.
            outRect.bottom = dividerHeight
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            // Bars span the width inside the parent's left and right padding.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // no divider below the last child
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val top = child.bottom
                val bottom = top + dividerHeight
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    interface DismissCallback {
        fun onDismiss(dialog: DialogInterface)
    }
}
