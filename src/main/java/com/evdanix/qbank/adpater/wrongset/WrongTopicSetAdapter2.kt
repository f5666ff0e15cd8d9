/*
 * Renders a list of testing points, each showing its name and done-question count. A row with
 * child points can expand to show a nested WrongTopicSetAdapter. In mode 1 rows show a jump icon
 * and allow swiping; in mode 2 they show an export checkbox instead. The export selection is kept
 * in sync in both directions: toggling a parent copies its state to all its children, and a child
 * change recomputes the parent. Clicks are throttled through RxView and forwarded to
 * WrongSetActionListener or pdfListener.
 */
package com.evdanix.qbank.adpater.wrongset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.WrongSetActionListener
import com.evdanix.qbank.ui.wrongset.view.SwipeMenuLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * pdfListener receives a parent position and its new export state, or -1 when the change came from
 * a child list.
 */
class WrongTopicSetAdapter2(
    var data: ArrayList<TestingPointsEntity>,
    var lastItemHidden: Boolean,
    var listener: WrongSetActionListener,
    var mode: Int = 1,          //1显示跳转  2显示多选
    var pdfListener: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<WrongTopicSetAdapter2.WrongTopicViewHolder>() {
    var expandedPosition = -1
    /**
     * Assigned in onCreateViewHolder, so it is set before any bind uses it to build the child
     * LayoutManager.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: WrongTopicViewHolder, position: Int) {
        holder.nameView.text = data[position]?.name
        holder.titleCountView.text = "${data[position]?.doTitleCount}道"
        // The plus/minus icon has three states: minus when expanded, plus when collapsed, and a
        // separate minus drawable for rows with no children, which cannot expand.
        if (data[position]?.childPoints != null && data[position].childPoints.size >= 1) {
            if (data[position].isExpandState) {
                holder.childList.layoutManager = LinearLayoutManager(context)
                // A fresh child adapter is built on every bind of an expanded row. The second
                // argument is true only for the last parent row.
                holder.childList.adapter =
                    WrongTopicSetAdapter(
                        data[position].childPoints,
                        (position == data.size - 1),
                        listener,
                        mode,
                        pdfListener = { child, exportPdfState ->
                            //子节点全部选中时父节点才选中
                            data[position]?.isExportPdfState = true
                            data[position].childPoints.forEach {
                                if (!it.isExportPdfState) {
                                    data[position]?.isExportPdfState = false
                                }
                            }
                            holder.exportedSelectIcon.setImageResource(if ( data[position].isExportPdfState) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
                            pdfListener.invoke(-1, data[position].isExportPdfState)
                        }
                    )

                holder.addIcon.setImageResource(R.drawable.nqbank_item_substact)
                holder.bottomLine.visibility = View.VISIBLE
                holder.bottomLine2.visibility = View.VISIBLE
                holder.childList.visibility = View.VISIBLE
            } else {
                holder.childList.visibility = View.GONE
                holder.addIcon.setImageResource(R.drawable.nqbank_item_add)
                holder.bottomLine.visibility = View.INVISIBLE
                holder.bottomLine2.visibility = View.INVISIBLE
            }
        } else {
            holder.childList.visibility = View.GONE
            holder.addIcon.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.bottomLine.visibility = View.INVISIBLE
            holder.bottomLine2.visibility = View.INVISIBLE
        }
        // The divider rules apply in order. The last row hides its lines only when lastItemHidden
        // is set, other rows always show them, and an expanded row then forces them visible. For
        // example, an expanded last row with lastItemHidden true still shows both lines.
        if (position == (data.size - 1)) {
            //最后一条收起才隐藏
            if (lastItemHidden) {
                holder.bottomLine.visibility = View.INVISIBLE
                holder.bottomLine2.visibility = View.INVISIBLE
            }
        } else {
            holder.bottomLine.visibility = View.VISIBLE
            holder.bottomLine2.visibility = View.VISIBLE
        }
        if (data[position].isExpandState) {
            holder.bottomLine.visibility = View.VISIBLE
            holder.bottomLine2.visibility = View.VISIBLE
        }

        // This click subscription captures the position at bind time. A toggle cascades the parent
        // state to every child and refreshes the nested list so its checkboxes redraw.
        RxView.clicks(holder.exportedSelectIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            data[position]?.isExportPdfState = !data[position].isExportPdfState
            holder.exportedSelectIcon.setImageResource(if (data[position].isExportPdfState) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
            var childList = data[position].childPoints
            if (childList != null && childList.isNotEmpty()) {
                childList.forEach {
                    it.isExportPdfState = data[position].isExportPdfState
                }
                holder.childList.adapter?.notifyDataSetChanged()
            }
            // pdfListener is told which parent changed and its new state.
            pdfListener.invoke(position, data[position].isExportPdfState)
        }
        RxView.clicks(holder.centerLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Deletion is delegated to the listener with the point's id. This adapter does not
            // remove anything from data itself.
            listener.onDelete(data[position]?.id)
        }
        //展开节点
        RxView.clicks(holder.leftLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Rows without children ignore the tap. Otherwise the whole list is rebound, so this
            // row picks up its new expanded branch.
            val hasChild = data[position]?.childPoints != null && data[position].childPoints.size > 0
            if (hasChild) {
                data[position].isExpandState = !data[position].isExpandState
                notifyDataSetChanged()
            }
        }

        RxView.clicks(holder.closeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The listener gets the position, the whole list and this adapter, so it can change
            // the data and refresh the list.
            listener.onChildClick(position, data, this)
        }

        // Multi-select mode also disables swiping, so the slide menu cannot open while rows are
        // being picked for export.
        if (mode == 2) {
            holder.intoIcon.visibility = View.GONE
            holder.exportedSelectIcon.visibility = View.VISIBLE
            holder.slideMenu.setSwipeEnable(false)
            holder.exportedSelectIcon.setImageResource(if (data[position].isExportPdfState) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
        } else {
            holder.intoIcon.visibility = View.VISIBLE
            holder.exportedSelectIcon.visibility = View.GONE
            holder.slideMenu.setSwipeEnable(true)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrongTopicViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_wrong_topic_set_two,
            parent,
            false)
        return WrongTopicViewHolder(itemView)
    }

    /**
     * Looks up each row view once, when the holder is created, so binds reuse the same references.
     */
    class WrongTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleCountView: TextView = itemView.findViewById(R.id.qbank_wrong_item_two_into_tv)
        var closeLayout: RelativeLayout = itemView.findViewById(R.id.qbank_wrong_item_two_close_rl)
        var centerLayout: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_two_center_ll)
        var leftLayout: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_two_left_ll)
        var addIcon: ImageView = itemView.findViewById(R.id.qbank_item_wrong_item_two_add_iv)
        var nameView: TextView = itemView.findViewById(R.id.qbank_item_wrong_item_two_tv)
        var childList: RecyclerView = itemView.findViewById(R.id.qbank_item_wrong_item_two_rv)
        var topLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_two_top_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_two_bottom_line)
        var bottomLine2: View = itemView.findViewById(R.id.qbank_item_wrong_item_two_bottom_line2)
        var intoIcon: ImageView = itemView.findViewById(R.id.qbank_wrong_item_into_iv)
        var exportedSelectIcon: ImageView = itemView.findViewById(R.id.qbank_wrong_item_exported_select_iv)  //多选
        var slideMenu: SwipeMenuLayout = itemView.findViewById(R.id.qbank_wrong_slide_sml_one)
    }

}
