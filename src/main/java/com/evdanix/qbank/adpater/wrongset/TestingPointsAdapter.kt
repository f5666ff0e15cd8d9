/*
 * Shows the first-level testing points of a wrong-question set in a RecyclerView. Tapping a row
 * that has child points expands a nested WrongTopicSetAdapter2 list under it, and tapping it again
 * collapses it. Only one row is expanded at a time: selectedPosition records which one, and each
 * toggle rebinds the whole list. In mode 2 each row shows an export checkbox backed by
 * exportPdfState: toggling a parent pushes the choice to its children, a child change recomputes
 * the parent, and each result is reported through pdfListener.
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
import com.evdanix.qbank.utils.TestingPointsUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 *  考点列表(一级列表)
 */
class TestingPointsAdapter(
    testingData: ArrayList<TestingPointsEntity>,
    var listener: WrongSetActionListener,
    var mode: Int = 1,
    var pdfListener : ((Int, Boolean) -> Unit)
) : RecyclerView.Adapter<TestingPointsAdapter.TestingPointViewHolder>() {

    /**
     * Backing list for every bind and click handler; the handlers read it by the position captured
     * when the row was bound.
     */
    var data: ArrayList<TestingPointsEntity> = testingData

    /**
     * Returns whatever list data currently holds, so reassigning data changes what this property
     * returns.
     */
    val testingData: ArrayList<TestingPointsEntity>
        get() = data

    /**
     * Assigned in onCreateViewHolder, which runs before any bind, so onBindViewHolder can build
     * layout managers from it.
     */
    private lateinit var context: Context

    // 当前选中的
    var selectedPosition = -1;

    override fun getItemCount(): Int = data.size

    /**
     * Holders are recycled across rows, so each bind resets every visibility, icon and nested
     * adapter the row can change, and it subscribes that row's click handlers.
     */
    override fun onBindViewHolder(holder: TestingPointViewHolder, position: Int) {

        val item = data[position]
        holder.nameText.setText(item?.name)
        holder.countText.setText(item?.doTitleCount?.toString() + "道")

        // Only rows with at least one child point can expand or collapse; a null or empty child
        // list takes the plain branch below.
        if (data[position]?.childPoints != null && data[position].childPoints.size>=1) { // 如果有二级考点
            if (selectedPosition == position) { // 展开二级考点
                holder.oneLine.visibility = View.GONE
                val layoutManager = LinearLayoutManager(context)
                holder.childList.layoutManager = layoutManager
                // The nested adapter gets the children, whether this is the last parent row, the
                // shared listener and the mode. Its callback sets the parent flag to true, then
                // clears it if any child is unselected, so the parent counts as selected only when
                // all its children are. For example, children [selected, unselected] give false
                // and pdfListener(position, false).
                holder.childList.adapter = WrongTopicSetAdapter2(
                    data[position].childPoints,
                    position == data.size - 1,
                    listener,
                    mode,
                    pdfListener = { current, isSelected ->
                        data[position].exportPdfState = true
                        data[position].childPoints.forEach {
                            if (!it.exportPdfState){
                                data[position].exportPdfState = false
                            }
                        }
                        if (data[position].exportPdfState){
                            holder.exportedIcon.setImageResource(R.drawable.qbank_exported_error_select)
                            pdfListener(position, true)
                        }else{
                            holder.exportedIcon.setImageResource(R.drawable.qbank_exported_error_unselect)
                            pdfListener(position, false)
                        }
                    }
                )
                holder.childList.layoutManager = LinearLayoutManager(context)
                // The subtract icon marks an expanded row, and the add icon in the collapsed
                // branch marks a row that can expand.
                holder.addIcon.setImageResource(R.drawable.nqbank_item_substact)
                holder.bottomLine.visibility = View.VISIBLE
                holder.bottomLine2.visibility = View.VISIBLE
                holder.childList.visibility = View.VISIBLE
            } else { // 收起二级考点
                holder.oneLine.visibility = View.VISIBLE
                holder.childList.visibility = View.GONE
                holder.addIcon.setImageResource(R.drawable.nqbank_item_add)
                holder.bottomLine.visibility = View.INVISIBLE
                holder.bottomLine2.visibility = View.INVISIBLE
            }
        } else {
            // A row with no children hides the nested list and shows a separate icon; its oneLine
            // is set by the rule below.
            holder.childList.visibility = View.GONE
            holder.addIcon.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.bottomLine.visibility = View.INVISIBLE
            holder.bottomLine2.visibility = View.INVISIBLE
        }

        // This runs after the branches above and overrides their oneLine setting: oneLine is
        // hidden on the last row and shown on all others.
        if ((position == data.size -1)){
            holder.oneLine.visibility = View.INVISIBLE
        }else{
            holder.oneLine.visibility = View.VISIBLE
        }

        // When the last row is the expanded one, oneLine is shown on every row, including the
        // last.
        if (selectedPosition == (data.size -1)){
            holder.oneLine.visibility = View.VISIBLE
        }

        // throttleFirst keeps the first tap and drops any further taps within one second.
        RxView.clicks(holder.exportedIcon)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Flips the parent flag and reports it. A row without children stops here.
                // Otherwise the children are passed to selectAllForExport or deselectAllForExport,
                // and the nested list is refreshed so it redraws them.
                data[position].exportPdfState = !data[position].exportPdfState
                if (data[position].exportPdfState){
                    holder.exportedIcon.setImageResource(R.drawable.qbank_exported_error_select)
                    pdfListener(position, true)
                    if (data[position].childPoints.isEmpty()){
                        return@subscribe
                    }
                    TestingPointsUtils.selectAllForExport(data[position].childPoints)
                    holder.childList.adapter?.notifyDataSetChanged()
                }else{
                    holder.exportedIcon.setImageResource(R.drawable.qbank_exported_error_unselect)
                    pdfListener(position, false)
                    if (data[position].childPoints.isEmpty()){
                        return@subscribe
                    }
                    TestingPointsUtils.deselectAllForExport(data[position].childPoints)
                    holder.childList.adapter?.notifyDataSetChanged()
                }
            }

        RxView.clicks(holder.centerLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val item2 = data[position]
            // A tap in the centre area passes the row's id to onUndo.
            listener.onUndo(item2?.id)
        }
        RxView.clicks(holder.leftLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                val item3 = data[position]
                if (data[position]?.childPoints != null
                    && data[position].childPoints.size > 0
                ) {
                    // Tapping the expanded row collapses it, and tapping another row moves the
                    // expansion there. For example, with selectedPosition 2, a tap on row 4 sets
                    // it to 4, and a second tap sets it to -1. notifyDataSetChanged then rebinds
                    // all rows, so the previously expanded row collapses.
                    selectedPosition = if (selectedPosition == position) -1 else position
                    listener.onBind(item3?.id, holder.childList)
                    notifyDataSetChanged()
                }
            }
        RxView.clicks(holder.closeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe {
           // Passes the tapped position together with the full list and this adapter.
           listener.onTopClick(
                position,
                data,
                this
            )
        }
        // Mode 2 hides the enter icon, disables the swipe menu and shows the export checkbox,
        // which mirrors exportPdfState. Any other mode value restores the normal layout.
        if (mode == 2){
            holder.intoIcon.visibility  = View.GONE
            holder.exportedIcon.visibility = View.VISIBLE
            holder.swipeLayout.setSwipeEnable(false)
            val  item4 = data[position]
            if (item4.exportPdfState){
                holder.exportedIcon.setImageResource(R.drawable.qbank_exported_error_select)
            }else{
                holder.exportedIcon.setImageResource(R.drawable.qbank_exported_error_unselect)
            }
        }else{
            holder.intoIcon.visibility  = View.VISIBLE
            holder.exportedIcon.visibility = View.GONE
            holder.swipeLayout.setSwipeEnable(true)
        }
    }

    /**
     * Every row inflates the same layout; viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestingPointViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.nqbank_item_wrong_topic_set_one, parent, false)
        return TestingPointViewHolder(view)
    }

    // 切换模式并刷新列表
    fun updateMode(mode: Int) {
        // Rebinding every row applies the new mode's icons and swipe setting at once, and expanded
        // rows get a new nested adapter built with the new mode.
        this.mode = mode
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per holder, so later binds reuse these references instead of
     * searching the view tree.
     */
    class TestingPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countText: TextView = itemView.findViewById(R.id.qbank_wrong_item_one_into_tv)
        var closeLayout: RelativeLayout = itemView.findViewById(R.id.qbank_wrong_item_one_close_rl)
        var centerLayout: LinearLayout =
            itemView.findViewById(R.id.qbank_item_wrong_item_one_center_ll)
        var leftLayout: LinearLayout = itemView.findViewById(R.id.qbank_item_wrong_item_one_left_ll)
        var addIcon: ImageView = itemView.findViewById(R.id.qbank_item_wrong_item_one_add_iv)
        var nameText: TextView = itemView.findViewById(R.id.qbank_item_wrong_item_one_tv)
        var childList: RecyclerView =
            itemView.findViewById(R.id.qbank_item_wrong_item_two_rv)
        var topLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_one_top_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_wrong_item_one_bottom_line)
        var bottomLine2: View = itemView.findViewById(R.id.qbank_item_wrong_item_one_bottom_line2)
        var oneLine: View = itemView.findViewById(R.id.qbank_item_wrong_one_line) // 最后一个显示
        var intoIcon: ImageView = itemView.findViewById(R.id.qbank_wrong_item_into_iv)
        var exportedIcon: ImageView = itemView.findViewById(R.id.qbank_wrong_item_exported_select_iv)
        var swipeLayout: SwipeMenuLayout = itemView.findViewById(R.id.qbank_wrong_slide_sml_one)
    }

}
